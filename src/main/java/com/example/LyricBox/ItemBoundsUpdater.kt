package com.example.LyricBox

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ItemBoundsUpdater(
    private val itemBounds: SnapshotStateMap<String, MetadataFieldSlideBounds>,
    private val fieldKey: String,
) : (MetadataFieldSlideBounds) -> Unit {
    /**
     * Replaces any earlier bounds for this key; drag start reads its bottom edge.
     */
    override fun invoke(pair: MetadataFieldSlideBounds) {
        itemBounds[fieldKey] = pair
    }
}
