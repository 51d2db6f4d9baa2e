/*
 * Embeds lyric text into an audio file's tags and reports the outcome as a WriteResult instead of
 * throwing. Both public entry points and the LyricEmbedRequest overload lead into writeTag.
 * writeTag opens a read-write descriptor through openForWrite, writes one tag and closes the
 * descriptor. A refused write becomes a permission result that carries the system's prompt where
 * one is offered, so the caller can ask the user and retry with the same request.
 */
package com.example.LyricBox.utils

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.dorsarel.audiotag.rw.AudioTagWriter
import com.example.LyricBox.R
import java.io.File

/** Writes lyric text into the LYRICS tag (or TTML into the TTMLLYRIC tag) of an audio file. */
object LyricSaveEmbedUtils {
    private const val LYRICS_TAG = "LYRICS"
    private const val TTML_TAG = "TTMLLYRIC"

    suspend fun embedLyrics(
        context: Context,
        sourceAudioPath: String,
        content: String,
        sourceMediaStoreId: Long
    ): WriteResult = writeTag(context, sourceAudioPath, LYRICS_TAG, content, sourceMediaStoreId)

    /** Writes TTML into the file's TTMLLYRIC field, where the player and the library look for it. */
    suspend fun embedTtmlLyrics(
        context: Context,
        sourceAudioPath: String,
        ttmlContent: String,
        sourceMediaStoreId: Long
    ): WriteResult = writeTag(context, sourceAudioPath, TTML_TAG, ttmlContent, sourceMediaStoreId)

    private suspend fun writeTag(
        context: Context,
        sourceAudioPath: String,
        key: String,
        content: String,
        sourceMediaStoreId: Long
    ): WriteResult {
        // A blank path fails at once with a message, even when a media store id is given.
        if (sourceAudioPath.isBlank()) {
            return WriteResult(false, context.getString(R.string.lyric_timing_audio_path_empty_embed_failed))
        }
        return try {
            openForWrite(context, File(sourceAudioPath), sourceMediaStoreId).use { pfd ->
                if (AudioTagWriter.writeTags(pfd, mapOf(key to content))) {
                    WriteResult(true)
                } else {
                    WriteResult(false, context.getString(R.string.lyric_timing_embed_failure_reasons))
                }
            }
        } catch (e: SecurityException) {
            // On Android 10 and later MediaStore offers a prompt that grants access to this file.
            val sender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException) {
                e.userAction.actionIntent.intentSender
            } else null
            // needPermission is set even when sender is null, as below Android 10 or for a plain
            // SecurityException.
            WriteResult(false, context.getString(R.string.lyric_timing_grant_write_permission), needPermission = true, recoverableIntentSender = sender)
        } catch (e: Exception) {
            // Other failures keep their own message, or fall back to the general one when they
            // have none.
            WriteResult(false, e.message ?: context.getString(R.string.lyric_timing_embed_failure_reasons))
        }
    }

    suspend fun embedLyrics(
        context: Context,
        sourceAudioPath: String,
        request: LyricEmbedRequest,
        sourceMediaStoreId: Long
    ): WriteResult = embedLyrics(context, sourceAudioPath, request.lrcContent, sourceMediaStoreId)

    /** The file itself when it can be written, else its MediaStore entry. */
    private fun openForWrite(context: Context, file: File, mediaStoreId: Long): ParcelFileDescriptor {
        // Example: an unwritable file with id 0 throws SecurityException here, which writeTag
        // reports as a need for permission; an unwritable file with id 42 goes to the media store
        // instead.
        if (file.canWrite() || mediaStoreId <= 0L) {
            if (!file.canWrite()) throw SecurityException(file.path)
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
        }
        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaStoreId)
        // A null descriptor becomes a SecurityException too, so it also ends as a permission
        // result.
        return context.contentResolver.openFileDescriptor(uri, "rw") ?: throw SecurityException(uri.toString())
    }
}
