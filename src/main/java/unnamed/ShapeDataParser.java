/*
 * Parses a JSON object with keys c, v, i and o into a ShapePath made of cubic segments. c gives
 * the closed flag. v, i and o are point lists read with scale f, holding the vertices, in-tangents
 * and out-tangents. Each segment ends at a vertex, with control points formed by adding the
 * previous vertex's out-tangent and that vertex's in-tangent.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements JsonValueParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    public static final Result2 NAMES = Result2.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonTokenReader reader, float f) {
        // When peekToken returns 1, an array is opened before the object. After the object, a
        // token of 2 closes one.
        if (reader.peekToken() == 1) {
            reader.beginArray();
        }
        reader.beginObject();
        boolean closed = false;
        List vertices = null;
        List inTangents = null;
        List outTangents = null;
        while (reader.hasNext()) {
            // selectName gives the position in NAMES: 0 for c, 1 for v, 2 for i and 3 for o. Any
            // other result skips both the name and its value.
            int index = reader.selectName(NAMES);
            if (index == 0) {
                closed = reader.nextBoolean();
            } else if (index == 1) {
                vertices = JsonPoints.readPoints(reader, f);
            } else if (index == 2) {
                inTangents = JsonPoints.readPoints(reader, f);
            } else if (index != 3) {
                reader.skipName();
                reader.skipValue();
            } else {
                outTangents = JsonPoints.readPoints(reader, f);
            }
        }
        reader.endObject();
        if (reader.peekToken() == 2) {
            reader.endArray();
        }
        // All three point lists must be present. If any is missing, the problem is reported and
        // null is returned instead of a path.
        if (vertices == null || inTangents == null || outTangents == null) {
            ErrorReporter.report("Shape data was missing information.");
            return null;
        }
        // An empty vertex list gives a path starting at (0,0) with no curves, and closed is set to
        // false even if c was true.
        if (vertices.isEmpty()) {
            return new ShapePath(new PointF(), false, Collections.EMPTY_LIST);
        }
        int size = vertices.size();
        PointF initialPoint = (PointF) vertices.get(0);
        ArrayList curves = new ArrayList(size);
        // Example: vertices A, B, C give two segments, A to B and B to C, and the first has
        // control points A + out[0] and B + in[1]. Both tangent lists are indexed up to size - 1,
        // so each must be at least as long as the vertex list.
        for (int i = 1; i < size; i++) {
            PointF vertex = (PointF) vertices.get(i);
            int i2 = i - 1;
            PointF previousVertex = (PointF) vertices.get(i2);
            PointF outTangent = (PointF) outTangents.get(i2);
            PointF inTangent = (PointF) inTangents.get(i);
            PointF controlPoint1 = PointFCache.add(previousVertex, outTangent);
            PointF controlPoint2 = PointFCache.add(vertex, inTangent);
            curves.add(new CubicSegment(controlPoint1, controlPoint2, vertex));
        }
        // A closed shape gets one more segment from the last vertex back to the first, using the
        // last out-tangent and the first in-tangent.
        if (closed) {
            PointF firstVertex = (PointF) vertices.get(0);
            PointF lastVertex = (PointF) vertices.get(size - 1);
            PointF lastOutTangent = (PointF) outTangents.get(size - 1);
            PointF firstInTangent = (PointF) inTangents.get(0);
            PointF closingControlPoint1 = PointFCache.add(lastVertex, lastOutTangent);
            PointF closingControlPoint2 = PointFCache.add(firstVertex, firstInTangent);
            curves.add(new CubicSegment(closingControlPoint1, closingControlPoint2, firstVertex));
        }
        return new ShapePath(initialPoint, closed, curves);
    }
}
