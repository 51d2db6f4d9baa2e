/*
 * Turns one-finger drags on a view into yaw and pitch rotations for a SceneRenderer. The view
 * forwards touches through onTouch to a GestureDetector, which calls back onDown, onScroll and
 * onSingleTapUp. onScroll adds each drag step to rotationOffset, rotated by the current yawAngle,
 * and rebuilds the renderer's pitch and yaw matrices while holding the renderer's lock. setYaw
 * lets another source update yawAngle, and the next scroll reads the new value.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureRotationHandler extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, RotationListener {
    public final GestureDetector gestureDetector;
    public final SceneRenderer sceneRenderer;
    /**
     * Pixels per degree: a 50-pixel drag changes the offset by 50 / 25 = 2 degrees.
     */
    public final float rotationSensitivity = 25.0f;
    /**
     * Starts at pi, where cos is -1 and sin is about 0. At that angle a rightward step dx adds
     * dx/25 to rotationOffset.x, and a downward step dy subtracts dy/25 from the pitch.
     */
    public volatile float yawAngle = 3.1415927f;
    public final PointF touchDownPoint = new PointF();
    public final PointF rotationOffset = new PointF();

    public GestureRotationHandler(Context context, SceneRenderer sceneRenderer) {
        this.sceneRenderer = sceneRenderer;
        this.gestureDetector = new GestureDetector(context, this);
    }

    @Override // unnamed.RotationListener
    public void setYaw(float[] fArr, float f) {
        this.yawAngle = -f;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        // Records the start point. Returning true keeps the detector delivering the rest of the
        // gesture.
        this.touchDownPoint.set(motionEvent.getX(), motionEvent.getY());
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        PointF pointF = this.touchDownPoint;
        float x = (motionEvent2.getX() - pointF.x) / this.rotationSensitivity;
        float y = (motionEvent2.getY() - pointF.y) / this.rotationSensitivity;
        // Moving the reference point on every call makes x and y per-event deltas rather than
        // totals since touch-down.
        pointF.set(motionEvent2.getX(), motionEvent2.getY());
        float f3 = this.yawAngle;
        double d = f3;
        float cos = (float) Math.cos(d);
        float sin = (float) Math.sin(d);
        PointF pointF2 = this.rotationOffset;
        // Rotate the drag delta by the current yaw; pitch is clamped to +/-45 degrees
        pointF2.x -= (cos * x) - (sin * y);
        pointF2.y = Math.max(-45.0f, Math.min(45.0f, (cos * y) + (sin * x) + pointF2.y));
        SceneRenderer renderer = this.sceneRenderer;
        synchronized (renderer) {
            float pitch = renderer.pitch = pointF2.y;
            // Pitch rotates about an axis in the XY plane tilted by renderer.roll, and yaw rotates
            // about the Y axis. Both angles are negated.
            Matrix.setRotateM(renderer.pitchMatrix, 0, -pitch, (float) Math.cos(renderer.roll), (float) Math.sin(renderer.roll), 0.0f);
            Matrix.setRotateM(renderer.yawMatrix, 0, -pointF2.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap with no scroll is sent to the view's own click handling.
        return this.sceneRenderer.view.performClick();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
