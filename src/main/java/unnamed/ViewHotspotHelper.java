package unnamed;

import android.view.View;

public abstract class ViewHotspotHelper {
    /**
     * Notifies that the view was pressed at a certain position.
     *
     * @param view           The target view whose drawableHotspotChanged will be called.
     * @param xInLocalCoord  X coordinate of event in the View's local coordinate.
     * @param yInLocalCoord  Y coordinate of event in the View's local coordinate.
     */
    public static void setHotspot(View view, float xInLocalCoord, float yInLocalCoord) {
        // Coordinates are in the view's own space. The view passes the new hotspot on to its
        // drawables.
        view.drawableHotspotChanged(xInLocalCoord, yInLocalCoord);
    }
}
