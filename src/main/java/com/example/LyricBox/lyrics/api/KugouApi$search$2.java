package com.example.LyricBox.lyrics.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Request-parameter mappers of KugouApi.search, reached through EntryMapper cases 4 and 5.
 */
final class KugouApi$search$2 {
    private KugouApi$search$2() {}

    /** "key=value" as the signature covers it. */
    static String invokeSuspend$lambda$0(Map.Entry entry) {
        return entry.getKey() + "=" + entry.getValue();
    }

    /** "key=value" with the value URL-encoded, for the query string. */
    static String invokeSuspend$lambda$1(Map.Entry entry) {
        return entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8);
    }
}
