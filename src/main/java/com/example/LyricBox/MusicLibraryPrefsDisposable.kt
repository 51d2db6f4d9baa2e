/*
 * Compose disposable result that unregisters two shared-preference listeners when the effect is
 * disposed: one on the music library prefs and one on the lyric preview prefs.
 */
package com.example.LyricBox

import androidx.compose.runtime.DisposableEffectResult

class MusicLibraryPrefsDisposable(
    private val prefs: android.content.SharedPreferences,
    private val musicLibraryPrefsListener: android.content.SharedPreferences.OnSharedPreferenceChangeListener,
    private val lyricPreviewPrefs: android.content.SharedPreferences,
    private val lyricPreviewPrefsListener: android.content.SharedPreferences.OnSharedPreferenceChangeListener,
) : DisposableEffectResult {
    /**
     * Each listener is removed from the same prefs object it is paired with in the constructor.
     */
    override fun dispose() {
        prefs.unregisterOnSharedPreferenceChangeListener(musicLibraryPrefsListener)
        lyricPreviewPrefs.unregisterOnSharedPreferenceChangeListener(lyricPreviewPrefsListener)
    }
}
