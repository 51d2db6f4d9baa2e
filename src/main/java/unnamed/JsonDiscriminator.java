/*
 * Runtime-retained annotation carrying a discriminator string that can be read by reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonDiscriminator {
    String discriminator();
}
