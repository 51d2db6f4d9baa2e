/*
 * Callback that saves a reported float pair under this field's key in a shared snapshot map,
 * replacing any earlier pair for that key.
 */
package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateMap

private class StoreItemBoundsAction(
    private val itemBounds: SnapshotStateMap<String, Pair<Float, Float>>,
    private val fieldKey: String,
) : Function1<Pair<Float, Float>, Unit> {

    override fun invoke(p1: Pair<Float, Float>) {
        itemBounds[fieldKey] = p1
    }
}
