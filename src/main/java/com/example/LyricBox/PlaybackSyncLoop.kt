/*
 * Polls the shared playback controller every 80 ms and mirrors the track it is playing into the
 * preview's Compose state. When the controller moves to a new path, the loop resets title, artist,
 * companion mode and progress at once. It then reloads lyrics and metadata in a child coroutine,
 * which also pushes them to the notifications. When the shown track plays again but the
 * source-path state points elsewhere, state is reset without a reload. The loop runs until the
 * activity loses its controller or the scope is cancelled.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

internal suspend fun CoroutineScope.syncPlaybackState(
    previewLyricLinesState: MutableState<List<NewPreviewLyricLine>>,
    previewAudioPathState: MutableState<String>,
    activity: LyricPreviewActivity,
    previewSourceAudioPathState: MutableState<String>,
    previewMediaStoreIdState: MutableLongState,
    previewTitleState: MutableState<String>,
    previewArtistState: MutableState<String>,
    previewLyricsLoadingState: MutableState<Boolean>,
    companionAudioPathState: MutableState<String?>,
    previewCreatorsState: MutableState<List<String>>,
    previewParsedLyricLinesState: MutableState<List<LyricLine>>,
    previewDesktopPureTextLinesState: MutableState<List<PlainTextLyricLine>>
) {
    // Path whose lyrics are already shown; null while nothing is loaded
    var activePreviewPath: String? =
        if (previewLyricLinesState.value.isNotEmpty()) previewAudioPathState.value else null
    // Path of the last reload started from this loop
    var lastRequestedPath: String? = null
    // Reload coroutine for the latest path; cancelled before any new reload starts and when the
    // loop ends, so stale loads cannot race.
    var startupReloadJob: Job? = null
    while (true) {
        val controller = activity.sharedPlaybackController
        // The loop exits here once the activity has no shared controller.
        if (controller == null) {
            startupReloadJob?.cancel(null)
            return
        }
        // Until the controller is ready, the loop only waits for the next tick.
        if (controller.isReady()) {
            controller.refreshProgress()
            val controllerPath = controller.currentAudioPath
            val controllerPathHasSource = !controllerPath.isNullOrBlank()
            // A new track is one that is neither shown nor already requested; checking
            // lastRequestedPath keeps one reload per change, since activePreviewPath updates only
            // after the reload applies. Example: the controller moves from A to B, the first tick
            // starts B's reload and sets lastRequestedPath to B, and later ticks skip while B
            // loads.
            val controllerPathChangedFromLoadedPreview =
                controllerPathHasSource &&
                    controllerPath != activePreviewPath &&
                    controllerPath != lastRequestedPath
            val shouldSwitchForCompanionMode =
                controllerPathHasSource &&
                    controllerPath == activePreviewPath &&
                    controllerPath != lastRequestedPath &&
                    controllerPath != previewSourceAudioPathState.value

            if (controllerPathChangedFromLoadedPreview) {
                // controllerPathHasSource already guarantees a non-blank path here; orEmpty only
                // satisfies the nullable type.
                val resolvedPath = controllerPath.orEmpty()
                val resolvedMediaStoreId = controller.currentMediaStoreId
                startupReloadJob?.cancel(null)
                lastRequestedPath = resolvedPath
                previewAudioPathState.value = resolvedPath
                previewSourceAudioPathState.value = resolvedPath
                previewMediaStoreIdState.longValue = resolvedMediaStoreId
                // A blank controller title falls back to the file name, so /music/song.flac gives
                // song.
                previewTitleState.value = controller.currentTitle.ifBlank {
                    File(resolvedPath).nameWithoutExtension
                }
                previewArtistState.value = controller.currentArtist.ifBlank { "未知艺术家" }
                // Loading goes on and companion mode and completion are cleared right away, so the
                // old track's status does not linger while lyrics load.
                previewLyricsLoadingState.value = true
                activity.setCompanionModeEnabled(false)
                companionAudioPathState.value = null
                activity.currentPlaybackPosition = controller.realtimePositionMs()
                activity.setPlaybackCompleted(false)
                startupReloadJob = launch {
                    try {
                        // A payload failure becomes null, so the track still shows, with empty
                        // lyrics and creators.
                        val displayPayload = runCatching {
                            buildPlayerLyricPreviewPayload(
                                context = activity,
                                nowPlayingAudioPath = resolvedPath,
                                mediaStoreId = resolvedMediaStoreId
                            )
                        }.getOrNull()
                        // Results apply only if the preview still points at this path; otherwise a
                        // newer track took over and they are dropped.
                        if (previewAudioPathState.value == resolvedPath) {
                            val startupMetadata = loadAudioMetadata(
                                context = activity,
                                sourcePath = resolvedPath,
                                fallbackTitle = previewTitleState.value,
                                sourceMediaId = resolvedMediaStoreId
                            )
                            previewLyricLinesState.value = displayPayload?.lines ?: emptyList()
                            // Set only once a load applies, so later ticks treat this track as
                            // shown.
                            activePreviewPath = resolvedPath
                            previewTitleState.value = startupMetadata.title
                            previewArtistState.value = startupMetadata.artist.ifBlank { "未知艺术家" }
                            previewCreatorsState.value = displayPayload?.creators ?: emptyList()
                            // Parsed and desktop plain-text lines are cleared rather than rebuilt
                            // here.
                            previewParsedLyricLinesState.value = emptyList()
                            previewDesktopPureTextLinesState.value = emptyList()
                            companionAudioPathState.value = activity.resolveCompanionAudioPath(resolvedPath)
                            activity.updatePlayerNotificationMetadata(
                                title = startupMetadata.title,
                                artist = startupMetadata.artist,
                                album = startupMetadata.album,
                                lyrics = displayPayload?.desktopPureTextLines.orEmpty()
                            )
                            // Artwork is passed only when a cover bitmap was found.
                            activity.sharedPlaybackController?.syncNotificationMetadata(
                                audioPath = resolvedPath,
                                title = startupMetadata.title,
                                artist = startupMetadata.artist,
                                album = startupMetadata.album,
                                artworkData = startupMetadata.coverBitmap?.let(::previewCoverArtworkData)
                            )
                        }
                    } catch (_: Exception) {
                    } finally {
                        // Only the job for the current path clears the loading flag, so a
                        // cancelled older job cannot end a newer track's loading state.
                        if (previewAudioPathState.value == resolvedPath) {
                            previewLyricsLoadingState.value = false
                        }
                    }
                }
            } else if (shouldSwitchForCompanionMode) {
                val resolvedPath = controllerPath.orEmpty()
                startupReloadJob?.cancel(null)
                // Cleared so any later path, including one requested before, counts as a new
                // track.
                lastRequestedPath = null
                previewAudioPathState.value = resolvedPath
                previewSourceAudioPathState.value = resolvedPath
                previewMediaStoreIdState.longValue = controller.currentMediaStoreId
                previewTitleState.value = controller.currentTitle.ifBlank {
                    File(resolvedPath).nameWithoutExtension
                }
                previewArtistState.value = controller.currentArtist.ifBlank { "未知艺术家" }
                // No reload runs in this branch, so loading is switched off directly.
                previewLyricsLoadingState.value = false
                activity.setCompanionModeEnabled(false)
                companionAudioPathState.value = null
                activity.currentPlaybackPosition = controller.realtimePositionMs()
                activity.setPlaybackCompleted(false)
            }
        }
        // About 12.5 checks per second.
        delay(80L)
    }
}
