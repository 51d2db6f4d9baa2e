/*
 * Continuation that waits on one JobState and, when asked why it was cancelled, prefers that job's
 * own failure over a generic cancellation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends Continuation2 {
    public final JobState job;

    public AwaitContinuation(JobState deferred, Continuation jobSupport) {
        super(1, jobSupport);
        this.job = deferred;
    }

    @Override
    public final Throwable cancelCause(JobState job) {
        JobState jobSupport = this.job;
        jobSupport.getClass();
        Object stateValue = JobState.stateUpdater.get(jobSupport);
        if (stateValue instanceof CompletionState) {
            Throwable throwable = ((CompletionState) stateValue).getRootCause();
            if (throwable != null) {
                return throwable;
            }
        }
        if (stateValue instanceof FailureState) {
            return ((FailureState) stateValue).cause;
        }
        return job.getCancellationException();
    }

    @Override
    public final String getDebugName() {
        return "AwaitContinuation";
    }
}
