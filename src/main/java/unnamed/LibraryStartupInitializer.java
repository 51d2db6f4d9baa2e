/*
 * Calls InitUtils.init with an InitAction once, when this class is first initialized.
 */
package unnamed;

public final class LibraryStartupInitializer {
    static {
        InitUtils.init(new InitAction(4));
    }
}
