/*
 * Abstract base for measuring a layout along one axis. Subclasses report the decorated edges and
 * sizes of child views, and the padding, space and measure modes along that axis and the other
 * one. They also shift all children by an offset. The create factory returns an
 * AxisOrientationHelper for axis 0 or 1, and each constructor stores the owner it is given.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public int cachedValue;
    public final Object scratch;
    public final Object mLayoutManager;

    public OrientationHelper(HelperOwner owner) {
        super();
        this.cachedValue = 0;
        this.scratch = new ScratchState();
        this.mLayoutManager = owner;
    }

    /**
     * Any i other than 0 or 1 goes to ArgumentErrors.report; if that call returns, the caller gets
     * null.
     */
    public static OrientationHelper create(RecyclerLayoutManager layoutManager, int i) {
        if (i != 0) {
            if (i == 1) {
                return new AxisOrientationHelper(layoutManager, 1);
            }
            ArgumentErrors.report("invalid orientation");
            return null;
        }
        return new AxisOrientationHelper(layoutManager, 0);
    }

    public OrientationHelper(RecyclerLayoutManager layoutManager) {
        super();
        // This constructor starts cachedValue at Integer.MIN_VALUE with a Rect as scratch, unlike
        // the HelperOwner constructor, which uses 0 and a ScratchState.
        this.cachedValue = Integer.MIN_VALUE;
        this.scratch = new Rect();
        this.mLayoutManager = layoutManager;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int i);
}
