/*
 * Runs one of several deferred actions on its target, and kind chooses both the action and the
 * type that target is cast to. The caller must pair each kind with a target of the matching type,
 * or run throws ClassCastException. Kinds 0 to 7 have their own cases, and every other value falls
 * to the default, which posts a vsync callback.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.material3.internal.ripple.RippleHostView;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.media3.ui.PlayerView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Runnable shared by several posted actions; kind selects which one runs on target.
public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        // The cast in each case is checked only when run executes, not at construction.
        switch (kind) {
            case 0:
                ((PlayerView) obj).invalidate();
                return;
            case 1:
                LifecycleDispatchState lifecycleDispatchState = (LifecycleDispatchState) obj;
                LifecycleRegistry lifecycleRegistry = lifecycleDispatchState.registry;
                // Pause is sent only when the resumed count is zero. It also sets pausedPending so
                // the stop check below can follow it in the same run.
                if (lifecycleDispatchState.resumedCount == 0) {
                    lifecycleDispatchState.pausedPending = true;
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                // Stop needs a zero started count and a recorded pause, so it never goes out
                // before ON_PAUSE. For example, resumedCount 1, startedCount 0 and pausedPending
                // false send nothing.
                if (lifecycleDispatchState.startedCount == 0 && lifecycleDispatchState.pausedPending) {
                    lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleDispatchState.stoppedPending = true;
                    return;
                }
                return;
            case 2:
                androidx.compose.material3.internal.ripple.RippleHostView.a((androidx.compose.material3.internal.ripple.RippleHostView) obj);
                return;
            case 3:
                androidx.compose.material.ripple.RippleHostView.a((androidx.compose.material.ripple.RippleHostView) obj);
                return;
            case 4:
                ((HandlerThread) obj).quit();
                return;
            case 5:
                // Asks the input method service to show a soft keyboard for this view with no
                // flags. The view's context must return an InputMethodManager for this service
                // name.
                View view = (View) obj;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 6:
                CopyOnWriteArrayList copyOnWriteArrayList = ((SurfaceTextureHolder) obj).listeners;
                Surface surface = ((SurfaceTextureHolder) obj).surface;
                // Listeners are detached from their output surface only when a surface exists. The
                // surface reference read above is the same one released below.
                if (surface != null) {
                    Iterator it = copyOnWriteArrayList.iterator();
                    while (it.hasNext()) {
                        ((SurfaceListener) it.next()).output.setOutputSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = ((SurfaceTextureHolder) obj).surfaceTexture;
                SurfaceTextureHolder surfaceTextureHolder = (SurfaceTextureHolder) obj;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields means a second run finds nulls and skips every release and
                // listener update.
                surfaceTextureHolder.surfaceTexture = null;
                surfaceTextureHolder.surface = null;
                return;
            case 7:
                TextInputServiceAndroid.a((TextInputServiceAndroid) obj);
                return;
            default:
                // Any kind outside 0 to 7 lands here. The holder passes itself as the callback to
                // its own choreographer.
                VsyncCallbackHolder vsyncCallbackHolder = (VsyncCallbackHolder) obj;
                vsyncCallbackHolder.choreographer.postVsyncCallback(vsyncCallbackHolder);
                return;
        }
    }
}
