/*
 * Adapts startBatchTtmlEmbed to a two-argument callback. The scope, the status, progress and
 * dialog states and the Context are captured at construction, and the TTML embed config and the
 * list arrive as the callback's arguments.
 */
package com.example.LyricBox;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BatchLyricsTtmlEmbedHandler implements Function2 {
    public final CoroutineScope scope;
    public final MutableState statusState;
    public final MutableState progressState;
    public final MutableState dialogState;
    public final Context context;

    /**
     * Parameter order differs from field order, so callers pass the status state before the scope.
     */
    public BatchLyricsTtmlEmbedHandler(MutableState statusState, CoroutineScope scope, Context context,
            MutableState progressState, MutableState dialogState) {
        this.scope = scope;
        this.statusState = statusState;
        this.progressState = progressState;
        this.dialogState = dialogState;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to the embed config and the second to List, in that order;
        // swapped arguments throw ClassCastException.
        MusicLibraryActivityKt.startBatchTtmlEmbed(this.scope, this.statusState, this.progressState, this.dialogState, this.context, (BatchLyricsExternalTtmlEmbedConfig) obj, (List) obj2);
        return kotlin.Unit.INSTANCE;
    }
}
