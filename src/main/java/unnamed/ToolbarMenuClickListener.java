/*
 * Turns a click on a view into a menu item selection sent to the window callback of a toolbar
 * holder. The constructor builds one menu item from the holder's anchor view context and title,
 * and every click reuses that item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

// Dispatches a click on the toolbar as a selection of a home menu item to the window callback.
public final class ToolbarMenuClickListener implements View.OnClickListener {
    public final ToolbarMenuItem menuItem;
    public final ToolbarHolder menuItemHost;

    /**
     * The title is read once here, so a later change to the holder's title does not reach this
     * menu item.
     */
    public ToolbarMenuClickListener(ToolbarHolder toolbarHolder) {
        this.menuItemHost = toolbarHolder;
        Context context = toolbarHolder.anchorView.getContext();
        CharSequence title = toolbarHolder.title;
        ToolbarMenuItem toolbarMenuItem = new ToolbarMenuItem();
        toolbarMenuItem.numericModifiers = 4096;
        toolbarMenuItem.alphabeticModifiers = 4096;
        toolbarMenuItem.iconTintList = null;
        toolbarMenuItem.iconTintMode = null;
        toolbarMenuItem.hasIconTint = false;
        toolbarMenuItem.hasIconTintMode = false;
        toolbarMenuItem.flags = 16;
        toolbarMenuItem.context = context;
        toolbarMenuItem.title = title;
        this.menuItem = toolbarMenuItem;
    }

    @Override
    public final void onClick(View view) {
        // The callback and its enabled flag are read at click time, so changes made after
        // construction take effect.
        Window.Callback callback = this.menuItemHost.callback;
        // When the callback is missing or disabled the click is dropped. Otherwise the item is
        // reported with feature id 0.
        if (callback != null && this.menuItemHost.callbackEnabled) {
            callback.onMenuItemSelected(0, this.menuItem);
        }
    }
}
