/*
 * Adapts two candidate-selection methods of a LyricTimingActivity to a Function1 taking a
 * TimingLyricCandidate. classId 0 selects the candidate, and any other value selects it for
 * preview; both return Unit.
 */
package com.example.LyricBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CandidateSelectHandler implements Function1 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final LyricTimingActivity activity;

    public CandidateSelectHandler(LyricTimingActivity activity, int i) {
        this.classId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {

        // The cast runs before the switch, so an argument of another type throws
        // ClassCastException in either mode.
        TimingLyricCandidate candidate = (TimingLyricCandidate) p1;
        switch(classId) {
            case 0:
                activity.selectLyricCandidate(candidate);
                return Unit.INSTANCE;
            default:
                activity.selectLyricCandidateForPreview(candidate);
                return Unit.INSTANCE;
        }
    }
}
