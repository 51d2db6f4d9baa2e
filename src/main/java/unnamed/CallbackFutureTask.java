/*
 * Runs a Callable as a FutureTask and, once it finishes without being cancelled, hands a
 * ResultHolder to a listener and then drops that listener. The holder is either the one the
 * Callable returned or one that wraps the failure.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CallbackFutureTask extends FutureTask {

    public ResultListener listener;

    public CallbackFutureTask(Callable c) {
        super(c);
    }

    /**
     * listener must be set before the task completes. The finally block clears it on every path,
     * including cancellation.
     */
    @Override
    public final void done() {
        try {
            if (isCancelled()) {
                return;
            }

            try {
                // The task has already finished when done runs, so get returns at once. The
                // Callable's result must be a ResultHolder, or the cast throws.
                listener.setResult((ResultHolder) get());
            } catch (InterruptedException | ExecutionException e) {
                listener.setResult(new ResultHolder(e));
            }
        } finally {
            listener = null;
        }
    }
}
