/*
 * Maps a Map.Entry to a value by passing it to one of six static helpers chosen by caseId: four
 * getLyrics helpers for ids 0 to 3 and two search helpers for ids 4 and 5. An argument that is not
 * a Map.Entry throws ClassCastException.
 */
package com.example.LyricBox.lyrics.api;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EntryMapper implements Function1 {
    public final int caseId;

    public EntryMapper(int caseId) {
        this.caseId = caseId;
    }

    @Override public final Object invoke(Object p0) {
        Map.Entry entry = (Map.Entry) p0;
        switch (this.caseId) {
            case 0:
                return KugouApi$getLyrics$2.invokeSuspend$lambda$0(entry);
            case 1:
                return KugouApi$getLyrics$2.invokeSuspend$lambda$1(entry);
            case 2:
                return KugouApi$getLyrics$2.invokeSuspend$lambda$2(entry);
            case 3:
                return KugouApi$getLyrics$2.invokeSuspend$lambda$3(entry);
            case 4:
                return KugouApi$search$2.invokeSuspend$lambda$0(entry);
            // Case 5 and default share the second search helper, so any caseId outside 0 to 4 ends
            // up here.
            case 5:
            default:
                return KugouApi$search$2.invokeSuspend$lambda$1(entry);
        }
    }
}
