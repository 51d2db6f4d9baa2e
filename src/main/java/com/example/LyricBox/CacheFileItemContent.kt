/*
 * Draws one row of a lazy list of cache files, followed by an 8dp spacer. The row is marked
 * selected when its absolute path is in the shared set, and the set is updated when the row
 * reports a change.
 */
package com.example.LyricBox

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CacheFileItemContent(
    private val items: List<Any?>,
    private val selectedPathsState: MutableState<Set<String>>
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The cast throws ClassCastException if the item at this index is not a
        // CleanableCacheFile.
        val file = items[index] as CleanableCacheFile
        val isSelected = selectedPathsState.value.contains(file.file.absolutePath)
        CacheCleanupFileRow(
            file = file,
            isSelected = isSelected,
            onSelectedChange = { selected ->
                selectedPathsState.value =
                    if (selected) {
                        // Set plus and minus build a new set, so assigning it triggers
                        // recomposition. Adding a present path or removing a missing one leaves
                        // the contents unchanged.
                        selectedPathsState.value + file.file.absolutePath
                    } else {
                        selectedPathsState.value - file.file.absolutePath
                    }
            }
        )
        Spacer(Modifier.height(8.dp))
    }
}
