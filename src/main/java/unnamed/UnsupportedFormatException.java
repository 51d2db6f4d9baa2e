/*
 * A checked exception whose message joins a prefix and the input format with a space, for example
 * "Unhandled input format:" followed by the format's string form, or by "null".
 */
package unnamed;

public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(String message, InputFormat inputFormat) {
        super(message + " " + inputFormat);
    }

    public UnsupportedFormatException(InputFormat inputFormat) {
        this("Unhandled input format:", inputFormat);
    }
}
