/*
 * Applies the confirmed song click action to an externally opened audio file once, and falls back
 * to the options dialog when no action is confirmed.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun runExternalAudioAutoApply(
    hasConfirmedSongClickAction: Boolean,
    songClickAction: String,
    onEditMetadata: (String, Boolean) -> Unit,
    audio: AudioFile,
    scope: CoroutineScope,
    context: Context,
    autoDetectEmbeddedLyricsType: Boolean,
    hasAppliedDefaultAction: MutableState<Boolean>,
    showAudioOptionsDialog: MutableState<Boolean>,
    onEditLyrics: (String, String, Boolean) -> Unit
) {
    if (hasAppliedDefaultAction.value) return
    // The flag is set before dispatching, so any later call returns at the guard instead of
    // repeating the action.
    hasAppliedDefaultAction.value = true
    showAudioOptionsDialog.value = false
    if (!hasConfirmedSongClickAction || songClickAction.isBlank()) {
        showAudioOptionsDialog.value = true
        return
    }
    // Only the exact string "editMetadata" opens the metadata editor, and every other non-blank
    // value goes to the lyrics action.
    if (songClickAction == "editMetadata") {
        onEditMetadata(audio.path, true)
    } else {
        handleMusicLibraryItemLyricsAction(
            scope = scope,
            context = context,
            audio = audio,
            autoDetectEmbeddedLyricsType = autoDetectEmbeddedLyricsType,
            StateSetterLambda(3, showAudioOptionsDialog) as (AudioFile) -> Unit,
            MediaSaveRowContent(onEditLyrics, 1) as (AudioFile, String, String) -> Unit
        )
    }
}
