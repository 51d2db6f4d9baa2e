/*
 * Captures two booleans, an InteractionSource and TextFieldColors for a two-argument Compose
 * callback. The callback later passes them, with the Composer and integer it receives, to one of
 * three text field default functions chosen by stage.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextFieldStyleLambda implements Function2 {

    /**
     * 0 calls OutlinedTextFieldDefaults.b, 1 calls OutlinedTextFieldDefaults.i, and any other
     * value calls TextFieldDefaults.a.
     */
    public final int stage;

    public final boolean nightMode;
    public final boolean displayLyricsHighlight;
    public final InteractionSource interactionSource;

    public final TextFieldColors colors;

    public TextFieldStyleLambda(boolean nightMode, boolean displayLyricsHighlight, InteractionSource interactionSource, TextFieldColors colors, int stage) {
        this.stage = stage;
        this.nightMode = nightMode;
        this.displayLyricsHighlight = displayLyricsHighlight;
        this.interactionSource = interactionSource;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer, or the cast or the unboxing throws.
        // The four captured values are passed unchanged in the same order to every branch.
        switch (this.stage) {
            case 0:
                return OutlinedTextFieldDefaults.b(this.nightMode, this.displayLyricsHighlight, this.interactionSource, this.colors, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return OutlinedTextFieldDefaults.i(this.nightMode, this.displayLyricsHighlight, this.interactionSource, this.colors, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TextFieldDefaults.a(this.nightMode, this.displayLyricsHighlight, this.interactionSource, this.colors, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
