/*
 * Reports the vendor API level of the window extensions library, and falls back to 0 when the
 * extension classes are absent or the provider call throws a null-pointer or unsupported-operation
 * error.
 */
package unnamed;

import androidx.window.extensions.WindowExtensionsProvider;

import kotlin.jvm.internal.Reflection;

public abstract class WindowApiLevel {
    public static int vendorApiLevel() {
        try {
            return WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
        } catch (NoClassDefFoundError e) {
            int level = CoreConstants.logLevel;
            LogMode mode = LogMode.QUIET;
        } catch (NullPointerException e) {
            int level = CoreConstants.logLevel;
            LogMode mode = LogMode.QUIET;
        } catch (UnsupportedOperationException e) {
            int level = CoreConstants.logLevel;
            LogMode mode = LogMode.QUIET;
        }
        // Extensions missing or unusable: report level 0.
        return 0;
    }

    static {
        Reflection.getOrCreateKotlinClass(WindowApiLevel.class).getSimpleName();
    }
}
