/*
 * Publishes audio metadata change events for a file path to every current collector of updates.
 */
package com.example.LyricBox

import kotlinx.coroutines.flow.asSharedFlow

/**
 * 音频元数据更新事件广播总线。
 */
object AudioMetadataUpdateBus {
    private val _updates = kotlinx.coroutines.flow.MutableSharedFlow<AudioMetadataUpdateEvent>(
        replay = 0,
        extraBufferCapacity = 512
    )
    val updates: kotlinx.coroutines.flow.SharedFlow<AudioMetadataUpdateEvent> =
        _updates.asSharedFlow()

    fun notifyPathUpdated(path: String?, kind: AudioMetadataUpdateKind = AudioMetadataUpdateKind.FULL) {
        val trimmed = path?.trim().orEmpty()
        if (trimmed.isEmpty()) return
        // With no replay, events sent while nobody collects are lost; tryEmit never suspends and
        // returns false, dropping the event, when the 512-slot buffer is full.
        _updates.tryEmit(AudioMetadataUpdateEvent(path = trimmed, kind = kind))
    }
}
