/*
 * Holds playback settings built from a Context and a ConfigOptions object, with a 15 s timeout, a
 * ProgressRange slider spanning 0 to 1 and a default ClockFactory. Only appContext, config and
 * sliderRange are final; the rest are public and reassignable.
 */
package unnamed;

import android.content.Context;
import android.util.Range;

public final class AudioConfig {
    public ConfigCallback callback;
    public final ConfigOptions config;
    public ClockFactory playbackState;
    public final Context appContext;
    public final ProgressRange sliderRange;
    public boolean isEnabled;
    public boolean isLoading;
    public long timeoutMs;

    public AudioConfig(Context context, ConfigOptions options) {
        // Keeps only the application context, so an Activity passed in is not held by this object.
        this.appContext = context.getApplicationContext();
        this.config = options;
        this.timeoutMs = 15000L;
        ProgressRange progressRange = new ProgressRange();
        progressRange.valueRange = new Range(0.0d, 1.0d);
        // The slider starts at the top of its range, 1.0, not at 0.
        progressRange.currentValue = (Double) progressRange.valueRange.getUpper();
        // Start and end get the same sentinel value that TimeRange's no-argument constructor uses.
        progressRange.startTime = -9223372036854775807L;
        progressRange.endTime = -9223372036854775807L;
        this.sliderRange = progressRange;
        this.playbackState = ClockFactory.DEFAULT;
    }
}
