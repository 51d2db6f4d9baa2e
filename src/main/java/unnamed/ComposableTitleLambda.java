/*
 * Captures a title, a click handler, a list and an int for one of two composables in
 * BottomSheetDemoActivityKt, with the constructor's last argument choosing which. invoke casts its
 * arguments to a Composer and an Integer and forwards all six values. Variant 0 calls
 * bottomSheetSection, and any other value calls bottomSheetList.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.BottomSheetDemoActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableTitleLambda implements Function2 {
    public final int variant;
    public final List items;
    public final Function0 onClick;
    public final int param;
    public final String title;

    public ComposableTitleLambda(String str, Function0 function0, List list, int i, int i2) {
        this.variant = i2;
        this.title = str;
        this.onClick = function0;
        this.items = list;
        // param is passed through unchanged as the fourth argument to either target.
        this.param = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BottomSheetDemoActivityKt.bottomSheetSection(this.title, this.onClick, this.items, this.param, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BottomSheetDemoActivityKt.bottomSheetList(this.title, this.onClick, this.items, this.param, composer2, intValue2);
        }
    }
}
