/*
 * Packs two captured values and a numeric kind into one single-argument function object. Each call
 * casts those values and its argument to the types that kind expects, then passes them to one
 * fixed call. Kinds 0 through 28 have their own branches, and any other number falls through to
 * the timer-progress update. Database-write kinds capture a DAO and the entity or list to write,
 * and receive the SQLiteConnection only when invoked. UI kinds capture states, controllers or
 * managers, and receive the event value. Nothing checks at construction that the values suit the
 * kind, so a mismatched pairing fails only when invoke runs a cast.
 */
package unnamed

import android.content.Context
import android.hardware.input.InputManager
import android.os.Bundle

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.material3.PrecisionPointer_androidKt
import androidx.compose.material3.ScrimKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.linkbuffer.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.sqlite.SQLiteConnection

import com.example.LyricBox.AlbumPlaybackStats
import com.example.LyricBox.ArtistPlaybackStats
import com.example.LyricBox.DailyPlaybackStats
import com.example.LyricBox.LyricPreviewActivity
import com.example.LyricBox.LyricSourcePriorityOption
import com.example.LyricBox.MusicLibraryCacheDao_Impl
import com.example.LyricBox.MusicLibraryCacheEntity
import com.example.LyricBox.PlaybackStatsDao_Impl
import com.example.LyricBox.PlaylistDao_Impl
import com.example.LyricBox.SongPlaybackStats
import com.example.LyricBox.applyDensityOffsetLayer
import com.example.LyricBox.applyIntegerState
import com.example.LyricBox.onArtistFocusChanged
import com.example.LyricBox.putSourcePriority
import com.example.LyricBox.scrollToCurrentItem
import com.example.LyricBox.sortSourcePriorities
import com.example.LyricBox.updateTimerProgress

import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class DispatchingFunction12 : (Any?) -> Any? {
    /**
     * Fixed at construction. Negative and out-of-range values are not rejected; they reach the
     * fallback branch, which treats second as a List, first as a MutableIntState and the argument
     * as a nullable Float.
     */
    @JvmField
    val kind: Int
    /**
     * Which of first and second leads the call differs by kind. For example, kind 7 passes second
     * (the cache DAO) before first (the entity), while kinds 6, 9 and 17 pass first before second.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(first: Any?, second: MutableState<*>?, kind: Int) {
        // Typed overload for callers holding a MutableState. It stores the same three fields as
        // the untyped constructor.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Takes second before first. Callers must keep this order or invoke receives swapped operands,
     * so kind 9 would cast the MutableState to LazyListState and throw.
     */
    constructor(second: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    companion object {
        /**
         * Builds the kind 1 closure. The MutableIntState becomes first and the MutableState
         * becomes second, which matches the casts in branch 1.
         */
        @JvmStatic
        fun of(state: MutableState<*>, state1: MutableIntState): DispatchingFunction12 {
            return DispatchingFunction12(state1, state, 1)
        }
    }

    // kind selects which captured call is run with the argument
    override fun invoke(p1: Any?): Any? {
        // A null argument is accepted only where p1 is cast to a nullable type (kinds 0, 1, 9, 18
        // and the fallback) or passed uncast (kinds 10, 11, 19 and 27). In every other branch a
        // null p1 fails the cast.
        return when (kind) {
            // The Boolean event may be null and is forwarded as is.
            0 -> LyricPreviewActivity.setPlayingState(
                second as MutableState<*>,
                first as LyricPreviewActivity,
                p1 as Boolean?,
            )

            1 -> applyIntegerState(p1 as Int?, first as MutableIntState, second as MutableState<*>)
            // The Density and State are captured once, while a fresh GraphicsLayerScope arrives on
            // each invocation.
            2 -> applyDensityOffsetLayer(second as Density, first as State<*>, p1 as GraphicsLayerScope)
            // Kinds 3 and 4 update snapshot collections with the incoming value: a list to sort
            // using the captured function, or a Pair to store for the captured option.
            3 -> sortSourcePriorities(second as SnapshotStateList<*>, first as Function1<*, *>, p1 as List<*>)
            4 -> putSourcePriority(second as SnapshotStateMap<*, *>, first as LyricSourcePriorityOption, p1 as Pair<*, *>)
            5 -> {
                // Declares the key element before the value element, so their descriptor indices
                // are 0 and 1. Swapping the two element calls would swap those indices.
                val keySerializer = second as KSerializer<*>
                val valueSerializer = first as KSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
                // Descriptor-builder blocks yield no value, so this branch returns Unit
                // explicitly.
                Unit
            }

            6 -> onArtistFocusChanged(
                first as SoftwareKeyboardController,
                second as MutableState<*>,
                p1 as FocusState,
            )

            // Kinds 7, 8 and 12 to 16 capture the DAO and the data to write, and take the
            // connection as the argument, so the same closure can run against whatever connection
            // is supplied at call time.
            7 -> MusicLibraryCacheDao_Impl.insertCacheEntity(
                second as MusicLibraryCacheDao_Impl,
                first as MusicLibraryCacheEntity,
                p1 as SQLiteConnection,
            )

            // Forwards a whole list instead of one entity; its element type is not checked here.
            8 -> MusicLibraryCacheDao_Impl.replaceCacheEntities(
                second as MusicLibraryCacheDao_Impl,
                first as List<*>,
                p1 as SQLiteConnection,
            )

            // The scroll target arrives as a nullable Int.
            9 -> scrollToCurrentItem(
                first as LazyListState,
                second as MutableState<*>,
                p1 as Int?,
            )

            // Kinds 10 and 11 differ only in which Operations class they target. The String comes
            // from first, and p1 is forwarded uncast.
            10 -> Operations.a(
                second as Operations,
                first as String,
                p1,
            )

            11 -> androidx.compose.runtime.composer.gapbuffer.changelist.Operations.a(
                second as androidx.compose.runtime.composer.gapbuffer.changelist.Operations,
                first as String,
                p1,
            )

            12 -> PlaybackStatsDao_Impl.insertSongStats(
                second as PlaybackStatsDao_Impl,
                first as SongPlaybackStats,
                p1 as SQLiteConnection,
            )

            13 -> PlaybackStatsDao_Impl.insertDailyStats(
                second as PlaybackStatsDao_Impl,
                first as DailyPlaybackStats,
                p1 as SQLiteConnection,
            )

            14 -> PlaybackStatsDao_Impl.insertAlbumStats(
                second as PlaybackStatsDao_Impl,
                first as AlbumPlaybackStats,
                p1 as SQLiteConnection,
            )

            15 -> PlaybackStatsDao_Impl.insertArtistStats(
                second as PlaybackStatsDao_Impl,
                first as ArtistPlaybackStats,
                p1 as SQLiteConnection,
            )

            // Passes a list of entries; the element type is left unchecked.
            16 -> PlaylistDao_Impl.insertPlaylistEntries(
                second as PlaylistDao_Impl,
                first as List<*>,
                p1 as SQLiteConnection,
            )

            17 -> PrecisionPointer_androidKt.a(
                first as InputManager,
                second as MutableState<*>,
                p1 as DisposableEffectScope,
            )

            // Both Throwable operands are cast as nullable, so null in either position passes the
            // cast.
            18 -> Recomposer.f(
                second as Recomposer,
                first as Throwable?,
                p1 as Throwable?,
            )

            // The argument reaches the call uncast.
            19 -> Recomposer.b(
                second as ControlledComposition,
                first as ComposerOwner,
                p1,
            )

            20 -> ScrimKt.b(
                second as String,
                first as () -> Unit,
                p1 as SemanticsPropertyReceiver,
            )

            21 -> SearchBarDefaults.x(
                second as Function1<*, *>,
                first as String,
                p1 as KeyboardActionScope,
            )

            22 -> SearchBarState.d(
                second as AnimationSpec<*>,
                first as AnimationSpec<*>,
                p1 as List<*>,
            )

            23 -> SelectionContainerKt.l(
                second as CoroutineScope,
                first as Clipboard,
                p1 as AnnotatedString,
            )

            // Kinds 24 to 26 all take second as the SelectionManager and differ only in the
            // captured companion value and the argument type.
            24 -> SelectionManager.b(
                second as SelectionManager,
                first as Function1<*, *>,
                p1 as Selection,
            )

            25 -> SelectionManagerKt.b(
                second as SelectionManager,
                first as ContextMenuState,
                p1 as ContextMenuScope,
            )

            26 -> SelectionManager_androidKt.h(
                second as SelectionManager,
                first as Context,
                p1 as TextContextMenuBuilderScope,
            )

            // Only the BooleanRef is cast; both first and p1 are forwarded as plain values.
            27 -> `SequencesKt___SequencesKt$minus$1`.a(
                second as Ref.BooleanRef,
                first,
                p1,
            )

            28 -> SerializableSaverKt.a(
                second as KSerializer<*>,
                first as Deserializer,
                p1 as Bundle,
            )

            else -> updateTimerProgress(second as List<*>, first as MutableIntState, p1 as Float?)
        }
    }
}
