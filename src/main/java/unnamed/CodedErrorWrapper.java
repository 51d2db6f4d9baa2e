package unnamed;

/**
 * An {@link ErrorCodeException} wrapping another {@link Exception}.
 */
public final class CodedErrorWrapper extends ErrorCodeException {
    /**
     * Passes the wrapped exception and the code unchanged to the superclass.
     */
    public CodedErrorWrapper(Exception exception, int code) {
        super(exception, code);
    }
}
