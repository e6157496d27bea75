/*
 * One store-reported purchase: the products it covers, whether it is paid and whether it renews.
 */
package app.billing;

import java.util.Set;

/**
 * A purchase the store reports.
 */
public interface Purchase {

    Set<String> getProducts();

    boolean isPaid();

    boolean isRenewing();
}
