/*
 * Captures the arguments of a tab-row composable so it can be called later as a two-argument
 * function of a Composer and an Integer. invoke() passes every captured field, followed by the
 * Composer and the unboxed Integer, to one of three TabRowKt functions chosen by caseId.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.TabRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabRowComposeFunction implements Function2 {

    /**
     * 0 selects TabRowKt.w, 1 selects TabRowKt.D, and any other value selects TabRowKt.y.
     */
    public final int caseId;

    public final Modifier modifier;

    public final int selectedTabIndex;

    public final int flags;

    public final ScrollState scrollState;

    /**
     * The colors are held as raw long values and passed on unchanged.
     */
    public final long containerColor;

    public final long contentColor;

    public final float tabPadding;

    public final Function3 tabIndicator;

    public final Function2 tabsContent;

    public final Function2 dividerContent;

    public final int tabCount;

    /**
     * Always sets caseId to 0 and takes the indicator second; the general constructor instead
     * follows the order that invoke() uses.
     */
    public TabRowComposeFunction(int selectedTabIndex, Function3 tabIndicator, Modifier modifier, long containerColor, long contentColor, float tabPadding, Function2 tabsContent, Function2 dividerContent, ScrollState scrollState, int tabCount, int flags) {
        this.caseId = 0;
        this.selectedTabIndex = selectedTabIndex;
        this.tabIndicator = tabIndicator;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tabPadding = tabPadding;
        this.tabsContent = tabsContent;
        this.dividerContent = dividerContent;
        this.scrollState = scrollState;
        this.tabCount = tabCount;
        this.flags = flags;
    }

    /**
     * Takes its arguments in the same order that invoke() passes them on, with caseId last.
     */
    public TabRowComposeFunction(int selectedTabIndex, Modifier modifier, ScrollState scrollState, long containerColor, long contentColor, float tabPadding, Function3 tabIndicator, Function2 tabsContent, Function2 dividerContent, int tabCount, int flags, int caseId) {
        super();
        this.caseId = caseId;
        this.selectedTabIndex = selectedTabIndex;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tabPadding = tabPadding;
        this.tabIndicator = tabIndicator;
        this.tabsContent = tabsContent;
        this.dividerContent = dividerContent;
        this.tabCount = tabCount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return switch (this.caseId) {
            // p1 must be a Composer and p2 a non-null Integer, or the cast or the unboxing throws
            // before the call.
            case 0 -> TabRowKt.w(this.selectedTabIndex, this.modifier, this.scrollState, this.containerColor, this.contentColor, this.tabPadding, this.tabIndicator, this.tabsContent, this.dividerContent, this.tabCount, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 1 -> TabRowKt.D(this.selectedTabIndex, this.modifier, this.scrollState, this.containerColor, this.contentColor, this.tabPadding, this.tabIndicator, this.tabsContent, this.dividerContent, this.tabCount, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default -> TabRowKt.y(this.selectedTabIndex, this.modifier, this.scrollState, this.containerColor, this.contentColor, this.tabPadding, this.tabIndicator, this.tabsContent, this.dividerContent, this.tabCount, this.flags, (Composer) p1, ((Integer) p2).intValue());
        };
    }

}
