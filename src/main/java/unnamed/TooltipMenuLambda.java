/*
 * Holds the arguments for one of two calls, BasicTooltipKt.f when kind is 0 or MenuKt.n when kind
 * is 1, and replays that call as a two-argument function taking a Composer and an Integer. Both
 * kinds share the same fields, so state, positionProvider and content each hold a different type
 * depending on which constructor filled them.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

// 提示框 / 菜单项占位lambda
public final class TooltipMenuLambda implements Function2 {
    /**
     * Set only by the constructors, so it is always 0 or 1.
     */
    public final int kind; // 0 = BasicTooltip, 1 = 菜单项
    public final Object state; // BasicTooltipState 或 MenuItemColors
    /**
     * For kind 1 this field holds a RowScopeInstance, which invoke casts to RowScope.
     */
    public final Object positionProvider; // 当是 BasicTooltip 时为 positionProvider，
    // 当是菜单项时为 RowScope
    public final Object content; // CoroutineScope 或 Function2

    public final boolean expanded;

    public final Function2 tooltip;
    public final Function2 menuContent;

    /**
     * Builds kind 0; each parameter lands in the field with the same name.
     */
    public TooltipMenuLambda(BasicTooltipState state,
                             PopupPositionProvider positionProvider,
                             CoroutineScope content,
                             boolean expanded,
                             Function2 tooltip,
                             Function2 menuContent) {
        this.kind = 0;
        this.state = state;
        this.positionProvider = positionProvider;
        this.content = content;
        this.expanded = expanded;
        this.tooltip = tooltip;
        this.menuContent = menuContent;
    }

    /**
     * Builds kind 1. The parameter order follows the argument order of the MenuKt.n call, with
     * tooltip first, not the field order.
     */
    public TooltipMenuLambda(Function2 tooltip,
                             MenuItemColors state,
                             boolean expanded,
                             Function2 menuContent,
                             RowScopeInstance positionProvider,
                             Function2 content) {
        this.kind = 1;
        this.state = state;
        this.positionProvider = positionProvider;
        this.content = content;
        this.expanded = expanded;
        this.tooltip = tooltip;
        this.menuContent = menuContent;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        if (kind == 0) {
            // p2 is cast to Integer and passed on boxed.
            return BasicTooltipKt.f(
                    (BasicTooltipState) state,
                    (PopupPositionProvider) positionProvider,
                    (CoroutineScope) content,
                    expanded,
                    tooltip,
                    menuContent,
                    (Composer) p1,
                    (Integer) p2
            );
        } else {
            // expanded and menuContent keep their positions; state is cast to MenuItemColors here.
            return MenuKt.n(
                    tooltip,
                    (MenuItemColors) state,
                    expanded,
                    menuContent,
                    (RowScope) positionProvider,
                    (Function2) content,
                    (Composer) p1,
                    (Integer) p2
            );
        }
    }
}
