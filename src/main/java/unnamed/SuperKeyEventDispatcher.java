/*
 * Declares a single callback, superDispatchKeyEvent, that takes an Android KeyEvent and returns a
 * boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface SuperKeyEventDispatcher {
    boolean superDispatchKeyEvent(KeyEvent keyEvent);
}
