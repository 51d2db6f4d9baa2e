/*
 * Singleton dispatcher that ignores the context and hands every block to the shared
 * DefaultSchedulerDispatcher scheduler; dispatch and dispatchYield differ only in the last flag.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends BaseDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override // unnamed.BaseDispatcher
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override // unnamed.BaseDispatcher
    public final void dispatch(CoroutineContext context, Runnable block) {
        DefaultSchedulerDispatcher.DEFAULT.scheduler.dispatchTask(block, true, false);
    }

    @Override // unnamed.BaseDispatcher
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultSchedulerDispatcher.DEFAULT.scheduler.dispatchTask(block, true, true);
    }

    @Override // unnamed.BaseDispatcher
    public final BaseDispatcher limitedParallelism(int parallelism, String name) {
        DelimiterUtils.checkParallelism(parallelism);
        // Parallelism at or above MAX_PARALLELISM needs no limiting, so this dispatcher is
        // returned, or a NamedDispatcher around it when a name is given; smaller counts use the
        // base-class limit.
        return parallelism >= SchedulerConstants.MAX_PARALLELISM ? name != null ? new NamedDispatcher(this, name) : this : super.limitedParallelism(parallelism, name);
    }
}
