/*
 * Wraps another KeyListener so that two key codes first go through custom delete handling, while
 * everything else reaches the wrapped listener unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaKeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public MetaKeyListenerWrapper(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    /**
     * Key code 67 calls DeleteKeyHandler.handleDelete with false and key code 112 calls it with
     * true; other codes skip it. Only when handleDelete returns true is the meta state adjusted
     * and the delegate skipped. Otherwise the delegate's onKeyDown decides the result.
     */
    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean z;
        if (i == 67) {
            z = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        } else if (i == 112) {
            z = DeleteKeyHandler.handleDelete(editable, keyEvent, true);
        } else {
            z = false;
        }
        if (z) {
            // Needed because the short-circuit below keeps the delegate from seeing a handled key,
            // so nothing else in this path updates the meta state for that press.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        return z || this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
