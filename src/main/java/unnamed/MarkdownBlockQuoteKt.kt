/*
 * Renders a Markdown block quote as a column with a vertical bar on its start side and its
 * children laid out top to bottom. Paragraph children render with content padding, and nested
 * block quotes recurse into the same function. Every other child type is skipped.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Draws a bar along the start edge, then this quote's paragraphs and nested quotes in order inside
 * the same padding. A quote with neither child shows only the bar.
 */
@Composable
fun MarkdownBlockQuote(
    content: String,
    node: ASTNode,
    style: TextStyle = LocalMarkdownTypography.current.text,
) {
    val color = LocalMarkdownColors.current.blockQuoteBar
    val barWidth = LocalMarkdownDimens.current.blockQuoteBarWidth
    val padding = LocalMarkdownPadding.current
    val barMargin = padding.blockQuoteBarMargin
    // drawBehind comes before padding, so the bar spans the column's full size, padding included.
    // If the margin's top and bottom each come to 4 px and the height is 100 px, the line runs
    // from y 4 to y 96.
    Column(
        modifier =
            Modifier
                .drawBehind {
                    // Vertical bar along the start edge, inset by the bar margin.
                    val x = barMargin.calculateLeftPadding(layoutDirection).toPx()
                    // calculateLeftPadding takes the margin's end value in right-to-left layouts,
                    // yet the bar is still placed from the left edge.
                    drawLine(
                        color = color,
                        start = Offset(x, barMargin.calculateTopPadding().toPx()),
                        end = Offset(x, size.height - barMargin.calculateBottomPadding().toPx()),
                        strokeWidth = barWidth.toPx(),
                    )
                }.padding(padding.blockQuoteBarPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        var afterParagraph = false
        for (child in node.children) {
            if (child.type == PARAGRAPH) {
                MarkdownParagraph(content, child, Modifier.padding(padding.blockQuoteContentPadding), style)
                afterParagraph = true
                continue
            }
            if (child.type != BLOCK_QUOTE) continue
            // An 8 dp spacer separates a nested quote only from a paragraph directly before it.
            // For children paragraph, quote, quote, the first quote gets a spacer and the second
            // does not, because the flag is cleared after each quote.
            if (afterParagraph) {
                Spacer(Modifier.height(8.dp))
            }
            MarkdownBlockQuote(content, child, style)
            afterParagraph = false
        }
    }
}
