/*
 * Adapts a Bitmap, two long values and a detail record into a three-argument Kotlin function that
 * Compose calls with a BoxWithConstraintsScope, a Composer and a change mask. The kind fixed at
 * construction decides whether the artist or the album header background is drawn.
 */
package com.example.LyricBox;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ArtistAlbumBitmapContent implements Function3 {
    public final int kind;
    public final Bitmap bitmap;
    public final long sizeA;
    public final Object info;
    public final long sizeB;

    public ArtistAlbumBitmapContent(Bitmap bitmap, long sizeA, Object info, long sizeB, int kind) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.sizeA = sizeA;
        this.info = info;
        this.sizeB = sizeB;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Kind 0 treats info as ArtistDetailInfo and any other kind treats it as AlbumDetailInfo,
        // so an info object of the wrong type throws ClassCastException on the first call.
        switch (kind) {
            case 0: return ArtistsActivityKt.artistHeaderBackground(bitmap, sizeA, (ArtistDetailInfo) info, sizeB, (BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed);
            default: return ArtistsActivityKt.albumHeaderBackground(bitmap, sizeA, (AlbumDetailInfo) info, sizeB, (BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
