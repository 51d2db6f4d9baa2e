/*
 * release() does no work itself: it wraps this holder with the value 12 in a DelayedStatusReset
 * and passes that to HandlerUtil.runOnHandler with the owner's Handler.
 */
package unnamed;

import android.os.Handler;

public final class ReleasableHolder implements Releasable {
    public final HandlerOwner owner;
    public Subscription subscription;
    public boolean released;
    public final Request2 request;

    public ReleasableHolder(HandlerOwner handlerOwner, Request2 request2) {
        this.owner = handlerOwner;
        this.request = request2;
    }

    @Override
    public final void release() {
        Handler handler = this.owner.handler;
        HandlerUtil.runOnHandler(handler, new DelayedStatusReset(this, 12));
    }
}
