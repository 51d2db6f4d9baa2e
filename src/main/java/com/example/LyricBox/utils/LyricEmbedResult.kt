package com.example.LyricBox.utils

import android.content.IntentSender

/**
 * Outcome of writing lyrics into an audio file's tags. needPermission is set when the write was
 * refused for lack of storage access; recoverableIntentSender, when the system offers a prompt
 * that grants write access to this one file (MediaStore recoverable security exception).
 */
data class WriteResult(
    val success: Boolean,
    val errorMessage: String = "",
    val needPermission: Boolean = false,
    val recoverableIntentSender: IntentSender? = null
)

/** Lyrics waiting to be embedded again once the user has granted write access. */
data class LyricEmbedRequest(
    val lrcContent: String
)
