package com.example.LyricBox

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a drag settle later with the same captured arguments. Mode 0 settles as a drag end. Any
 * other mode settles as a drag cancel.
 */
class DeferredMusicLibraryAction(
    private val flag: Ref.BooleanRef,
    private val first: Float,
    private val second: Float,
    private val lyricState: MutableState<String>,
    private val selectedState: MutableState<MusicLibraryTrack?>,
    private val expandedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val queryState: MutableState<String>,
    private val resultsState: MutableState<List<MusicLibraryTrack>>,
    private val pendingState: MutableState<MusicLibraryTrack?>,
    private val prefsState: MutableState<String?>,
    private val prefs: SharedPreferences,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Both branches pass identical arguments, so only the mode picks the behavior.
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
