/*
 * A store product listing: id, title, description, type and price, both as a number and as store
 * text.
 */
package app.billing;

/**
 * A product as the store lists it, with its localised price.
 */
public interface SkuDetails {

    String getSku();

    String getTitle();

    String getDescription();

    /** Price in major units, e.g. 4.99. */
    float getPrice();

    /** The store's formatted price. */
    String getPriceText();

    /** ISO 4217 currency code. */
    String getCurrency();

    /**
     * Whether the listing is a one-time purchase or a subscription.
     */
    ProductKinds.ProductType getProductType();
}
