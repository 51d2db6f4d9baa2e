/*
 * Declares a lock whose lock call takes a Kotlin Continuation, the form a suspending function has
 * when seen from Java.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendLock {
    boolean isLocked();

    Object lock(Continuation continuation);

    boolean tryLock();

    void unlock(Object owner);
}
