/*
 * Stores every argument of a BasicTextField call so the call can be replayed later as a
 * two-argument function taking a Composer and an Integer. The constructor only copies its
 * parameters into final fields. invoke passes all of them, in one fixed order, to
 * BasicTextFieldKt.r or BasicTextFieldKt.m, chosen by kind, and casts value to TextFieldValue or
 * String to match. Nothing is checked when the object is built, so a value whose type does not fit
 * kind fails with a ClassCastException only once invoke runs.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// textfield BasicTextField占位lambda
public final class BasicTextFieldLambda implements Function2 {
    /**
     * Only 0 is tested, so any other number, negative ones included, takes the String branch.
     */
    public final int kind; // 0 = TextFieldValue, 其他 = String
    /**
     * Must be a TextFieldValue when kind is 0 and a String otherwise; a null passes either cast.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush cursorBrush;
    public final Function3 decorationBox;

    /**
     * The three masks are forwarded untouched in both branches, right after decorationBox and
     * before the Composer.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    /**
     * kind is the last parameter here but the first field. The trailing four ints ($changed,
     * $changed1, $changed2, kind) can be swapped by a caller without a compile error, so their
     * positions must be kept aligned by hand.
     */
    public BasicTextFieldLambda(
            Object value,
            Function1 onValueChange,
            Modifier modifier,
            boolean enabled,
            boolean readOnly,
            TextStyle textStyle,
            KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions,
            boolean singleLine,
            int maxLines,
            VisualTransformation visualTransformation,
            Function1 onTextLayout,
            MutableInteractionSource interactionSource,
            Brush cursorBrush,
            Function3 decorationBox,
            int $changed,
            int $changed1,
            int $changed2,
            int kind
    ) {
        this.kind = kind;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.$changed = $changed;
        this.$changed1 = $changed1;
        this.$changed2 = $changed2;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // In both branches a is cast to Composer and b is unboxed with intValue, so a null b
        // throws NullPointerException.
        if (kind == 0) {
            return BasicTextFieldKt.r(
                    (TextFieldValue) value,
                    onValueChange,
                    modifier,
                    enabled,
                    readOnly,
                    textStyle,
                    keyboardOptions,
                    keyboardActions,
                    singleLine,
                    maxLines,
                    visualTransformation,
                    onTextLayout,
                    interactionSource,
                    cursorBrush,
                    decorationBox,
                    $changed,
                    $changed1,
                    $changed2,
                    (Composer) a,
                    ((Integer) b).intValue()
            );
        } else {
            // Same arguments as the branch above, except that value is cast to String.
            return BasicTextFieldKt.m(
                    (String) value,
                    onValueChange,
                    modifier,
                    enabled,
                    readOnly,
                    textStyle,
                    keyboardOptions,
                    keyboardActions,
                    singleLine,
                    maxLines,
                    visualTransformation,
                    onTextLayout,
                    interactionSource,
                    cursorBrush,
                    decorationBox,
                    $changed,
                    $changed1,
                    $changed2,
                    (Composer) a,
                    ((Integer) b).intValue()
            );
        }
    }
}
