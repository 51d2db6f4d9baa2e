/*
 * Turns a SharedPreferences and a MutableIntState into a one-argument callback whose kind picks
 * one of four lyric-screen helpers to receive both. Kind 1 expects a DisposableEffectScope
 * argument, and every other kind expects an Integer.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;

import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricSettingsBottomSheetKt;

import kotlin.jvm.functions.Function1;

public final class IntPreferenceHandler implements Function1 {
    public final SharedPreferences preferences;
    public final MutableIntState intState;
    public final int kind;

    public IntPreferenceHandler(int kind, SharedPreferences preferences, MutableIntState state) {
        this.kind = kind;
        this.preferences = preferences;
        this.intState = state;
    }

    /**
     * Kind 2, which routes to LyricPreviewActivityKt.Y with the Integer argument first.
     */
    public static IntPreferenceHandler createSettingsIntHandler(SharedPreferences preferences, MutableIntState state) {
        return new IntPreferenceHandler(2, preferences, state);
    }

    /**
     * Kind 0, which routes to LyricPreviewActivityKt.O.
     */
    public static IntPreferenceHandler createDefaultIntHandler(SharedPreferences preferences, MutableIntState state) {
        return new IntPreferenceHandler(0, preferences, state);
    }

    @Override
    public final Object invoke(Object value) {
        // Any kind other than 0, 1 or 2, including negative ones, goes to
        // LyricSettingsBottomSheetKt.O0; an argument of the wrong type throws at the cast.
        switch (this.kind) {
            case 0:
                return LyricPreviewActivityKt.O((Integer) value, this.preferences, this.intState);
            case 1:
                return LyricPreviewActivityKt.Y1(this.preferences, this.intState, (DisposableEffectScope) value);
            case 2:
                return LyricPreviewActivityKt.Y((Integer) value, this.preferences, this.intState);
            default:
                return LyricSettingsBottomSheetKt.O0((Integer) value, this.preferences, this.intState);
        }
    }
}
