/*
 * Writes the editor's lyrics into the audio file in one of three ways: TTML into its own field, a
 * standard lyrics text into the lyrics tag, or both one after the other. Each embed runs in
 * lifecycleScope, with the file write on Dispatchers.IO, and reports through the activity's shared
 * state holders (success flag, message, pending intent sender and request, dialog flag).
 * TimingEmbedResultDialog reads those holders. pendingEmbedIsTtml records the kind of the last
 * embed, so retryRecoverableEmbed resends the right content once the user grants access. In the
 * combined case, the lyrics tag is always written first, and TTML follows only if that succeeded.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.content.Context
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
    // An empty editor produces a message instead of a file write.
    if (lyricLines.isEmpty()) {
        messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
        return
    }
    val content = buildTtml()
    // The TTML is built on the calling thread before the coroutine starts, so later edits do not
    // change what is written.
    lifecycleScope.launch { embedTtmlAndApply(content) }
}

/** Writes ttml into the TTMLLYRIC field and shows the outcome. */
private suspend fun LyricTimingActivity.embedTtmlAndApply(ttml: String) {
    // This is set before the write, so a refusal that is later retried resends TTML rather than
    // the lyrics tag.
    pendingEmbedIsTtml = true
    // Only the file write runs on IO; applyEmbedResult then updates the dialog state back on
    // lifecycleScope's main dispatcher.
    val result = withContext(Dispatchers.IO) {
        LyricSaveEmbedUtils.embedTtmlLyrics(this@embedTtmlAndApply, audioPath, ttml, mediaStoreId)
    }
    applyEmbedResult(
        result, audioPath, this@embedTtmlAndApply, ttml,
        embedResultSuccess, embedResultMessage, needStoragePermission,
        pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
    )
}

/** Sends the embed that was refused again, once the user has granted write access to the file. */
internal fun LyricTimingActivity.retryRecoverableEmbed() {
    // With no refused request stored, there is nothing to resend.
    val request = pendingRecoverableEmbedRequest.value ?: return
    lifecycleScope.launch(Dispatchers.IO) {
        // When the pending embed was TTML, the stored request's lrcContent holds the TTML text.
        if (pendingEmbedIsTtml) {
            val result = LyricSaveEmbedUtils.embedTtmlLyrics(this@retryRecoverableEmbed, audioPath, request.lrcContent, mediaStoreId)
            // The TTML retry writes on IO and switches to Main to update the result state.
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

/** The name of a standard field format, as the embed choices show it. */
internal fun formatLabel(format: TimingStandardEmbedFormat): Int = when (format) {
    TimingStandardEmbedFormat.LRC_WORD -> R.string.lyric_timing_embed_format_lrc_word
    TimingStandardEmbedFormat.LRC_LINE -> R.string.lyric_timing_embed_format_lrc_line
    TimingStandardEmbedFormat.LRC_LINE_WITH_END -> R.string.lyric_timing_embed_format_lrc_line_2
    TimingStandardEmbedFormat.ENHANCED_LRC -> R.string.lyric_timing_embed_format_elrc
}

/** Hands the chosen format to onSelect. */
internal fun selectEmbedFormat(onSelect: (TimingStandardEmbedFormat) -> Unit, format: TimingStandardEmbedFormat) = onSelect(format)

/**
 * The embed choices: the four standard LRC kinds into the lyrics tag, TTML into its own field, or
 * both at once in the lyrics field format last chosen.
 */
@Composable
internal fun TimingEmbedDialog(activity: LyricTimingActivity, onDismiss: () -> Unit) {
    // remember keeps the same preferences object and selection across recompositions.
    val prefs = remember { activity.getSharedPreferences(APP_SETTINGS_PREFS_NAME, Context.MODE_PRIVATE) }
    // The radio buttons start from the format stored in preferences and follow standardFormat
    // afterwards.
    val standardFormat = remember { mutableStateOf(readTimingStandardEmbedFormat(prefs)) }
    @Suppress("UNCHECKED_CAST")
    val pickFormat = remember { PairedFunction1(prefs, standardFormat, 3) as (TimingStandardEmbedFormat) -> Unit }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lyric_timing_embed_lyrics)) },
        text = {
            Column {
                TimingStandardEmbedFormat.entries.forEach { format ->
                    val label = IndexedMapper(25).invoke(format) as Int
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(
                            selected = standardFormat.value == format,
                            onClick = { pickFormat(format) }
                        )
                        // Tapping a label closes the dialog, records that format as the selection,
                        // and embeds the lyrics in it.
                        TextButton(onClick = {
                            onDismiss()
                            pickFormat(format)
                            PairedActionInvoker(activity::embedTimingLyrics, format, 3).invoke()
                        }) { Text(stringResource(label)) }
                    }
                }
                // The TTML-only choice leaves the stored format as it is.
                TextButton(onClick = { onDismiss(); activity.embedTimingTtml() }) { Text(stringResource(R.string.lyric_timing_embed_ttml)) }
                // stringResource can only be called from composable code, so the message is read
                // here and captured by the click lambda.
                val emptyMessage = stringResource(R.string.lyric_timing_please_import_lyrics_first)
                // The TTML is built once and used both for the lyrics tag content and for the TTML
                // field.
                TextButton(onClick = {
                    onDismiss()
                    val ttml = activity.buildTtml()
                    val embedBoth: (String) -> Unit = { content -> activity.embedTimingLyricsAndTtml(content, ttml) }
                    val showMessage: (String) -> Unit = { activity.messageText = it }
                    PreferenceSortFunction(embedBoth, ttml, showMessage, standardFormat.value, emptyMessage, 2).invoke()
                }) {
                    Text(stringResource(R.string.lyric_timing_embed_lrc_and_ttml))
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } }
    )
}

/**
 * The "lyrics field and TTML" choice: turns the TTML into the standard field format and hands that
 * text on to onConfirm; when there is nothing to embed, onMessage gets emptyMessage instead.
 */
internal fun confirmTtmlEmbedDialog(
    onConfirm: (String) -> Unit,
    ttml: String,
    onMessage: (String) -> Unit,
    format: TimingStandardEmbedFormat,
    emptyMessage: String
): Any {
    // embedText starts as null and is read once the invoke call returns.
    val embedText = mutableStateOf<String?>(null)
    DispatchingFunction1(mutableStateOf<String?>(ttml), embedText, mutableStateOf(false), 0).invoke(format)
    val content = embedText.value
    // If the text is null or blank, nothing is embedded and only the message is shown.
    if (content.isNullOrBlank()) onMessage(emptyMessage) else onConfirm(content)
    return Unit
}

/** Embeds the lyrics field text into the lyrics tag, then, when that worked, the TTML into its field. */
internal fun LyricTimingActivity.embedTimingLyricsAndTtml(content: String, ttml: String) {
    // This check repeats the TTML path's check, because the combined choice reaches here without
    // going through embedTimingTtml.
    if (lyricLines.isEmpty()) {
        messageText = getString(R.string.lyric_timing_please_import_lyrics_first)
        return
    }
    // Cleared so a refused lyrics-tag write is retried as a lyrics embed, not as TTML.
    pendingEmbedIsTtml = false
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            embedLyricsAndReport(
                audioPath, this@embedTimingLyricsAndTtml, content, mediaStoreId,
                embedResultSuccess, embedResultMessage, needStoragePermission,
                pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
            )
        }
        // The TTML write is chained only after a successful lyrics-tag write, so a refusal stops
        // the sequence and leaves the retry to the lyrics embed.
        if (embedResultSuccess.value) embedTtmlAndApply(ttml)
    }
}

/** The embed's outcome; a refusal the system can lift offers its prompt, then sends the embed again. */
@Composable
internal fun TimingEmbedResultDialog(activity: LyricTimingActivity) {
    // Nothing is composed until an embed has set the dialog flag.
    if (!activity.showEmbedResultDialog.value) return
    val dismiss = { activity.showEmbedResultDialog.value = false }
    // A non-null sender alongside a failed result marks a refusal the system can lift; only then
    // are the grant and cancel buttons shown.
    val sender = activity.pendingRecoverableEmbedIntentSender.value
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(stringResource(R.string.lyric_timing_embed_lyrics)) },
        text = { Text(activity.embedResultMessage.value) },
        confirmButton = {
            if (!activity.embedResultSuccess.value && sender != null) {
                // The dialog is closed before the system prompt is launched, so it does not remain
                // behind the prompt.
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
