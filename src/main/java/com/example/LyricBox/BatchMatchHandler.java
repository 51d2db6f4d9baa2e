/*
 * Bundles the music library screen's scope, context, Compose state holders, lists and map into one
 * Function1. invoke forwards a single result object, together with all captured values, to one of
 * two top-level handlers. The constructor used decides the route. The one taking a
 * BatchMatchConfig sets classId to 1 and sends a BatchMatchResult to
 * MusicLibraryActivityKt.onBatchMatchComplete. The one ending with a MutableState and a
 * MutableIntState sets classId to 0 and sends a ScanSummary to MusicLibraryScanKt.onScanFinished.
 * The fields hold the caller's own references, so the handlers act on the same state objects the
 * caller holds.
 */
package com.example.LyricBox;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each constructor lists its parameters in the order its target call expects. The lettered fields
 * therefore mark positions, not shared roles. For example, stateC is the fourth argument of
 * onScanFinished but the eighth of onBatchMatchComplete.
 */
public final class BatchMatchHandler implements Function1 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    /**
     * Passed as the first argument to both targets.
     */
    public final CoroutineScope host;
    public final MutableState stateA;
    public final MutableState stateB;
    public final Context context;
    // A BatchMatchConfig for the batch-match callback, a MutableState for the scan callback.
    public final Object extra;
    /**
     * Passed on by reference, so whatever the target does to this list is seen by every other
     * holder of it.
     */
    public final SnapshotStateList items;
    public final MutableIntState intState;
    public final MutableState stateC;
    public final MutableState stateD;
    public final SnapshotStateSet stateSet;
    public final MutableState stateE;
    public final MutableState stateF;
    public final SnapshotStateList resultList;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;
    public final Map resultMap;
    public final List firstList;
    public final List secondList;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;
    public final MutableIntState intState2;
    public final MutableState stateO;
    public final MutableState stateP;

    /**
     * Batch-match variant. Its parameter order matches onBatchMatchComplete exactly, so a new
     * parameter must be added in the same slot in both places.
     */
    public BatchMatchHandler(CoroutineScope host, MutableState stateA, MutableState stateB, Context context, BatchMatchConfig config,
            SnapshotStateList items, MutableIntState intState, MutableState stateC, MutableState stateD,
            SnapshotStateSet stateSet, MutableState stateE, MutableState stateF, SnapshotStateList resultList,
            MutableState stateG, MutableState stateH, MutableState stateI, Map resultMap, List firstList,
            List secondList, MutableState stateJ, MutableState stateK, MutableState stateL, MutableState stateM,
            MutableState stateN, MutableIntState intState2, MutableState stateO, MutableState stateP) {
        // 1 matches no case label, so invoke runs the default branch.
        this.classId = 1;
        this.host = host;
        this.stateA = stateA;
        this.stateB = stateB;
        this.context = context;
        // Stored as Object so that the scan variant can reuse the slot for a MutableState. invoke
        // casts it back to BatchMatchConfig in the default branch.
        this.extra = config;
        this.items = items;
        this.intState = intState;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateSet = stateSet;
        this.stateE = stateE;
        this.stateF = stateF;
        this.resultList = resultList;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.resultMap = resultMap;
        this.firstList = firstList;
        this.secondList = secondList;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.intState2 = intState2;
        this.stateO = stateO;
        this.stateP = stateP;
    }

    @Override
    public final Object invoke(Object p1) {

        // Arguments are evaluated before either call. A p1 or extra of the wrong runtime type
        // therefore throws ClassCastException without running the handler.
        switch(classId) {
            case 0:
                // After host come five states, then intState. Context and the captured
                // MutableState come near the end, unlike the batch-match call below.
                MusicLibraryScanKt.onScanFinished(
                        host,
                        stateA,
                        stateB,
                        stateC,
                        stateD,
                        stateE,
                        intState,
                        stateF,
                        stateG,
                        items,
                        stateSet,
                        stateH,
                        stateI,
                        resultList,
                        stateJ,
                        stateK,
                        stateL,
                        resultMap,
                        firstList,
                        secondList,
                        stateM,
                        stateN,
                        stateO,
                        stateP,
                        context,
                        (MutableState) extra,
                        intState2,
                        (ScanSummary) p1);
                // Anything the handler returns is dropped, and the callback reports Unit.
                return kotlin.Unit.INSTANCE;
            default:
                // Here context and the config come right after the first two states, and the
                // BatchMatchResult is last.
                MusicLibraryActivityKt.onBatchMatchComplete(
                        host,
                        stateA,
                        stateB,
                        context,
                        (BatchMatchConfig) extra,
                        items,
                        intState,
                        stateC,
                        stateD,
                        stateSet,
                        stateE,
                        stateF,
                        resultList,
                        stateG,
                        stateH,
                        stateI,
                        resultMap,
                        firstList,
                        secondList,
                        stateJ,
                        stateK,
                        stateL,
                        stateM,
                        stateN,
                        intState2,
                        stateO,
                        stateP,
                        (BatchMatchResult) p1);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Scan variant. Its parameters follow onScanFinished's argument order, and it sets classId to
     * 0.
     */
    public BatchMatchHandler(CoroutineScope host, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD,
            MutableState stateE, MutableIntState intState, MutableState stateF, MutableState stateG,
            SnapshotStateList items, SnapshotStateSet stateSet, MutableState stateH, MutableState stateI,
            SnapshotStateList resultList, MutableState stateJ, MutableState stateK, MutableState stateL,
            Map resultMap, List firstList, List secondList, MutableState stateM, MutableState stateN,
            MutableState stateO, MutableState stateP, Context context, MutableState extraState,
            MutableIntState intState2) {
        this.classId = 0;
        this.host = host;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intState = intState;
        this.stateF = stateF;
        this.stateG = stateG;
        this.items = items;
        this.stateSet = stateSet;
        this.stateH = stateH;
        this.stateI = stateI;
        this.resultList = resultList;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.resultMap = resultMap;
        this.firstList = firstList;
        this.secondList = secondList;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.stateP = stateP;
        this.context = context;
        // Kept in the shared Object slot. Case 0 of invoke casts it back to MutableState.
        this.extra = extraState;
        this.intState2 = intState2;
    }
}
