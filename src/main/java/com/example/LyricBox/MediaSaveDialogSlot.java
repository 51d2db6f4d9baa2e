/*
 * Two-argument Compose callback that receives a Composer and an Integer. It passes a captured
 * MediaSaveDialogState to the header function for variant 0, or to the footer function for any
 * other variant.
 */
package com.example.LyricBox;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MediaSaveDialogSlot implements Function2 {
    // Selects which composable invoke restarts
    public final int variant;
    public final MediaSaveDialogState state;

    public MediaSaveDialogSlot(MediaSaveDialogState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast and unboxed once before the switch, so a wrong type or a null
        // Integer throws for either variant.
        MediaSaveDialogState dialogState = this.state;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return ArtistsActivityKt.recomposeMediaSaveHeader(dialogState, composer, changed);
            default:
                return ArtistsActivityKt.recomposeMediaSaveFooter(dialogState, composer, changed);
        }
    }
}
