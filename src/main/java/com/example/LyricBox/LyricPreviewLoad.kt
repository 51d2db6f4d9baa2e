/*
 * Loads lyric preview data for one audio path and publishes it into Compose state holders. It
 * first waits briefly. It then builds the payload and looks up the companion path on the IO
 * dispatcher, and rebuilds the preview lines on the Default dispatcher. Before each step and
 * before publishing, it checks that the shared playback controller still reports the same path, so
 * a track change during the load drops the stale result. Cancellation is rethrown and other
 * exceptions are ignored. The finally block clears the pending-path marker and resets the loading
 * flag, including after a failure.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 从当前播放控制器读取路径并异步加载歌词相关状态。
 */
internal suspend fun loadLyricPreviewPageState(
    activity: LyricPreviewActivity,
    resolvedNowPath: String,
    resolvedNowMediaStoreId: Long,
    previewMediaStoreIdState: MutableLongState,
    previewTitleState: MutableState<String>,
    previewArtistState: MutableState<String>,
    previewCreatorsState: MutableState<List<String>>,
    previewParsedLyricLinesState: MutableState<List<LyricLine>>,
    previewDesktopPureTextLinesState: MutableState<List<PlainTextLyricLine>>,
    previewLyricLinesState: MutableState<List<NewPreviewLyricLine>>,
    previewLyricsLoadingState: MutableState<Boolean>,
    companionAudioPathState: MutableState<String?>,
    lastResolvedPath: Ref.ObjectRef<String?>,
    pendingLyricsLoadPath: Ref.ObjectRef<String?>,
) {
    try {
        // Waits 160 ms so that after rapid track switches the check below abandons loads for paths
        // that are no longer playing.
        delay(160)
        if (activity.sharedPlaybackController?.currentAudioPath != resolvedNowPath) {
            return
        }
        val payload = withContext(Dispatchers.IO) {
            buildPlayerPreviewPayload(activity, resolvedNowPath, resolvedNowMediaStoreId)
        }
        if (activity.sharedPlaybackController?.currentAudioPath != resolvedNowPath) {
            return
        }
        val companion = withContext(Dispatchers.IO) { resolveCompanionPath(activity, resolvedNowPath) }
        val controller = activity.sharedPlaybackController
        // The controller captured here supplies the id, title, artist and position published
        // below.
        if (controller == null || controller.currentAudioPath != resolvedNowPath) return
        val lines = withContext(Dispatchers.Default) {
            rebuildPreviewLines(payload)
        }
        if (activity.sharedPlaybackController?.currentAudioPath != resolvedNowPath) return

        previewMediaStoreIdState.longValue = controller.currentMediaStoreId
        previewTitleState.value = controller.currentTitle.ifBlank { File(resolvedNowPath).nameWithoutExtension }
        previewArtistState.value = controller.currentArtist.ifBlank { "未知艺术家" }
        previewCreatorsState.value = payload?.creators ?: emptyList()
        previewParsedLyricLinesState.value = payload?.parsedLines ?: emptyList()
        previewDesktopPureTextLinesState.value = payload?.desktopPureTextLines ?: emptyList()
        previewLyricLinesState.value = lines
        previewLyricsLoadingState.value = false
        companionAudioPathState.value = companion
        activity.currentPlaybackPosition = controller.realtimePositionMs()
        activity.playbackCompleted = false
        // Set only on this success path, after every state has been published.
        lastResolvedPath.element = resolvedNowPath
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being swallowed by the
        // generic catch below.
        throw e
    } catch (e: Exception) {
        // 歌词预览加载失败时静默忽略。
    } finally {
        // Clears the marker only if it still names this path and no newer load has replaced it.
        if (pendingLyricsLoadPath.element == resolvedNowPath) {
            pendingLyricsLoadPath.element = null
            val ctrl = activity.sharedPlaybackController
            if (ctrl?.currentAudioPath == resolvedNowPath) {
                previewLyricsLoadingState.value = false
            }
        }
    }
}
