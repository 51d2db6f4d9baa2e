package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateMap

private class ItemBoundsUpdater(
    private val itemBounds: SnapshotStateMap<String, Pair<Float, Float>>,
    private val fieldKey: String,
) : (Pair<Float, Float>) -> Unit {
    /**
     * Replaces any earlier bounds for this key; the second value is read as the bottom edge.
     */
    override fun invoke(pair: Pair<Float, Float>) {
        itemBounds[fieldKey] = pair
    }
}
