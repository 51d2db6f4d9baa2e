/*
 * Acts as a function reference to createSegment, building the next channel segment from an id and
 * the previous segment.
 */
package unnamed

import java.util.Objects
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateSegmentReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Segment<Any?> {
        val id = (p1 as Number).toLong()
        val prev = p2 as Segment<Any?>
        val emptySegment = ChannelSegments.EMPTY
        // The new segment takes the id, links back to prev, reuses prev's channel and starts at 0.
        // A null channel throws NullPointerException.
        return Segment(id, prev, Objects.requireNonNull(prev.channel), 0)
    }

    companion object {
        @JvmField
        val INSTANCE: CreateSegmentReference =
            CreateSegmentReference(
                2,
                ChannelSegments::class.java,
                "createSegment",
                "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
                1,
            )
    }
}
