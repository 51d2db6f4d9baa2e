/*
 * Resizes a drop-down popup as soon as its list starts a touch scroll.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollStateListener implements AbsListView.OnScrollListener {
    public final DropDownPopup popup;

    public PopupScrollStateListener(DropDownPopup dropDownPopup) {
        this.popup = dropDownPopup;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        DropDownPopup dropDownPopup = this.popup;
        ResizePopupRunnable resizeRunnable = dropDownPopup.resizeRunnable;
        PopupWindow popupWindow = dropDownPopup.popupWindow;
        // On touch scroll, resize the popup right away unless the input method is blocked.
        if (i == 1 && popupWindow.getInputMethodMode() != 2 && popupWindow.getContentView() != null) {
            // Cancelling the queued resize first keeps it from running again after this immediate
            // run.
            dropDownPopup.handler.removeCallbacks(resizeRunnable);
            resizeRunnable.run();
        }
    }
}
