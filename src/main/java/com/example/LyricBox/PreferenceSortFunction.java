package com.example.LyricBox;

import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Five untyped slots whose types depend on classId, with field names that fit none of the cases.
 * Cases 0 and 1 cast them to a sort type, SharedPreferences, CoroutineScope, a MutableState and a
 * LazyListState, and differ only in target.
 */
public final class PreferenceSortFunction implements Function0 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final Object target;
    public final Object scriptFontSelectOption;

    public final Object preferences;

    public final Object adapter;

    public final Object adapter3;

    public PreferenceSortFunction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.classId = i;
        this.target = obj;
        this.scriptFontSelectOption = obj2;
        this.preferences = obj3;
        this.adapter = obj4;
        this.adapter3 = obj5;
    }

    @Override
    public final Object invoke() {

        return switch(classId) {
            case 0 -> ArtistsActivityKt.artistSortItemA((ArtistSortType) this.target, (SharedPreferences) this.scriptFontSelectOption, (CoroutineScope) this.preferences,
                    (MutableState) this.adapter, (LazyListState) this.adapter3);
            case 1 -> ArtistsActivityKt.artistSortItemB((ArtistSortType) this.target, (SharedPreferences) this.scriptFontSelectOption, (CoroutineScope) this.preferences,
                    (MutableState) this.adapter, (LazyListState) this.adapter3);
            // The confirm-dialog case reads the same slots as Function1, String, Function1,
            // TimingStandardEmbedFormat and String, in that order.
            default -> LyricTimingActivityKt.confirmTtmlEmbedDialog((Function1) this.target, (String) this.scriptFontSelectOption,
                    (Function1) this.preferences, (TimingStandardEmbedFormat) this.adapter, (String) this.adapter3);
        };
    }
}
