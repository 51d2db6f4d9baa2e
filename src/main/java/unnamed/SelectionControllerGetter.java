/*
 * Function0 bound to a SelectionController. When invoked it returns the result of one of three
 * SelectionController static functions, chosen by kind.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.SelectionController;

import kotlin.jvm.functions.Function0;

public final class SelectionControllerGetter implements Function0 {
    public final int kind;
    public final SelectionController controller;

    public SelectionControllerGetter(SelectionController selectionController, int i) {
        this.kind = i;
        this.controller = selectionController;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SelectionController selectionController = this.controller;
        // Kind 0 calls a, kind 1 calls c, and every other value calls b, each with the stored
        // controller.
        switch (i) {
            case 0:
                return SelectionController.a(selectionController);
            case 1:
                return SelectionController.c(selectionController);
            default:
                return SelectionController.b(selectionController);
        }
    }
}
