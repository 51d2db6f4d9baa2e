/*
 * Draws one selectable timing-result row. A tap toggles the row's key in a shared set, and a row
 * whose key is in the set is drawn in edit mode.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TimingItemContent(
    val items: List<MetadataSearchResult>,
    val selectedTimingResultKeys: MutableState<Set<String>>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val result = items[index]
        // Rows whose songInfo gives the same key share one selection state.
        val resultKey = timingResultKey(result.songInfo)
        val selectedKeys = selectedTimingResultKeys.value
        val isSelected = resultKey in selectedKeys
        // Example: with {a, b}, tapping row a gives {b}. The lambda rereads the state rather than
        // using selectedKeys, so it toggles against the latest set.
        MetadataResultItem(
            item = result,
            showMetadata = true,
            showEditAction = true,
            isEditMode = isSelected,
            onClick = {
                // Toggle this result's key in the selection
                val currentKeys = selectedTimingResultKeys.value
                selectedTimingResultKeys.value =
                    if (resultKey in currentKeys) currentKeys - resultKey else currentKeys + resultKey
            }
        )
    }
}
