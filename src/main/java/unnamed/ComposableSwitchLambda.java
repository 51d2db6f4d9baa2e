/*
 * Holds up to three captured arguments, a changed-flags int and a case number, and on invoke
 * forwards them, with the incoming Composer and Integer, to one of eighteen composable functions.
 * Each constructor fixes which slot gets which argument, and invoke casts each slot back to the
 * type its case expects, so the slot layout a constructor writes must match the casts in the case
 * it selects. Two constructors hard-wire their case, and the other two take it from the caller.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;

import com.example.LyricBox.AudioFile;
import com.example.LyricBox.AudioMetadataSearchActivityKt;
import com.example.LyricBox.MetadataSourceGroup;
import com.example.LyricBox.PlaylistScreensKt;
import com.example.LyricBox.PlaylistSummary;
import com.example.LyricBox.SongInfoBottomSheetKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

// Composable restart lambda; caseIndex selects which composable is re-invoked with the captured arguments.
public final class ComposableSwitchLambda implements Function2 {
    /**
     * The captured arguments are typed Object; only the case that reads them gives them their real
     * type.
     */
    public final Object arg1;
    /**
     * Passed unchanged as the int argument of every target, right after the three captured values,
     * except in case 16, where it comes before the title.
     */
    public final int changedFlags;
    public final int caseIndex;
    public final Object arg3;
    public final Object arg2;

    /**
     * General constructor: the three arguments land in arg1, arg2 and arg3 in order, for a case
     * chosen by the caller.
     */
    public ComposableSwitchLambda(int changedFlags, int caseIndex, Object arg1, Object arg2, Object arg3){
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
    }
    /**
     * Fixes case 16. The title is stored in arg3 and is read back last, after changedFlags.
     */
    public ComposableSwitchLambda(Function0 onNavigateBack, Modifier modifier, int changedFlags, String title) {
        caseIndex = 16;
        this.arg1 = onNavigateBack;
        this.arg2 = modifier;
        this.changedFlags = changedFlags;
        this.arg3 = title;
    }
    /**
     * Fixes case 8. firstContent is stored in arg3 and secondContent in arg2, and case 8 reads
     * arg3 before arg2, so the two lambdas reach the target in the order they were given here.
     */
    public ComposableSwitchLambda(MenuDefaults menuDefaults, Function2 firstContent, Function2 secondContent, int changedFlags){
        caseIndex = 8;
        this.arg1 = menuDefaults;
        this.arg3 = firstContent;
        this.arg2 = secondContent;
        this.changedFlags = changedFlags;
    }
    /**
     * Puts the content lambda in arg3 and the other two values in arg1 and arg2. Cases 9, 12 and
     * the default read arg3 first, so a content-first call comes back out content-first.
     */
    public ComposableSwitchLambda(Function2 content, Object arg1, Object arg2, int changedFlags, int caseIndex){
        this.caseIndex = caseIndex;
        this.arg3 = content;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
    }

    /**
     * For every case, item is cast to Composer and index to Integer. Arguments of other types
     * throw ClassCastException, and so does a slot whose stored value does not match the cast in
     * its case.
     */
    @Override
    public final Object invoke(Object item, Object index) {
        switch (caseIndex) {
            case 0:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider)this.arg1, (Alignment)this.arg2, (Function2)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 1:
                return AudioMetadataSearchActivityKt.metadataSourceGroupSection((MetadataSourceGroup)this.arg1, (Function0)this.arg2, (Function1)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 2:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal)this.arg1, (Function5)this.arg2, (Function2)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 3:
                return CanvasKt.a((Modifier)this.arg1, (String)this.arg2, (Function1)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            // arg2 and arg3 are passed on uncast, as plain Objects.
            case 4:
                return ComposableLambdaImpl.l((ComposableLambdaImpl)this.arg1, this.arg2, this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 5:
                return CoreTextFieldKt.n((Modifier)this.arg1, (TextFieldSelectionManager)this.arg2, (Function2)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 6:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession)this.arg1, (TextContextMenuDataProvider)this.arg2, (Function0)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 7:
                return ExposedDropdownMenu_androidKt.c((View)this.arg1, (Density)this.arg2, (Function0)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 8:
                return MenuDefaults.a((MenuDefaults)this.arg1, (Function2)this.arg3, (Function2)this.arg2, this.changedFlags, (Composer)item, (Integer)index);
            case 9:
                return MenuKt.r((Function2)this.arg3, (Modifier)this.arg1, (Function2)this.arg2, this.changedFlags, (Composer)item, (Integer)index);
            case 10:
                return PlaylistScreensKt.playlistSongRow((PlaylistSummary)this.arg1, (AudioFile)this.arg2, (Function0)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 11:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry)this.arg1, this.arg2, (Function2)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 12:
                return SegmentedButtonKt.d((Function2)this.arg3, (Function2)this.arg1, (PaddingValues)this.arg2, this.changedFlags, (Composer)item, (Integer)index);
            case 13:
                return SongInfoBottomSheetKt.songInfoSheetContent((AudioFile)this.arg1, (Function0)this.arg2, (Function1)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 14:
                return SongMetadataEditActivityKt.metadataEditHeader((String)this.arg1, (Function0)this.arg2, (Function2)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            // arg2 must be an Object array here; a typed array of any reference type also passes
            // this cast.
            case 15:
                return TextLinkScope.h((TextLinkScope)this.arg1, (Object[])this.arg2, (Function1)this.arg3, this.changedFlags, (Composer)item, (Integer)index);
            case 16:
                return TimePickerDialogDefaults.d((Function0)this.arg1, (Modifier)this.arg2, this.changedFlags, (String)this.arg3, (Composer)item, (Integer)index);
            // Any caseIndex outside 0 to 16, negatives included, runs this last target.
            default:
                return TimePickerDialogKt.g((Function2)this.arg3, (Function2)this.arg1, (Function3)this.arg2, this.changedFlags, (Composer)item, (Integer)index);
        }
    }
}
