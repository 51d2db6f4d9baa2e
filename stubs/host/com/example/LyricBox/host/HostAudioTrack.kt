/*
 * Counts frames from a host-clock anchor that play and pause move, and reports as the head
 * position that count capped at the frames written.
 */
package com.example.LyricBox.host

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.SystemClock
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Stands in for the device's audio output: like a real AudioTrack it plays the PCM written to it
 * at its sample rate (on the host's clock) and takes no more than a second ahead, so a
 * song lasts as long as it does on a phone. Robolectric's own track swallows data at once.
 */
@Implements(AudioTrack::class)
class HostAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack

    private var writtenFrames = 0L
    private var anchorFrames = 0L
    private var anchorMs = 0L
    private var playing = false

    private val frameBytes: Int
        get() {
            val sampleBytes = when (track.audioFormat) {
                AudioFormat.ENCODING_PCM_8BIT -> 1
                AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_32BIT -> 4
                AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
                else -> 2
            }
            return (sampleBytes * track.channelCount).coerceAtLeast(1)
        }

    private fun playedFrames(): Long {
        val elapsed = if (playing) (SystemClock.uptimeMillis() - anchorMs) * track.sampleRate / 1000L else 0L
        return minOf(writtenFrames, anchorFrames + elapsed)
    }

    /** How many of [size] bytes fit before the track is a second ahead of what it played. */
    private fun room(size: Int): Int {
        val aheadFrames = writtenFrames - playedFrames()
        val freeFrames = (track.sampleRate - aheadFrames).coerceAtLeast(0L)
        return minOf(size.toLong(), freeFrames * frameBytes).toInt()
    }

    @Implementation
    override fun native_write_byte(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int {
        // Even for a blocking write, only the bytes that fit within a second ahead are taken,
        // possibly none, where a real blocking AudioTrack write waits until all of them are taken.
        val accepted = room(sizeInBytes)
        if (accepted <= 0) return 0
        val written = super.native_write_byte(audioData, offsetInBytes, accepted, format, isBlocking)
        if (written > 0) writtenFrames += written / frameBytes
        return written
    }

    @Implementation
    override fun native_write_native_bytes(buffer: ByteBuffer, positionInBytes: Int, sizeInBytes: Int, format: Int, blocking: Boolean): Int {
        val accepted = room(sizeInBytes)
        if (accepted <= 0) return 0
        val written = super.native_write_native_bytes(buffer, positionInBytes, accepted, format, blocking)
        if (written > 0) writtenFrames += written / frameBytes
        return written
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = playedFrames().toInt()

    @Implementation
    override fun play() {
        super.play()
        anchorFrames = playedFrames()
        anchorMs = SystemClock.uptimeMillis()
        playing = true
    }

    @Implementation
    protected fun native_pause() {
        anchorFrames = playedFrames()
        playing = false
    }

    // A stopped stream still plays out what was written to it, as on a device.
    @Implementation
    protected fun native_stop() {
    }

    @Implementation
    override fun flush() {
        super.flush()
        writtenFrames = 0L
        anchorFrames = 0L
        anchorMs = SystemClock.uptimeMillis()
    }
}
