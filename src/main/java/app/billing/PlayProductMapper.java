/*
 * Converts Play ProductDetails into the app's SkuDetails list, with one entry per one-time product
 * and one per usable subscription offer. toPlayProductList flattens each product through
 * toPlayProducts, which fills one builder with the shared fields and then adds price data. For
 * subscriptions the builder is reused across offers, and each offer overwrites the token and price
 * before building its own product.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;


public class PlayProductMapper {

    private static List<SkuDetails> toPlayProducts(ProductDetails billingProduct) {
        var type = ProductTypeMapper.fromSkuType(billingProduct.getProductType());
        var productBuilder = PlayProduct.newBuilder()
                .setBillingObject(billingProduct)
                .setProductId(billingProduct.getProductId())
                .setType(type);

        // Parenthesised parts are removed from the title
        productBuilder.setTitle(billingProduct.getTitle()
                .trim()
                .replaceAll("\\(.*\\)", ""));
        productBuilder.setDescription(billingProduct.getDescription().trim());

        if (type == ProductKinds.ProductType.Purchase) {
            var amount = billingProduct.getOneTimePurchaseOfferDetails();
            // A one-time product is expected to carry offer details; a null here fails fast with
            // NullPointerException instead of producing a product without a price.
            Objects.requireNonNull(amount);

            productBuilder.setNetPrice(amount.getFormattedPrice().trim());
            // Micros are millionths of the currency unit, so 1990000 micros divided by 1_000_000.0
            // gives 1.99.
            productBuilder.setNetPriceAsNumber((float) (amount.getPriceAmountMicros() / 1_000_000.0));
            // Lower-cases with a fixed locale so the result does not depend on the device
            // language; for example "USD" becomes "usd".
            productBuilder.setPriceCurrencyCode(amount.getPriceCurrencyCode().toLowerCase(Locale.US).trim());

            return Collections.singletonList(productBuilder.build());
        }
        if (type == ProductKinds.ProductType.Subscription) {
            var offerDetails = billingProduct.getSubscriptionOfferDetails();
            Objects.requireNonNull(offerDetails);
            // With several offers, only those that have an offer id are used
            return offerDetails.size() > 1
                    ? offerDetails.stream()
                    .filter(PlayProductMapper::hasOfferId)
                    .flatMap(pd -> buildSubscriptionProducts(productBuilder, pd))
                    .collect(Collectors.toList())
                    : offerDetails.stream()
                    .flatMap(pd -> buildSubscriptionProducts(productBuilder, pd))
                    .collect(Collectors.toList());
        }
        throw new IllegalArgumentException("Not implemented case for: " + type);
    }

    public static List<SkuDetails> toPlayProductList(List<ProductDetails> billingProducts) {
        return billingProducts.stream()
                .flatMap(PlayProductMapper::streamProducts)
                .collect(Collectors.toList());
    }

    private static Stream<SkuDetails> streamProducts(ProductDetails product) {
        return toPlayProducts(product).stream();
    }

    private static boolean hasOfferId(ProductDetails.SubscriptionOfferDetails pd) {
        // Offers with a null offer id are excluded only when a subscription has more than one
        // offer; a single offer is kept either way.
        return pd.getOfferId() != null;
    }

    private static Stream<SkuDetails> buildSubscriptionProducts(
            PlayProduct.PlayProductBuilder productBuilder,
            ProductDetails.SubscriptionOfferDetails pd) {

        // This overwrites the token on the builder shared by the product's offers, so it must be
        // set before build is called for this offer.
        productBuilder.setOfferToken(pd.getOfferToken());

        var priceDetails = pd.getPricingPhases().getPricingPhaseList().stream()
                // the highest-priced phase is taken as the subscription's price
                .max(Comparator.comparingLong(ProductDetails.PricingPhase::getPriceAmountMicros))
                .orElse(null);
        // An offer with no pricing phases yields no product, so the result can be shorter than the
        // offer list, or empty.
        if (priceDetails == null)
            return Stream.empty();

        productBuilder.setNetPrice(priceDetails.getFormattedPrice().trim());
        productBuilder.setNetPriceAsNumber((float) (priceDetails.getPriceAmountMicros() / 1_000_000.0));
        productBuilder.setPriceCurrencyCode(priceDetails.getPriceCurrencyCode().toLowerCase(Locale.US).trim());

        return Stream.of(productBuilder.build());
    }

}
