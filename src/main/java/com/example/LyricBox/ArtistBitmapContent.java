/*
 * Holds the arguments of one of three header or cover image composables so they can be passed
 * around as a two-argument Kotlin function taking a Composer and a change mask. Every captured
 * value is final and is forwarded unchanged on each call, and only the kind field picks the
 * target.
 */
package com.example.LyricBox;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ArtistBitmapContent implements Function2 {
    public final int kind;
    public final Object info;
    public final Bitmap bitmap;
    public final long offsetX;
    public final long offsetY;
    public final Modifier modifier;
    public final int widthArg;
    public final int heightArg;

    public ArtistBitmapContent(Object info, Bitmap bitmap, long offsetX, long offsetY, Modifier modifier, int widthArg, int heightArg, int kind) {
        this.kind = kind;
        this.info = info;
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.modifier = modifier;
        this.widthArg = widthArg;
        this.heightArg = heightArg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 and 1 need info to be an ArtistDetailInfo, while any other kind routes to the
        // album header and needs an AlbumDetailInfo. For example, kind 5 behaves exactly like kind
        // 2.
        switch (kind) {
            case 0: return ArtistsActivityKt.artistHeaderImage((ArtistDetailInfo) info, bitmap, offsetX, offsetY, modifier, widthArg, heightArg, (Composer) composer, (Integer) changed);
            case 1: return ArtistsActivityKt.artistCoverImage((ArtistDetailInfo) info, bitmap, offsetX, offsetY, modifier, widthArg, heightArg, (Composer) composer, (Integer) changed);
            default: return ArtistsActivityKt.albumHeaderImage((AlbumDetailInfo) info, bitmap, offsetX, offsetY, modifier, widthArg, heightArg, (Composer) composer, (Integer) changed);
        }
    }
}
