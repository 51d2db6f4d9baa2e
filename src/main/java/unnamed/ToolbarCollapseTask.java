/*
 * Runs one of two actions on a Toolbar, chosen by the mode number, so that either one can be
 * posted as a Runnable.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final int mode;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, int mode) {
        this.mode = mode;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        Toolbar toolbar = this.toolbar;
        switch (this.mode) {
            // Collapses the expanded action view of the presenter's expanded item. When there is
            // no presenter or no expanded item, nothing happens.
            case 0: {
                ToolbarMenuItem menuItem;
                ExpandedMenuPresenter presenter = toolbar.T;
                if (presenter == null) {
                    menuItem = null;
                } else {
                    menuItem = presenter.expandedItem;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                return;
            }
            // Every mode other than 0 takes this branch.
            default:
                toolbar.m();
                return;
        }
    }
}
