/*
 * The stage, chosen at construction, fixes both what target must be and what onCancelled does.
 * target is cast only inside onCancelled, so a wrong type shows up there as a ClassCastException
 * rather than when the node is built.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

/**
 * Completion node that, depending on its stage, disposes a handle, invokes a
 * callback with the cause, or resumes an awaiting continuation with the job's
 * final state.
 */
public final class ResumeOnCancel extends CompletionNode {
    public final int stage;
    public final Object target;

    public ResumeOnCancel(Object target, int stage) {
        this.stage = stage;
        this.target = target;
    }

    /**
     * Returns false for every stage.
     */
    @Override
    public final boolean isCancellable() {
        switch (this.stage) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onCancelled(Throwable cause) {
        Object result;
        switch (this.stage) {
            case 0:
                ((DisposeHandle) this.target).dispose();
                return;
            case 1:
                ((Function1) this.target).invoke(cause);
                return;
            default:
                // Reads the job's current state from StatefulJob.STATE. A FailureState resumes the
                // continuation with its cause as a failed Result, and any other state resumes it
                // with whatever CoroutineBuilders.getResult returns for that state.
                StatefulJob job = getJob();
                Object state = StatefulJob.STATE.get(job);
                ResumableContinuation continuation = (AwaitingContinuation) this.target;
                if (state instanceof FailureState) {
                    Result.Companion companion = Result.Companion;
                    result = ResultKt.createFailure(((FailureState) state).cause);
                } else {
                    Result.Companion companion = Result.Companion;
                    result = CoroutineBuilders.getResult(state);
                }
                continuation.resumeWith(Result.constructor_impl(result));
                return;
        }
    }
}
