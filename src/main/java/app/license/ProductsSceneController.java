/*
 * Drives the license products scene from LicensePresenter callbacks. The constructor subscribes to
 * the presenter at once, but the list adapter exists only between the scene's enter and exit
 * actions, so every callback first checks adapter and drops results that arrive while the scene is
 * not shown. Entering wires the status bar's back button to a license refresh, fills the list and
 * requests products; release must be called to unsubscribe.
 */
package app.license;

import android.app.Activity;
import android.transition.Scene;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.license2.LicenseStatus;
import app.license2.ProductDetails;

import com.jw.devassist.R;
import com.jw.devassist.ui.views.StatusBarLayout;

import java.util.List;

/**
 * The license products scene: loads the store's products when entered, lists them, and starts a
 * purchase for the product the user picks.
 */
class ProductsSceneController implements LicensePresenter.Listener {

    private final Activity activity;
    private final LicensePresenter presenter;
    private final ViewGroup sceneRoot;
    private final Scene scene;
    /**
     * Non-null only while the scene is entered, so it also serves the callbacks as the shown flag.
     */
    private ProductAdapter adapter;

    ProductsSceneController(Activity activity, LicensePresenter presenter, ViewGroup sceneRoot) {
        this.activity = activity;
        this.presenter = presenter;
        this.sceneRoot = sceneRoot;
        scene = Scene.getSceneForLayout(sceneRoot, R.layout.layout_license_products_scene, activity);
        scene.setEnterAction(this::enter);
        // Clearing the adapter on exit turns late product or purchase callbacks into no-ops
        // instead of writes into the views of a scene that was left.
        scene.setExitAction(() -> adapter = null);
        presenter.addListener(this);
    }

    Scene getScene() {
        return scene;
    }

    void release() {
        presenter.removeListener(this);
        adapter = null;
    }

    private void enter() {
        StatusBarLayout statusBar = sceneRoot.findViewById(R.id.status_bar);
        statusBar.setBackClickListener(view -> presenter.refreshLicense());

        adapter = new ProductAdapter(activity);
        adapter.setOnItemClickListener(product -> presenter.purchase(activity, product));
        ListView list = sceneRoot.findViewById(R.id.license_products_list);
        list.setAdapter(adapter);

        // The adapter is assigned and the loading text set before the request, so a result
        // delivered during loadProducts is neither dropped nor overwritten by the loading text.
        showMessage(R.string.license_products_loading);
        presenter.loadProducts();
    }

    /**
     * A null id hides the message view; a lookup that finds no view does nothing.
     */
    private void showMessage(Integer messageId) {
        TextView message = sceneRoot.findViewById(R.id.license_products_message);
        if (message == null) return;
        message.setVisibility(messageId == null ? View.GONE : View.VISIBLE);
        if (messageId != null) message.setText(messageId);
    }

    @Override
    public void onProductsLoaded(List<ProductDetails> products) {
        if (adapter == null) return;
        adapter.setProducts(products);
        // An empty list shows the none text; a non-empty list hides the message.
        showMessage(products.isEmpty() ? Integer.valueOf(R.string.license_products_none) : null);
    }

    @Override
    public void onProductsError(LicensePresenter.ProductsError error) {
        if (adapter == null) return;
        adapter.setProducts(null);
        showMessage(error.messageId);
    }

    @Override
    public void onPurchaseFailed(LicensePresenter.PurchaseError error, ProductDetails sku) {
        if (adapter != null && error.messageId != null) showMessage(error.messageId);
    }

    @Override
    public void onPurchaseCancelled(ProductDetails sku) {
        if (adapter != null) showMessage(R.string.license_purchase_not_completed);
    }

    @Override
    public void onPurchaseSucceeded(ProductDetails sku) {
    }

    @Override
    public void onViewStateChanged(LicensePresenter.ViewState viewState, LicenseStatus licenseStatus) {
    }
}
