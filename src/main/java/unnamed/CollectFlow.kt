/*
 * Wraps an upstream source in one of two ways chosen by kind. Kind 0 runs the block first and then
 * passes everything upstream emits straight to the collector. Kind 1 routes emissions through a
 * ConditionalCollector built on the block.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function2

class CollectFlow private constructor(
    @JvmField val kind: Int,
    @JvmField val upstream: LyricSource,
    @JvmField val block: Function2<Any?, Any?, Any?>,
) : LyricSource {
    constructor(upstream: SourceFlow, block: Function2<Any?, Any?, Any?>) : this(1, upstream, block)

    constructor(block: Function2<Any?, Any?, Any?>, upstream: LyricSource) : this(0, upstream, block)

    override suspend fun collect(collector: FlowSink) {
        when (kind) {
            0 -> {
                // The block runs with a scope built on the collector and the current context. If
                // the block throws, upstream is never collected, though the finally step still
                // runs.
                val sharedContext = CollectorScope(collector, coroutineContext)
                try {
                    (block as suspend (Any?) -> Any?).invoke(sharedContext)
                } finally {
                    sharedContext.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            else -> {
                // A fresh wrapper is made for each collect call, so the owner check below matches
                // only aborts raised during this collection.
                val owner = ConditionalCollector(block, collector)
                try {
                    upstream.collect(owner)
                } catch (cause: CollectAbortedException) {
                    // Only swallow the abort raised by this collector
                    if (cause.owner != owner) {
                        throw cause
                    }
                }
            }
        }
    }
}
