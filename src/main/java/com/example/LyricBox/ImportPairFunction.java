/*
 * Holds four untyped slots and calls one of two LyricTimingActivityKt functions with them as a
 * Function2. For classId 0 the slots are a candidate list, the current candidate and two
 * callbacks, and the invoke arguments are cast to Composer and Integer. For any other value the
 * slots are four MutableStates, and the same arguments are cast to String and
 * PlainTextImportConfig.
 */
package com.example.LyricBox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImportPairFunction implements Function2 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final Object obj1;
    public final Object obj2;
    public final Object obj3;
    public final Object obj4;

    /**
     * The slots are read by position, so obj1 to obj4 must follow the chosen target's parameter
     * order.
     */
    public ImportPairFunction(int i, Object obj1, Object obj2, Object obj3, Object obj4) {
        this.classId = i;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
        this.obj4 = obj4;
    }

    @Override
    public final Object invoke(Object composer, Object i) {

        switch(classId) {
            case 0:
                return LyricTimingActivityKt.audioLyricsImportDialog((List) obj1, (TimingLyricCandidate) obj2, (Function1) obj3,
                        (Function1) obj4, (Composer) composer, (Integer) i);
            default:
                // In this branch the first invoke argument is read as a String and the second as a
                // PlainTextImportConfig, despite their names.
                return LyricTimingActivityKt.screenContentPlainTextImport((MutableState) obj1, (MutableState) this.obj2,
                        (MutableState) this.obj3, (MutableState) this.obj4, (String) composer, (PlainTextImportConfig) i);
        }
    }
}
