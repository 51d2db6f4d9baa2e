/*
 * Packages one of two drag-settle calls on the music library's mini player as a no-argument
 * function, so code that only accepts a () -> Unit can run it later. The two floats and the mode
 * are fixed at construction. The state holders, scope and preferences are shared references, so
 * any changes made to them before invoke are what the settle call sees.
 */
package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the mini player's drag settle later with the same captured arguments. Mode 0 settles as a
 * drag end. Any other mode settles as a drag cancel.
 */
internal class DeferredMusicLibraryAction(
    private val flag: Ref.BooleanRef,
    private val first: Float,
    private val second: Float,
    private val lyricState: MutableState<Float>,
    private val selectedState: MutableState<Rect?>,
    private val expandedState: MutableState<Float>,
    private val loadingState: MutableState<Float>,
    private val errorState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val queryState: MutableState<Job?>,
    private val resultsState: MutableState<PreviewVisualPreloadState?>,
    private val pendingState: MutableState<List<NewPreviewLyricLine>?>,
    private val prefsState: MutableState<Boolean>,
    private val prefs: SharedPreferences,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Only 0 selects the drag-end path; every other value, negative ones included, falls to
        // the cancel path.
        when (mode) {
            0 -> MusicLibraryDragSettler.settleOnDragEnd(
                flag, first, second, lyricState, selectedState, expandedState,
                loadingState, errorState, scope, queryState, resultsState,
                pendingState, prefsState, prefs
            )
            else -> MusicLibraryDragSettler.settleOnDragCancel(
                flag, first, second, lyricState, selectedState, expandedState,
                loadingState, errorState, scope, queryState, resultsState,
                pendingState, prefsState, prefs
            )
        }
    }
}
