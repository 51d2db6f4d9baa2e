/*
 * Defers a drag callback: invoking it passes the stored action to the matching
 * MetadataDragFieldCallbacks function, with kind 0 for drag end and any other value for drag
 * cancel.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function0;

public final class DualCallbackInvoker implements Function0 {
    public final int kind;
    public final Function0 action;

    public DualCallbackInvoker(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Function0 action = this.action;
        switch (i) {
            case 0: return MetadataDragFieldCallbacks.dragEndAction(action);
            default: return MetadataDragFieldCallbacks.dragCancelAction(action);
        }
    }
}
