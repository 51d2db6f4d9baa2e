/*
 * Stores a folder summary, two long colour values, a Modifier and the changed and defaults ints,
 * so the Compose runtime can restart a folder summary composable with a fresh Composer and
 * Integer. Variant 0 restarts recomposeFolderSummaryRow and any other variant restarts
 * recomposeFolderSummaryCard, both with identical arguments.
 */
package com.example.LyricBox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class PlaylistScreenThunk implements Function2 {
    // Selects which composable invoke restarts
    public final int variant;
    public final FolderSummary summary;
    public final long containerColor;
    public final long contentColor;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public PlaylistScreenThunk(FolderSummary summary, long containerColor, long contentColor, Modifier modifier,
            int changed, int defaults, int variant) {
        this.variant = variant;
        this.summary = summary;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The captured changed and defaults ints go before the Composer, and the runtime's
                // Integer is unboxed last, where a null would throw NullPointerException.
                return PlaylistScreensKt.recomposeFolderSummaryRow(this.summary, this.containerColor, this.contentColor, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PlaylistScreensKt.recomposeFolderSummaryCard(this.summary, this.containerColor, this.contentColor, this.modifier, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
