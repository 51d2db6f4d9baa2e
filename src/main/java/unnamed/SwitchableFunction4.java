/*
 * Four-argument item function for a lazy list or pager, whose kind picks one of three targets.
 * Kind 0 goes to AudioMetadataSearchActivityKt.searchPagerPage, kind 1 to a DatePickerKt function
 * and any other kind to a DateRangePickerKt function. It keeps eleven untyped captured objects
 * whose meaning depends on kind, and the constructor used decides which field holds what. invoke
 * casts the fields back and forwards them, followed by the item scope, the index, the composer and
 * the change flags.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarDate;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.CalendarMonth;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import com.example.LyricBox.AudioMetadataSearchActivityKt;
import com.example.LyricBox.lyrics.LyricsService;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public final class SwitchableFunction4 implements Function4 {
    /**
     * The date-range constructor fixes this at 2. The general constructor takes it as its last
     * argument.
     */
    public final int kind;
    /**
     * Each Object field is cast differently in each branch. For example, this one is a List for
     * kind 0, a CalendarMonth for kind 1 and a CalendarModel for kind 2.
     */
    public final Object onSearchVisibilityChange;
    public final Object favoriteLyrics;
    public final Object lyricsService;
    public final Object lyricsRepository;
    public final Object metadataReader;
    public final Object searchButton$delegate;
    public final Object permissionText$delegate;
    public final Object permissionHintText$delegate;
    public final Object animatedLyricsEffect$delegate;
    public final Object notifyLyricsSettingsChange;
    public final Object itemsToSearch;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Kind 0 treats itemsToSearch and onSearchVisibilityChange as Lists,
                // favoriteLyrics as a CoroutineScope, lyricsService as SharedPreferences,
                // lyricsRepository as a LyricsService, metadataReader as an OkHttpClient, and the
                // last five fields as MutableStates.
                MutableState mutableState = (MutableState) this.searchButton$delegate;
                MutableState mutableState2 = (MutableState) this.permissionText$delegate;
                MutableState mutableState3 = (MutableState) this.permissionHintText$delegate;
                // The scope must be a PagerScope. index and changed are unboxed, so they must be
                // non-null Integers.
                return AudioMetadataSearchActivityKt.searchPagerPage((List) this.itemsToSearch, (List) this.onSearchVisibilityChange, (CoroutineScope) this.favoriteLyrics, (SharedPreferences) this.lyricsService, (LyricsService) this.lyricsRepository, (OkHttpClient) this.metadataReader, mutableState, mutableState2, mutableState3, (MutableState) this.animatedLyricsEffect$delegate, (MutableState) this.notifyLyricsSettingsChange, (PagerScope) scope, ((Integer) index).intValue(), (Composer) composer, ((Integer) changed).intValue());
            case 1:
                // Kind 1 starts with itemsToSearch as the CalendarModel. lyricsRepository is cast
                // to Long without unboxing, so a null there reaches g0 as null. The scope must be
                // a LazyItemScope.
                return DatePickerKt.g0((CalendarModel) this.itemsToSearch, (CalendarMonth) this.onSearchVisibilityChange, (Function1) this.favoriteLyrics, (CalendarDate) this.lyricsService, (Long) this.lyricsRepository, (DatePickerFormatter) this.metadataReader, (SelectableDates) this.searchButton$delegate, (DatePickerColors) this.permissionText$delegate, (LazyListState) this.permissionHintText$delegate, (FocusManager) this.animatedLyricsEffect$delegate, (Function0) this.notifyLyricsSettingsChange, (LazyItemScope) scope, ((Integer) index).intValue(), (Composer) composer, ((Integer) changed).intValue());
            default:
                // The default branch starts one field later: onSearchVisibilityChange is the
                // CalendarModel, lyricsService and lyricsRepository are the two Longs, and
                // itemsToSearch, passed last, is a List.
                return DateRangePickerKt.m((CalendarModel) this.onSearchVisibilityChange, (CalendarMonth) this.favoriteLyrics, (Long) this.lyricsService, (Long) this.lyricsRepository, (Function1) this.metadataReader, (CalendarDate) this.searchButton$delegate, (DatePickerFormatter) this.permissionText$delegate, (SelectableDates) this.permissionHintText$delegate, (DatePickerColors) this.animatedLyricsEffect$delegate, (LazyListState) this.notifyLyricsSettingsChange, (List) this.itemsToSearch, (LazyItemScope) scope, ((Integer) index).intValue(), (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Fixes kind at 2 and stores the arguments where the default branch reads them. For example,
     * startMillis lands in lyricsService and the list in itemsToSearch.
     */
    public SwitchableFunction4(CalendarModel calendarModel, CalendarMonth calendarMonth, Long startMillis, Long endMillis, Function1 function1, CalendarDate calendarDate, DatePickerFormatter datePickerFormatter, SelectableDates selectableDates, DatePickerColors datePickerColors, LazyListState lazyListState, List list) {
        this.kind = 2;
        this.onSearchVisibilityChange = calendarModel;
        this.favoriteLyrics = calendarMonth;
        this.lyricsService = startMillis;
        this.lyricsRepository = endMillis;
        this.metadataReader = function1;
        this.searchButton$delegate = calendarDate;
        this.permissionText$delegate = datePickerFormatter;
        this.permissionHintText$delegate = selectableDates;
        this.animatedLyricsEffect$delegate = datePickerColors;
        this.notifyLyricsSettingsChange = lazyListState;
        this.itemsToSearch = list;
    }

    /**
     * General form, with itemsToSearch first and kind last. Callers must order the objects to suit
     * the branch they pick, because nothing is type-checked until invoke casts them.
     */
    public SwitchableFunction4(Object itemsToSearch, Object onSearchVisibilityChange, Object favoriteLyrics, Object lyricsService, Object lyricsRepository, Object metadataReader, Object searchButton$delegate, Object permissionText$delegate, Object permissionHintText$delegate, Object animatedLyricsEffect$delegate, Object notifyLyricsSettingsChange, int kind) {
        this.kind = kind;
        this.itemsToSearch = itemsToSearch;
        this.onSearchVisibilityChange = onSearchVisibilityChange;
        this.favoriteLyrics = favoriteLyrics;
        this.lyricsService = lyricsService;
        this.lyricsRepository = lyricsRepository;
        this.metadataReader = metadataReader;
        this.searchButton$delegate = searchButton$delegate;
        this.permissionText$delegate = permissionText$delegate;
        this.permissionHintText$delegate = permissionHintText$delegate;
        this.animatedLyricsEffect$delegate = animatedLyricsEffect$delegate;
        this.notifyLyricsSettingsChange = notifyLyricsSettingsChange;
    }
}
