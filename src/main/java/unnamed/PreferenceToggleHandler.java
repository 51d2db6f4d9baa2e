/*
 * Turns a SharedPreferences and a MutableState into a one-argument callback whose kind picks one
 * of thirty preference helpers across six screen classes. The factories fix kinds 13, 14 and 16 to
 * 23, and other kinds come through the constructors. Kind 15 expects a DisposableEffectScope, and
 * every other kind expects a Boolean, which is unboxed before the call.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.AudioMetadataSearchActivityKt;
import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricSettingsBottomSheetKt;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.SettingsActivityKt;

import kotlin.jvm.functions.Function1;

public final class PreferenceToggleHandler implements Function1 {

    /**
     * Kinds 0 to 12 go to AudioMetadataSearchActivityKt and 13 to 23 to LyricPreviewActivityKt.
     * Kind 24 goes to LyricSettingsBottomSheetKt, 25 and 26 go to LyricTimingActivityKt, 27 goes
     * to MusicLibraryActivityKt, and 28 and every other value go to SettingsActivityKt.
     */
    public final int kind;

    public final SharedPreferences preferences;

    public final MutableState toggleState;

    /**
     * Takes the preferences first; the last constructor takes the state first, and both fill the
     * same fields.
     */
    public PreferenceToggleHandler(SharedPreferences preferences, MutableState toggleState, int kind) {
        super();
        this.kind = kind;
        this.preferences = preferences;
        this.toggleState = toggleState;
    }

    /**
     * Every factory fixes a kind between 13 and 23, all of which route to LyricPreviewActivityKt
     * whatever the factory's name says; this one gives kind 13, which is handled by R3.
     */
    public static PreferenceToggleHandler createPreviewToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 13);
    }

    /**
     * Kind 14, handled by LyricPreviewActivityKt.q2.
     */
    public static PreferenceToggleHandler createSearchToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 14);
    }

    /**
     * Kind 16, handled by LyricPreviewActivityKt.V0.
     */
    public static PreferenceToggleHandler createLibraryToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 16);
    }

    /**
     * Kind 17, handled by LyricPreviewActivityKt.T4.
     */
    public static PreferenceToggleHandler createTimingToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 17);
    }

    /**
     * Kind 18, handled by LyricPreviewActivityKt.f4.
     */
    public static PreferenceToggleHandler createSettingsToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 18);
    }

    /**
     * Kind 19, handled by LyricPreviewActivityKt.z2.
     */
    public static PreferenceToggleHandler createLyricToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 19);
    }

    /**
     * Kind 20, handled by LyricPreviewActivityKt.a5.
     */
    public static PreferenceToggleHandler createSubtitleToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 20);
    }

    /**
     * Kind 21, handled by LyricPreviewActivityKt.b1.
     */
    public static PreferenceToggleHandler createDisplayToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 21);
    }

    /**
     * Kind 22, handled by LyricPreviewActivityKt.w.
     */
    public static PreferenceToggleHandler createAudioToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 22);
    }

    /**
     * Kind 23, handled by LyricPreviewActivityKt.m1.
     */
    public static PreferenceToggleHandler createOfflineToggle(SharedPreferences preferences, MutableState toggleState) {
        return new PreferenceToggleHandler(preferences, toggleState, 23);
    }

    @Override
    public final Object invoke(Object p0) {
        // For the boolean kinds, a null or non-Boolean argument throws at the cast or unboxing
        // before any helper runs.
        return switch (this.kind) {
            case 0 -> AudioMetadataSearchActivityKt.o0(this.preferences, this.toggleState, (boolean) p0);
            case 1 -> AudioMetadataSearchActivityKt.x(this.preferences, this.toggleState, (boolean) p0);
            case 2 -> AudioMetadataSearchActivityKt.h(this.preferences, this.toggleState, (boolean) p0);
            case 3 -> AudioMetadataSearchActivityKt.I0(this.preferences, this.toggleState, (boolean) p0);
            case 4 -> AudioMetadataSearchActivityKt.e0(this.preferences, this.toggleState, (boolean) p0);
            case 5 -> AudioMetadataSearchActivityKt.T(this.preferences, this.toggleState, (boolean) p0);
            case 6 -> AudioMetadataSearchActivityKt.w0(this.preferences, this.toggleState, (boolean) p0);
            case 7 -> AudioMetadataSearchActivityKt.Z(this.preferences, this.toggleState, (boolean) p0);
            case 8 -> AudioMetadataSearchActivityKt.A0(this.preferences, this.toggleState, (boolean) p0);
            case 9 -> AudioMetadataSearchActivityKt.c0(this.preferences, this.toggleState, (boolean) p0);
            case 10 -> AudioMetadataSearchActivityKt.K0(this.preferences, this.toggleState, (boolean) p0);
            case 11 -> AudioMetadataSearchActivityKt.F0(this.preferences, this.toggleState, (boolean) p0);
            case 12 -> AudioMetadataSearchActivityKt.N0(this.preferences, this.toggleState, (boolean) p0);
            case 13 -> LyricPreviewActivityKt.R3(this.preferences, this.toggleState, (boolean) p0);
            case 14 -> LyricPreviewActivityKt.q2(this.preferences, this.toggleState, (boolean) p0);
            // Only kind 15 passes its argument as a DisposableEffectScope rather than a boolean.
            case 15 -> LyricPreviewActivityKt.p3(this.preferences, this.toggleState, (DisposableEffectScope) p0);
            case 16 -> LyricPreviewActivityKt.V0(this.preferences, this.toggleState, (boolean) p0);
            case 17 -> LyricPreviewActivityKt.T4(this.preferences, this.toggleState, (boolean) p0);
            case 18 -> LyricPreviewActivityKt.f4(this.preferences, this.toggleState, (boolean) p0);
            case 19 -> LyricPreviewActivityKt.z2(this.preferences, this.toggleState, (boolean) p0);
            case 20 -> LyricPreviewActivityKt.a5(this.preferences, this.toggleState, (boolean) p0);
            case 21 -> LyricPreviewActivityKt.b1(this.preferences, this.toggleState, (boolean) p0);
            case 22 -> LyricPreviewActivityKt.w(this.preferences, this.toggleState, (boolean) p0);
            case 23 -> LyricPreviewActivityKt.m1(this.preferences, this.toggleState, (boolean) p0);
            case 24 -> LyricSettingsBottomSheetKt.Z(this.preferences, this.toggleState, (boolean) p0);
            case 25 -> LyricTimingActivityKt.saveScreenPreference(this.preferences, this.toggleState, (boolean) p0);
            case 26 -> LyricTimingActivityKt.setScreenPreference(this.preferences, this.toggleState, (boolean) p0);
            case 27 -> MusicLibraryActivityKt.persistPreferenceToggle(this.preferences, this.toggleState, (boolean) p0);
            case 28 -> SettingsActivityKt.e4(this.preferences, this.toggleState, (boolean) p0);
            // Every kind not listed above, including negative ones, ends up in
            // SettingsActivityKt.e0.
            default -> SettingsActivityKt.e0(this.preferences, this.toggleState, (boolean) p0);
        };
    }

    /**
     * Fills the same fields as the first constructor, with the state placed before the preferences
     * in the argument list.
     */
    public PreferenceToggleHandler(MutableState toggleState, SharedPreferences preferences, int kind) {
        this.kind = kind;
        this.toggleState = toggleState;
        this.preferences = preferences;
    }
}
