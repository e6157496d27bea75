/*
 * Checks how LicenseManager turns the store's purchases and a trial range into a LicenseStatus.
 * Each refresh builds a new manager whose trial source reports a range from daysAgo to now,
 * refreshes, and idles the main looper so queued results arrive before getLicense is read. The
 * test sets the BillingClient's product and purchase lists and empties them after each test.
 */
package app.license2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.billing.BillingRequestFactory;
import app.install.CacheConfig;
import app.prefs.LicensePrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseManagerTest {

    /**
     * 24L keeps this product, and daysAgo * DAY, in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void emptyStore() {
        // Empty product and purchase lists, so the next test starts with no purchases.
        BillingClient.configure(Collections.emptyList(), Collections.emptyList());
    }

    /** Refreshes from the store and a trial that began daysAgo. */
    private LicenseStatus refreshWithTrialStarted(int daysAgo) {
        Date now = new Date();
        LicenseManager manager = new LicenseManager(context, new LicensePrefs(context),
                listener -> listener.onRange(new Date(now.getTime() - daysAgo * DAY), now),
                new BillingRequestFactory(context), new CacheConfig());
        manager.refreshLicense();
        // Runs what refreshLicense posted to the main looper before the status is read.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getLicense();
    }

    @Test
    public void unpaidStoreGivesTheTrialUntilItsDaysRunOut() {
        LicenseStatus trial = refreshWithTrialStarted(10);
        assertEquals(LicenseType.Evaluation, trial.getLicenseType());
        // A trial begun 10 days ago has 20 days left, so the trial lasts 30 days.
        assertEquals(Integer.valueOf(20), trial.getDaysRemaining());

        // 31 days is past the 30-day trial.
        assertEquals(LicenseType.Expired, refreshWithTrialStarted(31).getLicenseType());
        // The expired status was stored and is what a new manager starts from.
        assertEquals(LicenseType.Expired, new LicensePrefs(context).getStatus().getLicenseType());
    }

    @Test
    public void purchaseWithoutAValidSignatureLicensesNothing() {
        List<String> products = Collections.singletonList(LicenseManager.permanentSku);
        // A PURCHASED purchase of the permanent product whose signature does not verify, so the
        // trial from 31 days ago decides the status.
        BillingClient.configure(Collections.emptyList(), Collections.singletonList(new Purchase("inapp", "order",
                products, 0, Purchase.PurchaseState.PURCHASED, false, "{}", "c2lnbmF0dXJl", "token")));

        assertEquals(LicenseType.Expired, refreshWithTrialStarted(31).getLicenseType());
    }
}
