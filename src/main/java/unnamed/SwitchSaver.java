/*
 * A two-argument lambda that dispatches on an integer type across thirty branches, most of them
 * save functions taking a SaverScope and one Compose text or geometry value. Type 0 fetches a list
 * item by index, type 3 increments an Integer, and type 4 hands any object to SaverKt. Types 5 to
 * 28 and the default each cast the second argument to the class their target takes. The caller
 * must pair each type with matching argument classes, or the cast throws ClassCastException.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import com.example.LyricBox.MusicLibraryActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SwitchSaver implements Function2 {
    public final int type;

    public SwitchSaver(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // The arguments arrive as index first, then the list.
                return MusicLibraryActivityKt.listItemAt((Integer) obj, (List) obj2);
            case 1:
                return PullToRefreshStateImpl.a((SaverScope) obj, (PullToRefreshStateImpl) obj2);
            case 2:
                return ((RangeSliderState.Companion) null).b((SaverScope) obj, (RangeSliderState) obj2);
            case 3:
                // Returns the first argument plus one, so 4 yields 5. The second argument is not
                // used, and a null first argument throws on unboxing.
                return (Integer) obj + 1;
            case 4:
                // The only branch that passes its second argument on without a cast.
                return SaverKt.a((SaverScope) obj, obj2);
            case 5:
                return SaversKt.s((SaverScope) obj, (TextLinkStyles) obj2);
            case 6:
                return SaversKt.p((SaverScope) obj, (TextDecoration) obj2);
            case 7:
                return SaversKt.g((SaverScope) obj, (TextGeometricTransform) obj2);
            case 8:
                return SaversKt.e((SaverScope) obj, (TextIndent) obj2);
            case 9:
                return SaversKt.W((SaverScope) obj, (FontWeight) obj2);
            case 10:
                return SaversKt.n((SaverScope) obj, (AnnotatedString) obj2);
            case 11:
                return SaversKt.Z((SaverScope) obj, (BaselineShift) obj2);
            case 12:
                // Here the second argument must be a List rather than a single style value.
                return SaversKt.g0((SaverScope) obj, (List) obj2);
            case 13:
                return SaversKt.X((SaverScope) obj, (TextRange) obj2);
            case 14:
                return SaversKt.v((SaverScope) obj, (Shadow) obj2);
            case 15:
                return SaversKt.C((SaverScope) obj, (TextAlign) obj2);
            case 16:
                // Handles a Url link annotation; Clickable annotations go through type 27.
                return SaversKt.Y((SaverScope) obj, (LinkAnnotation.Url) obj2);
            case 17:
                return SaversKt.h0((SaverScope) obj, (TextDirection) obj2);
            case 18:
                return SaversKt.c((SaverScope) obj, (Hyphens) obj2);
            case 19:
                return SaversKt.m((SaverScope) obj, (FontStyle) obj2);
            case 20:
                return SaversKt.i((SaverScope) obj, (FontSynthesis) obj2);
            case 21:
                // A TextUnit and its unit type are saved by separate branches, 21 and 22.
                return SaversKt.N((SaverScope) obj, (TextUnit) obj2);
            case 22:
                return SaversKt.u((SaverScope) obj, (TextUnitType) obj2);
            case 23:
                return SaversKt.K((SaverScope) obj, (Offset) obj2);
            case 24:
                return SaversKt.Q((SaverScope) obj, (AnnotatedString.Range) obj2);
            case 25:
                // A whole LocaleList is handled here, and a single Locale at type 26.
                return SaversKt.M((SaverScope) obj, (LocaleList) obj2);
            case 26:
                return SaversKt.a0((SaverScope) obj, (Locale) obj2);
            case 27:
                return SaversKt.t((SaverScope) obj, (LinkAnnotation.Clickable) obj2);
            case 28:
                return SaversKt.l((SaverScope) obj, (LineHeightStyle) obj2);
            // Types above 28, and negative types, save a LineHeightStyle.Alignment.
            default:
                return SaversKt.O((SaverScope) obj, (LineHeightStyle.Alignment) obj2);
        }
    }
}
