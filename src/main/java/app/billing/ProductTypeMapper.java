package app.billing;

import app.billing.ProductKinds.ProductType;

/**
 * Converts between ProductType and the Play SDK product type strings.
 */
public class ProductTypeMapper {

    /**
     * Play SDK uses different strings for type of the products.
     */
    public static String toSkuType(ProductType productType) {
        return switch (productType) {
            case Purchase -> "inapp";
            case Subscription -> "subs";
            // Any other ProductType value throws rather than sending an unknown type to Play.
            default -> throw new IllegalArgumentException("Not implemented case for: " + productType);
        };
    }

    /**
     * Play SDK use different strings for type of the products.
     */
    public static ProductType fromSkuType(String skuType) {
        // Switch on a String throws NullPointerException for null input.
        return switch (skuType) {
            case "inapp" -> ProductType.Purchase;
            case "subs" -> ProductType.Subscription;
            // Unknown strings throw IllegalArgumentException.
            default -> throw new IllegalArgumentException("Not implemented case for: " + skuType);
        };
    }

}
