/*
 * Resumes CollectFlow.collect. invokeSuspend saves the incoming result, sets the sign bit of label
 * without clearing its other bits, and calls collect again with a null first argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation3(val flow: CollectFlow, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var sinkState: ChannelCollector? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return flow.collect(null, this)
    }
}
