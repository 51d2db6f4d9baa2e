/*
 * Holds the arguments of a media save dialog composable so the Compose runtime can call it again
 * with a Composer and an Integer: the dialog state, dismiss and confirm callbacks, and a changed
 * int. Variant 0 sends them to recomposeMediaSaveDialog and any other variant to
 * recomposeMediaSaveDialogContent.
 */
package com.example.LyricBox;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaSaveDialogContent implements Function2 {
    // Selects which composable invoke restarts
    public final int variant;
    public final MediaSaveDialogState state;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    public final int changed;

    public MediaSaveDialogContent(MediaSaveDialogState state, Function0 onDismiss, Function1 onConfirm, int changed,
            int variant) {
        this.variant = variant;
        this.state = state;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The captured changed int and the unboxed int from the second argument are passed
                // separately; this class does not combine them.
                return ArtistsActivityKt.recomposeMediaSaveDialog(this.state, this.onDismiss, this.onConfirm, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ArtistsActivityKt.recomposeMediaSaveDialogContent(this.state, this.onDismiss, this.onConfirm, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
