/*
 * Implementations hand their breadcrumbs to the sender given in register.
 */
package breadcrumbs;

/** A source of breadcrumbs, told where to send them. */
public interface BreadcrumbReceiverRegistrar {
    void register(BreadcrumbSender sender);
}
