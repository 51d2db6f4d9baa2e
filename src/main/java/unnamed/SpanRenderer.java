/*
 * A Paintable that can also draw a rectangle under a matrix with a selection flag, and draw
 * content onto a canvas with a style index.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface SpanRenderer extends Paintable {
    void drawRect(RectF rect, Matrix matrix, boolean selected);

    void drawContent(Canvas canvas, Matrix matrix, int styleIndex);
}
