/*
 * Maps an audio file path to its accompaniment path by delegation.
 */
package com.example.LyricBox

fun resolveAccompanimentPath(audioPath: String): String {
    return getAccompanimentPathForAudio(audioPath)
}
