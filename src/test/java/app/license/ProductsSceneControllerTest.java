package app.license;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.jw.devassist.R;
import com.jw.devassist.ui.views.StatusBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;

import app.billing.BillingRequestFactory;
import app.install.CacheConfig;
import app.license2.LicenseManager;
import app.license2.LicenseType;
import app.prefs.LicensePrefs;

/** The licence page's products scene lists the store's products; buying ends unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductsSceneControllerTest {

    @After
    public void emptyStore() {
        BillingClient.configure(Collections.emptyList(), Collections.emptyList());
    }

    @Test
    public void listsTheStoresProductsAndAPurchaseLeavesTheLicenceUnchanged() throws Exception {
        Field sku = LicenseManager.class.getDeclaredField("permanentSku");
        sku.setAccessible(true);
        BillingClient.configure(Collections.singletonList(new ProductDetails((String) sku.get(null), "inapp",
                "Permanent licence", "All pages, for good",
                new ProductDetails.OneTimePurchaseOfferDetails("9.99 EUR", 9_990_000, "EUR"), null)),
                Collections.emptyList());
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(R.style.AppTheme);
        Date now = new Date();
        LicenseManager manager = new LicenseManager(activity, new LicensePrefs(activity),
                listener -> listener.onRange(now, now), new BillingRequestFactory(activity), new CacheConfig());
        manager.refreshLicense();
        shadowOf(Looper.getMainLooper()).idle();
        LicensePresenter presenter = new LicensePresenter(manager);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ProductsSceneController products = new ProductsSceneController(activity, presenter, container);

        presenter.showLicenseProducts();
        products.getScene().enter();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = container.findViewById(R.id.license_products_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Permanent licence", ((TextView) row.findViewById(R.id.info_value)).getText().toString());
        assertEquals("9.99 EUR", ((TextView) row.findViewById(R.id.info_detail)).getText().toString());

        row.findViewById(R.id.info_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LicenseType.Evaluation, manager.getLicense().getLicenseType());
        assertEquals(LicensePresenter.ViewState.LicenseProducts, presenter.getViewState());

        ((StatusBarLayout) container.findViewById(R.id.status_bar)).getBackButton().performClick();
        assertEquals(LicensePresenter.ViewState.EvaluationLicense, presenter.getViewState());
    }
}
