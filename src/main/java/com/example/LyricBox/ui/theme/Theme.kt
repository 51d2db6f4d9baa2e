/*
 * Stores the user's dark-mode choice in the app settings and builds the Material theme from it.
 * The theme reads the stored choice once, then listens for changes to that key, so a change saved
 * anywhere updates it at once; a missing key lets the system setting decide. A separate effect
 * sets the status- and navigation-bar icons to match, and sets them again on each resume.
 */
package com.example.LyricBox.ui.theme

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.example.LyricBox.APP_SETTINGS_PREFS_NAME
import com.example.LyricBox.ThemeModePreferenceDisposable

/** The dark-mode choice, kept in AppSettings under DARK_MODE_KEY: absent follows the system. */
enum class DarkModeType(val configuredDarkMode: Boolean?) {
    FOLLOW_SYSTEM(null),
    LIGHT(false),
    DARK(true);

    companion object {
        /**
         * The three entries cover every Boolean? value, so first always finds one: null gives
         * FOLLOW_SYSTEM, false gives LIGHT and true gives DARK.
         */
        fun from(configuredDarkMode: Boolean?): DarkModeType =
            entries.first { it.configuredDarkMode == configuredDarkMode }
    }
}

const val DARK_MODE_KEY = "darkMode"

/**
 * contains tells an absent key from a stored false; without it, getBoolean's default would turn
 * follow-system into light.
 */
fun readConfiguredDarkMode(prefs: SharedPreferences): Boolean? =
    if (prefs.contains(DARK_MODE_KEY)) prefs.getBoolean(DARK_MODE_KEY, false) else null

fun saveDarkModeType(context: Context, type: DarkModeType) {
    val editor = context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE).edit()
    // Follow-system is saved by removing the key rather than storing a value, which matches the
    // null that readConfiguredDarkMode returns.
    type.configuredDarkMode?.let { editor.putBoolean(DARK_MODE_KEY, it) } ?: editor.remove(DARK_MODE_KEY)
    editor.apply()
}

private val LightColors = lightColorScheme(
    primary = Color(0xFF6200EE),
    secondary = Color(0xFF03DAC5),
)

private val DarkColors = darkColorScheme(
    primary = Color(0xFFBB86FC),
    secondary = Color(0xFF03DAC5),
)

/**
 * The app theme: follows the dark-mode setting (or the system), and keeps the system-bar icons
 * readable on the window behind it.
 */
@Composable
fun 歌词转换Theme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val prefs = remember(context) { context.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    var configuredDarkMode by remember(prefs) { mutableStateOf(readConfiguredDarkMode(prefs)) }
    // The listener is registered here, and its release is left to ThemeModePreferenceDisposable,
    // the effect's dispose result, which also holds the listener.
    DisposableEffect(prefs) {
        // Only writes or removals of DARK_MODE_KEY reread the setting; changes to other settings
        // leave the state alone.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, key ->
            if (key == DARK_MODE_KEY) configuredDarkMode = readConfiguredDarkMode(changed)
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        ThemeModePreferenceDisposable(prefs, listener)
    }
    // Example: a stored false gives light even on a dark system; with no stored key and a dark
    // system, the theme is dark.
    val darkTheme = configuredDarkMode ?: isSystemInDarkTheme()
    val colorScheme = if (darkTheme) DarkColors else LightColors
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Skipped when the view is in edit mode, as in tool previews.
    if (!view.isInEditMode) {
        // Keyed on darkTheme, so a theme switch disposes the old observer and applies the new icon
        // style.
        DisposableEffect(lifecycleOwner, view, darkTheme) {
            applyWindowThemeEffect(lifecycleOwner, view, darkTheme, this)
        }
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/**
 * Sets the system-bar icons to suit the theme, again on each resume (another screen may have
 * changed them), until the effect leaves the composition.
 */
fun applyWindowThemeEffect(
    lifecycleOwner: LifecycleOwner,
    view: View,
    darkTheme: Boolean,
    scope: DisposableEffectScope
): DisposableEffectResult {
    fun apply() {
        // Returns without effect when the view's context is not itself an Activity, for example a
        // ContextWrapper.
        val window = (view.context as? Activity)?.window ?: return
        WindowCompat.getInsetsController(window, view).apply {
            // A light appearance means dark icons, which a light theme needs.
            isAppearanceLightStatusBars = !darkTheme
            isAppearanceLightNavigationBars = !darkTheme
        }
    }
    apply()
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) apply()
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer on dispose stops a theme that has left composition from resetting the
    // bars on later resumes.
    return with(scope) { onDispose { lifecycleOwner.lifecycle.removeObserver(observer) } }
}
