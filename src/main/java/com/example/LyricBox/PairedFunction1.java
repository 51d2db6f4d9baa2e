/*
 * Binds two captured objects into a one-argument callback and routes the argument by kind. The
 * routes are song clicks on an album or artist page, confirming an audio import with a chosen
 * lyric candidate, saving a chosen embed format through preferences and state, and updating a
 * transliteration unit from text.
 */
package com.example.LyricBox;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PairedFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedFunction1(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        int i = kind;
        Object b = this.second;
        Object a = this.first;
        // The casts follow the kind, so the pair given at construction must match it. For example,
        // kind 1 expects a Function2 and an ArtistDetailInfo, with an AudioFile as the argument.
        switch (i) {
            case 0: return ArtistsActivityKt.onAlbumSongClick((Function2) a, (AlbumDetailInfo) b, (AudioFile) value);
            case 1: return ArtistsActivityKt.onArtistSongClick((Function2) a, (ArtistDetailInfo) b, (AudioFile) value);
            case 2: ((LyricTimingActivity) a).confirmAudioImportWithLyrics((PendingTimingAudioImport) b, (TimingLyricCandidate) value); return kotlin.Unit.INSTANCE;
            case 3: LyricTimingActivityKt.screenContentEmbedFormat((SharedPreferences) a, (MutableState) b, (TimingStandardEmbedFormat) value); return kotlin.Unit.INSTANCE;
            default: LyricTimingActivityKt.timingEditingUnitAction((CjkTransliterationUnit) a, (MutableState) b, (String) value); return kotlin.Unit.INSTANCE;
        }
    }
}
