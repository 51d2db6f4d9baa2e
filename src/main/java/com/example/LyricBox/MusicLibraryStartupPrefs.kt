/*
 * Turns the library screen's startup preference snapshot into its starting values: whether
 * first-run setup is still due, and the song-click and mini-player state built from that same
 * snapshot.
 */
@file:JvmName("MusicLibraryActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context

/** The start's gate over the loaded prefs: true while the first-run setup is still due. */
internal fun loadStartupPrefs(snapshot: MusicLibraryStartupPrefsSnapshot): Any = !snapshot.hasSetup

/** The library's song-click and mini-player states, set from the prefs read at the start. */
internal fun applyStartupPrefs(snapshot: MusicLibraryStartupPrefsSnapshot): Any = LibrarySongClickState(snapshot)

/** The click states of a library screen, from the start's snapshot (read again when the start kept none). */
internal fun startupClickState(activity: MusicLibraryActivity, context: Context): LibrarySongClickState {
    // The snapshot kept by the activity's start is reused when present, so both startup values
    // come from one read of the prefs.
    val snapshot = activity.startupPrefsSnapshot ?: loadMusicLibraryStartupPrefsSnapshot(context)
    // The cast throws if this action returns anything other than a LibrarySongClickState.
    return MusicLibraryStartupAction(snapshot, 1).invoke() as LibrarySongClickState
}
