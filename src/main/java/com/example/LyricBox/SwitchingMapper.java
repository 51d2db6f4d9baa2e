/*
 * Provides twelve one-argument mappers from a single class. They pull text from lyric lines and
 * words, a path from a media entry, sort keys, labels and keys from folder summaries, and a key
 * from a cache file. Each instance fixes its mapping by kind and holds no other state, so one
 * instance can be reused across calls.
 */
package com.example.LyricBox;

import com.example.LyricBox.lyrics.models.LyricsLine;
import com.example.LyricBox.lyrics.models.LyricsWord;

import kotlin.jvm.functions.Function1;

public final class SwitchingMapper implements Function1 {
    public final int kind;

    public SwitchingMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        // Any kind of 11 or above maps a CleanableCacheFile, so an out-of-range kind does not fail
        // until the item fails that cast.
        switch (kind) {
            case 0: return MusicLibraryActivityKt.getLineTextJoined((LyricsLine) item);
            case 1: return MusicLibraryActivityKt.getLineText((LyricsLine) item);
            case 2: return MusicLibraryActivityKt.getLineTextFromWords((LyricsLine) item);
            case 3: return MusicLibraryActivityKt.getWordTextContent((LyricsWord) item);
            case 4: return MusicLibraryActivityKt.getWordTextValue((LyricsWord) item);
            case 5: return MusicLibraryActivityKt.entryPath((NativeMediaAudioEntry) item);
            case 6: return PlaylistScreensKt.folderSummarySortKey((FolderSummary) item);
            case 7: return PlaylistScreensKt.folderSummaryLabel((FolderSummary) item);
            case 8: return PlaylistScreensKt.folderSummarySortKey2((FolderSummary) item);
            case 9: return PlaylistScreensKt.folderPathSortKey((FolderSummary) item);
            case 10: return PlaylistScreensKt.folderSummaryKey((FolderSummary) item);
            default: return SettingsActivityKt.cacheFileKey((CleanableCacheFile) item);
        }
    }
}
