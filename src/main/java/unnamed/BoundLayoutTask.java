/*
 * Subclass of LayoutTaskBase whose constructor only forwards its two arguments to the superclass.
 */
package unnamed;

public final class BoundLayoutTask
extends LayoutTaskBase {
    public BoundLayoutTask(ModuleConfig moduleConfig, TaskContext taskContext) {
        super(moduleConfig, taskContext);
    }
}
