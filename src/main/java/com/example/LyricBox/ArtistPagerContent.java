/*
 * Packages what a pager page needs into a four-argument Kotlin function that a Compose pager calls
 * with its PagerScope, page index, Composer and change mask. That state is a float ratio, the
 * artist record, three click callbacks and three colours packed as longs. The captured values are
 * fixed per instance, and the page index and composer arrive with each call.
 */
package com.example.LyricBox;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ArtistPagerContent implements Function4 {
    public final int kind;
    public final float ratio;
    public final ArtistDetailInfo info;
    public final Function1 onSelect;
    public final Function1 onPlay;
    public final Function1 onDetails;
    public final long primaryColor;
    public final long secondaryColor;
    public final long borderColor;

    public ArtistPagerContent(float ratio, ArtistDetailInfo info, Function1 onSelect, Function1 onPlay, Function1 onDetails, long primaryColor, long secondaryColor, long borderColor, int kind) {
        this.kind = kind;
        this.ratio = ratio;
        this.info = info;
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.onDetails = onDetails;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.borderColor = borderColor;
    }

    @Override
    public final Object invoke(Object scope, Object page, Object composer, Object changed) {
        // Kind 0 renders through artistPagerPage and every other kind through artistPagerContent.
        // Both receive identical arguments, so changing the kind changes only which function is
        // called.
        switch (kind) {
            case 0: return ArtistsActivityKt.artistPagerPage(ratio, info, onSelect, onPlay, onDetails, primaryColor, secondaryColor, borderColor, (PagerScope) scope, (Integer) page, (Composer) composer, (Integer) changed);
            default: return ArtistsActivityKt.artistPagerContent(ratio, info, onSelect, onPlay, onDetails, primaryColor, secondaryColor, borderColor, (PagerScope) scope, (Integer) page, (Composer) composer, (Integer) changed);
        }
    }
}
