/*
 * Wraps text field colors, enabled and read-only flags, a shape and an interaction source into a
 * two-argument function. On invoke it casts the arguments to a Composer and an int and forwards
 * everything to one of seven static content functions picked by selector. Because selector is
 * final, each instance always takes the same branch.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.SearchBarDefaults;
import androidx.compose.material3.SecureTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    // Chooses which text field content function invoke() delegates to
    public final int selector;
    /**
     * Every branch passes the five stored values in the same order: colors, enabled, readOnly,
     * shape, interactionSource.
     */
    public final TextFieldColors colors;

    public final Shape shape;
    public final boolean enabled;
    public final boolean readOnly;
    public final MutableInteractionSource interactionSource;

    /**
     * This constructor fixes selector at 3, so its instances always delegate to
     * SearchBarDefaults.f. Its parameter order differs from that of the other constructor.
     */
    public TextFieldContentLambda(TextFieldColors textFieldColors, boolean enabled, boolean readOnly, Shape shape, MutableInteractionSource mutableInteractionSource) {
        this.selector = 3;
        this.colors = textFieldColors;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.shape = shape;
        this.interactionSource = mutableInteractionSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Cases match by value, so the position of default does not matter. Only selectors outside
        // 0 to 5, such as 6 or -1, reach TextFieldKt.k.
        switch (this.selector) {
            default:
                // Each branch casts obj to Composer and unboxes obj2. A wrong type throws
                // ClassCastException, and a null obj2 throws NullPointerException.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return TextFieldKt.k(this.colors, this.enabled, this.readOnly, this.shape, this.interactionSource, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return OutlinedTextFieldKt.e(this.colors, this.enabled, this.readOnly, this.shape, this.interactionSource, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return OutlinedTextFieldKt.f(this.colors, this.enabled, this.readOnly, this.shape, this.interactionSource, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return SearchBarDefaults.f(this.colors, this.enabled, this.readOnly, this.shape, this.interactionSource, composer4, intValue4);
            case 0:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return OutlinedTextFieldKt.b(this.colors, this.enabled, this.readOnly, this.shape, this.interactionSource, composer5, intValue5);
            case 4:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return SecureTextFieldKt.d(this.colors, this.enabled, this.readOnly, this.shape, this.interactionSource, composer6, intValue6);
            case 5:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return SecureTextFieldKt.a(this.colors, this.enabled, this.readOnly, this.shape, this.interactionSource, composer7, intValue7);
        }
    }

    /**
     * General constructor that stores selector without a range check, so out-of-range values fall
     * to the default branch.
     */
    public TextFieldContentLambda(boolean enabled, boolean readOnly, MutableInteractionSource mutableInteractionSource, TextFieldColors textFieldColors, Shape shape, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.interactionSource = mutableInteractionSource;
        this.colors = textFieldColors;
        this.shape = shape;
    }
}
