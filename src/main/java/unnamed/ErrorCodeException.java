/*
 * Gives CodedException a final concrete type that wraps a cause with an integer code, with or
 * without a message.
 */
package unnamed;

public final class ErrorCodeException extends CodedException {
    public ErrorCodeException(Exception exc, int i) {
        super(exc, i);
    }

    public ErrorCodeException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
