/*
 * Runs one of several layout steps on a ControlsLayoutManager, chosen by the mode given at
 * construction, so each step can be posted as its own Runnable. The steps update the layout,
 * switch between minimal and full controls, move buttons between the basic bar and the overflow
 * area to fit the width, start the hide animators, or set the UX state. All of them read and
 * change the manager's views, animators and flags directly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BottomBarRunnable implements Runnable {
    /**
     * 0 to 5 pick a specific step; any other value sets UX state 2.
     */
    public final int mode;
    public final ControlsLayoutManager owner;

    public BottomBarRunnable(ControlsLayoutManager manager, int mode) {
        this.mode = mode;
        this.owner = manager;
    }

    @Override
    public final void run() {
        // Only read by case 2, where it steps through the views being moved into the overflow
        // area.
        int index = 0;
        ControlsLayoutManager manager = this.owner;
        switch (this.mode) {
            case 0:
                manager.updateLayout();
                return;
            case 1: {
                View timeBar = manager.timeBar;
                View minimalControls = manager.minimalControls;
                if (minimalControls != null) {
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the view's
                    // space in the layout.
                    minimalControls.setVisibility(manager.isMinimalMode ? 0 : 4);
                }
                if (timeBar != null) {
                    int dimensionPixelSize = manager.rootView.getResources().getDimensionPixelSize(2131165307);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timeBar.getLayoutParams();
                    if (layoutParams != null) {
                        // Minimal mode drops the time bar's bottom margin to 0; full mode restores
                        // the margin from the dimension resource.
                        layoutParams.bottomMargin = manager.isMinimalMode ? 0 : dimensionPixelSize;
                        timeBar.setLayoutParams(layoutParams);
                    }
                    if (timeBar instanceof TimeBarView) {
                        TimeBarView timeBarView = (TimeBarView) timeBar;
                        Rect seekBounds = timeBarView.seekBounds;
                        ValueAnimator animator = timeBarView.scrubberAnimator;
                        if (manager.isMinimalMode) {
                            // A running scrubber animation is cancelled before each direct
                            // assignment, so it cannot overwrite the scale afterwards.
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            timeBarView.scrubberHidden = true;
                            timeBarView.scrubberScale = 0.0F;
                            timeBarView.invalidate(seekBounds);
                        } else {
                            // In full mode, state 1 collapses the scrubber to scale 0 but leaves
                            // it not hidden, state 3 leaves the scrubber as it is, and every other
                            // state shows it at full scale.
                            int uxState = manager.uxState;
                            if (uxState == 1) {
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                timeBarView.scrubberHidden = false;
                                timeBarView.scrubberScale = 0.0F;
                                timeBarView.invalidate(seekBounds);
                            } else if (uxState != 3) {
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                timeBarView.scrubberHidden = false;
                                timeBarView.scrubberScale = 1.0F;
                                timeBarView.invalidate(seekBounds);
                            }
                        }
                    }
                }
                ArrayList shownButtons = manager.shownButtons;
                int size = shownButtons.size();
                int buttonIndex = 0;
                while (buttonIndex < size) {
                    Object item = shownButtons.get(buttonIndex);
                    buttonIndex++;
                    View view = (View) item;
                    // In minimal mode, only the views that shouldHideInMinimalMode picks become
                    // INVISIBLE; in full mode, every shown button is made VISIBLE again.
                    view.setVisibility(manager.isMinimalMode && ControlsLayoutManager.shouldHideInMinimalMode(view) ? 4 : 0);
                }
                return;
            }
            case 2: {
                ValueAnimator overflowHideAnimator = manager.overflowHideAnimator;
                View overflowShowButton = manager.overflowShowButton;
                View rootView = manager.rootView;
                ViewGroup extraControls = manager.extraControls;
                ViewGroup basicControls = manager.basicControls;
                if (basicControls != null && extraControls != null) {
                    // The width the controls may use is the root view's width minus its left and
                    // right padding.
                    int availableWidth = rootView.getWidth() - rootView.getPaddingLeft() - rootView.getPaddingRight();
                    // Move every extra control except the last child back into the basic controls
                    while (extraControls.getChildCount() > 1) {
                        // Taking the child just before the last one and inserting it at index 0
                        // keeps the moved views in their original order, and the last child stays
                        // in extraControls.
                        int lastIndex = extraControls.getChildCount() - 2;
                        View childAt = extraControls.getChildAt(lastIndex);
                        extraControls.removeViewAt(lastIndex);
                        basicControls.addView(childAt, 0);
                    }
                    if (overflowShowButton != null) {
                        // 8 is View.GONE, so the hidden overflow button takes no space while the
                        // required width is measured.
                        overflowShowButton.setVisibility(8);
                    }
                    int requiredWidth = ControlsLayoutManager.getWidthWithMargins(manager.timeView);
                    // The last child of basicControls is excluded from both the width sum and the
                    // buttons that may be moved.
                    int buttonCount = basicControls.getChildCount() - 1;
                    for (int i = 0; i < buttonCount; i++) {
                        requiredWidth += ControlsLayoutManager.getWidthWithMargins(basicControls.getChildAt(i));
                    }
                    if (requiredWidth > availableWidth) {
                        if (overflowShowButton != null) {
                            overflowShowButton.setVisibility(0);
                            requiredWidth += ControlsLayoutManager.getWidthWithMargins(overflowShowButton);
                        }
                        // Buttons move from the front until the total fits. Example: available
                        // 300, time view 80, five buttons of 60 and an overflow button of 40 give
                        // 420; removing two buttons reaches 300, so two buttons move.
                        ArrayList list = new ArrayList<>();
                        for (int i = 0; i < buttonCount; i++) {
                            View childAt = basicControls.getChildAt(i);
                            requiredWidth -= ControlsLayoutManager.getWidthWithMargins(childAt);
                            list.add(childAt);
                            if (requiredWidth <= availableWidth) {
                                break;
                            }
                        }
                        if (!list.isEmpty()) {
                            basicControls.removeViews(0, list.size());
                            for (; index < list.size(); index++) {
                                // Inserting before the last child keeps the moved buttons in order
                                // and the last child at the end.
                                int insertIndex = extraControls.getChildCount() - 1;
                                extraControls.addView((View) list.get(index), insertIndex);
                            }
                        }
                        return;
                    }
                    View scrollView = manager.extraControlsScrollView;
                    // Everything fits, so an open overflow area is closed, unless its hide
                    // animation is already running.
                    if (scrollView != null && scrollView.getVisibility() == 0 && !overflowHideAnimator.isStarted()) {
                        manager.overflowShowAnimator.cancel();
                        overflowHideAnimator.start();
                    }
                }
                return;
            }
            case 3:
                manager.hideMainBarAnimator.start();
                return;
            case 4:
                manager.hideProgressBarAnimator.start();
                return;
            case 5:
                manager.hideAllBarsAnimator.start();
                // After the hide-all animation starts, the controller hide runnable is scheduled
                // 2000 ms later.
                manager.postDelayedRunnable(manager.hideControllerRunnable, 2000L);
                return;
            default:
                manager.setUxState(2);
                return;
        }
    }
}
