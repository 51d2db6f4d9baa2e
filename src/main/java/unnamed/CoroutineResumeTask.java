/*
 * Resumes a coroutine continuation as a queued task, with the value supplied by the subclass
 * through getResult(). run() installs the delegate's thread state and chooses one outcome: a
 * cancellation from an inactive job, the exception the result carries, or the unboxed value. It
 * resumes once and then restores the thread state. Any throwable that escapes this goes to the
 * context's error handling through handleFatalException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineResumeTask extends QueuedTask {
    /**
     * Only modes 1 and 2 make run() check the job for cancellation before resuming.
     */
    public int resumeMode;

    public CoroutineResumeTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    /**
     * Returns the cause only for a CompletedExceptionally result; null tells run() the result is a
     * success.
     */
    public Throwable takeException(Object obj) {
        CompletedExceptionally completedExceptionally = obj instanceof CompletedExceptionally ? (CompletedExceptionally) obj : null;
        if (completedExceptionally != null) {
            return completedExceptionally.cause;
        }
        return null;
    }

    public void onCancelled(CancellationException cancellationException) {
    }

    public Object unboxResult(Object obj) {
        return obj;
    }

    /**
     * Wraps the failure together with this task's string form and hands it to the error handling
     * of the continuation's context instead of rethrowing it.
     */
    public final void handleFatalException(Throwable exception) {
        CoroutineMachineryError error = new CoroutineMachineryError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        CoroutineContext context = getContinuation().getContext();
        CoroutineErrorHandling.handle(context, error);
    }

    @Override
    public final void run() {
        UndispatchedCompletion completion;
        CancellationException cancellation;
        try {
            Continuation continuation = getContinuation();
            continuation.getClass();
            // Fails on any continuation that is not a ResumeContinuation; the rest of run() works
            // on its delegate and its stored thread state.
            ResumeContinuation dispatched = (ResumeContinuation) continuation;
            Continuation continuation2 = dispatched.delegate;
            Object obj = dispatched.threadState;
            CoroutineContext context = continuation2.getContext();
            Object state = ThreadStateUtil.update(context, obj);
            if (state != ThreadStateUtil.NO_STATE) {
                // A completion is created only when the update actually installed thread state,
                // and it later decides whether this method may restore that state.
                completion = CompletionSupport.undispatchedCompletion(continuation2, context, state);
            } else {
                completion = null;
            }
            try {
                CoroutineContext context2 = continuation2.getContext();
                Object result2 = getResult();
                Throwable takeException = takeException(result2);
                // The job is looked up only for an exception-free result in mode 1 or 2; in every
                // other case coroutineJob stays null and the cancellation branch is skipped.
                CoroutineJob coroutineJob = (takeException != null || !(this.resumeMode == 1 || this.resumeMode == 2)) ? null : (CoroutineJob) context2.get(JobKey.INSTANCE);
                if (coroutineJob != null && !coroutineJob.isActive()) {
                    cancellation = coroutineJob.getCancellationException();
                    onCancelled(cancellation);
                    Result.Companion companion = Result.Companion;
                    continuation2.resumeWith(Result.constructor_impl(ResultKt.createFailure(cancellation)));
                } else if (takeException != null) {
                    Result.Companion companion2 = Result.Companion;
                    continuation2.resumeWith(Result.constructor_impl(ResultKt.createFailure(takeException)));
                } else {
                    Result.Companion companion3 = Result.Companion;
                    continuation2.resumeWith(Result.constructor_impl(unboxResult(result2)));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // On failure, the state is restored before rethrowing unless a completion exists
                // and reports that it keeps the state.
                if (completion == null || completion.clearThreadState()) {
                    ThreadStateUtil.restore(context, state);
                }
                throw th;
            }
            // With no completion the state is always restored; with a completion it is restored
            // only when clearThreadState() returns true.
            if (completion != null && !completion.clearThreadState()) {
                return;
            }
            ThreadStateUtil.restore(context, state);
        } catch (Throwable th2) {
            handleFatalException(th2);
        }
    }

    public abstract Continuation getContinuation();

    public abstract Object getResult();
}
