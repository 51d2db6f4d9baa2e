/*
 * Holds one ServiceItem reference passed in at construction.
 */
package unnamed;

public final class ServiceHolder {
    public final ServiceItem service;

    public ServiceHolder(ServiceItem service) {
        this.service = service;
    }
}
