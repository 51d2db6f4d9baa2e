/*
 * Bundles the arguments of a BasicText call so they can be replayed later as a Function2 that
 * takes a Composer and an int. The constructor that runs fixes kind. The AnnotatedString
 * constructor sets 0, and invoke then calls BasicTextKt.o with an inline-content Map. The String
 * constructor sets 1, and invoke then calls BasicTextKt.t with a TextAutoSize. Both variants share
 * the same fields, so text and autoSize only have a definite type when read together with kind.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextLambda implements Function2 {
    public final int kind;
    /**
     * Holds the Map from the first constructor or the TextAutoSize from the second. invoke casts
     * it back according to kind, so a value that does not match kind throws ClassCastException.
     */
    public final Object autoSize;
    public final ColorProducer colorProducer;
    public final int firstExtra;
    public final int maxLines;
    public final int minLines;
    public final Modifier modifier;
    public final Function1 onTextLayout;
    public final int overflow;
    public final int secondExtra;
    public final boolean softWrap;
    /**
     * Holds an AnnotatedString when kind is 0 and a String when kind is 1, and is cast back the
     * same way in invoke.
     */
    public final CharSequence text;
    public final TextStyle textStyle;

    public BasicTextLambda(AnnotatedString annotatedString, Modifier modifier, TextStyle textStyle, Function1 function1, int minLines, boolean softWrap, int maxLines, int overflow, Map inlineContent, ColorProducer colorProducer, int firstExtra, int secondExtra) {
        this.kind = 0;
        this.text = annotatedString;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onTextLayout = function1;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.autoSize = inlineContent;
        this.colorProducer = colorProducer;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }

    /**
     * Each branch forwards every stored field, then the Composer taken from obj and the int
     * unboxed from obj2. obj2 must be a non-null Integer, or the unboxing throws.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BasicTextKt.o((AnnotatedString) this.text, this.modifier, this.textStyle, this.onTextLayout, this.minLines, this.softWrap, this.maxLines, this.overflow, (Map) this.autoSize, this.colorProducer, this.firstExtra, this.secondExtra, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The argument order differs from case 0. Here colorProducer comes before the
                // TextAutoSize, while case 0 passes the Map before colorProducer.
                return BasicTextKt.t((String) this.text, this.modifier, this.textStyle, this.onTextLayout, this.minLines, this.softWrap, this.maxLines, this.overflow, this.colorProducer, (TextAutoSize) this.autoSize, this.firstExtra, this.secondExtra, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public BasicTextLambda(String string, Modifier modifier, TextStyle textStyle, Function1 function1, int minLines, boolean softWrap, int maxLines, int overflow, ColorProducer colorProducer, TextAutoSize textAutoSize, int firstExtra, int secondExtra) {
        this.kind = 1;
        this.text = string;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onTextLayout = function1;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.colorProducer = colorProducer;
        this.autoSize = textAutoSize;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
    }
}
