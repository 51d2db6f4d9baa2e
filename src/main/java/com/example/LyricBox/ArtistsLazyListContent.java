/*
 * Packages an artist's detail data, the selected tab, three click callbacks and three long colour
 * values into a one-argument function that a lazy list calls with its LazyListScope to add items.
 * The variant fixed at construction decides which of two ArtistsActivityKt builders receives the
 * captured values plus the scope. Both builders get the same arguments in the same order.
 */
package com.example.LyricBox;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

public final class ArtistsLazyListContent implements Function1 {
    // Selects which list builder invoke forwards to
    public final int variant;
    public final ArtistDetailInfo info;
    public final ArtistDetailTab tab;
    public final Function1 onTrackClick;
    public final Function1 onAlbumClick;
    public final Function1 onTabSelected;
    public final long titleColor;
    public final long subtitleColor;
    public final long accentColor;

    public ArtistsLazyListContent(ArtistDetailInfo info, ArtistDetailTab tab, Function1 onTrackClick,
            Function1 onAlbumClick, Function1 onTabSelected, long titleColor, long subtitleColor, long accentColor,
            int variant) {
        this.variant = variant;
        this.info = info;
        this.tab = tab;
        this.onTrackClick = onTrackClick;
        this.onAlbumClick = onAlbumClick;
        this.onTabSelected = onTabSelected;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.accentColor = accentColor;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 picks buildArtistDetailList; any other int, negative or large, falls through to
        // the tab list builder.
        switch (this.variant) {
            case 0:
                // The cast to LazyListScope throws ClassCastException if the caller passes any
                // other argument type, before the builder runs.
                return ArtistsActivityKt.buildArtistDetailList(this.info, this.tab, this.onTrackClick, this.onAlbumClick, this.onTabSelected, this.titleColor, this.subtitleColor, this.accentColor, (LazyListScope) obj);
            default:
                return ArtistsActivityKt.buildArtistDetailTabList(this.info, this.tab, this.onTrackClick, this.onAlbumClick, this.onTabSelected, this.titleColor, this.subtitleColor, this.accentColor, (LazyListScope) obj);
        }
    }
}
