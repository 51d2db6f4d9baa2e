/*
 * Holds one shared instance in INSTANCE and reads ConnectionState.DISCONNECTED when the class
 * initializes.
 */
package unnamed;

public final class ConnectionStateHolder {
    public static final ConnectionStateHolder INSTANCE = new ConnectionStateHolder();

    static {
        ConnectionState initialState = ConnectionState.DISCONNECTED;
    }
}
