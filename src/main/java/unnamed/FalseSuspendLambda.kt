/*
 * Provides a three-argument suspending lambda whose successful result is always false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

class FalseSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion),
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each call builds a fresh instance bound to the given continuation and runs its body at once
     * with a successful Unit result.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        (p1 as Number).toInt()
        val error = p2 as Throwable?
        val continuation = p3 as Continuation<Any?>?
        val create = FalseSuspendLambda(3, continuation)
        return create.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result rethrows its exception here instead of returning false.
        result.getOrThrow()
        return false
    }
}
