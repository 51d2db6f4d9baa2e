/*
 * Resumes the emit of sy. invokeSuspend stores the incoming result in value, sets the sign bit of
 * label while keeping its lower bits, and calls emit again with a null first argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(val owner: sy, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var pending: Any? = null
    var value: Result<Any?> = Result.success(null)
    var sink: sy? = null
    var label: Int = 0
    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.value = value
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
