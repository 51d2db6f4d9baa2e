/*
 * Captures one string and acts as a one-argument function whose kind chooses among thirty targets:
 * Compose semantics functions taking a SemanticsPropertyReceiver, DAO functions taking an
 * SQLiteConnection, helpers taking a second String, and a cover-cache lookup taking a
 * CoverImageProfile. The argument is cast to the type the chosen target expects, and that target's
 * result is returned unchanged.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.BottomSheetKt;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultBasicAlertDialogOverride;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.example.LyricBox.CoverImageProfile;
import com.example.LyricBox.CoverRepository;
import com.example.LyricBox.ManualNextPriorityStore;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.PlaybackStatsDao_Impl;
import com.example.LyricBox.PlaylistDao_Impl;
import com.example.LyricBox.SettingsActivityKt;

import kotlin.jvm.functions.Function1;

public final class SemanticsPropertyLambda implements Function1 {
    public final int kind;
    /**
     * First argument to every target, whatever its role in that target.
     */
    public final String text;

    public SemanticsPropertyLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Callers must pair kind with an argument of the matching type: kind 5 needs a
        // CoverImageProfile, 14, 15, 27 and 28 a String, 17 to 26 an SQLiteConnection, and all
        // others a SemanticsPropertyReceiver; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BasicTooltipKt.d(this.text, (SemanticsPropertyReceiver) obj);
            case 1:
                return androidx.compose.material3.internal.BasicTooltipKt.b(this.text, (SemanticsPropertyReceiver) obj);
            case 2:
                return BottomSheetDefaults.c(this.text, (SemanticsPropertyReceiver) obj);
            case 3:
                return BottomSheetKt.v(this.text, (SemanticsPropertyReceiver) obj);
            case 4:
                return CanvasKt.b(this.text, (SemanticsPropertyReceiver) obj);
            case 5:
                // Only branch taking a CoverImageProfile; it returns what
                // CoverRepository.getCachedBitmap gives for the text and profile.
                return CoverRepository.getCachedBitmap(this.text, (CoverImageProfile) obj);
            case 6:
                return DatePickerDefaults.b(this.text, (SemanticsPropertyReceiver) obj);
            case 7:
                return DatePickerKt.P(this.text, (SemanticsPropertyReceiver) obj);
            case 8:
                return DatePickerKt.x0(this.text, (SemanticsPropertyReceiver) obj);
            case 9:
                return DatePickerKt.h0(this.text, (SemanticsPropertyReceiver) obj);
            case 10:
                return DatePickerKt.f0(this.text, (SemanticsPropertyReceiver) obj);
            case 11:
                return DefaultBasicAlertDialogOverride.a(this.text, (SemanticsPropertyReceiver) obj);
            case 12:
                return IconKt.a(this.text, (SemanticsPropertyReceiver) obj);
            case 13:
                return ImageKt.b(this.text, (SemanticsPropertyReceiver) obj);
            case 14:
                // String-argument branches pass the captured text first and the argument second.
                return ManualNextPriorityStore.applyPriority(this.text, (String) obj);
            case 15:
                return MusicLibraryActivityKt.matchesRecentSearchEntry(this.text, (String) obj);
            case 16:
                return NavigationDrawerKt.C(this.text, (SemanticsPropertyReceiver) obj);
            case 17:
                // Kinds 17 to 26 run DAO functions on the given connection, on whatever thread
                // invokes this function.
                return PlaybackStatsDao_Impl.queryByKey(this.text, (SQLiteConnection) obj);
            case 18:
                return PlaybackStatsDao_Impl.queryAll(this.text, (SQLiteConnection) obj);
            case 19:
                return PlaybackStatsDao_Impl.insertRecord(this.text, (SQLiteConnection) obj);
            case 20:
                return PlaybackStatsDao_Impl.updateRecord(this.text, (SQLiteConnection) obj);
            case 21:
                return PlaybackStatsDao_Impl.deleteRecord(this.text, (SQLiteConnection) obj);
            case 22:
                return PlaylistDao_Impl.findByKey(this.text, (SQLiteConnection) obj);
            case 23:
                return PlaylistDao_Impl.renameEntry(this.text, (SQLiteConnection) obj);
            case 24:
                return PlaylistDao_Impl.countEntries(this.text, (SQLiteConnection) obj);
            case 25:
                return PlaylistDao_Impl.removeEntry(this.text, (SQLiteConnection) obj);
            case 26:
                return PlaylistDao_Impl.insertEntry(this.text, (SQLiteConnection) obj);
            case 27:
                return SettingsActivityKt.saveStringSetting(this.text, (String) obj);
            case 28:
                return SettingsActivityKt.loadStringSetting(this.text, (String) obj);
            // Kind 29 and any out-of-range kind fall through to SliderKt.k.
            default:
                return SliderKt.k(this.text, (SemanticsPropertyReceiver) obj);
        }
    }
}
