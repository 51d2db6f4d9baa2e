/*
 * Holds a process-wide list of registered KeystoreClient objects, and getKmsClient looks one up
 * for a key URI or throws GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static KeystoreClient getKmsClient(String object) throws GeneralSecurityException {
        for (KeystoreClient client : (CopyOnWriteArrayList<KeystoreClient>)clients) {
            boolean bl;
            synchronized (client) {
                bl = object.toLowerCase(Locale.US).startsWith("android-keystore://");
            }
            if (!bl) continue;
            return client;
        }
        object = ComposeNodeSetter.concat("No KMS client does support: ", object);
        throw new GeneralSecurityException(object);
    }
}
