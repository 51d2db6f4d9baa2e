/*
 * Packs the arguments of one of three Material 3 composable calls into a single Function2, so the
 * call can be made later with just a Composer and a boxed int. Each constructor fixes kind and
 * stores its arguments in shared fields. The Object-typed fields extra, shapeOrPadding and
 * behavior are reused for values of different types. invoke switches on kind, casts those fields
 * back to the types that constructor stored, unboxes the int and forwards everything in a fixed
 * order. Kinds 0 and 1 go to AppBarKt and kind 2 goes to NavigationDrawerKt, and each branch
 * returns whatever that call returns.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarScrollBehavior;
import androidx.compose.material3.DrawerPredictiveBackState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppBarComposable implements Function2 {
    /**
     * Selects the invoke branch. The Function2-first constructor sets 0, the Modifier-first
     * constructor sets 1 and the DrawerPredictiveBackState constructor sets 2; no constructor sets
     * any other value.
     */
    public final int kind;
    /**
     * Holds a Function2 for kind 0, an Arrangement.Horizontal for kind 1 and a
     * DrawerPredictiveBackState for kind 2. invoke casts it by kind, so a value of the wrong type
     * for the kind would throw ClassCastException.
     */
    public final Object extra;
    public final WindowInsets windowInsets;
    public final Modifier modifier;
    /**
     * Holds PaddingValues for kinds 0 and 1 and a Shape for kind 2.
     */
    public final Object shapeOrPadding;
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    /**
     * Holds a BottomAppBarScrollBehavior for kinds 0 and 1 and a FloatProducer for kind 2.
     */
    public final Object behavior;
    public final Function3 content;
    /**
     * changed and defaults are passed through unchanged as the two ints that come just before the
     * Composer in every forwarded call.
     */
    public final int changed;
    public final int defaults;

    /**
     * Builds kind 2, so invoke later forwards to NavigationDrawerKt.a with the drawer state taken
     * back out of extra.
     */
    public AppBarComposable(DrawerPredictiveBackState drawerPredictiveBackState, WindowInsets windowInsets, Modifier modifier, Shape shape, long j, long j2, float f, FloatProducer floatProducer, Function3 function3, int i, int i2) {
        this.kind = 2;
        this.extra = drawerPredictiveBackState;
        this.windowInsets = windowInsets;
        this.modifier = modifier;
        this.shapeOrPadding = shape;
        this.containerColor = j;
        this.contentColor = j2;
        this.tonalElevation = f;
        this.behavior = floatProducer;
        this.content = function3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Builds kind 1. The Arrangement.Horizontal goes into extra and the PaddingValues into
     * shapeOrPadding, and invoke reads them back in those roles.
     */
    public AppBarComposable(Modifier modifier, long j, long j2, PaddingValues paddingValues, Arrangement.Horizontal horizontal, float f, WindowInsets windowInsets, BottomAppBarScrollBehavior bottomAppBarScrollBehavior, Function3 function3, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.containerColor = j;
        this.contentColor = j2;
        this.shapeOrPadding = paddingValues;
        this.extra = horizontal;
        this.tonalElevation = f;
        this.windowInsets = windowInsets;
        this.behavior = bottomAppBarScrollBehavior;
        this.content = function3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Builds kind 0. The Function3 becomes content and the Function2 is parked in extra.
     */
    public AppBarComposable(Function3 function3, Modifier modifier, Function2 function2, long j, long j2, float f, PaddingValues paddingValues, WindowInsets windowInsets, BottomAppBarScrollBehavior bottomAppBarScrollBehavior, int i, int i2) {
        this.kind = 0;
        this.content = function3;
        this.modifier = modifier;
        this.extra = function2;
        this.containerColor = j;
        this.contentColor = j2;
        this.tonalElevation = f;
        this.shapeOrPadding = paddingValues;
        this.windowInsets = windowInsets;
        this.behavior = bottomAppBarScrollBehavior;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The second argument must be a boxed Integer. It is unboxed and passed last, after changed,
     * defaults and the Composer.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:
                Function2 function2 = (Function2) this.extra;
                PaddingValues paddingValues = (PaddingValues) this.shapeOrPadding;
                BottomAppBarScrollBehavior bottomAppBarScrollBehavior = (BottomAppBarScrollBehavior) this.behavior;
                Composer composer2 = (Composer) composer;
                int i2 = ((Integer) i).intValue();
                return AppBarKt.w(this.content, this.modifier, function2, this.containerColor, this.contentColor, this.tonalElevation, paddingValues, this.windowInsets, bottomAppBarScrollBehavior, this.changed, this.defaults, composer2, i2);
            case 1:
                PaddingValues paddingValues2 = (PaddingValues) this.shapeOrPadding;
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.extra;
                BottomAppBarScrollBehavior bottomAppBarScrollBehavior2 = (BottomAppBarScrollBehavior) this.behavior;
                Composer composer3 = (Composer) composer;
                int i3 = ((Integer) i).intValue();
                return AppBarKt.g(this.modifier, this.containerColor, this.contentColor, paddingValues2, horizontal, this.tonalElevation, this.windowInsets, bottomAppBarScrollBehavior2, this.content, this.changed, this.defaults, composer3, i3);
            // Any kind other than 0 or 1 takes this branch. Given the three constructors, that can
            // only be kind 2.
            default:
                DrawerPredictiveBackState drawerPredictiveBackState = (DrawerPredictiveBackState) this.extra;
                Shape shape = (Shape) this.shapeOrPadding;
                FloatProducer floatProducer = (FloatProducer) this.behavior;
                Composer composer4 = (Composer) composer;
                int i4 = ((Integer) i).intValue();
                return NavigationDrawerKt.a(drawerPredictiveBackState, this.windowInsets, this.modifier, shape, this.containerColor, this.contentColor, this.tonalElevation, floatProducer, this.content, this.changed, this.defaults, composer4, i4);
        }
    }
}
