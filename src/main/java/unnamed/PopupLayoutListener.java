/*
 * Layout-change listener with two behaviours chosen by kind, sharing one target object. Kind 0
 * moves a showing PopupWindow against its PopupAnchorHelper when the anchor view changes size. Any
 * other kind checks whether an AnchorLayoutHelper's content still fits its leading view, trailing
 * view and two spacers, records the result, and posts BottomBarRunnable work to the view when that
 * state flips or the width changes while things still fit.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public PopupLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                PopupAnchorHelper popupAnchorHelper = (PopupAnchorHelper) this.target;
                int margin = popupAnchorHelper.margin;
                PopupWindow popupWindow = popupAnchorHelper.popupWindow;
                // Pure moves with unchanged width and height are ignored, as is any layout while
                // the popup is hidden, so only size changes of a visible popup do work.
                if ((right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) || !popupWindow.isShowing()) {
                    return;
                }
                popupAnchorHelper.reposition();
                // x offset is helper width minus popup width minus margin, y offset is minus popup
                // height minus margin, and -1 keeps the popup's current size; e.g. helper width
                // 400, popup 120x60 and margin 8 give offsets 272 and -68.
                popupWindow.update(view, (popupAnchorHelper.getWidth() - popupWindow.getWidth()) - margin, -popupWindow.getHeight() - margin, -1, -1);
                return;
            default:
                AnchorLayoutHelper anchorLayoutHelper = (AnchorLayoutHelper) this.target;
                View content = anchorLayoutHelper.content;
                // Space inside the content's padding, in both directions.
                int availableWidth = content.getWidth() - content.getPaddingLeft() - content.getPaddingRight();
                int availableHeight = content.getHeight() - content.getPaddingBottom() - content.getPaddingTop();
                View leadingView = anchorLayoutHelper.leadingView;
                int leadingWidth = AnchorLayoutHelper.measureWidth(leadingView);
                int leadingHorizontalPadding;
                if (leadingView != null) {
                    int paddingLeft = leadingView.getPaddingLeft();
                    leadingHorizontalPadding = leadingView.getPaddingRight() + paddingLeft;
                } else {
                    leadingHorizontalPadding = 0;
                }
                // Leading width and height exclude the leading view's own padding, while its
                // height includes vertical margins; a null leading view contributes 0 to padding
                // and height.
                int leadingContentWidth = leadingWidth - leadingHorizontalPadding;
                int leadingHeight;
                if (leadingView == null) {
                    leadingHeight = 0;
                } else {
                    leadingHeight = leadingView.getHeight();
                    ViewGroup.LayoutParams layoutParams = leadingView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        leadingHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    }
                }
                int leadingVerticalPadding;
                if (leadingView != null) {
                    int paddingTop = leadingView.getPaddingTop();
                    leadingVerticalPadding = leadingView.getPaddingBottom() + paddingTop;
                } else {
                    leadingVerticalPadding = 0;
                }
                int leadingContentHeight = leadingHeight - leadingVerticalPadding;
                int firstSpacerWidth = AnchorLayoutHelper.measureWidth(anchorLayoutHelper.firstSpacer);
                // Width needed is the larger of the leading content width and the two spacers side
                // by side; e.g. leading 100 with spacers 40 and 70 gives 110.
                int requiredWidth = Math.max(leadingContentWidth, AnchorLayoutHelper.measureWidth(anchorLayoutHelper.secondSpacer) + firstSpacerWidth);
                View trailingView = anchorLayoutHelper.trailingView;
                int trailingHeight;
                if (trailingView == null) {
                    trailingHeight = 0;
                } else {
                    trailingHeight = trailingView.getHeight();
                    ViewGroup.LayoutParams layoutParams2 = trailingView.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                        trailingHeight += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
                    }
                }
                // Overflowing once the content no longer has room for the leading view and the trailing views.
                boolean overflowing;
                // Height needed counts the trailing height twice plus the leading content, and
                // strict comparisons make an exact fit count as overflowing; e.g. available
                // 300x500, required width 110, trailing 48, leading 200: 500 > 296 and 300 > 110,
                // so it fits.
                if (availableWidth > requiredWidth && availableHeight > trailingHeight * 2 + leadingContentHeight) {
                    overflowing = false;
                } else {
                    overflowing = true;
                }
                // Posting only on a change avoids queuing work on every layout pass.
                if (anchorLayoutHelper.overflowing != overflowing) {
                    anchorLayoutHelper.overflowing = overflowing;
                    view.post(new BottomBarRunnable(anchorLayoutHelper, 1));
                }
                boolean widthChanged = right - left != oldRight - oldLeft;
                // When the state flips to fitting and the width also changed, both runnables are
                // queued, kind 1 before kind 2.
                if (anchorLayoutHelper.overflowing || !widthChanged) {
                    return;
                }
                view.post(new BottomBarRunnable(anchorLayoutHelper, 2));
                return;
        }
    }
}
