/*
 * An AtomBase subclass that declares no members of its own.
 */
package unnamed;

public final class TimestampAtom
extends AtomBase {
}
