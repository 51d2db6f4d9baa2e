/*
 * Collects audio metadata update events and refreshes the preview when an event's path matches
 * either the source audio path or the audio path being previewed.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewAudioUpdateSink(
    private val sourceAudioPath: String,
    private val audioPath: String,
    private val onRefreshPreviewData: () -> Unit,
    private val pendingPreviewDataRefreshOnResume: MutableState<Boolean>
) : FlowCollector<AudioMetadataUpdateEvent> {

    override suspend fun emit(value: AudioMetadataUpdateEvent) {
        val shouldReloadPreview = PreviewPathMatcher.samePath(value.path, sourceAudioPath) ||
            PreviewPathMatcher.samePath(value.path, audioPath)

        if (shouldReloadPreview) {
            // Clears the pending-on-resume flag before refreshing now, so the flag no longer
            // records this update.
            pendingPreviewDataRefreshOnResume.value = false
            onRefreshPreviewData()
        }
    }
}
