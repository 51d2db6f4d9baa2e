/*
 * Declares a suspending collect that emits into a FlowSink, written in Kotlin's Continuation
 * calling form.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface LyricSource {
    Object collect(FlowSink flowSink, Continuation continuation);
}
