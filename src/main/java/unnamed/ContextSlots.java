/*
 * Holds a coroutine context and two parallel arrays of equal length, values and elements, indexed
 * by slot, plus a mutable pending counter that starts at zero.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

// 按槽位保存上下文元素及其对应的值
public final class ContextSlots {
    public final CoroutineContext context;
    public final Object[] values;
    public final ContextElement[] jobs;

    public int pending;

    public ContextSlots(int size, CoroutineContext context) {
        this.context = context;
        values = new Object[size];
        jobs = new ContextElement[size];
    }
}
