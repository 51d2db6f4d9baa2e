/*
 * Supplies Function1 mappers chosen only by classId, with no other captured state. Cases 0 to 8
 * derive a key from an AlbumSongInfo through ArtistsActivityKt helpers. Case 9 returns its
 * argument as a Long. Cases 25 to 27 format a TimingStandardEmbedFormat or a RomajiToken. The
 * default returns a LyricsWord's text. Cases 10 to 24 and 28 ignore their argument and return
 * Unit.
 */
package com.example.LyricBox;

import androidx.compose.ui.geometry.Offset;

import com.example.LyricBox.lyrics.models.LyricsWord;

import kotlin.jvm.functions.Function1;

public final class IndexedMapper implements Function1 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;

    public IndexedMapper(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object p1) {

        return switch(classId) {
            // Cases 0 to 8 all need an AlbumSongInfo and differ only in which ArtistsActivityKt
            // helper produces the value.
            case 0 -> ArtistsActivityKt.albumSongNameKey((AlbumSongInfo) p1);
            case 1 -> ArtistsActivityKt.albumSongArtistKey((AlbumSongInfo) p1);
            case 2 -> ArtistsActivityKt.albumSongDurationKey((AlbumSongInfo) p1);
            case 3 -> ArtistsActivityKt.albumSongTrackKey((AlbumSongInfo) p1);
            case 4 -> ArtistsActivityKt.albumSongDiscKey((AlbumSongInfo) p1);
            case 5 -> ArtistsActivityKt.albumSongYearKey((AlbumSongInfo) p1);
            case 6 -> ArtistsActivityKt.albumSongGenreKey((AlbumSongInfo) p1);
            case 7 -> ArtistsActivityKt.albumSongPathKey((AlbumSongInfo) p1);
            case 8 -> ArtistsActivityKt.albumSongFolderKey((AlbumSongInfo) p1);
            // Returns the same object. The cast only checks that it is a Long, so any other type
            // throws ClassCastException.
            case 9 -> (Long) p1;
            // These cases never read p1, so any argument, including null, is accepted.
            case 10 -> kotlin.Unit.INSTANCE;
            case 11 -> kotlin.Unit.INSTANCE;
            case 12 -> kotlin.Unit.INSTANCE;
            case 13 -> kotlin.Unit.INSTANCE;
            case 14 -> kotlin.Unit.INSTANCE;
            case 15 -> kotlin.Unit.INSTANCE;
            case 16 -> kotlin.Unit.INSTANCE;
            case 17 -> kotlin.Unit.INSTANCE;
            case 18 -> kotlin.Unit.INSTANCE;
            case 19 -> kotlin.Unit.INSTANCE;
            case 20 -> kotlin.Unit.INSTANCE;
            case 21 -> kotlin.Unit.INSTANCE;
            case 22 -> kotlin.Unit.INSTANCE;
            case 23 -> kotlin.Unit.INSTANCE;
            case 24 -> kotlin.Unit.INSTANCE;
            // Cases 26 and 27 take a RomajiToken, but case 25 needs a TimingStandardEmbedFormat.
            case 25 -> LyricTimingActivityKt.formatLabel((TimingStandardEmbedFormat) p1);
            case 26 -> LyricTimingActivityKt.romajiTokenToText((RomajiToken) p1);
            case 27 -> LyricTimingActivityKt.normalizedRomajiText((RomajiToken) p1);
            case 28 -> kotlin.Unit.INSTANCE;
            // Every unlisted selector, such as 29 or -1, ends here, so p1 must then be a
            // LyricsWord.
            default -> ((LyricsWord) p1).getText();
        };
    }
}
