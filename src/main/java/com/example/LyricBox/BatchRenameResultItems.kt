/*
 * Adapts rename preview items into a lazy-list item callback that renders one row per index.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class BatchRenameResultItems(
    private val items: List<RenamePreviewItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items.
        val item = items[index]
        BatchRenameResultItemRow(item = item)
    }
}
