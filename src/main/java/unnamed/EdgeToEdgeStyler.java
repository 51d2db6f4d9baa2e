/*
 * Sets a window up for edge-to-edge drawing. It stops the decor from fitting system windows and
 * colors the status and navigation bars. It then picks an insets controller by SDK level to set
 * the status bar appearance.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeStyler implements SystemBarStyler {
    @Override
    public void apply(BarColorStyle statusBarStyle, BarColorStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        DecorFitsHelper.setFitsSystemWindows(window, false);
        // A dark status bar takes darkColor and a light one takes lightColor. The navigation bar
        // takes its style's darkColor, and navigationBarIsDark is not read here.
        window.setStatusBarColor(statusBarIsDark ? statusBarStyle.darkColor : statusBarStyle.lightColor);
        window.setNavigationBarColor(navigationBarStyle.darkColor);
        ViewInsetsHelper insetsHelper = new ViewInsetsHelper(view);
        // setLightStatusBars receives the negation of statusBarIsDark. The controller is chosen
        // per SDK range: 35 and up, 30 to 34, 26 to 29, and below 26.
        boolean lightStatusBars = !statusBarIsDark;
        ((Build.VERSION.SDK_INT >= 35 ? new InsetsControllerApi35(window, insetsHelper, 1) : Build.VERSION.SDK_INT >= 30 ? new InsetsControllerBase(window, insetsHelper, 1) : Build.VERSION.SDK_INT >= 26 ? new InsetsControllerApi26(window, insetsHelper, 0) : new InsetsControllerBase(window, insetsHelper, 0))).setLightStatusBars(lightStatusBars);
    }
}
