/*
 * Holds eleven values plus a kind and replays one of two calls as a two-argument function taking a
 * Composer and an Integer: PermissionGuideActivityKt.permissionCardUpdate for kind 0 and
 * WideNavigationRailKt.t for kind 1. The fields are generic slots whose types depend on which
 * constructor filled them, and invoke casts each slot back according to kind.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.WideNavigationRailColors;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.LyricBox.PermissionGuideActivityKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// navrail / 权限卡片占位lambda
public final class WideNavigationRailLambda implements Function2 {
    public final int kind; // 0 = permissionCardUpdate, 1 = WideNavigationRail
    public final Object first; // imageVector 或 modifier
    public final Object second; // title 或 colors
    public final boolean flagA;
    public final boolean flagB;
    public final Object third; // desc 或 shape
    public final Object fourth; // 文本 或 Function2
    public final Object fifth; // 文本 或 windowInsets
    public final Object sixth; // 文本 或 arrangement
    public final Object seventh; // 文本 或 contentPadding
    public final Function eighth; // later 或 content
    /**
     * Passed in both calls after the last slot and before the Composer.
     */
    public final int changed;

    /**
     * Builds kind 0. a to d go into fourth through seventh, and later goes into eighth.
     */
    public WideNavigationRailLambda(ImageVector imageVector, String title, String desc, boolean flagA, boolean flagB, String a, String b, String c, String d, Function0 later, int changed) {
        this.kind = 0;
        this.first = imageVector;
        this.second = title;
        this.third = desc;
        this.flagA = flagA;
        this.flagB = flagB;
        this.fourth = a;
        this.fifth = b;
        this.sixth = c;
        this.seventh = d;
        this.eighth = later;
        this.changed = changed;
    }

    /**
     * Builds kind 1. The parameter named second is stored in the field fourth, while the field
     * second receives colors.
     */
    public WideNavigationRailLambda(Modifier modifier, boolean flagA, boolean flagB, WideNavigationRailColors colors, Shape shape, Function2 second, WindowInsets windowInsets, Arrangement.Vertical arrangement, PaddingValues contentPadding, Function2 content, int changed) {
        this.kind = 1;
        this.first = modifier;
        this.second = colors;
        this.third = shape;
        this.fourth = second;
        this.fifth = windowInsets;
        this.sixth = arrangement;
        this.seventh = contentPadding;
        this.eighth = content;
        this.changed = changed;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        if (kind == 0) {
            // The Strings come back out of second, third and fourth through seventh in the order
            // they went in.
            return PermissionGuideActivityKt.permissionCardUpdate((ImageVector) first, (String) second, (String) third, flagA, flagB, (String) fourth, (String) fifth, (String) sixth, (String) seventh, (Function0) eighth, changed, (Composer) a, (Integer) b);
        } else {
            // Both flags are passed right after the modifier, following this constructor's order
            // rather than the slot order.
            return WideNavigationRailKt.t((Modifier) first, flagA, flagB, (WideNavigationRailColors) second, (Shape) third, (Function2) fourth, (WindowInsets) fifth, (Arrangement.Vertical) sixth, (PaddingValues) seventh, (Function2) eighth, changed, (Composer) a, (Integer) b);
        }
    }
}
