/*
 * An immutable description of a purchasable product built from SkuDetails. The generated
 * constructor takes the fields in declaration order, and equality covers every field, including
 * the wrapped SkuDetails.
 */
package app.license2;

import app.billing.SkuDetails;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode
public class ProductDetails {
    protected final SkuDetails skuDetails;

    public final String id;
    public final String title;
    public final String description;
    public final String pricePerUnit;
    public final float price;
    public final String priceText;

    public final BillingPeriod period;

    public boolean isSubscription() {
        return period != BillingPeriod.OneTime;
    }

    public enum BillingPeriod {
        /**
         * OneTime has no day count, so its per-unit price label is absent.
         */
        OneTime(null),
        Yearly(365);

        public final Integer days;

        BillingPeriod(Integer days) {
            this.days = days;
        }
    }
}
