/*
 * Wraps three boolean-returning static methods of TextStringSimpleNode as one Function1 over a
 * captured node. stage chooses both the method and the expected argument type.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextNodeLambda implements Function1 {

    public final int stage;

    public final TextStringSimpleNode node;

    public TextNodeLambda(TextStringSimpleNode textStringSimpleNode, int stage) {
        this.stage = stage;
        this.node = textStringSimpleNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean result = false;
        // Stage 0 expects a List and stage 1 an AnnotatedString. Any other stage expects a
        // Boolean, which is passed still boxed, so a null argument reaches the method unchanged.
        switch (this.stage) {
            case 0:
                if (TextStringSimpleNode.e(this.node, (List) obj)) {
                    result = true;
                }
                break;
            case 1:
                if (TextStringSimpleNode.d(this.node, (AnnotatedString) obj)) {
                    result = true;
                }
                break;
            default:
                if (TextStringSimpleNode.a(this.node, (Boolean) obj)) {
                    result = true;
                }
                break;
        }
        // The result is true only when the chosen method returned true.
        return Boolean.valueOf(result);
    }
}
