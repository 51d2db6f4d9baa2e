/*
 * Loads the startup preferences on the IO dispatcher, stores them on the activity, and may replace
 * the activity with a first-setup settings screen.
 */
package com.example.LyricBox

import android.content.Context
import android.content.Intent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runStartupSetup(
    activity: MusicLibraryActivity,
    externalPath: String?,
    context: Context
) {
    val startupPrefsSnapshot = withContext(Dispatchers.IO) {
        loadMusicLibraryStartupPrefsSnapshot(context)
    }
    activity.startupPrefsSnapshot = startupPrefsSnapshot

    // Only an exact true result redirects. A null or false result, or any external path, keeps the
    // library open.
    if (externalPath == null && MusicLibraryStartupAction(startupPrefsSnapshot, 0).invoke() == true) {
        context.startActivity(
            Intent(context, MusicLibrarySettingsActivity::class.java).apply {
                putExtra("isFirstSetup", true)
            }
        )
        activity.finish()
    }
}
