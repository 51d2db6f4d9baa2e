/*
 * Supplies equality, hashing, printing and lookup for an open-addressing hash set spread across
 * parallel arrays. controls packs one metadata byte per slot, eight to a Long. A byte below 128
 * marks a full slot and holds seven bits of its key's hash. keys holds the element at the same
 * slot index. links threads slots in insertion order starting at head. contains probes eight slots
 * at a time, while equals and hashCode scan every group and visit only full slots.
 */
package unnamed

abstract class HashSetTable {

    /**
     * All three arrays are lateinit, so every method here throws until a subclass assigns them.
     */
    lateinit var controls: LongArray
    lateinit var keys: Array<Any?>
    /**
     * Each entry keeps the next slot index in bits 31 to 61, and Int.MAX_VALUE ends the chain.
     */
    lateinit var links: LongArray
    var head: Int = 0
    var mask: Int = 0
    var tail: Int = 0
    var size: Int = 0

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HashSetTable) return false
        // Because sizes already match, checking one direction is enough: every element here must
        // be present in other.
        if (other.size != size)
            return false
        val elements = keys
        val metadata = controls
        // controls holds one more Long than the groups scanned, and contains reads that extra word
        // when it borrows bytes across a boundary.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // groups without any full slot are skipped
                if (
                    (((word.inv() shl 7) and word) and -9187201950435737472L) !=
                    -9187201950435737472L
                ) {
                    // Evaluates to 8 before the last group and 7 on it. For example, with
                    // lastGroup 3, group 2 gives ~(-1) = 0 and so 8, while group 3 gives ~0 = -1,
                    // whose sign bit yields 7.
                    val count = 8 - ((group - lastGroup).inv().ushr(31))
                    for (slot in 0 until count) {
                        if ((word and 0xFFL) < 128L && !other.contains(elements[(group shl 3) + slot])
                        ) {
                            return false
                        }
                        // Shifting one byte per slot keeps the current slot's control in the low
                        // byte.
                        word = word shr 8
                    }
                    if (count != 8) break
                }
                if (group == lastGroup) break
                group++
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        // Element hashes are summed, so the result does not depend on slot order.
        var hash = mask * 31 + size
        val elements = keys
        val metadata = controls
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // groups without any full slot are skipped
                if (
                    (((word.inv() shl 7) and word) and -9187201950435737472L) !=
                    -9187201950435737472L
                ) {
                    val count = 8 - ((group - lastGroup).inv().ushr(31))
                    for (slot in 0 until count) {
                        if ((word and 0xFFL) < 128L) {
                            val element = elements[(group shl 3) + slot]
                            // The set itself is skipped so that hashing does not recurse into this
                            // method; null elements add 0.
                            if (element != this)
                                hash += if (element == null) 0 else element.hashCode()
                        }
                        word = word shr 8
                    }
                    if (count != 8) break
                }
                if (group == lastGroup) break
                group++
            }
        }
        return hash
    }

    final override fun toString(): String {
        val describer = ElementDescriber(this, 5)
        val sb = StringBuilder("[")
        var i = 0
        val elements = keys
        val c = links
        var e = head
        // walk the insertion-order links until the end marker
        while (e != Int.MAX_VALUE) {
            val link = c[e]
            val next = (link shr 31).toInt() and Int.MAX_VALUE
            val element = elements[e]
            if (i == -1) {
                sb.append("...")
                return sb.toString()
            }
            if (i != 0) sb.append(", ")
            sb.append(describer.invoke(element) as CharSequence)
            i++
            e = next
        }
        sb.append("]")
        return sb.toString()
    }

    fun contains(element: Any?): Boolean {
        // Null hashes as 0. The multiply-and-fold spreads the bits, with the low seven bits
        // matched against control bytes and the rest choosing the start slot.
        val key = element.hashCode() * -862048943
        val hash = key xor (key shl 16)
        val h2 = hash and 127
        val m = mask
        var i = (hash ushr 7) and m
        var j = 0
        // probe groups of eight control bytes for the low seven hash bits
        while (true) {
            val ctrl = controls
            val wordIndex = i shr 3
            val shift = (i and 7) shl 3
            // Reads eight bytes starting at any slot i, borrowing high bytes from the next Long.
            // When shift is 0, the sign mask zeroes that term, because a 64-bit shift would leave
            // the next word unshifted.
            val ctrlL = (ctrl[wordIndex] ushr shift) or
                ((ctrl[wordIndex + 1] shl (64 - shift)) and ((-shift).toLong() shr 63))
            val h2mask: Long = h2 * 0x0101010101010101L
            val longBitMask = ctrlL xor h2mask
            // Matching bytes become zero after the XOR, and this expression sets the high bit of
            // each zero byte. Each set bit is only a candidate that the keys comparison must
            // confirm.
            var l = longBitMask.inv() and (longBitMask - 0x0101010101010101L) and -9187201950435737472L
            while (l != 0L) {
                // The byte position of the lowest set bit, plus i and masked, gives the slot. For
                // example, byte 3 with i = 14 gives 17 before masking.
                val index = ((l.countTrailingZeroBits() shr 3) + i) and m
                if (keys[index] == element)
                    return true
                l = l and (l - 1L)
            }
            // an empty slot in the group ends the probe
            if (
                ((ctrlL and (ctrlL.inv() shl 6)) and -9187201950435737472L) != 0L
            ) {
                return false
            }
            // The step grows by 8 each round, so successive probes start 8, 24, 48 and so on slots
            // past the first.
            j += 8
            i = (i + j) and m
        }
    }
}
