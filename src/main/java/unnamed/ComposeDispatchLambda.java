/*
 * Captures three object arguments and two ints, then, when invoked with a Composer and a boxed
 * Integer, calls one of many Composable functions selected by switchId. Each branch casts the
 * captured objects to that target's parameter types and passes them with the two ints, the
 * Composer and the unboxed Integer. The constructors differ only in parameter order and in whether
 * switchId is fixed or supplied, so each call site can pass values in the order its target
 * expects. Types are checked only when invoke runs, not when an instance is built.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.example.LyricBox.AboutActivityKt;
import com.example.LyricBox.ArtistInfo;
import com.example.LyricBox.ArtistsActivityKt;
import com.example.LyricBox.AudioFile;
import com.example.LyricBox.BatchLyricMatchResult;
import com.example.LyricBox.BatchMatchItem;
import com.example.LyricBox.ChangelogActivity;
import com.example.LyricBox.ChangelogActivityKt;
import com.example.LyricBox.DesktopLyricsSettingsActivityKt;
import com.example.LyricBox.DonateActivityKt;
import com.example.LyricBox.InstructionsActivity;
import com.example.LyricBox.InstructionsActivityKt;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.OpenSourceProject;
import com.example.LyricBox.RenameResult;
import com.example.LyricBox.SettingsActivityKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 按 switchId 分发到各 Composable 调用的 Function2；
 * 三个 Object 参数与两个 Int 参数按各分支的签名透传。
 */
public final class ComposeDispatchLambda implements Function2 {

    /**
     * Picks the branch in invoke; ids 0 to 24 each have their own case, and any other value runs
     * the TimePickerKt call.
     */
    public final int switchId;
    /**
     * The field names do not give argument positions: each case decides where arg0, arg1 and arg2
     * go, and case 10, for example, passes arg2 first.
     */
    public final Object arg0;
    public final Object arg2;
    public final Object arg1;
    /**
     * arg3 and arg4 are forwarded as plain ints, in most cases as the two arguments just before
     * the Composer; cases 10, 11, 14 and 15 place arg3 earlier.
     */
    public final int arg3;
    public final int arg4;

    /**
     * Fixes switchId to 10 and takes its arguments in the same order DatePickerKt.i0 receives
     * them: arg2, arg3, arg0, arg1, arg4.
     */
    public ComposeDispatchLambda(Modifier arg2, int arg3, Function1 arg0, DatePickerColors arg1, int arg4) {
        this.switchId = 10;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A captured object that does not match the cast of the selected case throws
        // ClassCastException here, while a null passes every cast unchanged.
        switch (switchId) {
            case 0:
                return AboutActivityKt.aboutSheet((SheetState) arg0, (Function0) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return AboutActivityKt.openSourceProjectItem((OpenSourceProject) arg0, (Function0) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                // Unlike cases 0 and 1, arg2 is cast to a function here rather than to a Modifier,
                // and it comes before arg1.
                return AccessibilityServiceStateProvider_androidKt.a((AccessibilityStateOwner) arg0, (Function1) arg2, (Function0) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) arg2, (Function1) arg0, (Function2) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return ArtistsActivityKt.audioFileItem((AudioFile) arg0, (String) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return ArtistsActivityKt.artistItem((ArtistInfo) arg0, (Function0) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return BadgeKt.d((Function3) arg0, (Modifier) arg2, (Function3) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return ChangelogActivityKt.changelogScreen((Function0) arg1, (ChangelogActivity) arg0, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return ContextMenuUiKt.f((ContextMenuColors) arg0, (Modifier) arg2, (Function3) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return ContextMenuUiKt.c((Modifier) arg2, (ContextMenuColors) arg0, (Function1) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 10:
                return DatePickerKt.i0((Modifier) arg2, arg3, (Function1) arg0, (DatePickerColors) arg1, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 11:
                // Here arg3 comes before arg2, matching the order of the constructor that takes
                // arg0, arg1, arg3, arg2.
                return DesktopLyricsSettingsActivityKt.optionSelector((String) arg0, (List) arg1, arg3, (Function1) arg2, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 12:
                return DonateActivityKt.donateEntry((String) arg0, (String) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 13:
                return InstructionsActivityKt.instructionsScreen((Function0) arg1, (InstructionsActivity) arg0, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 14:
                // arg1 and arg2 are passed without a cast, so any object, or null, reaches the
                // target as is.
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) arg0, arg1, arg3, arg2, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 15:
                // arg0 is passed uncast and arg3 is second, the same order that the constructor
                // with a fixed switchId of 15 uses.
                return LazyLayoutPinnableItemKt.b(arg0, arg3, (LazyLayoutPinnedItemList) arg1, (Function2) arg2, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 16:
                return LyricTimingActivityKt.lyricLineList((List) arg0, (Function1) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 17:
                return MenuDefaults.f((MenuDefaults) arg0, (PaddingValues) arg1, (Function2) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 18:
                return MusicLibraryActivityKt.batchLyricMatchResultItem((BatchLyricMatchResult) arg0, (Function0) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 19:
                return MusicLibraryActivityKt.batchMatchItemRow((BatchMatchItem) arg0, (Function0) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 20:
                return MusicLibraryActivityKt.renameResultItem((RenameResult) arg0, (Function0) arg1, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 21:
                return NavigationDrawerKt.E((Function2) arg0, (Modifier) arg2, (Function2) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 22:
                return SettingsActivityKt.settingsScreen((Function0) arg1, (Function0) arg0, (Modifier) arg2, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 23:
                return SnackbarHostKt.h((SnackbarHostState) arg0, (Modifier) arg2, (Function3) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            case 24:
                return SnackbarHostKt.g((SnackbarData) arg0, (Modifier) arg2, (Function3) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
            // Covers id 25 and every id not listed above, so an unexpected id still runs this call
            // and then fails on the casts if the captured types differ.
            default:
                return TimePickerKt.n((TimePickerState) arg0, (Modifier) arg2, (TimePickerColors) arg1, arg3, arg4, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Takes the two ints and switchId first, then arg0, arg2, arg1, the order used by cases such
     * as 2, 6, 8 and 21.
     */
    public ComposeDispatchLambda(int arg3, int arg4, int switchId, Object arg0, Object arg2, Object arg1, boolean overloadMarker) {
        this.switchId = switchId;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Its Modifier, object, function order mirrors cases 3 and 9, which pass arg2, arg0, arg1;
     * arg1 must be a kotlin Function.
     */
    public ComposeDispatchLambda(Modifier arg2, Object arg0, Function arg1, int arg3, int arg4, int switchId) {
        this.switchId = switchId;
        this.arg2 = arg2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Fixes switchId to 15 and mirrors that case's order of arg0, arg3, arg1, arg2, arg4.
     */
    public ComposeDispatchLambda(Object arg0, int arg3, LazyLayoutPinnedItemList arg1, Function2 arg2, int arg4) {
        this.switchId = 15;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }

    /**
     * Mirrors cases 11 and 14, which both pass arg0, arg1, arg3, arg2, arg4.
     */
    public ComposeDispatchLambda(Object arg0, Object arg1, int arg3, Object arg2, int arg4, int switchId) {
        this.switchId = switchId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }

    /**
     * Stores all five values in field order, for cases whose targets take arg0, arg1 and arg2 in
     * sequence, such as 0, 12, 16 and 17.
     */
    public ComposeDispatchLambda(Object arg0, Object arg1, Object arg2, int arg3, int arg4, int switchId) {
        this.switchId = switchId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * Puts the Function0 first, mirroring cases 7, 13 and 22, which pass arg1 before arg0.
     */
    public ComposeDispatchLambda(Function0 arg1, Object arg0, Modifier arg2, int arg3, int arg4, int switchId) {
        this.switchId = switchId;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }
}
