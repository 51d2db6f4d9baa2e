/*
 * Describes a value that has a name and a kind but no child elements. The element count is 0, and
 * every per-element lookup throws IllegalStateException naming the descriptor.
 */
package unnamed

class PrimitiveDescriptor(@JvmField val name: String, @JvmField val kind: nu2) : r83 {
    override fun a(): String = name
    override fun e(): Int = 0
    fun throwNoElements(): Nothing = throw IllegalStateException("Primitive descriptor ${name} does not have elements")
    override fun d(s: String): Int = throwNoElements()
    override fun f(index: Int): String = throwNoElements()
    override fun g(index: Int): List<Any?> = throwNoElements()
    override fun h(index: Int): r83 = throwNoElements()
    override fun i(index: Int): Boolean = throwNoElements()
    override fun getKind(): qw2 = kind
    /**
     * Equal when the other object is this one, or a PrimitiveDescriptor with equal name and kind.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is PrimitiveDescriptor) {
                if (name == other.name && kind == other.kind) {
                    return true
                }
            }
            return false
        }
        return true
    }
    /**
     * Uses only kind and name, consistent with equals. For a kind hashing to 2 and a name hashing
     * to 5, the result is 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        val nameHash = name.hashCode()
        return kind.hashCode() * 31 + nameHash
    }
    override fun toString(): String = "PrimitiveDescriptor(${name})"
}
