/*
 * Gives thirty different two-argument calls a single Function2 type with no captured state. The
 * index fixed at construction picks the branch, and invoke casts its two arguments to the types
 * that branch needs. The branches cover composable content, CoroutineContext combining, saver
 * steps that take a SaverScope and a state, IntRect pairs for the dropdown position providers, and
 * small callbacks and comparisons.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.`ComposableSingletons$WideNavigationRail_androidKt`
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExposedDropdownMenuPositionProvider
import androidx.compose.material3.FloatingToolbarState
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.internal.DropdownMenuPositionProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import com.example.LyricBox.`ComposableSingletons$VerbatimLyricsActivityKt`
import com.example.LyricBox.CustomMetadataFieldsSettingsActivityKt
import com.example.LyricBox.LyricPreviewActivityKt
import com.example.LyricBox.LyricTimingActivityKt
import com.example.LyricBox.MusicLibraryActivityKt
import com.example.LyricBox.NewPreviewLyricLine
import kotlin.coroutines.CoroutineContext

/**
 * It holds no state besides the index, so one instance per index can be reused for any number of
 * calls.
 */
class DispatchingFunction2(val functionIndex: Int) : Function2<Any?, Any?, Any?> {

    // Each index selects one of the two-argument lambdas merged into this class
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Indexes outside 0 to 28 fall to the else branch, so index 29 and index -1 both look up a
        // list item.
        return when (functionIndex) {
            0 -> `ComposableSingletons$VerbatimLyricsActivityKt`.primaryContent(p1 as Composer, p2 as Int)
            1 -> `ComposableSingletons$VerbatimLyricsActivityKt`.secondaryContent(p1 as Composer, p2 as Int)
            2 -> `ComposableSingletons$WideNavigationRail_androidKt`.a(p1 as Composer, p2 as Int)
            3 -> CoroutineContext.DefaultImpls.a(p1 as CoroutineContext, p2 as CoroutineContext.Element)
            // Returns p1 itself as a Boolean and ignores p2. A null or non-Boolean p1 fails the
            // cast.
            4 -> p1 as Boolean
            // Indexes 5 and 6 do the same thing: each adds the element to the context with plus
            // and returns the combined context.
            5 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            6 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            7 -> CustomMetadataFieldsSettingsActivityKt.onOffsetChanged(p1 as Float, p2 as Float)
            8 -> CustomMetadataFieldsSettingsActivityKt.onFieldTextChanged(p1 as Int, p2 as String)
            9 -> CustomMetadataFieldsSettingsActivityKt.onFieldValueChanged(p1 as Int, p2 as String)
            // Runs the given draw function on the scope and discards whatever it returns, so this
            // branch always yields Unit.
            10 -> {
                val scope = p1 as DrawScope
                val function = p2 as Function1<DrawScope, Any?>
                function.invoke(scope)
                Unit
            }
            // Indexes 11, 14 and 17 to 23 each take a SaverScope and a state object, the parameter
            // shape of a Saver's save step.
            11 -> DrawerState.Companion.b(p1 as SaverScope, p2 as DrawerState)
            12 -> DropdownMenuPositionProvider.a(p1 as IntRect, p2 as IntRect)
            13 -> ExposedDropdownMenuPositionProvider.a(p1 as IntRect, p2 as IntRect)
            14 -> FloatingToolbarState.Companion.b(p1 as SaverScope, p2 as FloatingToolbarState)
            // Compares with equals and needs no cast, so two nulls give true and a null against a
            // non-null value gives false.
            15 -> p1 == p2
            16 -> LazyGridIntervalContent.j(p1 as LazyGridItemSpanScope, p2 as Int)
            17 -> LazyGridState.a(p1 as SaverScope, p2 as LazyGridState)
            18 -> LazyGridState.Companion.b(p1 as SaverScope, p2 as LazyGridState)
            19 -> LazyGridState.Companion.a(p1 as SaverScope, p2 as LazyGridState)
            20 -> LazyListState.b(p1 as SaverScope, p2 as LazyListState)
            21 -> LazyListState.Companion.c(p1 as SaverScope, p2 as LazyListState)
            22 -> LazyListState.Companion.a(p1 as SaverScope, p2 as LazyListState)
            23 -> LazyStaggeredGridState.a(p1 as SaverScope, p2 as LazyStaggeredGridState)
            24 -> LyricPreviewActivityKt.previewContent(p1 as Composer, p2 as Int)
            // The list position comes first and the lyric line second, the reverse of
            // getListItemAt in the else branch.
            25 -> LyricPreviewActivityKt.lyricLineKey(p1 as Int, p2 as NewPreviewLyricLine)
            26 -> LyricTimingActivityKt.compareIndices(p1 as Int, p2 as Int)
            27 -> ModalBottomSheetKt.f(p1 as Composer, p2 as Int)
            28 -> MusicLibraryActivityKt.sizeTransformSpec(p1 as IntSize, p2 as IntSize)
            else -> MusicLibraryActivityKt.getListItemAt(p1 as Int, p2 as List<*>)
        }
    }
}
