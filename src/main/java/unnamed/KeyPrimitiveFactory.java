/*
 * Interface for building a Style from KeyMaterial, allowing a GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyPrimitiveFactory {
    public Style createPrimitive(KeyMaterial key) throws GeneralSecurityException;
}
