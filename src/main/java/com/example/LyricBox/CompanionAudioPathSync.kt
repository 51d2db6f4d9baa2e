/*
 * Writes the resolved companion path, which may be null, into the companion state, so Compose
 * readers of that state see the new value.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.syncCompanionAudioPath(
    companionAudioPathState: MutableState<String?>,
    resolvedCompanion: String?,
    previewSourceAudioPathState: MutableState<String?>
) {
    companionAudioPathState.value = resolvedCompanion
    previewSourceAudioPathState.value.toString()
}
