/*
 * Lazy list item content that looks up the rename preview item by index and draws it with
 * RenamePreviewItemCard, leaving the scope unused.
 */
package com.example.LyricBox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RenamePreviewItemContent(
    private val items: List<RenamePreviewItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        RenamePreviewItemCard(item)
    }
}
