/*
 * A singleton four-argument content lambda that renders a MarkdownBlock as a paragraph from its
 * spans, plain text and style body size.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class MarkdownParagraphLambda(arity: Int) :
    Lambda<Unit>(arity),
    Function4<ColumnScope, MarkdownBlock, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, block: MarkdownBlock, composer: Composer, i: Int) {
        // The column scope and the incoming Int are unused, and a block whose style is not a
        // MarkdownStyle fails the cast.
        MarkdownRenderer.MarkdownParagraph(block.spans, block.plain, null, (block.style as MarkdownStyle).bodySize, composer, 64, 4)
    }

    companion object {
        @JvmField
        val INSTANCE = MarkdownParagraphLambda(4)
    }
}
