/*
 * Packs five captured values and a case number into one Function0, so a single class can stand in
 * for twenty-two different action calls plus a fallback. Each secondary constructor takes a
 * callback's arguments in their natural order, writes them into the five slots in a shuffled order
 * and fixes caseIndex. invoke later casts the slots back and passes them, reordered again, to the
 * matching top-level action function. The order a constructor writes the slots and the order its
 * case reads them must agree, because nothing is checked until invoke runs.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.style.StyleProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Density

import com.example.LyricBox.AppUCropThemeColors
import com.example.LyricBox.AudioFile
import com.example.LyricBox.LyricPreviewActivityKt
import com.example.LyricBox.LyricTimingActivityKt
import com.example.LyricBox.MusicLibraryActivityKt
import com.example.LyricBox.MusicPlaybackController
import com.example.LyricBox.PlaylistRepository
import com.example.LyricBox.PlaylistScreensKt
import com.example.LyricBox.PreviewAudioMetadata
import com.example.LyricBox.SettingsActivityKt
import com.example.LyricBox.SongInfoBottomSheetKt
import com.example.LyricBox.SongMetadataEditActivityKt
import com.example.LyricBox.UndoRedoManager

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

// One captured lambda shared by several call sites; caseIndex selects the body to run.
class CaptureLambda(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val caseIndex: Int) : Function0<Any?> {
    /**
     * Builds case 16. params goes to first, repo to second and hasInitialized to third. Case 16
     * reads first, third, second, so playlistRepositoryAction receives params, hasInitialized,
     * repo, onSelect, onDismiss, which is the order this constructor takes them.
     */
    constructor(params: ActionHolder, hasInitialized: MutableState<*>, repo: PlaylistRepository, onSelect: Function0<*>, onDismiss: Function0<*>) : this(first = params, second = repo, third = hasInitialized, fourth = onSelect, fifth = onDismiss, caseIndex = 16)
    /**
     * Returns whatever the selected function returns. The casts are checked only here, so a slot
     * holding the wrong type throws ClassCastException when the lambda is invoked, not when it is
     * built. Generic arguments such as MutableState<*> are not checked at all.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Case 0 reads the slots in stored order, which matches forPreview, because it writes them
        // that way.
        0 -> LyricPreviewActivityKt.previewMetadataAction(first as PreviewAudioMetadata, second as Context, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>)
        1 -> LyricTimingActivityKt.timingSheetAction(first as Function1<*, *>, second as Function1<*, *>, third as ActionHolder, fourth as SheetState, fifth as Function0<*>)
        2 -> LyricTimingActivityKt.timingMapAction(first as Function1<*, *>, second as SnapshotStateMap<*, *>, third as Function0<*>, fourth as String, fifth as MutableIntState)
        3 -> LyricTimingActivityKt.timingStateMapAction(third as MutableState<*>, fourth as MutableState<*>, first as Function1<*, *>, second as SnapshotStateMap<*, *>, fifth as MutableIntState)
        4 -> LyricTimingActivityKt.timingTextAction(first as String, second as String, fourth as Function1<*, *>, fifth as Function1<*, *>, third as MutableState<*>)
        5 -> LyricTimingActivityKt.timingStatesAction(first as Function0<*>, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>, second as MutableState<*>)
        6 -> LyricTimingActivityKt.timingListAction(first as List<*>, second as Function1<*, *>, fourth as Function1<*, *>, fifth as Function1<*, *>, third as MutableState<*>)
        7 -> LyricTimingActivityKt.timingUriAction(first as String, fourth as String, fifth as UriHolder, second as Context, third as MutableState<*>)
        8 -> LyricTimingActivityKt.timingAudioFileSheetAction(first as Function1<*, *>, second as AudioFile, third as ActionHolder, fourth as SheetState, fifth as Function0<*>)
        9 -> LyricTimingActivityKt.timingTextCallbackAction(first as String, second as String, third as Function1<*, *>, fourth as Function1<*, *>, fifth as Function0<*>)
        10 -> LyricTimingActivityKt.timingUriStatesAction(first as UriHolder, second as Context, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>)
        11 -> LyricTimingActivityKt.timingUndoRedoAction(first as Function1<*, *>, second as List<*>, third as Function1<*, *>, fourth as UndoRedoManager, fifth as Function0<*>)
        12 -> MusicLibraryActivityKt.libraryPreferencesListAction(first as SharedPreferences, second as Function2<*, *, *>, fifth as List<*>, third as MutableState<*>, fourth as MutableState<*>)
        13 -> MusicLibraryActivityKt.libraryPlaybackAction(first as MusicPlaybackController, second as Function0<*>, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>)
        14 -> MusicLibraryActivityKt.libraryPlaybackPreferencesAction(first as MusicPlaybackController, second as SharedPreferences, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>)
        15 -> MusicLibraryActivityKt.libraryPreferencesAction(first as SharedPreferences, second as Function1<*, *>, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>)
        16 -> PlaylistScreensKt.playlistRepositoryAction(first as ActionHolder, third as MutableState<*>, second as PlaylistRepository, fourth as Function0<*>, fifth as Function0<*>)
        17 -> SettingsActivityKt.settingsPreferencesAction(third as MutableState<*>, first as SharedPreferences, second as Context, fourth as MutableState<*>, fifth as MutableState<*>)
        18 -> SongInfoBottomSheetKt.songInfoAction(second as Context, first as Function2<*, *, *>, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>)
        19 -> SongMetadataEditActivityKt.metadataEditTextAction(first as Function2<*, *, *>, second as String, third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>)
        20 -> SongMetadataEditActivityKt.metadataEditScopeAction(third as MutableState<*>, first as ActionHolder, second as Context, fourth as MutableState<*>, fifth as MutableState<*>)
        // Any caseIndex other than 0 to 21, negative values included, falls through to the else
        // branch and StyleOuterNode.a.
        21 -> SongMetadataEditActivityKt.metadataEditCropAction(third as MutableState<*>, fourth as MutableState<*>, second as Context, first as Function2<*, *, *>, fifth as AppUCropThemeColors)
        else -> StyleOuterNode.a(first as StyleOuterNode, second as Density, third as StyleProperties, fourth as StyleProperties, fifth as Ref.IntRef)
    }
    /**
     * Builds case 18, which passes second before first. Context lands in second and onPickUri in
     * first, so songInfoAction gets context, onPickUri, loading, loadingProgress, description.
     */
    constructor(context: Context, onPickUri: Function2<*, *, *>, loading: MutableState<*>, loadingProgress: MutableState<*>, description: MutableState<*>) : this(first = onPickUri, second = context, third = loading, fourth = loadingProgress, fifth = description, caseIndex = 18)
    /**
     * Builds case 12. start is parked in fifth while applying and hasInitialized take third and
     * fourth. Case 12 reads first, second, fifth, third, fourth, giving sp, cb, start, applying,
     * hasInitialized.
     */
    constructor(sp: SharedPreferences, cb: Function2<*, *, *>, start: List<*>, applying: MutableState<*>, hasInitialized: MutableState<*>) : this(first = sp, second = cb, third = applying, fourth = hasInitialized, fifth = start, caseIndex = 12)
    /**
     * Builds case 21, which reads third, fourth, second, first, fifth. Storing cb in first and
     * applying in third yields applying, loadingProgress, context, cb, colors.
     */
    constructor(applying: MutableState<*>, loadingProgress: MutableState<*>, context: Context, cb: Function2<*, *, *>, colors: AppUCropThemeColors) : this(first = cb, second = context, third = applying, fourth = loadingProgress, fifth = colors, caseIndex = 21)
    /**
     * Builds case 3. The two MutableState arguments go to third and fourth, and case 3 passes
     * those ahead of first and second, so the action receives the arguments in this constructor's
     * order.
     */
    constructor(surplus: MutableState<*>, importLrcLauncher: MutableState<*>, addHistoryAction: Function1<*, *>, busyMessage: SnapshotStateMap<*, *>, appendLine: MutableIntState) : this(first = addHistoryAction, second = busyMessage, third = surplus, fourth = importLrcLauncher, fifth = appendLine, caseIndex = 3)
    /**
     * caseIndex comes from the caller. The stored layout matches cases 17 and 20, which read
     * third, first, second, fourth, fifth and so get state, value, context, state1, state2.
     */
    constructor(state: MutableState<*>, value: Any?, context: Context, state1: MutableState<*>, state2: MutableState<*>, caseIndex: Int) : this(first = value, second = context, third = state, fourth = state1, fifth = state2, caseIndex = caseIndex)
    /**
     * caseIndex comes from the caller. Cases 4 and 6 read first, second, fourth, fifth, third,
     * which puts the values back as value, otherValue, function, otherFunction, state.
     */
    constructor(value: Any?, otherValue: Any?, function: Function1<*, *>, otherFunction: Function1<*, *>, state: MutableState<*>, caseIndex: Int) : this(first = value, second = otherValue, third = state, fourth = function, fifth = otherFunction, caseIndex = caseIndex)
    /**
     * Builds case 7, which reads first, fourth, fifth, second, third and so gets base64, uri,
     * lang, context, description.
     */
    constructor(base64: String, uri: String, lang: UriHolder, context: Context, description: MutableState<*>) : this(first = base64, second = context, third = description, fourth = uri, fifth = lang, caseIndex = 7)
    /**
     * Builds case 5, which reads second last and so gets onAddLine, audioUri, addHistoryAction,
     * captureHistoryState, saveSnapshot.
     */
    constructor(onAddLine: Function0<*>, audioUri: MutableState<*>, addHistoryAction: MutableState<*>, captureHistoryState: MutableState<*>, saveSnapshot: MutableState<*>) : this(first = onAddLine, second = saveSnapshot, third = audioUri, fourth = addHistoryAction, fifth = captureHistoryState, caseIndex = 5)

    companion object {
        // Static factory for case 0. It keeps the arguments in slot order, so
        // previewMetadataAction receives them exactly as passed here.
        @JvmStatic
        fun forPreview(metadata: PreviewAudioMetadata, context: Context, state: MutableState<*>, state2: MutableState<*>, state3: MutableState<*>): CaptureLambda = CaptureLambda(metadata, context, state, state2, state3, 0)
    }
}
