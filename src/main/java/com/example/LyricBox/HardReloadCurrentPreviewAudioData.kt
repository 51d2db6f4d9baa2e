/*
 * Reloads the preview's audio and lyric data for one source path while keeping the current
 * playback position and play or pause state. invoke first captures the live position and play
 * state from either the shared playback controller or the activity's own media player. It then
 * clears the lyric states, bumps the hard-reload token and turns off companion mode. Next it
 * reloads the audio, builds the lyric payload, metadata and companion path on the IO dispatcher,
 * and publishes them into the Compose states. A result is dropped if the preview has moved to
 * another path in the meantime, and the loading flag is only cleared while the path still matches.
 */
package com.example.LyricBox

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HardReloadCurrentPreviewAudioData(
    private val activity: LyricPreviewActivity,
    private val previewInitialPositionState: MutableLongState,
    private val previewInitialPlayingState: MutableState<Boolean>,
    private val requestSourcePath: String,
    private val requestMediaStoreId: Long,
    private val preferredLyricsContent: String?,
    private val previewMetadataRefreshTokenState: MutableIntState,
    private val previewLyricsLoadingState: MutableState<Boolean>,
    private val previewCreatorsState: MutableState<List<String>>,
    private val previewParsedLyricLinesState: MutableState<List<LyricLine>>,
    private val previewDesktopPureTextLinesState: MutableState<List<PlainTextLyricLine>>,
    private val previewLyricLinesState: MutableState<List<NewPreviewLyricLine>>,
    private val previewHardReloadTokenState: MutableIntState,
    private val companionAudioPathState: MutableState<String?>,
    private val companionSwitchingState: MutableState<Boolean>,
    private val previewSourceAudioPathState: MutableState<String>,
    private val previewAudioPathState: MutableState<String>,
    private val previewTitleState: MutableState<String>,
    private val previewArtistState: MutableState<String>,
) {
    suspend operator fun invoke() {
        // The position falls back to activity.currentPlaybackPosition when the shared controller
        // is missing or not ready, or when the media player is null; negative values are clamped,
        // so -15 becomes 0.
        val livePosition = if (activity.useSharedPlayback) {
            activity.sharedPlaybackController
                ?.takeIf { it.isReady() }
                ?.realtimePositionMs()
                ?: activity.currentPlaybackPosition
        } else {
            activity.mediaPlayer?.currentPosition ?: activity.currentPlaybackPosition
        }.coerceAtLeast(0)
        // For the local player, a track that is buffering with playWhenReady set counts as
        // playing, so a reload during buffering still resumes afterwards.
        val shouldResumePlayback = if (activity.useSharedPlayback) {
            activity.sharedPlaybackController?.isPlaying() == true
        } else {
            activity.mediaPlayer?.let { it.isPlaying || it.playWhenReady } == true
        }
        // The captured values are published before loading and written again after it, so the
        // reload and the final restore use the same snapshot.
        previewInitialPositionState.longValue = livePosition
        previewInitialPlayingState.value = shouldResumePlayback
        previewLyricsLoadingState.value = true
        previewCreatorsState.value = emptyList()
        previewParsedLyricLinesState.value = emptyList()
        previewDesktopPureTextLinesState.value = emptyList()
        previewLyricLinesState.value = emptyList()
        // This is the first of two increments; the second only runs after a successful publish, so
        // a full reload advances the token by 2 and a stale or failed one by 1.
        previewHardReloadTokenState.intValue += 1
        // Companion mode is switched off here; the refreshed companion path is stored later, but
        // the enabled flag is not turned back on in this method.
        activity.companionModeEnabled = false
        companionAudioPathState.value = null
        companionSwitchingState.value = false
        activity.playbackCompleted = false
        try {
            if (!activity.useSharedPlayback) {
                activity.loadAudio(
                    path = requestSourcePath,
                    initialPosition = livePosition,
                    autoPlay = shouldResumePlayback,
                )
            } else {
                // The shared controller reloads while keeping its progress; the result is only
                // logged and does not stop the rest of the refresh.
                val audioReloaded = activity.sharedPlaybackController?.reloadCurrentAudioKeepingProgress(requestSourcePath) == true
                Log.d(
                    "PreviewLyricsRefresh",
                    "hardReload sharedAudioReload result=$audioReloaded current=${activity.sharedPlaybackController?.currentAudioPath.orEmpty()}",
                )
            }
            // The payload, metadata and companion path are all resolved off the main thread and
            // come back together as one Triple.
            val (payloadResult, metadata, refreshedCompanionPath) = withContext(Dispatchers.IO) {
                val previewPayload = buildPlayerLyricPreviewPayload(
                    context = activity,
                    nowPlayingAudioPath = requestSourcePath,
                    mediaStoreId = requestMediaStoreId,
                )
                // The current title wins when it is not blank; otherwise the file name is used, so
                // /music/song.flac gives "song".
                val fallbackTitle = previewTitleState.value.ifBlank { File(requestSourcePath).nameWithoutExtension }
                val previewMetadata = loadAudioMetadata(
                    context = activity,
                    sourcePath = requestSourcePath,
                    fallbackTitle = fallbackTitle,
                    sourceMediaId = requestMediaStoreId,
                )
                Triple(previewPayload to preferredLyricsContent, previewMetadata, activity.resolveCompanionAudioPath(requestSourcePath))
            }
            // The preview switched to another source while loading; this result is stale.
            if (requestSourcePath != previewSourceAudioPathState.value && requestSourcePath != previewAudioPathState.value) {
                return
            }
            val (payload, _) = payloadResult
            // Reorganizing runs on the Default dispatcher; a null payload feeds an empty list and
            // yields no lines.
            val reorganizedLines = withContext(Dispatchers.Default) {
                reorganizedMeaningfulPreviewLyricLines(payload?.lines.orEmpty())
            }
            previewTitleState.value = metadata.title.ifBlank { File(requestSourcePath).nameWithoutExtension }
            // A blank artist is replaced with the localized unknown-artist string.
            previewArtistState.value = metadata.artist.ifBlank { activity.getString(R.string.ml_music_library_unknown_artist) }
            previewParsedLyricLinesState.value = payload?.parsedLines.orEmpty()
            previewDesktopPureTextLinesState.value = payload?.desktopPureTextLines.orEmpty()
            previewCreatorsState.value = payload?.creators.orEmpty()
            previewLyricLinesState.value = reorganizedLines
            companionAudioPathState.value = refreshedCompanionPath
            // The captured position is applied again after the reload, and play or pause is
            // restored, so playback continues from where it was before the reload.
            activity.currentPlaybackPosition = livePosition
            previewInitialPositionState.longValue = livePosition
            previewInitialPlayingState.value = shouldResumePlayback
            if (activity.useSharedPlayback) {
                activity.sharedPlaybackController?.seekTo(livePosition)
                if (shouldResumePlayback) {
                    activity.sharedPlaybackController?.play()
                } else {
                    activity.sharedPlaybackController?.pause()
                }
            } else {
                activity.mediaPlayer?.seekTo(livePosition)
                activity.mediaPlayer?.playWhenReady = shouldResumePlayback
            }
            // Both tokens are bumped last, after every state has been replaced, so observers react
            // to the complete new data.
            previewMetadataRefreshTokenState.intValue += 1
            previewHardReloadTokenState.intValue += 1
        } finally {
            // This runs on success, on the stale return and on exceptions; if the preview now
            // shows another path, the flag stays true, and clearing it is left to that path's own
            // load.
            if (requestSourcePath == previewSourceAudioPathState.value || requestSourcePath == previewAudioPathState.value) {
                previewLyricsLoadingState.value = false
            }
        }
    }
}
