/*
 * Converts SkuDetails into ProductDetails. resolvePeriod picks the billing period first, and that
 * period then drives both the per-day price label and the period-decorated price text. Both labels
 * come from the Context's string and plural resources.
 */
package app.license2;

import android.content.Context;

import com.jw.devassist.R;

import app.billing.ProductKinds;
import app.billing.SkuDetails;

import java.util.Locale;

/**
 * Maps SkuDetails to ProductDetails.
 */
public class ProductDetailsMapper {

    Context context;

    public ProductDetailsMapper(Context context) {
        this.context = context;
    }

    public ProductDetails createDetails(SkuDetails skuDetails) {
        var period = resolvePeriod(skuDetails);
        return new ProductDetails(
                skuDetails,
                skuDetails.getSku(),
                skuDetails.getTitle(),
                skuDetails.getDescription(),
                formatPricePerUnit(skuDetails.getPrice(), skuDetails.getCurrency(), period),
                skuDetails.getPrice(),
                formatPeriodLabel(skuDetails.getPriceText(), period),
                period
        );
    }

    /**
     * Returns null when the period has no day count or the currency has no known subunit.
     * Otherwise it prices a single day in the subunit, rounding up.
     */
    String formatPricePerUnit(float price, String code, ProductDetails.BillingPeriod period) {
        if (period.days == null || period.days == 0)
            return null;

        var currency = findCurrency(code);
        if (currency == null)
            return null;

        // Example: 29.99 yearly in USD gives 29.99 / 365 * 100 ≈ 8.22, which is ceiled to 9 and
        // shown as 9 with the cent plural form for 9.
        var value = Math.ceil(price / period.days * currency.divisor);
        var timeValue = (int)value;
        // The same integer picks the plural form and is printed, so the quantity word always
        // agrees with the number shown.
        var timeLabel = context.getResources().getQuantityString(currency.pluralRes, timeValue);

        var pricePerTimeLabel = String.format(Locale.getDefault(), "%d %s", timeValue, timeLabel);
        return context.getString(R.string.skuper_fmt, pricePerTimeLabel);
    }

    String formatPeriodLabel(String priceText, ProductDetails.BillingPeriod period) {
        switch (period) {
            case OneTime:
                return priceText;

            case Yearly:
                return context.getString(R.string.sku_fmt_yearly, priceText);

            default:
                return priceText;
        }
    }

    enum CurrencyUnit {
        Cents(R.plurals.cent, 100),
        BritishPennies(R.plurals.penny, 100),
        PolishPennies(R.plurals.pennysPolski, 100);

        CurrencyUnit(int pluralRes, int divisor) {
            this.pluralRes = pluralRes;
            this.divisor = divisor;
        }

        public final int pluralRes;
        public final int divisor;
    }

    /**
     * @param code According to ISO 4217
     * @return the currency's subunit, or null if the code is unknown
     */
    CurrencyUnit findCurrency(String code) {
        // A null code yields no subunit instead of throwing.
        if (code == null)
            return null;

        // Locale.US keeps the lowercasing independent of the device locale
        switch (code.toLowerCase(Locale.US)) {
            // USD and EUR share the cent unit, and each unit listed divides its main currency by
            // 100.
            case "usd":
            case "eur":
                return CurrencyUnit.Cents;
            case "gbp":
                return CurrencyUnit.BritishPennies;
            case "pln":
                return CurrencyUnit.PolishPennies;

            default:
                return null;
        }
    }

    /**
     * Only subscription SKUs whose id contains "yearly", in any letter case, become Yearly. Every
     * other product, including other subscriptions, is treated as OneTime.
     */
    ProductDetails.BillingPeriod resolvePeriod(SkuDetails skuDetails) {
        if (skuDetails.getProductType().equals(ProductKinds.ProductType.Subscription)) {
            // Locale.US keeps the lowercasing independent of the device locale
            var name = skuDetails.getSku().toLowerCase(Locale.US);
            if (name.contains("yearly"))
                return ProductDetails.BillingPeriod.Yearly;
        }

        return ProductDetails.BillingPeriod.OneTime;
    }
}
