/*
 * Holds one process-wide lyric payload that update replaces and clear empties. Each change calls
 * the registered refresh callback so a listener can redraw from current().
 */
package com.example.LyricBox

object PlaybackTickerState {
    data class Payload(val text: String, val translation: String?)

    @Volatile
    private var payload: Payload? = null

    private var refreshNotification: (() -> Unit)? = null

    fun current(): Payload? = payload

    fun clear() {
        if (payload != null) {
            payload = null
            refreshNotification?.invoke()
        }
    }

    fun update(text: String?, translation: String?) {
        val normalizedText = text?.takeIf { it.isNotBlank() }
        val normalizedTranslation = translation?.takeIf { it.isNotBlank() }
        // Blank or null text yields a null payload even when a translation is present, so a
        // translation never appears on its own.
        payload = normalizedText?.let { Payload(text = it, translation = normalizedTranslation) }
        refreshNotification?.invoke()
    }

    @Synchronized
    fun setRefreshCallback(callback: (() -> Unit)?) {
        refreshNotification = callback
    }
}
