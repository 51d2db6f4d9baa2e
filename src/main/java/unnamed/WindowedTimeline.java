/*
 * Wraps another timeline and rewrites each period it returns according to whether that period's
 * window is live.
 */
package unnamed;

public final class WindowedTimeline extends ForwardingTimeline {
    public final TimelineWindow window;

    public WindowedTimeline(Timeline timeline) {
        super(timeline);
        this.window = new TimelineWindow();
    }

    @Override
    public final TimelinePeriod getPeriod(int index, TimelinePeriod period, boolean flag) {
        TimelinePeriod result = this.timeline.getPeriod(index, period, flag);
        // The lookup reuses the single window field. Live windows get the period reset with
        // TimeConstants.EMPTY and a true flag, and all others are marked as placeholders.
        if (getWindow(result.windowIndex, this.window).isLive()) {
            result.set(period.id, period.uid, period.windowIndex, period.duration, period.positionInWindow, TimeConstants.EMPTY, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }
}
