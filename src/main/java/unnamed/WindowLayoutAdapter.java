/*
 * Shares one platform window-layout registration per Context among any number of Event listeners.
 * layoutsByContext maps each Context to the WindowLayoutCallback registered with the
 * WindowLayoutComponent. contextsByListener maps each Event back to its Context, so removal can
 * find the right callback. Both maps are read and written only while holding lock, and the
 * callback's own lock guards its listener set during removal.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class WindowLayoutAdapter extends BaseWindowLayoutAdapter {
    public final LinkedHashMap<Event, Context> contextsByListener;
    public final LinkedHashMap<Context, WindowLayoutCallback> layoutsByContext;
    public final ReentrantLock lock;

    public WindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent, ExecutorHolder executorHolder) {
        super(windowLayoutComponent, executorHolder);
        this.lock = new ReentrantLock();
        this.layoutsByContext = new LinkedHashMap<>();
        this.contextsByListener = new LinkedHashMap<>();
    }

    @Override // unnamed.BaseWindowLayoutAdapter
    public final void removeLayoutListener(Event event) {
        Map<Context, WindowLayoutCallback> layoutsByContext = this.layoutsByContext;
        Map<Event, Context> contextsByListener = this.contextsByListener;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Context context = contextsByListener.get(event);
            // An Event that was never added, or has already been removed, returns here with no
            // change.
            if (context == null) {
                return;
            }
            WindowLayoutCallback order = layoutsByContext.get(context);
            if (order == null) {
                return;
            }
            ReentrantLock callbackLock = order.lock;
            callbackLock.lock();
            try {
                order.listeners.remove(event);
            } finally {
                callbackLock.unlock();
            }
            // The reverse mapping is dropped only after the callback no longer holds the listener.
            contextsByListener.remove(event);
            // The platform listener goes away with the last listener of this context
            if (order.listeners.isEmpty()) {
                layoutsByContext.remove(context);
                this.component.removeWindowLayoutInfoListener((Consumer) order);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // unnamed.BaseWindowLayoutAdapter
    public final void addLayoutListener(Context context, ActivityHolder activityHolder, Event event) {
        Map<Context, WindowLayoutCallback> layoutsByContext = this.layoutsByContext;
        context.getClass();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            WindowLayoutCallback layoutChangeListener = layoutsByContext.get(context);
            Map<Event, Context> contextsByListener = this.contextsByListener;
            // An existing callback for this context simply gains the listener, and no second
            // platform registration is made.
            if (layoutChangeListener != null) {
                layoutChangeListener.addListener(event);
                contextsByListener.put(event, context);
            } else {
                // First listener for this context: the callback is stored and given the listener
                // before it is registered, so it already holds the listener when the component
                // starts reporting.
                WindowLayoutCallback description = new WindowLayoutCallback(context);
                layoutsByContext.put(context, description);
                contextsByListener.put(event, context);
                description.addListener(event);
                this.component.addWindowLayoutInfoListener(context, (Consumer) description);
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
