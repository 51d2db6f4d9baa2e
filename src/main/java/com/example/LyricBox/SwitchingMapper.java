package com.example.LyricBox;

import com.example.LyricBox.lyrics.models.LyricsLine;
import com.example.LyricBox.lyrics.models.LyricsWord;

import kotlin.jvm.functions.Function1;

/**
 * Mapper keyed only by kind, with no other state. Kinds 0 to 2 take a LyricsLine, 3 and 4 a
 * LyricsWord, 5 a NativeMediaAudioEntry, 6 to 10 a FolderSummary, and any other kind a
 * CleanableCacheFile.
 */
public final class SwitchingMapper implements Function1 {
    public final int kind;

    public SwitchingMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 0: return MusicLibraryActivityKt$performBatchLyricsMatch$2$1$1.getLineTextJoined((LyricsLine) item);
            case 1: return MusicLibraryActivityKt$performBatchLyricsMatch$2$1$1.getLineText((LyricsLine) item);
            case 2: return MusicLibraryActivityKt$performBatchLyricsMatch$2$1$1.getLineTextFromWords((LyricsLine) item);
            case 3: return MusicLibraryActivityKt$performBatchLyricsMatch$2$1$1.getWordTextContent((LyricsWord) item);
            case 4: return MusicLibraryActivityKt$performBatchLyricsMatch$2$1$1.getWordTextValue((LyricsWord) item);
            case 5: return MusicLibraryActivityKt$scanAudioFilesFromNativeMediaStore$2.entryPath((NativeMediaAudioEntry) item);
            case 6: return PlaylistScreensKt.folderSummarySortKey((FolderSummary) item);
            case 7: return PlaylistScreensKt.folderSummaryLabel((FolderSummary) item);
            case 8: return PlaylistScreensKt.folderSummarySortKey2((FolderSummary) item);
            case 9: return PlaylistScreensKt.folderPathSortKey((FolderSummary) item);
            case 10: return PlaylistScreensKt.folderSummaryKey((FolderSummary) item);
            default: return SettingsActivityKt.cacheFileKey((CleanableCacheFile) item);
        }
    }
}
