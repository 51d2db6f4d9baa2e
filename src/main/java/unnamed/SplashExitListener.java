/*
 * Runs when the system splash screen exits. It copies the activity theme's system-bar settings
 * onto the window, then passes the splash view on to PermissionGuideActivity.handleSplashExit.
 * Each theme attribute is applied only if the theme resolves it, so unset attributes leave the
 * window as it is. The window is configured before the handoff, so handleSplashExit sees the
 * themed bars and the holder's decorFitsSystemWindows value.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import com.example.LyricBox.PermissionGuideActivity;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    public final ActivityHolder holder;

    public SplashExitListener(ActivityHolder holder, Logger logger) {
        this.holder = holder;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        ActivityHolder activityHolder = this.holder;
        // One TypedValue is reused for every lookup. Each resolveAttribute call overwrites it,
        // which is why data is read right after each successful call.
        TypedValue typedValue = new TypedValue();
        // The holder's activity must be a PermissionGuideActivity, or this cast throws.
        PermissionGuideActivity permissionGuideActivity = (PermissionGuideActivity) activityHolder.activity;
        Resources.Theme theme = permissionGuideActivity.getTheme();
        Window window = permissionGuideActivity.getWindow();
        if (theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)) {
            window.setStatusBarColor(typedValue.data);
        }
        if (theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)) {
            window.setNavigationBarColor(typedValue.data);
        }
        if (theme.resolveAttribute(android.R.attr.windowDrawsSystemBarBackgrounds, typedValue, true)) {
            // A nonzero resolved value adds the window flag, and zero clears it. The theme
            // therefore decides the flag in both directions.
            if (typedValue.data != 0) {
                window.addFlags(Integer.MIN_VALUE);
            } else {
                window.clearFlags(Integer.MIN_VALUE);
            }
        }
        if (theme.resolveAttribute(android.R.attr.enforceNavigationBarContrast, typedValue, true)) {
            window.setNavigationBarContrastEnforced(typedValue.data != 0);
        }
        if (theme.resolveAttribute(android.R.attr.enforceStatusBarContrast, typedValue, true)) {
            window.setStatusBarContrastEnforced(typedValue.data != 0);
        }
        ViewGroup viewGroup = (ViewGroup) window.getDecorView();
        ThemeUtils.applyThemeToDecor(theme, viewGroup, typedValue);
        // Clears any hierarchy-change listener on the decor view after the theme has been applied
        // to it.
        viewGroup.setOnHierarchyChangeListener(null);
        window.setDecorFitsSystemWindows(activityHolder.decorFitsSystemWindows);
        // The SplashContext carries the activity, and the splash view is stored in its SplashState
        // before the handoff.
        SplashContext context = new SplashContext(permissionGuideActivity);
        ((SplashState) context.impl).splashScreenView = splashScreenView;
        PermissionGuideActivity.handleSplashExit(context);
    }
}
