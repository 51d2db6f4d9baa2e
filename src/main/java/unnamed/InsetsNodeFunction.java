/*
 * Turns a captured insets-consuming node into a Function1 over a TraversableNode. The selector
 * decides which of two static helpers on InsetsConsumingModifierNode is called with the node and
 * the argument.
 */
package unnamed;

import androidx.compose.foundation.layout.InsetsConsumingModifierNode;
import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

public final class InsetsNodeFunction implements Function1 {
    public final int selector;
    public final InsetsConsumingModifierNode node;

    public InsetsNodeFunction(InsetsConsumingModifierNode node, int n) {
        this.selector = n;
        this.node = node;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.selector;
        InsetsConsumingModifierNode insetsConsumingModifierNode = this.node;
        TraversableNode traversableNode = (TraversableNode)object;
        // With default listed before case 0, selector 0 ends the switch and falls through to b;
        // all other selectors return from a.
        switch (n) {
            default: {
                return InsetsConsumingModifierNode.a(insetsConsumingModifierNode, traversableNode);
            }
            case 0: 
        }
        return InsetsConsumingModifierNode.b(insetsConsumingModifierNode, traversableNode);
    }
}
