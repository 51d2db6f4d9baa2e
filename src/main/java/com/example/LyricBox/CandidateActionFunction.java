/*
 * Turns a timing-lyric candidate and a Function1 callback into a no-argument action. invoke passes
 * both to one of four LyricTimingActivityKt functions chosen by classId and returns that
 * function's result unchanged. The two constructors store the same three values and differ only in
 * the order of their first two parameters.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CandidateActionFunction implements Function0 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final TimingLyricCandidate candidate;
    public final Function1 function;

    public CandidateActionFunction(TimingLyricCandidate timingLyricCandidate, Function1 function1, int i) {
        this.classId = i;
        this.candidate = timingLyricCandidate;
        this.function = function1;
    }

    @Override
    public final Object invoke() {

        // Any selector other than 0, 1 or 2, negatives included, reaches
        // AudioLyricsImportConfirmDialog2.
        return switch(classId) {
            case 0 -> LyricTimingActivityKt.audioLyricsImportCandidateLambda(
                    this.candidate,
                    this.function);
            case 1 -> LyricTimingActivityKt.audioLyricsImportConfirmDialog(
                    this.candidate,
                    this.function);
            case 2 -> LyricTimingActivityKt.confirmLyricCandidate(
                    this.candidate,
                    this.function);
            default -> LyricTimingActivityKt.AudioLyricsImportConfirmDialog2(
                    this.candidate,
                    this.function);
        };
    }

    /**
     * Same fields as the first constructor, with the callback and candidate swapped in the
     * parameter list.
     */
    public CandidateActionFunction(Function1 function1, TimingLyricCandidate timingLyricCandidate, int i) {
        this.classId = i;
        this.function = function1;
        this.candidate = timingLyricCandidate;
    }
}
