/*
 * Runs one of three cancellation actions, chosen by an integer kind fixed at construction. Kind 0
 * cancels a ScheduledFuture without interrupting it. Kind 1 passes the cancellation cause to a
 * Function1. Any other kind disposes a DisposableHandle. toString switches on the same kind to
 * label the handle.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;

public final class CancelHandlerAdapter implements CancellationHandler {
    public final int kind;
    public final Object handle;

    /**
     * The handle must match the kind, because each branch casts it unchecked; a mismatch only
     * surfaces as a ClassCastException when that branch runs.
     */
    public CancelHandlerAdapter(Object handle, int kind) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final void onCancel(Throwable p1) {
        switch (this.kind) {
            case 0 -> {
                ((ScheduledFuture) this.handle).cancel(false);
            }
            case 1 -> {
                ((Function1) this.handle).invoke(p1);
            }
            default -> {
                ((DisposableHandle) this.handle).dispose();
            }
        }
    }


    @Override
    public final String toString() {
        return switch (this.kind) {
            case 0 -> {
                StringBuilder sb = new StringBuilder("CancelFutureOnCancel[");
                sb.append((ScheduledFuture) this.handle);
                sb.append(']');
                yield sb.toString();
            }
            case 1 -> {
                // For user-supplied functions the label shows the function class's simple name
                // plus this adapter's hex address, not the function's own toString.
                StringBuilder sb = new StringBuilder("CancelHandler.UserSupplied[");
                sb.append(((Function1) this.handle).getClass().getSimpleName());
                sb.append("@");
                sb.append(DecodeError.hexAddress(this));
                sb.append(']');
                yield sb.toString();
            }
            default -> {
                StringBuilder sb = new StringBuilder("DisposeOnCancel[");
                sb.append((DisposableHandle) this.handle);
                sb.append(']');
                yield sb.toString();
            }
        };
    }
}
