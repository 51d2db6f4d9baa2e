package com.example.LyricBox;

import androidx.compose.ui.geometry.Offset;

import com.example.LyricBox.lyrics.models.LyricsWord;

import kotlin.jvm.functions.Function1;

/**
 * Stateless mapper with thirty bodies and no captured values, so one instance per classId can be
 * reused. Cases 0 to 8 read a key from an AlbumSongInfo, and 9 to 24 and 28 take a boxed Long.
 * Cases 25 to 27 map an embed format or romaji tokens, and anything else returns a word's text.
 */
public final class IndexedMapper implements Function1 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;

    public IndexedMapper(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object p1) {

        // Out-of-range ids never fail here. Any value above 28, or any negative value, lands on
        // the word-text case and casts p1 to LyricsWord.
        return switch(classId) {
            case 0 -> ArtistsActivityKt.albumSongNameKey((AlbumSongInfo) p1);
            case 1 -> ArtistsActivityKt.albumSongArtistKey((AlbumSongInfo) p1);
            case 2 -> ArtistsActivityKt.albumSongDurationKey((AlbumSongInfo) p1);
            case 3 -> ArtistsActivityKt.albumSongTrackKey((AlbumSongInfo) p1);
            case 4 -> ArtistsActivityKt.albumSongDiscKey((AlbumSongInfo) p1);
            case 5 -> ArtistsActivityKt.albumSongYearKey((AlbumSongInfo) p1);
            case 6 -> ArtistsActivityKt.albumSongGenreKey((AlbumSongInfo) p1);
            case 7 -> ArtistsActivityKt.albumSongPathKey((AlbumSongInfo) p1);
            case 8 -> ArtistsActivityKt.albumSongFolderKey((AlbumSongInfo) p1);
            // The Long cases need a boxed Long; another boxed number type throws
            // ClassCastException.
            case 9 -> LyricPreviewActivityKt$DynamicLyricCoverBackground$3$1.identityNanos((Long) p1);
            // Case 10 alone takes an Offset instead of a Long.
            case 10 -> LyricPreviewActivityKt$LyricPreviewChromeHost$7$1$3$2$1$1.ignoreTap((Offset) p1);
            case 11 -> LyricPreviewActivityKt$LyricPreviewScreen$applyLyricSettingWithReload$1.applyLyricSettingFrame((Long) p1);
            case 12 -> LyricPreviewActivityKt$LyricPreviewScreen$requestAutoScroll$1.onFrameLambda0((Long) p1);
            case 13 -> LyricPreviewActivityKt$LyricPreviewScreen$requestAutoScroll$1.onFrameLambda1((Long) p1);
            case 14 -> LyricPreviewActivityKt$LyricPreviewScreen$requestAutoScroll$1.onFrameLambda2((Long) p1);
            case 15 -> LyricPreviewActivityKt$LyricPreviewScreen$requestAutoScroll$1.onFrameLambda3((Long) p1);
            case 16 -> LyricPreviewActivityKt$LyricPreviewScreen$scheduleManualTapPositionGuardClearWhenSettled$1.clearManualTapGuardFrame((Long) p1);
            case 17 -> LyricPreviewActivityKt$LyricPreviewScreen$scheduleSeekRenderAnchorClear$1.clearSeekAnchorFrame((Long) p1);
            case 18 -> LyricPreviewActivityKt$LyricPreviewScreen$scheduleSeekRenderAnchorClear$1.clearSeekAnchorFrameTwo((Long) p1);
            case 19 -> LyricPreviewActivityKt$LyricPreviewScreen$seekWithLyricTransition$2.seekTransitionFrameA((Long) p1);
            case 20 -> LyricPreviewActivityKt$LyricPreviewScreen$seekWithLyricTransition$2.seekTransitionFrameB((Long) p1);
            case 21 -> LyricPreviewActivityKt$LyricPreviewScreen$seekWithManualLyricTap$1.onFrameNanos((Long) p1);
            case 22 -> LyricPreviewActivityKt$LyricRenderWindowItemContainer$3$1.renderWindowItemFrame((Long) p1);
            case 23 -> LyricPreviewActivityKt$rememberDeferredProcessedPreviewLyricLines$1$1.noOpFrameCallbackOne((Long) p1);
            case 24 -> LyricPreviewActivityKt$rememberDeferredProcessedPreviewLyricLines$1$1.noOpFrameCallbackTwo((Long) p1);
            case 25 -> LyricTimingActivityKt.formatLabel((TimingStandardEmbedFormat) p1);
            case 26 -> LyricTimingActivityKt.romajiTokenToText((RomajiToken) p1);
            case 27 -> LyricTimingActivityKt.normalizedRomajiText((RomajiToken) p1);
            case 28 -> MusicLibraryActivityKt$MusicLibraryScreen$animateMiniPlayerProgressTo$1.onFrameTime((Long) p1);
            default -> MusicLibraryActivityKt$performBatchLyricsMatch$2$1$1.getWordText((LyricsWord) p1);
        };
    }
}
