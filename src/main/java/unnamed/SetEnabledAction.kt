/*
 * Deferred action that applies the captured enabled flag to its target.
 */
package unnamed

class SetEnabledAction(
    private val target: EnabledTarget,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        target.setEnabled(enabled)
    }
}
