/*
 * Animates a layout node toward the place that lookahead gives it, so rows slide to new positions
 * on a spring instead of jumping. The element carries the settings and copies them onto a
 * long-lived node on each recomposition, clearing the node's animation first when the item key or
 * reset counter changes. During placement the node reads the lookahead target and starts a spring
 * when that target moves. It then shifts the content by the gap between the animated position and
 * where layout really put it.
 */
package com.example.LyricBox.ui.modifier

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import kotlinx.coroutines.launch

/**
 * Element of [springPlacement]: the row follows its place in [lookaheadScope] on a spring of
 * [stiffness] when [preferSpring] is set and the user is not scrolling; otherwise it moves at once.
 * A new [itemKey] or [forceReset] drops the running animation.
 */
internal data class SpringPlacementNodeElement(
    val lookaheadScope: LookaheadScope,
    val itemKey: Any,
    val isManualScrolling: Boolean,
    val preferSpring: Boolean,
    val stiffness: Float,
    val forceReset: Long
) : ModifierNodeElement<SpringPlacementNode>() {
    override fun create() = SpringPlacementNode(lookaheadScope, itemKey, isManualScrolling, preferSpring, stiffness, forceReset)

    override fun update(node: SpringPlacementNode) {
        // The comparison has to come before the fields are overwritten, or the old key and counter
        // are lost. A reset leaves no animation, so the next placement starts fresh at the new
        // target without sliding.
        if (node.itemKey != itemKey || node.forceReset != forceReset) node.resetAnimation()
        node.lookaheadScope = lookaheadScope
        node.itemKey = itemKey
        node.isManualScrolling = isManualScrolling
        node.preferSpring = preferSpring
        node.stiffness = stiffness
        node.forceReset = forceReset
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "springPlacement"
        properties["itemKey"] = itemKey
        properties["preferSpring"] = preferSpring
        properties["stiffness"] = stiffness
    }
}

internal class SpringPlacementNode(
    var lookaheadScope: LookaheadScope,
    var itemKey: Any,
    var isManualScrolling: Boolean,
    var preferSpring: Boolean,
    var stiffness: Float,
    var forceReset: Long
) : Modifier.Node(), LayoutModifierNode {
    /**
     * Null until the first real placement and after every reset; it is created lazily, at the
     * current target.
     */
    private var offsetAnimation: Animatable<IntOffset, AnimationVector2D>? = null
    private var targetOffset: IntOffset? = null

    fun resetAnimation() {
        offsetAnimation = null
        targetOffset = null
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            val coordinates = coordinates
            // The lookahead pass, and any pass before the node has coordinates, places content
            // unshifted; only the real placement pass animates.
            if (coordinates == null || isLookingAhead) {
                placeable.place(0, 0)
                return@layout
            }
            val target = with(lookaheadScope) {
                lookaheadScopeCoordinates.localLookaheadPositionOf(coordinates).round()
            }
            if (!preferSpring || isManualScrolling) {
                // Scrolling by hand or no spring wanted: the row sits where the layout puts it.
                resetAnimation()
                placeable.place(0, 0)
                return@layout
            }
            // A new Animatable starts at the target itself, so a fresh or reset row appears in
            // place and only later target changes animate.
            val animation = offsetAnimation ?: Animatable(target, IntOffset.VectorConverter).also { offsetAnimation = it }
            // Launching only on a changed target keeps every placement pass from restarting the
            // spring; a new animateTo on the same Animatable cancels the one still running.
            if (target != targetOffset) {
                targetOffset = target
                coroutineScope.launch { animation.animateTo(target, spring(stiffness = stiffness)) }
            }
            val current = with(lookaheadScope) {
                lookaheadScopeCoordinates.localPositionOf(coordinates, Offset.Zero).round()
            }
            // Example: layout puts the row at y 300 while the spring is at y 200, so delta.y is
            // -100 and the row is drawn at 200.
            val delta = animation.value - current
            placeable.place(delta.x, delta.y)
        }
    }
}
