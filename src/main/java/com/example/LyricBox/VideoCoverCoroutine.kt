/*
 * Looks up a video cover by the track's album and publishes its path and a presence flag into
 * Compose state.
 */
package com.example.LyricBox

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dorsarel.audiotag.model.AudioTagData

internal class VideoCoverCoroutine(
    private val context: Context,
    private val audioPath: String,
    private val data: AudioTagData,
    private val videoCoverPath: MutableState<String?>,
    private val hasVideoCover: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        setVideoCoverPathState(videoCoverPath, getVideoCoverPath(context, audioPath, data.album))
        // The flag is read back from the state just set, so it matches the stored path.
        setHasVideoCoverState(hasVideoCover, readVideoCoverPathState(videoCoverPath) != null)
    }
}
