/*
 * Collects static shortcuts that append fixed sequences of commands to a Compose vector
 * PathBuilder, plus a few small map, string, inspector and modifier helpers. In each helper,
 * PathBuilder calls ending in To take absolute coordinates, calls ending in Relative take offsets
 * from the current point, and close joins the last point back to the subpath start. Helpers that
 * take a builder change that builder. startPath, closedPath and buildPathNodes create a fresh
 * builder, and the helpers returning List hand back the builder's accumulated nodes after adding
 * their own commands.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public abstract class IconPathBuilders {
    /**
     * Draws a horizontal line to absolute x, a vertical step of y from the current point, a
     * horizontal line to absolute w and a vertical line to absolute h, and leaves the path open.
     */
    public static void addHorizontalVerticalSteps(PathBuilder pathBuilder, float x, float y, float w, float h) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(y);
        pathBuilder.horizontalLineTo(w);
        pathBuilder.verticalLineTo(h);
    }

    /**
     * Makes relative vertical and horizontal moves, then absolute ones, then closes; from (0,0)
     * with v=2, h=3, vAbs=0 and hAbs=0 the points are (0,2), (3,2), (3,0) and (0,0).
     */
    public static void addVerticalHorizontalClose(PathBuilder pathBuilder, float v, float h, float vAbs, float hAbs) {
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineToRelative(h);
        pathBuilder.verticalLineTo(vAbs);
        pathBuilder.horizontalLineTo(hAbs);
        pathBuilder.close();
    }

    public static void addHorizontalVerticalLineClose(PathBuilder pathBuilder, float h, float v, float lastX, float lastY) {
        pathBuilder.horizontalLineToRelative(h);
        pathBuilder.verticalLineTo(v);
        pathBuilder.lineTo(lastX, lastY);
        pathBuilder.close();
    }

    public static void addVerticalHorizontalRel(PathBuilder pathBuilder, float x, float y, float hRel) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(hRel);
    }

    /**
     * Stores value under key and returns result boxed, so a caller can record a mapping and yield
     * a character in one expression.
     */
    public static Character putCharPair(char value, Map map, Character key, char result) {
        map.put(key, Character.valueOf(value));
        return result;
    }

    public static void addRelLineHorizontalClose(PathBuilder pathBuilder, float x, float y, float hRel) {
        pathBuilder.lineToRelative(x, y);
        pathBuilder.horizontalLineToRelative(hRel);
        pathBuilder.close();
    }

    public static void reportConcat(String prefix, String suffix) {
        DelimiterUtils.report(new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Stores v0 under k0 and then v1 under k1; if k0 equals k1, the second put overwrites the
     * first.
     */
    public static void putIntEntries(int v0, HashMap map, String k0, int v1, String k1) {
        map.put(k0, Integer.valueOf(v0));
        map.put(k1, Integer.valueOf(v1));
    }

    /**
     * Opens a replace group keyed by key and does not end it, so the caller must call
     * endReplaceGroup afterwards to keep the composer's groups balanced.
     */
    public static Modifier widthModifier(float width, int key, Composer composer, Modifier.Companion companion) {
        composer.startReplaceGroup(key);
        return SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(width));
    }

    public static void addHorizontalDiagonalClose(PathBuilder pathBuilder, float h1, float dx, float dy, float hAbs) {
        pathBuilder.horizontalLineToRelative(h1);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.horizontalLineTo(hAbs);
        pathBuilder.close();
    }

    public static void addHorizontalLineClose(PathBuilder pathBuilder, float h, float x, float y, float h2) {
        pathBuilder.horizontalLineToRelative(h);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(h2);
        pathBuilder.close();
    }

    public static void addLineHorizontalClose(PathBuilder pathBuilder, float x, float y, float hRel) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(hRel);
        pathBuilder.close();
    }

    public static void addRelLineVerticalClose(PathBuilder pathBuilder, float x, float y, float vAbs) {
        pathBuilder.lineToRelative(x, y);
        pathBuilder.verticalLineTo(vAbs);
        pathBuilder.close();
    }

    public static void addRelLineVerticalRelClose(PathBuilder pathBuilder, float x, float y, float vRel) {
        pathBuilder.lineToRelative(x, y);
        pathBuilder.verticalLineToRelative(vRel);
        pathBuilder.close();
    }

    public static void addMoveVerticalHorizontal(PathBuilder pathBuilder, float x, float y, float v, float h) {
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineTo(h);
    }

    /**
     * The getClass calls act as null checks and throw NullPointerException when either argument is
     * null; the iterator returned is the iterable's own.
     */
    public static Iterator iterateWith(Iterable iterable, Function1 function1) {
        iterable.getClass();
        function1.getClass();
        return iterable.iterator();
    }

    public static void addVerticalZigzag(PathBuilder pathBuilder, float y1, float dx, float y2) {
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * Returns a new builder holding one closed subpath; a start of (2,3) with dx1=4, dy=5 and
     * dx2=-4 visits (2,3), (6,3), (6,8) and (2,8), then closes back to (2,3).
     */
    public static PathBuilder closedPath(float startX, float startY, float dx1, float dy, float dx2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.close();
        return pathBuilder;
    }

    public static Modifier roundedClip(float radius, Modifier.Companion companion) {
        return ClipKt.clip(companion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(radius)));
    }

    /**
     * The boolean is appended as text, so true with 'x' adds "truex"; the returned string is the
     * builder's whole contents, including anything appended earlier.
     */
    public static String appendBoolChar(StringBuilder sb, boolean first, char second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static PathBuilder startPath(float pathStartX, float pathStartY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathStartX, pathStartY);
        return pathBuilder;
    }

    /**
     * The returned list holds all of the builder's nodes, including commands added before this
     * call.
     */
    public static List lineHorizontalNodes(PathBuilder pathBuilder, float x, float y, float hRel) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(hRel);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Builds the same shape as closedPath except that the last horizontal line goes to absolute
     * endX, and it returns the node list instead of the builder.
     */
    public static List buildPathNodes(float startX, float startY, float dx, float dy, float endX) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(endX);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Writes value under key into the given sequence but returns inspectorInfo's properties, which
     * need not be that same sequence.
     */
    public static ValueElementSequence setInspectorBoolean(boolean value, ValueElementSequence valueElementSequence, String key, InspectorInfo inspectorInfo) {
        valueElementSequence.set(key, Boolean.valueOf(value));
        return inspectorInfo.getProperties();
    }

    public static List closeLineNodes(PathBuilder pathBuilder, float x, float y) {
        pathBuilder.lineToRelative(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List verticalLineNodes(PathBuilder pathBuilder, float v1, float x, float y, float v2) {
        pathBuilder.verticalLineToRelative(v1);
        pathBuilder.lineToRelative(x, y);
        pathBuilder.verticalLineTo(v2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void addLineVerticalHorizontal(PathBuilder pathBuilder, float x, float y, float v, float h) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(v);
        pathBuilder.horizontalLineTo(h);
    }

    public static String concatStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static void addLineVerticalClose(PathBuilder pathBuilder, float x, float y, float vAbs) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(vAbs);
        pathBuilder.close();
    }

    /**
     * The two puts run in opposite directions: key1 maps to first, while the boxed second is the
     * key and key2 is the value.
     */
    public static void putCharEntries(char first, Map map, Character key1, char second, Character key2) {
        map.put(key1, Character.valueOf(first));
        map.put(Character.valueOf(second), key2);
    }
}
