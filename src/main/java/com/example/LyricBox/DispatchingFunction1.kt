/*
 * Routes a one-argument callback to one of three handlers chosen by mode, casting its untyped
 * constructor arguments to the types that handler needs.
 */
package com.example.LyricBox

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class DispatchingFunction1(
    private val firstState: Any?,
    private val secondState: Any?,
    private val thirdState: MutableState<*>,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Generic casts such as MutableState<Boolean> are checked only against the erased class, so a
     * wrong element type fails later where the value is used; a wrong class for p1 throws
     * ClassCastException right here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> buildStandardEmbedText(
                firstState as MutableState<String?>,
                secondState as MutableState<String?>,
                thirdState as MutableState<Boolean>,
                p1 as TimingStandardEmbedFormat
            )
            1 -> MusicLibraryBatchRenameHandler.onBatchRenameFinished(
                firstState as MutableState<Boolean>,
                secondState as MutableState<RenameResult?>,
                thirdState as MutableState<Boolean>,
                p1 as RenameResult
            )
            else -> MetadataDragFieldCallbacks.dragStartHandler(
                firstState as Ref.FloatRef,
                secondState as (Float, Float) -> Unit,
                thirdState as MutableFloatState,
                p1 as Offset
            )
        }
    }
}
