package unnamed

// kind 0: finished (result or error), 1: failed, 2: still loading, otherwise: succeeded.
class LoadStateCheck(val state: LoadStateHolder, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return when (kind) {
            // Kinds 0 and 2 are exact opposites. Kind 0 also holds when both values are set.
            0 -> state.result.value != null || state.error.value != null
            1 -> state.error.value != null
            2 -> state.result.value == null && state.error.value == null
            else -> state.result.value != null
        }
    }
}
