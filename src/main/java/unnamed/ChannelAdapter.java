/*
 * Binds a coroutine job to a ChannelCore so one object can both send into and receive from the
 * channel. Send, receive and iterator calls forward to the shared channel; normal completion
 * closes it with no cause, failure closes it with the exception, and cancel closes it before
 * cancelling the coroutine. setOnCloseHandler races against closing through an atomic updater on
 * the channel.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ChannelAdapter extends CoroutineBase implements SendingChannel, ReceivingChannel {
    public ChannelAdapter(CoroutineContext parentContext, ChannelCore _channel) {
        super(parentContext, true);
        this.channel = _channel;
    }

    @Override // unnamed.CoroutineBase
    public final void handleException(Throwable exception, boolean handled) {
        // When closeChannel returns false the exception did not close the channel, so unless it
        // was already handled it goes to the context's uncaught-exception handling.
        boolean first = this.channel.closeChannel(exception, false);
        if (!first && !handled) {
            ExceptionHandling.handleUncaught(this.context, exception);
        }
    }

    @Override // unnamed.CoroutineBase
    public final void onComplete(Object value) {
        // Normal completion closes the channel with a null cause.
        this.channel.complete(null);
    }

    @Override
    public final void cancel(CancellationException cause) {
        Object curState = JobBase.stateUpdater.get(this);
        // Skips the close when the job has already failed or is already cancelling, so repeated
        // cancels do not close twice; a null cause is replaced by a JobCancellationException with
        // the default message.
        if (!(curState instanceof FailureState) && (!(curState instanceof CompletionState) || !((CompletionState) curState).isCancelling())) {
            closeWith(cause == null ? new JobCancellationException(defaultMessage(), null, this) : cause);
        }
    }

    // Registers the close handler, invoking it at once if the channel has already been closed.
    public final void setOnCloseHandler(CloseHandler handler) {
        ChannelCore channel = this.channel;
        AtomicReferenceFieldUpdater updater = ChannelCore.closeHandlerUpdater;
        do {
            // Install into an empty slot first; the loop retries only while the slot is still
            // null, because a failed compareAndSet on null means another thread changed it.
            if (updater.compareAndSet(channel, null, handler)) {
                return;
            }
        } while (updater.get(channel) == null);
        Object current;
        while (true) {
            current = updater.get(channel);
            // If the channel closed before any handler was set, swap the closed marker to invoked
            // and run this handler at once with the close cause.
            MarkerSymbol closed = ChannelSymbols.CLOSE_HANDLER_CLOSED;
            if (current != closed) {
                break;
            }
            MarkerSymbol invoked = ChannelSymbols.CLOSE_HANDLER_INVOKED;
            do {
                if (updater.compareAndSet(channel, closed, invoked)) {
                    handler.invoke(channel.getCloseCause());
                    return;
                }
            } while (updater.get(channel) == closed);
        }
        // Any other value means a handler is already installed or already ran, and both cases are
        // rejected.
        if (current == ChannelSymbols.CLOSE_HANDLER_INVOKED) {
            Errors.illegalState("Another handler was already registered and successfully invoked");
            return;
        }
        ValueErrors.illegalState(current, "Another handler is already registered: ");
    }

    @Override
    public final void closeWith(CancellationException cause) {
        this.channel.closeChannel(cause, true);
        cancelCoroutine(cause);
    }

    @Override
    public final Object trySend(Object element) {
        return this.channel.offerValue(element);
    }

    @Override
    public final Object send(Object element, Continuation continuation) {
        return this.channel.sendSuspend(element, continuation);
    }

    @Override
    public final ChannelCoreIterator iterator() {
        return new ChannelCoreIterator(this.channel);
    }

    @Override
    public final Object receiveOrNull() {
        return this.channel.pollValue();
    }

    @Override
    public final Object receive(Continuation continuation) {
        return this.channel.receiveSuspend(continuation);
    }

    public final ChannelCore channel;
}
