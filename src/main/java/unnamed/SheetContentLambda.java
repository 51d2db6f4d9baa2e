/*
 * Holds the captured values for three different callbacks in five untyped slots plus a flag and a
 * Function0, and replays them on invoke. Each constructor fixes kind and decides which argument
 * lands in which slot. invoke casts the slots back to the types that kind expects and calls one
 * target: kinds 0 and 1 pass a semantics receiver to one-letter library functions, and kind 2
 * passes a Boolean to the song-info toggle handler.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.BottomSheetKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.example.LyricBox.AudioFile;
import com.example.LyricBox.SongInfoBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class SheetContentLambda implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;
    public final Function0 callback;

    /**
     * For kind 2, action goes in third and the two states go in fourth and fifth, matching the
     * casts in the default branch.
     */
    public SheetContentLambda(Context context, AudioFile audioFile, boolean flag, Function0 callback, Function0 action, MutableState state, MutableState otherState) {
        this.kind = 2;
        this.first = context;
        this.second = audioFile;
        this.flag = flag;
        this.callback = callback;
        this.third = action;
        this.fourth = state;
        this.fifth = otherState;
    }

    public SheetContentLambda(boolean flag, SheetState sheetState, String text, String otherText, String extraText, Function0 callback, CoroutineScope coroutineScope) {
        this.kind = 0;
        this.flag = flag;
        this.first = sheetState;
        this.second = text;
        this.third = otherText;
        this.fourth = extraText;
        this.callback = callback;
        this.fifth = coroutineScope;
    }

    /**
     * For kind 1, lastText is stored in first and text in second, the reverse of the parameter
     * order; invoke reads them back from those same slots, so the two places must change together.
     */
    public SheetContentLambda(String text, boolean flag, String otherText, String extraText, String lastText, Function0 callback, SoftwareKeyboardController softwareKeyboardController) {
        this.kind = 1;
        this.second = text;
        this.flag = flag;
        this.third = otherText;
        this.fourth = extraText;
        this.first = lastText;
        this.callback = callback;
        this.fifth = softwareKeyboardController;
    }

    /**
     * The argument's type depends on kind: a SemanticsPropertyReceiver for kinds 0 and 1 and a
     * Boolean for kind 2; passing the other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return BottomSheetKt.k(this.flag, (SheetState) first, (String) second, (String) third, (String) fourth, this.callback, (CoroutineScope) fifth, (SemanticsPropertyReceiver) obj);
            case 1:
                return ExposedDropdownMenuKt.e((String) second, this.flag, (String) third, (String) fourth, (String) first, this.callback, (SoftwareKeyboardController) fifth, (SemanticsPropertyReceiver) obj);
            default:
                // A null argument fails here on unboxing with NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return SongInfoBottomSheetKt.onToggleChanged((Context) first, (AudioFile) second, this.flag, this.callback, (Function0) third, (MutableState) fourth, (MutableState) fifth, booleanValue);
        }
    }
}
