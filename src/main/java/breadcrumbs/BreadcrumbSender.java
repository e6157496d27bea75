/*
 * Each call to send records one breadcrumb text.
 */
package breadcrumbs;

/** Records a breadcrumb: a short text of what happened, kept for crash reports. */
public interface BreadcrumbSender {
    void send(String breadcrumb);
}
