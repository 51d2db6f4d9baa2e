/*
 * Empty abstract subclass of Poolable that serves as a common supertype.
 */
package unnamed;

public abstract class BaseExtension extends Poolable {
}
