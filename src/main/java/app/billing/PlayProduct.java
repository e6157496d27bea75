package app.billing;

import com.android.billingclient.api.ProductDetails;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * Billing products represent the buyable objects: one time purchases or subscriptions.
 * Each has:
 * - a product id like "com.example.apm_feature"
 * - a price feed so that we can render localised prices nicely
 */
@SuppressWarnings({"squid:S1700", "java:S116"})
@Builder(builderMethodName = "newBuilder", setterPrefix = "set")
@Getter
@EqualsAndHashCode
@ToString
public final class PlayProduct implements SkuDetails {

    // Parent object
    @NonNull
    private final ProductDetails billingObject;

    // Identifiers
    @NonNull
    private final String productId;
    // Only set for subscription offers; one-time purchases leave it null.
    private final String offerToken;
    @NonNull
    private final ProductKinds.ProductType type;

    // Price information
    @NonNull
    private final String netPrice;
    // Major units derived from micros, e.g. 4990000 micros gives 4.99; float may round larger
    // amounts.
    private final float netPriceAsNumber;
    // Lower-case ISO code, e.g. "usd", as produced by the mapper.
    @NonNull
    private final String priceCurrencyCode;

    // Description
    @NonNull
    private final String title;
    @NonNull
    private final String description;

    @Override
    public String getSku() {
        return productId;
    }

    @Override
    public float getPrice() {
        return netPriceAsNumber;
    }

    @Override
    public String getPriceText() {
        return netPrice;
    }

    @Override
    public String getCurrency() {
        return priceCurrencyCode;
    }

    @Override
    public ProductKinds.ProductType getProductType() {
        return type;
    }
}
