/*
 * Reaches the window sidecar library: one method gets its implementation for the application
 * context, the other reads and parses its API version.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

import java.util.Objects;

public abstract class SidecarSupport {
    public static SidecarInterface getSidecar(Context context) {
        // Fails fast on a null context before asking for the application context.
        Objects.requireNonNull(context);
        return SidecarProvider.getSidecarImpl(context.getApplicationContext());
    }

    /**
     * Returns null when the version string is empty, when the sidecar classes are absent
     * (NoClassDefFoundError) or when the call is unsupported. Otherwise it returns the parsed
     * version.
     */
    public static SidecarVersion getApiVersionInfo() {
        SidecarVersion version = null;
        try {
            String apiVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) {
                SidecarVersion defaultVersion = SidecarVersion.DEFAULT;
                SidecarVersion parsed = VersionParser.parse(apiVersion);
                version = parsed;
            }
            return version;
        } catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        } catch (UnsupportedOperationException unsupportedOperationException) {
            return null;
        }
    }
}
