/*
 * Immutable pairing of a store product id with whether it is a one-time purchase or a
 * subscription.
 */
package app.billing;

/**
 * Names a store product to query: its id and whether it is a one-time purchase or a subscription.
 */
public final class ProductKinds {

    public enum ProductType {
        Purchase,
        Subscription
    }

    private final String productId;
    private final ProductType productType;

    /**
     * Private, so the two factories are the only way to build one and each fixes the type to match
     * its name.
     */
    private ProductKinds(String productId, ProductType productType) {
        this.productId = productId;
        this.productType = productType;
    }

    /**
     * For example, inApp("x") yields id "x" with type Purchase, and subscription("x") yields the
     * same id with type Subscription.
     */
    public static ProductKinds inApp(String productId) {
        return new ProductKinds(productId, ProductType.Purchase);
    }

    public static ProductKinds subscription(String productId) {
        return new ProductKinds(productId, ProductType.Subscription);
    }

    public String getProductId() {
        return productId;
    }

    public ProductType getProductType() {
        return productType;
    }
}
