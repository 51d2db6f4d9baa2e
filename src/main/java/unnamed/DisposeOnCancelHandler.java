/*
 * Completion handler for one of several pending results that share a PendingResults object and one
 * continuation. On failure it tries to resume the continuation with a FailureState and then
 * disposes the shared disposer group, if one is set. On normal completion it counts down the
 * shared remaining counter. The call that brings the counter to zero resumes the continuation with
 * every completed value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;

public final class DisposeOnCancelHandler extends CompletionNode {
    /**
     * Gets atomic access to _disposer$volatile by its field name. Renaming that field makes this
     * updater fail when the class is initialized.
     */
    public static final AtomicReferenceFieldUpdater disposerUpdater = AtomicReferenceFieldUpdater.newUpdater(DisposeOnCancelHandler.class, Object.class, "_disposer$volatile");
    public final ResumableContinuation continuation;
    public RegistrationHandle disposableHandle;
    private volatile Object _disposer$volatile = null;
    public final PendingResults state;

    public DisposeOnCancelHandler(PendingResults state, ResumableContinuation continuation) {
        this.state = state;
        this.continuation = continuation;
    }

    @Override
    public final boolean handlesCancelling() {
        return false;
    }

    @Override
    public final void onCompletion(Throwable cause) {
        ResumableContinuation continuation = this.continuation;
        if (cause != null) {
            FailureState failureState = new FailureState(cause, false);
            // When tryResume returns no token, the handler returns without completing the resume
            // or disposing anything.
            ResumeToken token = continuation.tryResume(failureState, null);
            if (token != null) {
                continuation.completeResume(token);
                // The disposer may still be unset. When it is null, nothing is disposed.
                DisposerGroup disposer = (DisposerGroup) disposerUpdater.get(this);
                if (disposer != null) {
                    disposer.disposeAll();
                    return;
                }
                return;
            }
            return;
        }
        PendingResults results = this.state;
        // the last result to complete resumes with all completed values
        if (PendingResults.remainingUpdater.decrementAndGet(results) == 0) {
            AsyncResult[] values = results.values;
            ArrayList arrayList = new ArrayList(values.length);
            // The list keeps the order of the values array, not the order in which the results
            // completed.
            for (AsyncResult value : values) {
                arrayList.add(value.completedValue());
            }
            continuation.resumeWith(Result.constructor_impl(arrayList));
        }
    }

}
