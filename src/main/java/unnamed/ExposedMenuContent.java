/*
 * Keeps four longs, a boolean and three mutable states. When the Compose runtime calls it as a
 * three-argument function, it forwards them, followed by the menu anchor position, the composer
 * and the change flags, to LyricPreviewActivityKt.anchoredMenuContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.ui.components.MenuAnchorPosition;

import kotlin.jvm.functions.Function3;

public final class ExposedMenuContent implements Function3 {
    public final long localization;
    public final MutableState onContainer;
    public final long onDay;
    public final long onDisplayModeChange;
    public final MutableState onLabel;
    public final MutableState onValueChange;
    public final boolean onWeightChange;
    public final long startDateInputMode;

    /**
     * Static factory that takes the same parameter order as the constructor: the four longs, then
     * the boolean, then the three states.
     */
    public static ExposedMenuContent create(long localization, long onDay, long onDisplayModeChange, long startDateInputMode, boolean onWeightChange, MutableState onContainer, MutableState onLabel, MutableState onValueChange) {
        return new ExposedMenuContent(localization, onDay, onDisplayModeChange, startDateInputMode, onWeightChange, onContainer, onLabel, onValueChange);
    }

    /**
     * Stores each argument in the field of the same name. The parameter order differs from the
     * order in which the fields are declared.
     */
    public ExposedMenuContent(long localization, long onDay, long onDisplayModeChange, long startDateInputMode, boolean onWeightChange, MutableState onContainer, MutableState onLabel, MutableState onValueChange) {
        this.localization = localization;
        this.onDay = onDay;
        this.onDisplayModeChange = onDisplayModeChange;
        this.startDateInputMode = startDateInputMode;
        this.onWeightChange = onWeightChange;
        this.onContainer = onContainer;
        this.onLabel = onLabel;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object position, Object composer, Object changed) {
        // The arguments go to anchoredMenuContent in constructor order. position must be a
        // MenuAnchorPosition and changed an Integer, or a ClassCastException is thrown.
        return LyricPreviewActivityKt.anchoredMenuContent(this.localization, this.onDay, this.onDisplayModeChange, this.startDateInputMode, this.onWeightChange, this.onContainer, this.onLabel, this.onValueChange, (MenuAnchorPosition) position, (Composer) composer, ((Integer) changed).intValue());
    }
}
