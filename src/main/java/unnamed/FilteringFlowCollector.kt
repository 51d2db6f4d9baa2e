package unnamed

/**
 * Any mode other than 0 takes the plain null-skipping path.
 */
class FilteringFlowCollector(val downstream: FlowCollector, val mode: Int) : FlowCollector {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Forwards the second component of each pair, skipping nulls
            0 -> {
                // In mode 0 every value must be a Pair, or the cast throws.
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    downstream.emit(second)
                }
            }
            // Forwards each value, skipping nulls
            else -> {
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
