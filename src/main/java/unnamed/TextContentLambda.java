/*
 * Stores the arguments of a Text call so it can be replayed later as a two-argument function
 * taking a Composer and an Integer. Each constructor fixes kind. The String constructor sets 0 and
 * keeps a TextAutoSize in inlineContent; the AnnotatedString constructor sets 1 and keeps a Map
 * there. invoke reads kind, casts text and inlineContent back to the types that constructor
 * stored, and passes every field to TextKt.o or TextKt.g in that target's order.
 */
package unnamed;

import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Text 占位lambda
public final class TextContentLambda implements Function2 {
    /**
     * Set only by the constructors, so it is always 0 or 1; invoke treats anything but 0 as the
     * AnnotatedString form.
     */
    public final int kind; // 0 = String + TextAutoSize, 其他 = AnnotatedString + inlineContent
    /**
     * Declared as CharSequence so one field can hold either text type; invoke casts it back
     * according to kind.
     */
    public final CharSequence text; // String 或 AnnotatedString
    public final Modifier modifier;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * One slot is shared by two unrelated types; its name fits only kind 1.
     */
    public final Object inlineContent; // kind 0 时为 TextAutoSize，否则为 Map
    public final int autoSizeMin;
    public final int autoSizeMax;
    public final int autoSizeStep;
    /**
     * Declared last, but passed third in both calls, straight after modifier.
     */
    public final long color;

    // === String + TextAutoSize 构造函数 ===
    public TextContentLambda(
            String text,
            Modifier modifier,
            long color,
            TextAutoSize autoSize,
            long fontSize,
            FontStyle fontStyle,
            FontWeight fontWeight,
            FontFamily fontFamily,
            long letterSpacing,
            TextDecoration textDecoration,
            TextAlign textAlign,
            long lineHeight,
            int overflow,
            boolean softWrap,
            int maxLines,
            int minLines,
            Function1 onTextLayout,
            TextStyle style,
            int autoSizeMin,
            int autoSizeMax,
            int autoSizeStep
    ) {
        // Fixing kind here keeps invoke's String and TextAutoSize casts in line with what this
        // constructor stored.
        this.kind = 0;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        // The TextAutoSize goes into inlineContent; this constructor takes no Map.
        this.inlineContent = autoSize;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.autoSizeMin = autoSizeMin;
        this.autoSizeMax = autoSizeMax;
        this.autoSizeStep = autoSizeStep;
    }

    // === AnnotatedString 构造函数 ===
    public TextContentLambda(
            AnnotatedString text,
            Modifier modifier,
            long color,
            long fontSize,
            FontStyle fontStyle,
            FontWeight fontWeight,
            FontFamily fontFamily,
            long letterSpacing,
            TextDecoration textDecoration,
            TextAlign textAlign,
            long lineHeight,
            int overflow,
            boolean softWrap,
            int maxLines,
            int minLines,
            Map inlineContent,
            Function1 onTextLayout,
            TextStyle style,
            int autoSizeMin,
            int autoSizeMax,
            int autoSizeStep
    ) {
        // Fixing kind here keeps invoke's AnnotatedString and Map casts in line with what this
        // constructor stored.
        this.kind = 1;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        // The Map takes the slot that the other constructor uses for TextAutoSize.
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.autoSizeMin = autoSizeMin;
        this.autoSizeMax = autoSizeMax;
        this.autoSizeStep = autoSizeStep;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        if (kind == 0) {
            // autoSize is passed fourth, after color. changed is unboxed with intValue, so a null
            // changed throws NullPointerException.
            return TextKt.o(
                    (String) text, modifier, color,
                    (TextAutoSize) inlineContent, fontSize, fontStyle, fontWeight, fontFamily,
                    letterSpacing, textDecoration, textAlign, lineHeight,
                    overflow, softWrap, maxLines, minLines,
                    onTextLayout, style, autoSizeMin, autoSizeMax, autoSizeStep,
                    (Composer) composer, ((Integer) changed).intValue()
            );
        } else {
            // Same fields as the branch above but without a TextAutoSize; the Map goes after
            // minLines instead.
            return TextKt.g(
                    (AnnotatedString) text, modifier, color,
                    fontSize, fontStyle, fontWeight, fontFamily,
                    letterSpacing, textDecoration, textAlign, lineHeight,
                    overflow, softWrap, maxLines, minLines,
                    (Map) inlineContent, onTextLayout, style,
                    autoSizeMin, autoSizeMax, autoSizeStep,
                    (Composer) composer, ((Integer) changed).intValue()
            );
        }
    }
}
