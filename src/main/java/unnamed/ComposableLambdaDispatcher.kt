/*
 * Gives thirty different two-argument calls a single Function2 type. Each instance holds two
 * values fixed at construction plus an index, and invoke passes those values and its own two
 * arguments to the call the index picks. Most branches are composable content that takes a
 * Composer and an Int after the captures. The rest take measuring inputs, floats, a context fold
 * step, saver arguments or plain strings. Every argument is cast to the type its call expects, so
 * an instance must be built with captures that match its index.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.LabelKt
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.NavigationRailKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostKt
import androidx.compose.material3.SnackbarKt
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.material3.internal.MappedInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.example.LyricBox.DonateActivityKt
import com.example.LyricBox.LyricAgentInfo
import com.example.LyricBox.LyricTimingActivityKt
import com.example.LyricBox.MusicLibraryActivityKt
import com.example.LyricBox.SettingsActivityKt
import com.example.LyricBox.SongMetadataEditActivityKt
import com.example.LyricBox.ui.theme.DarkModeType
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Captures are stored untyped and checked only when invoke runs, so a mismatch between an index
 * and its captures fails a cast on the first call, not at construction. The same instance can be
 * invoked any number of times with the same two captured objects.
 */
class ComposableLambdaDispatcher(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val functionIndex: Int,
) : Function2<Any?, Any?, Any?> {

    // Each index selects one of the two-argument lambdas merged into this class,
    // called with the two captured values followed by the call's arguments
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val second = secondCapture
        val first = firstCapture
        // Any functionIndex outside 0 to 28, including negatives, reaches the else branch, so
        // index 29 and index -1 both call focusedFieldContent. The result of the chosen call is
        // returned as is.
        return when (functionIndex) {
            // The casts unbox the Float arguments, so a null or a Double in p1 or p2 fails here
            // rather than being converted.
            0 -> AnchoredDraggableKt.f(first as AnchoredDragScope, second as Ref.FloatRef, p1 as Float, p2 as Float)
            // In the composable branches, p1 and p2 are the Composer and Int forwarded unchanged
            // after the two captures, and only their types are checked here.
            1 -> BottomSheetScaffoldKt.j(first as Function3<*, *, *, *>, second as BottomSheetScaffoldState, p1 as Composer, p2 as Int)
            // The measure scope and the incoming constraints arrive as call arguments, while the
            // measure policy and the content come from the captures.
            2 -> BoxWithConstraintsKt.c(first as MeasurePolicy, second as Function3<*, *, *, *>, p1 as SubcomposeMeasureScope,
                p2 as Constraints)
            // The Unit and Element parameters match one step of a CoroutineContext fold with a
            // Unit accumulator. The array and IntRef captures are the same objects on every call,
            // so whatever state they hold carries from one step to the next.
            3 -> CombinedContext.a(first as Array<CoroutineContext>, second as Ref.IntRef, p1 as Unit,
                p2 as CoroutineContext.Element)
            4 -> DatePickerKt.t0(first as String, second as DatePickerColors, p1 as Composer, p2 as Int)
            5 -> DatePickerKt.W(first as RowScope, second as Function2<*, *, *>, p1 as Composer, p2 as Int)
            6 -> DatePickerKt.D(first as ImageVector, second as String, p1 as Composer, p2 as Int)
            7 -> DefaultModalWideNavigationRailOverride.g(first as Function2<*, *, *>, second as State<*>, p1 as Composer, p2 as Int)
            8 -> DefaultTextContextMenuDropdownProvider_androidKt.f(first as TextContextMenuDataProvider,
                second as TextContextMenuSession, p1 as Composer, p2 as Int)
            9 -> DonateActivityKt.donateOptionContent(first as String, second as MutableState<*>, p1 as Composer, p2 as Int)
            // p2 is forwarded without a cast, so any value, including null, is accepted here, and
            // only p1 must be an Int.
            10 -> GapComposerKt.b(first as RememberManager, second as SlotWriter, p1 as Int, p2)
            11 -> LabelKt.f(first as Ref.ObjectRef<*>, second as Function2<*, *, *>, p1 as Composer, p2 as Int)
            12 -> LabelKt.b(first as Function3<*, *, *, *>, second as TooltipScopeImpl, p1 as Composer, p2 as Int)
            // Indexes 13 and 14 differ only in the arrangement type of the second capture:
            // horizontal here and vertical in the next branch.
            13 -> LazyGridDslKt.f(first as GridCells, second as Arrangement.Horizontal, p1 as Density, p2 as Constraints)
            14 -> LazyGridDslKt.e(first as GridCells, second as Arrangement.Vertical, p1 as Density, p2 as Constraints)
            15 -> LazyLayoutKt.f(first as LazyLayoutItemContentFactory, second as LazyLayoutMeasurePolicy,
                p1 as SubcomposeMeasureScope, p2 as Constraints)
            16 -> LyricTimingActivityKt.agentInfoContent(first as LyricAgentInfo, second as String, p1 as Composer, p2 as Int)
            17 -> LyricTimingActivityKt.actionButtonContent(first as Function0<*>, second as String, p1 as Composer, p2 as Int)
            18 -> MenuDefaults.e(first as PaddingValues, second as Function2<*, *, *>, p1 as Composer, p2 as Int)
            19 -> MusicLibraryActivityKt.scrollableTextContent(first as String, second as ScrollState, p1 as Composer, p2 as Int)
            // This is one of the few non-composable branches: both call arguments must be Strings,
            // and the function and the state come from the captures.
            20 -> MusicLibraryActivityKt.pickMusicWithErrorHandling(first as Function3<*, *, *, *>, second as MutableState<*>, p1 as String, p2 as String)
            21 -> NavigationBarKt.e(first as State<*>, second as NavigationBarItemColors, p1 as Composer, p2 as Int)
            22 -> NavigationRailKt.e(first as Shape, second as MappedInteractionSource, p1 as Composer, p2 as Int)
            23 -> ScaffoldKt.b(first as Function3<*, *, *, *>, second as `_ScaffoldLayout$contentPadding$1$1`, p1 as Composer, p2 as Int)
            24 -> SelectionContainerKt.g(first as Function2<*, *, *>, second as SelectionManager, p1 as Composer, p2 as Int)
            // As at index 10, p2 is passed on uncast, so its type is left for the called function
            // to handle.
            25 -> SerializableSaverKt.b(first as SaverSerializer, second as SaverConfiguration, p1 as SaverScope, p2)
            26 -> SettingsActivityKt.darkModeOption(first as Function1<*, *>, second as DarkModeType, p1 as Composer, p2 as Int)
            27 -> SnackbarHostKt.e(first as Function3<*, *, *, *>, second as SnackbarData, p1 as Composer, p2 as Int)
            28 -> SnackbarKt.b(first as SnackbarData, second as String, p1 as Composer, p2 as Int)
            else -> SongMetadataEditActivityKt.focusedFieldContent(first as MutableState<*>, second as FocusRequester, p1 as Composer, p2 as Int)
        }
    }
}
