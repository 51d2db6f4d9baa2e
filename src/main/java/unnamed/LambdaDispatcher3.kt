/*
 * Wraps one of twenty-nine fixed call targets as a no-argument function object, so a caller can
 * store three loosely typed values and a kind code now and run the matching handler later. When
 * the object is invoked, it reads the kind, casts the three stored values to the parameter types
 * that target expects, and forwards them. The constructors and the companion factories only decide
 * which value lands in which slot, so slot placement and kind code must agree for the casts to
 * succeed.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The primary constructor takes its slots in the order second, first, third, then kind. Each
 * branch of invoke reads the slots by name, not by position. Anyone adding a call site must match
 * the slot names a branch reads, not the order the target declares.
 */
class LambdaDispatcher3(
    val second: Any?,
    val first: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {

    // With a Context in the second position, the leading argument is kept as `first` and the Context as `second`.
    constructor(first: Any?, context: Context, third: Any?, kind: Int) : this(context, first, third, kind)

    /**
     * Returns whatever the chosen target returns, typed as Any?, so callers that need a concrete
     * type must cast the result themselves.
     */
    override fun invoke(): Any? {
        // Kinds 0 to 28 each pick one explicit branch. Every other value, including negatives,
        // falls to the final branch. A mistyped kind therefore does not fail at the switch; it
        // fails at that branch's casts instead.
        return when (kind) {
            // Kinds 0, 1 and 28 cast second to Context. These objects are meant to come from the
            // secondary constructor, where a Context written in the second argument position is
            // stored in the second slot.
            0 -> com.example.LyricBox.onPageMenuSelected(
                second as Context,
                first as com.example.LyricBox.AppPageDestination,
                third as com.example.LyricBox.AppPageDestination,
            )

            // Casts to generic types such as MutableState<List<AudioFile>?> only check the raw
            // type at run time because of JVM type erasure. A state holding the wrong element type
            // passes here and fails later, wherever an element is read.
            1 -> com.example.LyricBox.onArtistAudioFileSelected(
                first as com.example.LyricBox.AudioFile,
                second as Context,
                third as MutableState<List<com.example.LyricBox.AudioFile>?>,
            )

            // Here second is cast to a plain List and first to the state that receives it.
            // Swapping the two slots would throw ClassCastException at once, because neither type
            // matches the other's cast.
            2 -> com.example.LyricBox.applyMetadataSearchList(
                second as List<com.example.LyricBox.AudioFile>,
                first as MutableState<List<com.example.LyricBox.AudioFile>>,
                third as SharedPreferences,
            )

            // Branches 3 through 12, except 9, forward to library members with one-letter names.
            // They follow the same cast-and-forward pattern as the other branches.
            3 -> androidx.compose.runtime.internal.AwaiterQueue.a(
                second as androidx.compose.runtime.internal.AwaiterQueue.Awaiter,
                first as androidx.compose.runtime.internal.AwaiterQueue,
                third as kotlin.jvm.internal.Ref.IntRef,
            )

            4 -> androidx.compose.material3.BottomSheetKt.d(
                second as androidx.compose.material3.SheetState,
                first as kotlinx.coroutines.CoroutineScope,
                third as androidx.compose.material3.SheetState,
            )

            5 -> androidx.compose.foundation.relocation.BringIntoViewResponderNode.a(
                second as androidx.compose.foundation.relocation.BringIntoViewResponderNode,
                first as androidx.compose.ui.layout.LayoutCoordinates,
                third as () -> androidx.compose.ui.geometry.Rect?,
            )

            6 -> androidx.compose.foundation.text.CommonContextMenuAreaKt.c(
                second as kotlinx.coroutines.CoroutineScope,
                first as MutableState<Boolean>,
                third as androidx.compose.foundation.text.selection.TextFieldSelectionManager,
            )

            7 -> androidx.compose.foundation.text.CommonContextMenuAreaKt.i(
                second as kotlinx.coroutines.CoroutineScope,
                first as MutableState<Boolean>,
                third as androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState,
            )

            8 -> androidx.compose.material3.DefaultModalWideNavigationRailOverride.e(
                second as kotlinx.coroutines.CoroutineScope,
                first as androidx.compose.material3.ModalWideNavigationRailOverrideScope,
                third as androidx.compose.material3.ModalWideNavigationRailState,
            )

            9 -> com.example.LyricBox.onDeveloperTestRowAction(
                second as androidx.compose.foundation.layout.RowScope,
                first as MutableState<androidx.compose.ui.text.input.TextFieldValue>,
                third as MutableState<androidx.compose.ui.text.input.TextFieldValue>,
            )

            10 -> androidx.compose.material3.ExposedDropdownMenuKt.f(
                second as () -> Unit,
                first as String,
                third as androidx.compose.ui.platform.SoftwareKeyboardController,
            )

            11 -> androidx.compose.foundation.pager.LazyLayoutPagerKt.e(
                second as State<Boolean>,
                first as State<Float>,
                third as () -> Unit,
            )

            12 -> androidx.compose.foundation.lazy.LazyListItemProviderKt.b(
                second as State<Int>,
                first as androidx.compose.foundation.lazy.LazyListState,
                third as androidx.compose.foundation.lazy.LazyItemScopeImpl,
            )

            // This branch passes third before first, unlike its neighbours. forFunctions relies on
            // that order: its (function1, state, function0) arguments become second, third, first,
            // so the target receives them in the factory's own argument order.
            13 -> com.example.LyricBox.onLyricPreviewValueAction(
                second as () -> Unit,
                third as MutableState<Float>,
                first as () -> Unit,
            )

            14 -> com.example.LyricBox.onLyricPreviewIndexAction(
                second as () -> Unit,
                first as (Int) -> Unit,
                third as MutableState<Float>,
            )

            // Two slots here are MutableState values with different type arguments. Because of
            // erasure, only MutableIntState versus MutableState is actually checked at run time.
            15 -> com.example.LyricBox.onLyricPreviewSelectionAction(
                second as MutableIntState,
                first as MutableState<String?>,
                third as MutableState<Boolean>,
            )

            16 -> com.example.LyricBox.onLyricPreviewTextAction(
                second as String,
                first as MutableState<String>,
                third as MutableIntState,
            )

            17 -> com.example.LyricBox.lyricPreviewOverlayPreferenceSave(
                second as SharedPreferences,
                first as MutableState<Boolean>,
                third as MutableState<Int>,
            )

            18 -> com.example.LyricBox.handleMetadataChange(
                second as (String, Any) -> Unit,
                first as com.example.LyricBox.TimingTtmlMetadata,
                third as MutableState<String>,
            )

            19 -> com.example.LyricBox.applyMetadataEdit(
                second as (String, Any) -> Unit,
                first as com.example.LyricBox.TimingTtmlMetadata,
                third as com.example.LyricBox.TtmlTimingMode,
            )

            20 -> com.example.LyricBox.handleScreenContentSwitch(
                second as (androidx.compose.foundation.lazy.LazyListState) -> Unit,
                first as (androidx.compose.foundation.lazy.LazyListState) -> Unit,
                third as MutableState<Boolean>,
            )

            21 -> com.example.LyricBox.onMatchItemSelected(
                second as String,
                first as (String) -> Unit,
                third as MutableState<Boolean>,
            )

            22 -> com.example.LyricBox.toggleMusicLibrarySelection(
                second as androidx.compose.runtime.snapshots.SnapshotStateSet<String>,
                first as androidx.compose.runtime.snapshots.SnapshotStateList<String>,
                third as MutableState<Boolean>,
            )

            23 -> com.example.LyricBox.batchLyricMatchResultSheet(
                second as com.example.LyricBox.BatchLyricMatchItem,
                first as MutableState<com.example.LyricBox.BatchLyricMatchItem?>,
                third as MutableState<List<com.example.LyricBox.BatchLyricMatchItem>>,
            )

            24 -> com.example.LyricBox.handleCustomArtistSeparatorAction(
                second as (String) -> Unit,
                first as MutableState<Boolean>,
                third as MutableState<String>,
            )

            25 -> com.example.LyricBox.batchMatchResultSheet(
                second as com.example.LyricBox.BatchMatchItem,
                first as MutableState<com.example.LyricBox.BatchMatchItem?>,
                third as MutableState<List<com.example.LyricBox.BatchMatchItem>>,
            )

            26 -> com.example.LyricBox.onAudioOptionSelected(
                second as () -> Unit,
                first as (com.example.LyricBox.AudioFile) -> Unit,
                third as com.example.LyricBox.AudioFile,
            )

            27 -> com.example.LyricBox.onBatchConvertConfirm(
                second as SharedPreferences,
                first as (Boolean) -> Unit,
                third as MutableState<String>,
            )

            // This branch and the final one both pass first ahead of second. For kind 28, the
            // first argument written at the secondary constructor call reaches the target first,
            // followed by the Context.
            28 -> com.example.LyricBox.handleBatchOperationFabSelection(
                first as (String) -> Unit,
                second as Context,
                third as Set<String>,
            )

            else -> com.example.LyricBox.onMusicPlayerAudioFileAction(
                first as MutableState<List<com.example.LyricBox.AudioFile>>,
                third as MutableState<List<com.example.LyricBox.AudioFile>>,
                second as com.example.LyricBox.AudioFile,
            )
        }
    }

    /**
     * These factories build objects for kinds 13 and 16 without exposing slot order to callers.
     * Each takes its arguments in the target's parameter order.
     */
    companion object {
        @JvmStatic
        fun forFunctions(function1: () -> Unit, state: MutableState<Float>, function0: () -> Unit): LambdaDispatcher3 {
            // Example: forFunctions(a, s, b) stores second=a, first=b, third=s. Kind 13 then calls
            // the target with (second, third, first), which is (a, s, b).
            return LambdaDispatcher3(function1, function0, state, 13)
        }

        @JvmStatic
        fun forStateInt(text: String, state: MutableState<String>, intState: MutableIntState): LambdaDispatcher3 {
            // Example: forStateInt(t, s, i) stores second=t, first=s, third=i. Kind 16 reads
            // second, first, third, so the target receives (t, s, i).
            return LambdaDispatcher3(text, state, intState, 16)
        }
    }
}
