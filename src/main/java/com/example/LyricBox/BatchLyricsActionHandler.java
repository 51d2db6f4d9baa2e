/*
 * Carries the shared state of a batch lyrics operation into a one-argument callback: a coroutine
 * scope, status, progress and dialog MutableStates, and an Android Context. Variants 0 and 1 take
 * a chosen format or export config as the argument and start a batch format conversion or an
 * external export over a list and a selected set. Variant 2 hands a match result to
 * BatchLyricMatchRunner together with a match config and a MutableState. The seven-argument
 * constructor always sets 2, and the list-and-set constructor takes the variant from its caller.
 */
package com.example.LyricBox;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class BatchLyricsActionHandler implements Function1 {
    // Selects which call invoke forwards to
    public final int variant;
    // SnapshotStateList for variants 0 and 1, BatchLyricMatchConfig for variant 2
    public final Object source;
    public final CoroutineScope scope;
    public final MutableState statusState;
    public final MutableState progressState;
    // SnapshotStateSet for variants 0 and 1, MutableState for variant 2
    public final Object selection;
    public final MutableState dialogState;
    public final Context context;

    public BatchLyricsActionHandler(CoroutineScope scope, MutableState statusState, Context context,
            BatchLyricMatchConfig source, MutableState progressState, MutableState dialogState,
            MutableState selection) {
        // Fixed at 2 so that the untyped source and selection fields hold the config and
        // MutableState that the default branch casts them back to.
        this.variant = 2;
        this.scope = scope;
        this.statusState = statusState;
        this.context = context;
        this.source = source;
        this.progressState = progressState;
        this.dialogState = dialogState;
        this.selection = selection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Each branch does its work inside the forwarded call and then returns
                // Unit.INSTANCE, so the Kotlin caller always gets Unit rather than the callee's
                // result.
                MusicLibraryActivityKt.startBatchFormatConversion((SnapshotStateList) this.source, this.scope, this.statusState, this.progressState, (SnapshotStateSet) this.selection, this.dialogState, this.context, (BatchLyricsTargetFormat) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                MusicLibraryActivityKt.startBatchExternalExport((SnapshotStateList) this.source, this.scope, this.statusState, this.progressState, (SnapshotStateSet) this.selection, this.dialogState, this.context, (BatchLyricsExternalExportConfig) obj);
                return kotlin.Unit.INSTANCE;
            default:
                BatchLyricMatchRunner.Companion.onBatchMatchResult(this.scope, this.statusState, this.context, (BatchLyricMatchConfig) this.source, this.progressState, this.dialogState, (MutableState) this.selection, (BatchLyricMatchResult) obj);
                return kotlin.Unit.INSTANCE;
        }
    }

    public BatchLyricsActionHandler(SnapshotStateList source, CoroutineScope scope, MutableState statusState,
            MutableState progressState, SnapshotStateSet selection, MutableState dialogState, Context context,
            int variant) {
        // Callers must pass 0 or 1 here, because the default branch casts source to
        // BatchLyricMatchConfig and selection to MutableState, which a list and a set cannot
        // satisfy.
        this.variant = variant;
        this.source = source;
        this.scope = scope;
        this.statusState = statusState;
        this.progressState = progressState;
        this.selection = selection;
        this.dialogState = dialogState;
        this.context = context;
    }
}
