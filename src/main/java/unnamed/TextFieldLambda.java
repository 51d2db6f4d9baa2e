/*
 * Captures the many arguments of one of two Compose calls and replays them from a two-argument
 * invoke that receives the Composer and an Integer. Mode 0 feeds LyricEditorContent and mode 1
 * feeds OutlinedTextFieldDefaults.a. The fields are shared slots whose names do not describe what
 * they hold: the same slot can hold a List in one mode and a defaults object in the other. In both
 * modes invoke passes the slots in the same order as that mode's constructor parameters, followed
 * by the Composer and the Integer.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.input.VisualTransformation;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.UndoRedoManager;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    /**
     * Set to 0 or 1 by the constructors; every value other than 0 takes the default branch.
     */
    public final int mode;
    public final Object startOffset;
    public final Object value;
    public final Object onValueChange;
    public final boolean modifier;
    public final boolean label;
    public final Object placeholder;
    public final Object leadingIcon;
    public final boolean highlightErrors;
    /**
     * These Function-typed slots hold Function1 or Function0 values in mode 0 and Function2 values
     * in mode 1.
     */
    public final Function trailingIcon;
    public final Function singleLine;
    public final Function minLines;
    public final Function maxLines;
    public final Function errorsByLine;
    /**
     * Holds a Set in mode 0 and a Function2 in mode 1, which is why it is typed Object.
     */
    public final Object errorIssueSet;
    public final Object warningIssueSet;
    public final Object onFetchIssues;
    public final Object onPushUndo;
    public final Function onPopUndo;
    /**
     * Mode 0 passes minLength second, right after the boolean modifier, but mode 1 passes
     * minLength, maxLength and avgLength after the padding callback.
     */
    public final int minLength;
    public final int maxLength;
    public final int avgLength;

    /**
     * Mode 1 constructor; colors are stored in onFetchIssues and the padding in onPushUndo, and
     * invoke casts them back to those types.
     */
    public TextFieldLambda(OutlinedTextFieldDefaults startOffset, String value, Function2 onValueChange, boolean modifier, boolean label, VisualTransformation placeholder, InteractionSource leadingIcon, boolean highlightErrors, Function2 trailingIcon, Function2 singleLine, Function2 minLines, Function2 maxLines, Function2 errorsByLine, Function2 errorIssueSet, Function2 warningIssueSet, TextFieldColors colors, PaddingValues values, Function2 onPopUndo, int minLength, int maxLength, int avgLength) {
        this.mode = 1;
        this.startOffset = startOffset;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.highlightErrors = highlightErrors;
        this.trailingIcon = trailingIcon;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.errorsByLine = errorsByLine;
        this.errorIssueSet = errorIssueSet;
        this.warningIssueSet = warningIssueSet;
        this.onFetchIssues = colors;
        this.onPushUndo = values;
        this.onPopUndo = onPopUndo;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.avgLength = avgLength;
    }

    @Override
    public final Object invoke(Object t, Object t2) {
        switch (this.mode) {
            case 0: {
                // Mode 0 casts every slot back to what the second constructor stored in it.
                List list = (List) this.startOffset;
                List list1 = (List) this.value;
                Function1 function1 = (Function1) this.leadingIcon;
                Set set = (Set) this.errorIssueSet;
                Function1 function2 = (Function1) this.trailingIcon;
                List list2 = (List) this.onValueChange;
                Function1 function3 = (Function1) this.singleLine;
                Function1 function4 = (Function1) this.minLines;
                Function1 function5 = (Function1) this.maxLines;
                List list3 = (List) this.placeholder;
                Set set1 = (Set) this.warningIssueSet;
                // onFetchIssues holds the UndoRedoManager in mode 0, but the text field colors in
                // mode 1.
                UndoRedoManager manager = (UndoRedoManager) this.onFetchIssues;
                Function0 function6 = (Function0) this.onPushUndo;
                Function1 function7 = (Function1) this.errorsByLine;
                Function0 function8 = (Function0) this.onPopUndo;
                Composer composer = (Composer) t;
                // The second argument is unboxed, so a null Integer throws NullPointerException.
                int intValue = (Integer) t2;
                return LyricTimingActivityKt.LyricEditorContent(this.modifier, this.minLength, list, list1, function1, set, function2, list2, function3, this.label, function4, this.highlightErrors, function5, list3, set1, manager, function6, function7, function8, this.maxLength, this.avgLength, composer, intValue);
            }
            default: {
                // Mode 1 casts every slot back to what the first constructor stored in it.
                OutlinedTextFieldDefaults defaults = (OutlinedTextFieldDefaults) this.startOffset;
                String text = (String) this.value;
                Function2 function1 = (Function2) this.onValueChange;
                VisualTransformation transformation = (VisualTransformation) this.placeholder;
                InteractionSource source = (InteractionSource) this.leadingIcon;
                Function2 function2 = (Function2) this.trailingIcon;
                Function2 function3 = (Function2) this.singleLine;
                Function2 function4 = (Function2) this.minLines;
                Function2 function5 = (Function2) this.maxLines;
                Function2 function6 = (Function2) this.errorsByLine;
                Function2 function7 = (Function2) this.errorIssueSet;
                Function2 function8 = (Function2) this.warningIssueSet;
                TextFieldColors colors = (TextFieldColors) this.onFetchIssues;
                PaddingValues values = (PaddingValues) this.onPushUndo;
                Function2 function9 = (Function2) this.onPopUndo;
                Composer composer = (Composer) t;
                int intValue = (Integer) t2;
                return OutlinedTextFieldDefaults.a(defaults, text, function1, this.modifier, this.label, transformation, source, this.highlightErrors, function2, function3, function4, function5, function6, function7, function8, colors, values, function9, this.minLength, this.maxLength, this.avgLength, composer, intValue);
            }
        }
    }

    /**
     * Mode 0 constructor; the undo manager goes to onFetchIssues and the two Function0 values to
     * onPushUndo and onPopUndo.
     */
    public TextFieldLambda(boolean modifier, int minLength, List startOffset, List value, Function1 leadingIcon, Set errorIssueSet, Function1 trailingIcon, List onValueChange, Function1 singleLine, boolean label, Function1 minLines, boolean highlightErrors, Function1 maxLines, List placeholder, Set warningIssueSet, UndoRedoManager manager, Function0 onPushUndo, Function1 errorsByLine, Function0 onPopUndo, int maxLength, int avgLength) {
        this.mode = 0;
        this.modifier = modifier;
        this.minLength = minLength;
        this.startOffset = startOffset;
        this.value = value;
        this.leadingIcon = leadingIcon;
        this.errorIssueSet = errorIssueSet;
        this.trailingIcon = trailingIcon;
        this.onValueChange = onValueChange;
        this.singleLine = singleLine;
        this.label = label;
        this.minLines = minLines;
        this.highlightErrors = highlightErrors;
        this.maxLines = maxLines;
        this.placeholder = placeholder;
        this.warningIssueSet = warningIssueSet;
        this.onFetchIssues = manager;
        this.onPushUndo = onPushUndo;
        this.errorsByLine = errorsByLine;
        this.onPopUndo = onPopUndo;
        this.maxLength = maxLength;
        this.avgLength = avgLength;
    }
}
