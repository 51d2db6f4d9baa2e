/*
 * A modifier element for a highlight drawn by HighlightModifierNode. create builds a node from the
 * shape provider and the highlight function. When a new element differs by equals from the
 * previous one, update copies both values onto the existing node and requests a redraw.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.platform.InspectorInfo

class HighlightModifierElement(
    val shapeProvider: ShapeProvider,
    val highlight: Function0<*>,
) : ModifierNodeElement<HighlightModifierNode>() {

    override fun create(): HighlightModifierNode {
        return HighlightModifierNode(shapeProvider, highlight)
    }

    override fun update(node: HighlightModifierNode) {
        node.shapeProvider = shapeProvider
        node.highlight = highlight
        // The node's fields change without any layout change, so without this call the old
        // highlight could stay on screen until something else redraws.
        node.invalidateDraw()
    }

    /**
     * Combines the same two fields that equals compares, so equal elements hash alike. For
     * example, hashes 7 and 3 give 7 * 31 + 3 = 220.
     */
    override fun hashCode(): Int {
        val iHashCode = shapeProvider.hashCode()
        return (iHashCode * 31) + highlight.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HighlightModifierElement) {
            return false
        }
        if (shapeProvider != other.shapeProvider) {
            return false
        }
        if (highlight != other.highlight) {
            return false
        }
        return true
    }

    /**
     * Exposes both fields under the name highlight for inspection tools.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "highlight"
        properties["shapeProvider"] = shapeProvider
        properties["highlight"] = highlight
    }
}
