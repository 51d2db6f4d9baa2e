/*
 * Hands out views in layout-position order, stepping forward or backward. nextView either reads
 * from a fixed list of children or pulls from a pool. With children it returns the child at
 * nearestPosition, then calls updateNearestPosition to move the cursor to the next usable child.
 * Without children it takes the pool's holder for that position and adds step.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LaneLayoutState {
    public int offset;
    public int lane;
    public int gap;
    public int step;
    public int spanCount;
    public int lastIndex;
    public boolean reversed;
    public boolean hasNearest;
    /**
     * The position the next nextView call looks for; -1 means no child in the list remains in the
     * stepping direction.
     */
    public int nearestPosition;
    public List children;
    public int count;
    public int firstIndex;

    /**
     * Moves {@link #nearestPosition} to the closest following child in stepping direction,
     * or to -1 when there is none.
     */
    public final void updateNearestPosition(View view) {
        int size = this.children.size();
        int bestDistance = Integer.MAX_VALUE;
        View nearest = null;
        for (int i = 0; i < size; i++) {
            View child = ((ItemHolder) this.children.get(i)).itemView;
            ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
            if (child != view && !lp.holder.isRemoved()) {
                // Multiplying by step makes positions that lie in the stepping direction positive.
                // Example: with nearestPosition 5 and step -1, a child at 3 gives 2 and is a
                // candidate, while a child at 7 gives -2 and is skipped.
                int distance = (lp.holder.getLayoutPosition() - this.nearestPosition) * this.step;
                if (distance >= 0 && distance < bestDistance) {
                    bestDistance = distance;
                    nearest = child;
                    // Zero is the smallest possible distance, so nothing later in the list can
                    // beat it.
                    if (distance == 0) break;
                }
            }
        }
        if (nearest != null) {
            this.nearestPosition = ((ItemLayoutParams) nearest.getLayoutParams()).holder.getLayoutPosition();
        } else {
            this.nearestPosition = -1;
        }
    }

    /**
     * Returns the next view, taken from {@link #children} when that list is set,
     * otherwise from the pool.
     */
    public final View nextView(RecyclerPool pool) {
        if (this.children != null) {
            int size = this.children.size();
            for (int i = 0; i < size; i++) {
                View view = ((ItemHolder) this.children.get(i)).itemView;
                ItemLayoutParams lp = (ItemLayoutParams) view.getLayoutParams();
                // Removed holders are skipped here and in updateNearestPosition, so they are never
                // returned.
                if (!lp.holder.isRemoved() && this.nearestPosition == lp.holder.getLayoutPosition()) {
                    // The returned view is excluded from the search, which lets another child at
                    // the same position become the next match.
                    updateNearestPosition(view);
                    return view;
                }
            }
            // With a list set, a miss returns null and leaves nearestPosition unchanged.
            return null;
        } else {
            View view = pool.holderForPosition(this.nearestPosition, Long.MAX_VALUE).itemView;
            this.nearestPosition += this.step;
            return view;
        }
    }
}
