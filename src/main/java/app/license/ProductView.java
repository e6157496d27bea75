/*
 * Shows one purchasable product in an info-row layout: title, optional description, price,
 * optional per-unit price, a subscribe or purchase button and an icon for one-time or recurring
 * billing. setProduct clears the row first, so a reused view keeps no optional text or click
 * listener from an earlier product. In the layout editor a sample subscription is bound, so the
 * row previews with data.
 */
package app.license;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.billing.ProductKinds;
import app.billing.SkuDetails;
import app.license2.ProductDetails;
import app.license2.ProductDetailsMapper;
import app.ui.binding.InfoRowBinding;

import com.jw.devassist.R;

public class ProductView extends FrameLayout {
    private InfoRowBinding binding;

    public ProductView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Hides both optional lines and removes the button listener. A click listener must therefore
     * be set after setProduct, which calls this.
     */
    public void clear() {
        binding.valueText.setText(null);
        binding.detailText.setText(null);

        binding.titleText.setText(null);
        binding.titleText.setVisibility(GONE);

        binding.subtitleText.setText(null);
        binding.subtitleText.setVisibility(GONE);

        binding.actionButton.setOnClickListener(null);
    }

    void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated row inside this FrameLayout.
        binding = InfoRowBinding.inflate(inflater, this, true);

        initPreview();
    }

    protected void initPreview() {
        // isInEditMode is true only in the layout editor, so the sample product below is never
        // built at run time.
        if (isInEditMode()) {
            ProductDetails product = new ProductDetailsMapper(getContext()).createDetails(new SkuDetails() {
                @Override
                public String getDescription() {
                    return "Sample description";
                }

                @Override
                public String getCurrency() {
                    return "usd";
                }

                @Override
                public ProductKinds.ProductType getProductType() {
                    return ProductKinds.ProductType.Subscription;
                }

                @Override
                public String getSku() {
                    return "yearly_subscription";
                }

                @Override
                public String getPriceText() {
                    return "1.0";
                }

                @Override
                public float getPrice() {
                    return 1.0f;
                }

                @Override
                public String getTitle() {
                    return "Sample title";
                }
            });

            setProduct(product);
        }
    }

    public void setOnPurchaseClickListener(OnClickListener listener) {
        binding.actionButton.setOnClickListener(listener);
    }

    public void setProduct(ProductDetails product) {
        clear();

        binding.valueText.setText(product.title);

        // The description goes into the title slot and is shown only when non-empty; otherwise
        // that line stays hidden from clear.
        if (!TextUtils.isEmpty(product.description)) {
            binding.titleText.setVisibility(VISIBLE);
            binding.titleText.setText(product.description);
        }

        binding.detailText.setText(product.priceText);

        // Shown only when non-null, so an empty per-unit string still makes the line visible.
        if (product.pricePerUnit != null) {
            binding.subtitleText.setVisibility(VISIBLE);
            binding.subtitleText.setText(product.pricePerUnit);
        }

        // Subscriptions get the subscribe label; every other product gets the purchase label.
        binding.actionButton.setText(product.isSubscription() ?
                R.string.listitem__license_subscribe :
                R.string.listitem__license_purchase);

        // Only the OneTime period gets the one-time icon; every other billing period gets the
        // recurring icon.
        if (product.period == ProductDetails.BillingPeriod.OneTime)
            binding.icon.setImageResource(R.drawable.ic_one_time_product);
        else
            binding.icon.setImageResource(R.drawable.ic_cycle_product);
    }
}
