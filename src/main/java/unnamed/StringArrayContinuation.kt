/*
 * Carries fields for a names array, a cursor handle, an index, a count and a name alongside a
 * CursorQuery, and resumes it through CursorQuery.execute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StringArrayContinuation(
    @JvmField val owner: CursorQuery,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var names: Array<String>? = null

    @JvmField
    var handle: Cursor2? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var name: String? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var stateBits: Int = 0

    /**
     * Saves the result, sets the sign bit of stateBits, and calls execute with the owner, null, 0
     * and itself.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        stateBits = stateBits or Int.MIN_VALUE
        return CursorQuery.execute(owner, null, 0, this)
    }
}
