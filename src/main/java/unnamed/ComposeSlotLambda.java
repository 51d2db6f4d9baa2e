/*
 * Lets one Function2 class stand in for thirteen composable calls, each taking four captured
 * values plus a Composer and an int. The caller picks the target through kind and fills four
 * Object slots. invoke casts each slot to the type that target expects and forwards the slots in
 * constructor-parameter order. The targets include Material 3 internals such as dialog, menu,
 * search bar, text field and tooltip, and several LyricBox screen contents.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.DropdownMenuPopupPositionProvider;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.FloatingActionButtonMenuScope;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.RichTooltipColors;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.PermissionGuideActivityKt;
import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSlotLambda implements Function2 {
    public final int kind;
    /**
     * The fourth argument of every target. Its type depends on kind: for example a State for 0, a
     * Context for 7, a String for 9, and a Function2 for 8, 11 and the default.
     */
    public final Object content;
    /**
     * The first argument of every target. It is, for example, a Modifier for kinds 0, 1 and 4, a
     * RowScope for 5, a ScrollState for 9, and a MutableState for 10 and 11.
     */
    public final Object incomingAnimationSpec;
    /**
     * The third argument, for example a Function2 for kinds 1, 2 and 5, a Shape for 8 and a
     * PaddingValues for 11.
     */
    public final Object outgoingAnimationSpec;
    /**
     * The second argument, for example a State for 0, a MutableState for 1, 2 and 10, a
     * SnapshotStateSet for 6 and an ArrayList for 9.
     */
    public final Object slideAnimationSpec;

    /**
     * The parameters run first, second, third, fourth argument, which differs from the field
     * declaration order, and invoke follows the parameter order. Values are stored unchecked, so a
     * wrongly typed value only fails as a ClassCastException when invoke runs.
     */
    public ComposeSlotLambda(int kind, Object incomingAnimationSpec, Object slideAnimationSpec, Object outgoingAnimationSpec, Object content) {
        this.kind = kind;
        this.incomingAnimationSpec = incomingAnimationSpec;
        this.slideAnimationSpec = slideAnimationSpec;
        this.outgoingAnimationSpec = outgoingAnimationSpec;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 11 are explicit, and every other kind value, negative ones included, goes to
        // TooltipKt.l. For every case, obj must be a Composer and obj2 a non-null Integer.
        switch (this.kind) {
            case 0:
                return BasicEdgeToEdgeDialog_androidKt.a((Modifier) this.incomingAnimationSpec, (State) this.slideAnimationSpec, (State) this.outgoingAnimationSpec, (State) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return BasicTextContextMenuProviderKt.e((Modifier) this.incomingAnimationSpec, (MutableState) this.slideAnimationSpec, (Function2) this.outgoingAnimationSpec, (BasicTextContextMenuProvider) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return FloatingActionButtonMenuKt.t((FloatingActionButtonMenuScope) this.incomingAnimationSpec, (MutableState) this.slideAnimationSpec, (Function2) this.outgoingAnimationSpec, (Function2) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                // The only Function0 is the second slot. Its position must match
                // timingCallbacksContent's parameters.
                return LyricTimingActivityKt.timingCallbacksContent((Function1) this.incomingAnimationSpec, (Function0) this.slideAnimationSpec, (Function1) this.outgoingAnimationSpec, (Function1) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return MenuKt.a((Modifier) this.incomingAnimationSpec, (MutableTransitionState) this.slideAnimationSpec, (DropdownMenuPopupPositionProvider) this.outgoingAnimationSpec, (Function3) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return MenuKt.h((RowScope) this.incomingAnimationSpec, (Function2) this.slideAnimationSpec, (Function2) this.outgoingAnimationSpec, (Function2) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                // Putting the set into a list slot fails at the cast, but swapping the two
                // SnapshotStateList slots would pass unnoticed.
                return MusicLibraryActivityKt.librarySelectionContent((SnapshotStateList) this.incomingAnimationSpec, (SnapshotStateSet) this.slideAnimationSpec, (SnapshotStateList) this.outgoingAnimationSpec, (MutableState) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return PermissionGuideActivityKt.permissionGuideContent((Function0) this.incomingAnimationSpec, (Function0) this.slideAnimationSpec, (Function0) this.outgoingAnimationSpec, (Context) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return SearchBarKt.v((Shape) this.incomingAnimationSpec, (SearchBarColors) this.slideAnimationSpec, (Shape) this.outgoingAnimationSpec, (Function2) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                // The second slot is cast to the concrete ArrayList class, so any other List
                // implementation throws here.
                return SettingsActivityKt.settingsScrollContent((ScrollState) this.incomingAnimationSpec, (ArrayList) this.slideAnimationSpec, (Function1) this.outgoingAnimationSpec, (String) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // All four slots are MutableState, so a wrong order passes every cast and only
                // shows up as the wrong state inside metadataStateContent.
                return SongMetadataEditActivityKt.metadataStateContent((MutableState) this.incomingAnimationSpec, (MutableState) this.slideAnimationSpec, (MutableState) this.outgoingAnimationSpec, (MutableState) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return TextFieldImplKt.i((MutableState) this.incomingAnimationSpec, (TextFieldLabelPosition) this.slideAnimationSpec, (PaddingValues) this.outgoingAnimationSpec, (Function2) this.content, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TooltipKt.l((Function2) this.incomingAnimationSpec, (Function2) this.slideAnimationSpec, (RichTooltipColors) this.outgoingAnimationSpec, (Function2) this.content, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
