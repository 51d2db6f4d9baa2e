/*
 * Two editor actions that send the timed lyrics elsewhere: a full-screen preview and embedding
 * into the audio file's tags. Both stop with a message when the editor has no lines. The preview
 * pauses editor playback and opens at the current position. The embed builds TTML, converts it to
 * the chosen format through DispatchingFunction1, and then runs embedLyricsAndApply on the IO
 * dispatcher; that call fills the embed result state the dialog reads.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.example.LyricBox.utils.LyricEmbedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Opens the editor's lyrics, from the current position, in the full-screen player. */
fun LyricTimingActivity.openPreview() {
    if (lyricLines.isEmpty()) {
        messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
        return
    }
    // Playback pauses before the preview opens, so the editor's audio does not play under the
    // preview.
    pausePlayback()
    startActivity(
        LyricPreviewActivity.createIntent(
            context = this,
            audioPath = audioPath,
            lyricLines = lyricLinesToPreview(lyricLines, agents),
            title = songTitle.ifEmpty { getString(R.string.lyric_timing_preview_lyrics) },
            artist = songArtist,
            initialPosition = currentPositionMs(),
            creators = creators,
            sourceAudioPath = audioPath,
            mediaStoreId = mediaStoreId
        )
    )
}

/** Embeds the lyrics, in the chosen standard LRC kind, into the audio file's tags. */
internal fun LyricTimingActivity.embedTimingLyrics(format: TimingStandardEmbedFormat) {
    if (lyricLines.isEmpty()) {
        messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
        return
    }
    val embedText = mutableStateOf<String?>(null)
    // The converted text is written into embedText; if it stays null, the function returns without
    // a message.
    DispatchingFunction1(mutableStateOf<String?>(buildTtml()), embedText, mutableStateOf(false), 0).invoke(format)
    val content = embedText.value ?: return
    // Set before the launch, because this embed carries LRC text rather than TTML.
    pendingEmbedIsTtml = false
    lifecycleScope.launch {
        // The file write runs on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO) {
            embedLyricsAndApply(
                audioPath, this@embedTimingLyrics, content, mediaStoreId,
                embedResultSuccess, embedResultMessage, needStoragePermission,
                pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
            )
        }
    }
}
