package com.example.LyricBox.lyrics.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Request-parameter mappers of KugouApi.getLyrics, reached through EntryMapper cases 0 to 3:
 * 0 and 1 for the lyric-candidate request, 2 and 3 for the download request.
 */
final class KugouApi$getLyrics$2 {
    private KugouApi$getLyrics$2() {}

    static String invokeSuspend$lambda$0(Map.Entry entry) {
        return entry.getKey() + "=" + entry.getValue();
    }

    static String invokeSuspend$lambda$1(Map.Entry entry) {
        return entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8);
    }

    static String invokeSuspend$lambda$2(Map.Entry entry) {
        return entry.getKey() + "=" + entry.getValue();
    }

    static String invokeSuspend$lambda$3(Map.Entry entry) {
        return entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8);
    }
}
