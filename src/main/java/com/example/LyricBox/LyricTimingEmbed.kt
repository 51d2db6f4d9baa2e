@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.example.LyricBox.utils.LyricSaveEmbedUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Embeds the lyrics as TTML into the audio file's TTMLLYRIC field. */
internal fun LyricTimingActivity.embedTimingTtml() {
    if (lyricLines.isEmpty()) {
        messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
        return
    }
    val content = buildTtml()
    pendingEmbedIsTtml = true
    lifecycleScope.launch {
        val result = withContext(Dispatchers.IO) {
            LyricSaveEmbedUtils.embedTtmlLyrics(this@embedTimingTtml, audioPath, content, mediaStoreId)
        }
        applyEmbedResult(
            result, audioPath, this@embedTimingTtml, content,
            embedResultSuccess, embedResultMessage, needStoragePermission,
            pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
        )
    }
}

/** Sends the embed that was refused again, once the user has granted write access to the file. */
internal fun LyricTimingActivity.retryRecoverableEmbed() {
    val request = pendingRecoverableEmbedRequest.value ?: return
    lifecycleScope.launch(Dispatchers.IO) {
        if (pendingEmbedIsTtml) {
            val result = LyricSaveEmbedUtils.embedTtmlLyrics(this@retryRecoverableEmbed, audioPath, request.lrcContent, mediaStoreId)
            withContext(Dispatchers.Main) {
                recoverableEmbedPermissionRetry(
                    result, audioPath, request, embedResultSuccess, embedResultMessage, needStoragePermission,
                    pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
                )
            }
        } else {
            recoverableEmbedPermission(
                this@retryRecoverableEmbed, audioPath, request, mediaStoreId, embedResultSuccess, embedResultMessage,
                needStoragePermission, pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
            )
        }
    }
}

/** Hands the chosen format to onSelect. */
internal fun selectEmbedFormat(onSelect: (TimingStandardEmbedFormat) -> Unit, format: TimingStandardEmbedFormat) = onSelect(format)

/** The embed choices: the four standard LRC kinds into the lyrics tag, and TTML into its own field. */
@Composable
internal fun TimingEmbedDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_embed_lyrics)) },
        text = {
            Column {
                listOf(
                    R.string.lyric_timing_embed_format_lrc_word to TimingStandardEmbedFormat.LRC_WORD,
                    R.string.lyric_timing_embed_format_lrc_line to TimingStandardEmbedFormat.LRC_LINE,
                    R.string.lyric_timing_embed_format_lrc_line_2 to TimingStandardEmbedFormat.LRC_LINE_WITH_END,
                    R.string.lyric_timing_embed_format_elrc to TimingStandardEmbedFormat.ENHANCED_LRC
                ).forEach { (label, format) ->
                    TextButton(onClick = { onDismiss(); selectEmbedFormat(activity::embedTimingLyrics, format) }) { Text(stringResource(label)) }
                }
                TextButton(onClick = { onDismiss(); activity.embedTimingTtml() }) { Text(stringResource(R.string.lyric_timing_embed_ttml)) }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/** The embed's outcome; a refusal the system can lift offers its prompt, then sends the embed again. */
@Composable
internal fun TimingEmbedResultDialog(activity: LyricTimingActivity) {
    if (!activity.showEmbedResultDialog.value) return
    val dismiss = { activity.showEmbedResultDialog.value = false }
    val sender = activity.pendingRecoverableEmbedIntentSender.value
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(stringResource(R.string.lyric_timing_embed_lyrics)) },
        text = { Text(activity.embedResultMessage.value) },
        confirmButton = {
            if (!activity.embedResultSuccess.value && sender != null) {
                TextButton(onClick = {
                    dismiss()
                    activity.recoverableEmbedLauncher.launch(IntentSenderRequest.Builder(sender).build())
                }) { Text(stringResource(R.string.common_grant_permission)) }
            } else {
                TextButton(onClick = dismiss) { Text(stringResource(R.string.common_confirm)) }
            }
        },
        dismissButton = if (!activity.embedResultSuccess.value && sender != null) {
            { TextButton(onClick = dismiss) { Text(stringResource(R.string.common_cancel)) } }
        } else null
    )
}
