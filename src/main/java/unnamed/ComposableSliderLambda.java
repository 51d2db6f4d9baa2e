/*
 * Holds the arguments for one of three composable calls: a ButtonGroupKt function,
 * sliderSettingItem, or showEmbeddedFolders. Compose runs the call by invoking it with a Composer
 * and an Integer. Each constructor sets variant and reuses the Object fields for different types:
 * content holds a Function3, String or List, and shape holds an Arrangement.Horizontal, a
 * ClosedFloatingPointRange or a Function0. invoke casts them back according to variant.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.ButtonGroupKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.example.LyricBox.DesktopLyricsSettingsActivityKt;
import com.example.LyricBox.PlaylistScreensKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

public final class ComposableSliderLambda implements Function2 {
    public final int variant;
    public final Function1 onValueChange;
    public final int param;
    public final Object content;
    public final Object modifier;
    /**
     * Holds the one float that each constructor takes and hands it back in the same position it
     * arrived.
     */
    public final float width;
    public final int count;
    public final Object shape;

    /**
     * Variant 2: the List goes into content and the Function0 into shape. invoke passes them to
     * showEmbeddedFolders in constructor order, with modifier placed after onValueChange.
     */
    public ComposableSliderLambda(List list, float f, Function0 function0, Function1 function1, Modifier modifier, int i, int i2) {
        this.variant = 2;
        this.content = list;
        this.width = f;
        this.shape = function0;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.count = i;
        this.param = i2;
    }

    public ComposableSliderLambda(Function3 function3, Modifier modifier, float f, Arrangement.Horizontal horizontal, Function1 function1, int i, int i2) {
        this.variant = 0;
        this.content = function3;
        this.modifier = modifier;
        this.width = f;
        this.shape = horizontal;
        this.onValueChange = function1;
        this.count = i;
        this.param = i2;
    }

    /**
     * Variant 1: the two Strings go into content and modifier and the range into shape. count
     * receives the int that comes before the Function1, and param the one after it.
     */
    public ComposableSliderLambda(String str, String str2, float f, ClosedFloatingPointRange closedFloatingPointRange, int i, Function1 function1, int i2) {
        this.variant = 1;
        this.content = str;
        this.modifier = str2;
        this.width = f;
        this.shape = closedFloatingPointRange;
        this.count = i;
        this.onValueChange = function1;
        this.param = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ButtonGroupKt.e((Function3) this.content, (Modifier) this.modifier, this.width, (Arrangement.Horizontal) this.shape, this.onValueChange, this.count, this.param, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // The Integer is unboxed before the call. The argument order follows the
                // constructor, with count ahead of onValueChange.
                Composer composer = (Composer) obj;
                String str = (String) this.content;
                int intValue = ((Integer) obj2).intValue();
                return DesktopLyricsSettingsActivityKt.sliderSettingItem(str, (String) this.modifier, this.width, (ClosedFloatingPointRange) this.shape, this.count, this.onValueChange, this.param, composer, intValue);
            default:
                return PlaylistScreensKt.showEmbeddedFolders((List) this.content, this.width, (Function0) this.shape, this.onValueChange, (Modifier) this.modifier, this.count, this.param, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
