/*
 * Holds the resume state for a SuspendingTask and re-enters its execute when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumingContinuation(
    @JvmField val owner: SuspendingTask,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var cachedOwner: SuspendingTask? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var stateBits: Int = 0

    /**
     * Stores the raw result, sets the sign bit of stateBits while keeping the lower bits, and then
     * calls execute with itself.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return owner.execute(this)
    }
}
