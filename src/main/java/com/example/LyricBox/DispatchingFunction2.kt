/*
 * Routes a two-argument callback by mode to a drag-change handler or to showLyricCandidateConfirm
 * on the receiver, casting the untyped arguments first.
 */
package com.example.LyricBox

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class DispatchingFunction2(
    private val receiver: Any?,
    private val handler: (Any?) -> Unit,
    private val mode: Int
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Any mode but 0 treats receiver as a TimingLyricCandidate and passes p1 and p2 through
        // unchanged.
        when (mode) {
            0 -> MetadataDragFieldCallbacks.dragChangeHandler(
                receiver as Ref.FloatRef,
                handler as (Float) -> Unit,
                p1 as PointerInputChange, p2 as Offset
            )
            else -> (receiver as TimingLyricCandidate).showLyricCandidateConfirm(
                handler as (TimingLyricCandidate) -> Unit,
                p1 as Composer, p2 as Int
            )
        }
    }
}
