/*
 * Delegates companion audio path resolution straight to the inline resolver and adds no logic.
 */
package com.example.LyricBox

internal fun resolveCompanionAudioPath(audioPath: String): String {
    return resolveInlineCompanionAudioPath(audioPath)
}
