package com.example.LyricBox

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread

/**
 * Plays DSD stream files (.dsf), which the media player cannot decode: the 1-bit stream is
 * decimated by 64 to 16-bit PCM (2.8224 MHz DSD64 gives 44.1 kHz) and written to an AudioTrack.
 * Every change is reported on the main thread through [onStateChanged].
 */
class DsdAudioTrackPlayer(private val onStateChanged: (DsdPlaybackState) -> Unit) {
    /** The header of a DSF file: the stream's layout and where its data starts. */
    data class DsfInfo(
        val path: String,
        val channelCount: Int,
        val sampleRate: Int,
        val bitsPerSample: Int,
        val sampleCount: Long,
        val blockSizePerChannel: Int,
        val dataOffset: Long,
        val dataSize: Long,
        val startPositionMs: Long = 0L
    ) {
        val durationMs: Long get() = if (sampleRate > 0) sampleCount * 1000L / sampleRate else 0L
        val pcmSampleRate: Int get() = sampleRate / DECIMATION
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var worker: Thread? = null
    @Volatile private var generation = 0
    @Volatile private var paused = false
    @Volatile private var current: DsfInfo? = null
    @Volatile private var positionMs = 0L

    fun play(path: String, startPositionMs: Long = 0L): Boolean {
        stop()
        val info = try {
            parseDsf(File(path))
        } catch (e: IOException) {
            report(DsdPlaybackState(path, false, 0L, 0L, error = e.message ?: e.javaClass.simpleName))
            return false
        }.copy(startPositionMs = startPositionMs.coerceAtLeast(0L))
        current = info
        paused = false
        positionMs = info.startPositionMs
        worker = thread(name = "DsdAudioTrackPlayer", block = PairedActionInvoker(this, info, 0) as () -> Unit)
        return true
    }

    fun pause() {
        val info = current ?: return
        paused = true
        report(DsdPlaybackState(info.path, false, positionMs, info.durationMs))
    }

    fun resume() {
        val info = current ?: return
        paused = false
        report(DsdPlaybackState(info.path, true, positionMs, info.durationMs))
    }

    fun seekTo(positionMs: Long) {
        val info = current ?: return
        val wasPaused = paused
        play(info.path, positionMs.coerceIn(0L, info.durationMs))
        if (wasPaused) pause()
    }

    fun stop() {
        generation++
        worker?.interrupt()
        worker = null
        current = null
    }

    /** The worker's loop: reads whole blocks of every channel, decimates them and plays them. */
    fun startDsfPlayback(info: DsfInfo): Boolean {
        val myGeneration = generation
        val channels = info.channelCount
        val block = info.blockSizePerChannel
        val track = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(info.pcmSampleRate)
                    .setChannelMask(if (channels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO)
                    .build()
            )
            .build()
        try {
            RandomAccessFile(info.path, "r").use { file ->
                // Starts at the block holding the start position.
                val bytesPerChannel = info.startPositionMs * info.sampleRate / 8000L
                val startBlock = bytesPerChannel / block
                file.seek(info.dataOffset + startBlock * block * channels)
                var playedPcmFrames = startBlock * block * 8L / DECIMATION
                val raw = ByteArray(block * channels)
                val outChannels = channels.coerceAtMost(2)
                track.play()
                report(DsdPlaybackState(info.path, !paused, positionMs, info.durationMs))
                val dataEnd = info.dataOffset + info.dataSize
                while (generation == myGeneration) {
                    if (paused) {
                        track.pause()
                        while (paused && generation == myGeneration) Thread.sleep(20L)
                        if (generation != myGeneration) break
                        track.play()
                    }
                    if (file.filePointer >= dataEnd) break
                    val read = file.read(raw)
                    if (read < raw.size) break
                    val pcm = decimate(raw, outChannels, block)
                    track.write(pcm, 0, pcm.size)
                    playedPcmFrames += pcm.size / outChannels
                    positionMs = (playedPcmFrames * 1000L / info.pcmSampleRate).coerceAtMost(info.durationMs)
                    report(DsdPlaybackState(info.path, true, positionMs, info.durationMs))
                }
            }
            if (generation == myGeneration) {
                report(DsdPlaybackState(info.path, false, info.durationMs, info.durationMs, ended = true))
            }
            return true
        } catch (e: InterruptedException) {
            return false
        } catch (e: IOException) {
            report(DsdPlaybackState(info.path, false, positionMs, info.durationMs, error = e.message))
            return false
        } finally {
            track.release()
        }
    }

    private fun report(state: DsdPlaybackState) {
        mainHandler.post { onStateChanged(state) }
    }

    companion object {
        private const val DECIMATION = 64

        /** Reads the DSD, fmt and data chunk headers of a DSF file. */
        fun parseDsf(file: File): DsfInfo {
            RandomAccessFile(file, "r").use { input ->
                val header = ByteArray(28 + 52 + 12)
                input.readFully(header)
                val buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
                fun chunkId(at: Int) = String(header, at, 4, Charsets.US_ASCII)
                if (chunkId(0) != "DSD ") throw IOException("not a DSF file")
                val dsdChunkSize = buffer.getLong(4)
                val fmtAt = dsdChunkSize.toInt()
                if (fmtAt != 28 || chunkId(fmtAt) != "fmt ") throw IOException("DSF fmt chunk missing")
                val fmtSize = buffer.getLong(fmtAt + 4)
                val formatId = buffer.getInt(fmtAt + 16)
                if (formatId != 0) throw IOException("unsupported DSF format $formatId")
                val channelCount = buffer.getInt(fmtAt + 24)
                val sampleRate = buffer.getInt(fmtAt + 28)
                val bitsPerSample = buffer.getInt(fmtAt + 32)
                val sampleCount = buffer.getLong(fmtAt + 36)
                val blockSize = buffer.getInt(fmtAt + 44)
                val dataAt = fmtAt + fmtSize.toInt()
                if (dataAt != 80 || chunkId(dataAt) != "data") throw IOException("DSF data chunk missing")
                if (channelCount !in 1..6 || sampleRate <= 0 || blockSize <= 0 || bitsPerSample !in setOf(1, 8)) {
                    throw IOException("bad DSF header")
                }
                val dataSize = buffer.getLong(dataAt + 4) - 12L
                return DsfInfo(
                    path = file.path,
                    channelCount = channelCount,
                    sampleRate = sampleRate,
                    bitsPerSample = bitsPerSample,
                    sampleCount = sampleCount,
                    blockSizePerChannel = blockSize,
                    dataOffset = dataAt + 12L,
                    dataSize = dataSize.coerceAtMost(file.length() - dataAt - 12L)
                )
            }
        }

        /**
         * Each channel's block holds its bits one after another. Every 64 bits become one PCM
         * sample: the share of ones, centred (a plain box filter, so the bit order within a byte
         * does not matter).
         */
        private fun decimate(raw: ByteArray, outChannels: Int, block: Int): ShortArray {
            val framesPerBlock = block * 8 / DECIMATION
            val pcm = ShortArray(framesPerBlock * outChannels)
            for (channel in 0 until outChannels) {
                val base = channel * block
                for (frame in 0 until framesPerBlock) {
                    var ones = 0
                    for (byteIndex in 0 until DECIMATION / 8) {
                        ones += Integer.bitCount(raw[base + frame * (DECIMATION / 8) + byteIndex].toInt() and 0xFF)
                    }
                    pcm[frame * outChannels + channel] = ((ones - DECIMATION / 2) * (32767 / (DECIMATION / 2))).toShort()
                }
            }
            return pcm
        }
    }
}
