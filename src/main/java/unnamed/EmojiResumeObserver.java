/*
 * On the first resume of the observed lifecycle, posts a MainThreadTask to the main looper with a
 * 500 ms delay and then unregisters itself, so the task is scheduled only once.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiResumeObserver implements ResumeObserver {
    public final ObservableLifecycle lifecycle;

    public EmojiResumeObserver(EmojiCompatInitializer initializer, ObservableLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onResume(LifecycleSource owner) {
        // From API 28 an asynchronous main-thread Handler is used, and older versions get a plain
        // one.
        Handler mainHandler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlerFactory.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new MainThreadTask(0), 500L);
        lifecycle.removeObserver(this);
    }
}
