/*
 * Holds a single shared DefaultFormat instance, created once with argument 0.
 */
package unnamed;

public abstract class DefaultFormatHolder {
    public static final DefaultFormat DEFAULT = new DefaultFormat(0);
}
