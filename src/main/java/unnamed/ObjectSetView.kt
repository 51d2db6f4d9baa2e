/*
 * Exposes an ObjectHashSet as a MutableSet by forwarding most calls to the delegate. addAll and
 * removeAll instead work on the hash table and its linked order directly. addAll places each
 * element with findInsertIndex and appends that slot to the head-to-tail chain kept in nodes.
 * removeAll probes the metadata eight bytes at a time to find a slot and passes it to
 * removeElementAt. Both report a change by comparing size before and after.
 */
package unnamed

public class ObjectSetView(
    @PublishedApi
    internal val delegate: ObjectHashSet,
) : MutableSet<Any?> {
    private val backingSet: ObjectHashSet get() = delegate

    override fun add(element: Any?): Boolean = backingSet.add(element)

    override fun addAll(elements: Collection<Any?>): Boolean {
        val initialSize = backingSet.size
        val backingSet: ObjectHashSet = backingSet
        for (element in elements) {
            val index = backingSet.findInsertIndex(element)
            backingSet.elements[index] = element
            // link the slot in after the current tail
            val nodes = backingSet.nodes
            val tail = backingSet.tail
            // The new node stores the old tail as its predecessor in the low 31 bits. The old
            // tail's successor field, shifted by 31, is then pointed at this slot while its other
            // bits are kept. A tail of Int.MAX_VALUE means the chain was empty, so there is no
            // node to patch and head becomes this slot.
            nodes[index] = (tail.toLong() and 0x7fffffffL) or 0x3fffffff80000000L
            if (tail != Int.MAX_VALUE) {
                nodes[tail] = ((index.toLong() and 0x7fffffffL) shl 31) or (nodes[tail] and -0x3fffffff80000001L)
            }
            backingSet.tail = index
            if (backingSet.head == Int.MAX_VALUE) {
                backingSet.head = index
            }
        }
        return backingSet.size != initialSize
    }

    override fun clear(): Unit {
        backingSet.clear()
    }

    override fun contains(element: Any?): Boolean = delegate.contains(element)

    override fun containsAll(elements: Collection<Any?>): Boolean {
        elements.forEach {
            if (!delegate.contains(it)) return false
        }
        return true
    }

    /**
     * Only another ObjectSetView over an equal delegate compares equal; a plain Set with the same
     * elements does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ObjectSetView) return delegate == other.delegate
        return false
    }

    override fun hashCode(): Int = delegate.hashCode()

    override fun isEmpty(): Boolean = size == 0

    override fun iterator(): MutableIterator<Any?> = ObjectHashSetIterator(this)

    override fun remove(element: Any?): Boolean = backingSet.remove(element)

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val backingSet: ObjectHashSet = backingSet
        val initialSize = backingSet.size
        for (element in elements) {
            // probe the hash table for the element, group by group
            val scrambled = (element?.hashCode() ?: 0) * -862048943
            val hash = scrambled xor (scrambled shl 16)
            val hash2 = hash and 0x7f
            val mask = backingSet.capacity
            // The low 7 bits of the hash are the tag compared against metadata, the bits above
            // choose the starting slot, and capacity is and-ed in as the wrap mask.
            var probeOffset = (hash ushr 7) and mask
            var probeIndex = 0
            var foundIndex = -1
            probing@ while (true) {
                val metadata = backingSet.metadata
                val slot = probeOffset shr 3
                val shift = (probeOffset and 7) shl 3
                // Reads eight metadata bytes starting at probeOffset across two longs. With
                // probeOffset 13, slot is 1 and shift is 40, so the group joins the top 3 bytes of
                // metadata[1] with the low 5 of metadata[2]. When shift is 0 the sign mask zeroes
                // the second part, because a shift by 64 would not clear it.
                val group = ((metadata[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (metadata[slot] ushr shift)
                val matchBits = (hash2 * 72340172838076673L) xor group
                var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
                while (matches != 0L) {
                    // Each set bit marks a candidate byte: 23 trailing zeros means byte 2, which
                    // is slot probeOffset + 2.
                    val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                    if (backingSet.elements[index] == element) {
                        foundIndex = index
                        break@probing
                    }
                    matches = matches and (matches - 1L)
                }
                // an empty slot in the group ends the search
                if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) break
                probeIndex += 8
                // The step grows by 8 each round, so successive groups start 8, 16, then 24 slots
                // further on.
                probeOffset = (probeOffset + probeIndex) and mask
            }
            if (foundIndex >= 0) {
                backingSet.removeElementAt(foundIndex)
            }
        }
        return backingSet.size != initialSize
    }

    override fun retainAll(elements: Collection<Any?>): Boolean = backingSet.retainAll(elements)

    override val size: Int get() = delegate.size

    override fun toString(): String = delegate.toString()
}
