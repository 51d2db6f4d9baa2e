/*
 * Saves the timing editor's lyrics to storage and reports each outcome as a result object or as
 * dialog state. The TTML save tries three ways in order. First it writes the file beside the
 * audio. Next, for a file that already exists, it writes through its MediaStore row. Last, it
 * writes into the app's own lyrics folder. When MediaStore throws RecoverableSecurityException,
 * the result carries that exception's IntentSender. retryRecoverableTtmlSave is the second half of
 * that flow: once the user has granted access, it replays pendingTtmlContentForRetry and marks the
 * editor saved if that save succeeds. The Download export likewise tries a direct write first and
 * a MediaStore insert second.
 */
@file:JvmName("LyricTimingActivityKt")
@file:JvmMultifileClass

package com.example.LyricBox

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.example.LyricBox.utils.LyricEmbedRequest
import com.example.LyricBox.utils.WriteResult
import java.io.File
import kotlinx.coroutines.launch

/** Where a TTML save went: beside the audio, or (redirectedToFallbackDir) to the app's own folder. */
data class TtmlSaveResult(
    val success: Boolean,
    val savedPath: String = "",
    val redirectedToFallbackDir: Boolean = false,
    val errorMessage: String = "",
    val needPermission: Boolean = false,
    val recoverableIntentSender: IntentSender? = null
)

/**
 * Maps the positional arguments onto the extension's named parameters, with mediaStoreId passed as
 * sourceMediaStoreId.
 */
fun saveTtmlToFileResult(audioPath: String, ttmlContent: String, context: Context, mediaStoreId: Long): TtmlSaveResult =
    context.saveTtmlContentAndReturnPath(ttmlFileTarget = audioPath, ttmlContent = ttmlContent, sourceMediaStoreId = mediaStoreId)

/**
 * Writes ttmlContent as "<audio name>.ttml" beside the audio file ttmlFileTarget. When that folder
 * cannot be written, the file goes to the app's own lyrics folder instead. A file that another
 * app owns asks, through MediaStore, for the user's leave to overwrite it.
 */
fun Context.saveTtmlContentAndReturnPath(ttmlFileTarget: String, ttmlContent: String, sourceMediaStoreId: Long): TtmlSaveResult {
    /**
     * A blank path means no audio has been imported yet, so there is no folder to save into; the
     * result has needPermission left false.
     */
    if (ttmlFileTarget.isBlank()) {
        return TtmlSaveResult(false, errorMessage = getString(R.string.lyric_timing_please_import_audio_first))
    }
    val audio = File(ttmlFileTarget)
    /**
     * Only the last extension is dropped, so "/music/a.b.mp3" gives "/music/a.b.ttml".
     */
    val target = File(audio.parentFile, audio.nameWithoutExtension + ".ttml")
    /**
     * The return inside the block leaves the whole function on success; any exception, such as a
     * denied write, is swallowed and the next way is tried.
     */
    runCatching {
        target.writeText(ttmlContent, Charsets.UTF_8)
        return TtmlSaveResult(true, savedPath = target.absolutePath)
    }
    /**
     * Only a file that already exists can be found in MediaStore by its path;
     * RecoverableSecurityException needs API 29 or later.
     */
    if (target.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            // A false result (no matching row or no stream) falls through to the fallback folder.
            if (writeThroughMediaStore(target, ttmlContent)) return TtmlSaveResult(true, savedPath = target.absolutePath)
        } catch (e: RecoverableSecurityException) {
            // The caller must launch this IntentSender so the user can approve the overwrite, then
            // call retryRecoverableTtmlSave.
            return TtmlSaveResult(
                false,
                errorMessage = getString(R.string.lyric_timing_grant_write_permission),
                needPermission = true,
                recoverableIntentSender = e.userAction.actionIntent.intentSender
            )
        } catch (_: Exception) {
        }
    }
    /**
     * getExternalFilesDir returns null when shared storage is unavailable; internal storage is
     * used then.
     */
    val fallbackDir = getExternalFilesDir("lyrics") ?: File(filesDir, "lyrics")
    return runCatching {
        fallbackDir.mkdirs()
        // The fallback keeps the target's name, so an earlier fallback save of the same audio is
        // overwritten.
        val fallback = File(fallbackDir, target.name)
        fallback.writeText(ttmlContent, Charsets.UTF_8)
        TtmlSaveResult(true, savedPath = fallback.absolutePath, redirectedToFallbackDir = true)
    }.getOrElse {
        // needPermission is true here as well, so the UI can offer a permission request after
        // every way has failed.
        TtmlSaveResult(false, errorMessage = getString(R.string.lyric_timing_save_file_failed_retry), needPermission = true)
    }
}

private fun Context.writeThroughMediaStore(target: File, content: String): Boolean {
    val files = MediaStore.Files.getContentUri("external")
    // Finds the row whose DATA column equals the absolute path; a null cursor or no row returns
    // false before anything is opened.
    val id = contentResolver.query(
        files, arrayOf(MediaStore.MediaColumns._ID), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(target.absolutePath), null
    )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
    val uri = android.content.ContentUris.withAppendedId(files, id)
    // The "wt" mode truncates, so a shorter new text leaves no old bytes behind. Exceptions here,
    // including RecoverableSecurityException, reach the caller.
    return contentResolver.openOutputStream(uri, "wt")?.use { it.write(content.toByteArray(Charsets.UTF_8)); true } ?: false
}

/**
 * Saves lyric text to the public Download folder as "<title> - <artist>.<extension>", numbering
 * the name when it is taken. displayPath is the path as a person sees it ("Download/…").
 */
internal fun exportLyricContentToPublicDownload(
    context: Context,
    sourceTitle: String,
    sourceArtist: String,
    extension: String,
    content: String
): PublicLyricExportResult {
    // Title " Song " with a blank artist gives "Song"; both blank gives "lyrics". Path separators,
    // reserved characters and control characters become "_", so "A/B: C" gives "A_B_ C". The
    // result is cut to 120 characters.
    val base = listOf(sourceTitle.trim(), sourceArtist.trim()).filter { it.isNotEmpty() }.joinToString(" - ")
        .ifEmpty { "lyrics" }
        .replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
        .take(120)
    // ".lrc" gives "lrc"; a blank extension gives "txt".
    val ext = extension.trim().trimStart('.').ifEmpty { "txt" }
    val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    // Any failure of the direct file write (for example, no storage access) leaves direct null and
    // moves on to MediaStore.
    val direct = runCatching {
        downloads.mkdirs()
        var file = File(downloads, "$base.$ext")
        var n = 1
        // If "Song.lrc" is taken, "Song (1).lrc", "Song (2).lrc" and so on are tried until a name
        // is free.
        while (file.exists()) file = File(downloads, "$base (${n++}).$ext")
        file.writeText(content, Charsets.UTF_8)
        PublicLyricExportResult(true, displayPath = "${Environment.DIRECTORY_DOWNLOADS}/${file.name}")
    }.getOrNull()
    if (direct != null) return direct
    // The MediaStore insert asks for the plain name with no numbering; displayPath reports that
    // requested name, not one read back.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        runCatching {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$base.$ext")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                // use closes the stream even if the write throws; an exception from the insert or
                // the write ends in the failure result below.
                context.contentResolver.openOutputStream(uri)?.use { it.write(content.toByteArray(Charsets.UTF_8)) }
                return PublicLyricExportResult(true, displayPath = "${Environment.DIRECTORY_DOWNLOADS}/$base.$ext")
            }
        }
    }
    // This is reached when the direct write failed and either the version is below Q, the insert
    // returned null, or MediaStore threw.
    return PublicLyricExportResult(false, errorMessage = context.getString(R.string.lyric_timing_export_failed))
}

/** Tells the library and the player that the lyrics of this audio file have changed. */
fun notifyTimingSourceLyricsUpdated(audioPath: String) {
    // The change is reported as lyrics only, keyed by the audio path.
    AudioMetadataUpdateBus.notifyPathUpdated(audioPath, AudioMetadataUpdateKind.LYRICS_ONLY)
}

/**
 * Passes every argument, in the same order, to applyLineEmbedResult; the MutableStates are the
 * embed dialog's state that it fills.
 */
internal fun handleEmbedResultState(
    embedResult: WriteResult,
    sourceAudioPath: String,
    context: Context,
    lineLrcContent: String,
    embedResultSuccess: MutableState<Boolean>,
    embedResultMessage: MutableState<String>,
    needStoragePermission: MutableState<Boolean>,
    pendingRecoverableEmbedIntentSender: MutableState<IntentSender?>,
    pendingRecoverableEmbedRequest: MutableState<LyricEmbedRequest?>,
    showEmbedResultDialog: MutableState<Boolean>
) = applyLineEmbedResult(
    embedResult, sourceAudioPath, context, lineLrcContent, embedResultSuccess, embedResultMessage,
    needStoragePermission, pendingRecoverableEmbedIntentSender, pendingRecoverableEmbedRequest, showEmbedResultDialog
)

/** Saves the refused TTML again, once the user has let the app overwrite the file. */
internal fun LyricTimingActivity.retryRecoverableTtmlSave() {
    // Returns when no refused save is waiting.
    val content = pendingTtmlContentForRetry.value ?: return
    lifecycleScope.launch {
        // pendingTtmlContentForRetry already holds content, which a failed retry would keep.
        recoverableTtmlSavePermissionLauncher(
            audioPath, content, this@retryRecoverableTtmlSave, mediaStoreId,
            ttmlSaveSuccessMessage, showSaveSuccessDialog, ttmlSaveErrorMessage, needStoragePermission,
            pendingTtmlRecoverableIntentSender, mutableStateOf(content), showSaveFailDialog
        )
        // Runs after the launcher returns in the same coroutine, so the editor is marked saved
        // only when the retry raised the success dialog.
        if (showSaveSuccessDialog.value) markSaved()
    }
}
