/*
 * Shows the license screen as a set of transition scenes in one container, one scene per presenter
 * view state. onCreate builds the presenter; onCreateView then sets up the scenes, gives each the
 * same transition and enters the scene for the requested or current state. The presenter then
 * drives changes through onViewStateChanged, which animates to the matching scene, whose enter
 * action binds the status bar and buttons. Listener registration follows the resume/pause cycle,
 * so state changes reach this fragment only while it is resumed.
 */
package app.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.analytics.Analytics;
import events.EventName;
import events.EventType;
import events.IntroScreenKey;
import app.di.AppComponent;
import app.license.LicensePresenter.ViewState;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;
import app.license2.ProductDetails;
import app.ui.BaseFragment;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.views.StatusBarLayout;

import java.util.List;

public class LicenseFragment extends BaseFragment implements LicensePresenter.Listener {
    /**
     * Screen name returned by getScreenName, taken from the enum constant's name.
     */
    public static final String pageName = IntroScreenKey.main_license_page.name();
    private final static String TAG = LicenseFragment.class.getSimpleName();

    /**
     * Bundle key for the one-shot flag that opens the products view; getRequestedLicenseView reads
     * it and then removes it.
     */
    private static final String ShowLicenseProducts = "devassist.mainFragment.showL...eProducts";

    public static LicenseFragment newInstance() {
        Bundle args = new Bundle();
        return newInstance(args);
    }

    /**
     * A null bundle is replaced with an empty one, so fragments built here always have arguments.
     */
    public static LicenseFragment newInstance(Bundle args) {
        LicenseFragment fragment = new LicenseFragment();
        if (args == null) args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks the arguments so the next onCreateView opens the products view instead of the view the
     * license calls for.
     */
    public static void putShowLicenseProducts(Bundle bundle, boolean show) {
        bundle.putSerializable(ShowLicenseProducts, show);
    }

    TransitionManager transitionManager;
    ViewGroup sceneContainer;
    ProductsSceneController productsScene;
    Scene expiredScene;
    Scene evaluationScene;
    Scene howToRestoreScene;
    Scene subscriptionScene;
    Scene permanentScene;
    LicensePresenter presenter;

    /**
     * Enter action for the evaluation scene. It logs the view, shows the status text and a
     * get-license action that switches the presenter to the products view, and wires the restore
     * button. Views are looked up again on each call because a layout scene inflates its layout
     * anew every time it is entered.
     */
    void showEvaluationScene(View rootView) {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_license_evaluation_scene);

        StatusBarLayout statusBarLayout = getStatusBarLayout(rootView);
        statusBarLayout.setStatusText(LicenseManager.getStatusText(rootView.getContext(), presenter.getLicenseStatus()));
        statusBarLayout.setActionText(R.string.main___license_evaluation_get_license);
        statusBarLayout.setActionClickListener(this::onEvaluationLicensingClicked);
        bindRestoreButton(rootView);
    }

    /**
     * Same binding as the evaluation scene, except the action goes through
     * onExpiredLicensingClicked; both handlers end in presenter.showLicenseProducts.
     */
    void showExpiredScene(View rootView) {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_license_expired_scene);

        StatusBarLayout statusBarLayout = getStatusBarLayout(rootView);
        statusBarLayout.setStatusText(LicenseManager.getStatusText(rootView.getContext(), presenter.getLicenseStatus()));
        statusBarLayout.setActionText(R.string.main___license_evaluation_get_license);
        statusBarLayout.setActionClickListener(this::onExpiredLicensingClicked);
        bindRestoreButton(rootView);
    }

    void bindRestoreButton(View rootView) {
        Button restoreButton = rootView.findViewById(R.id.license_expired_restore_button);
        restoreButton.setOnClickListener(this::onHowToRestoreClicked);
    }

    /**
     * Sets no status text. The back listener calls refreshLicense, which returns the presenter to
     * the license's own view.
     */
    void showHowToRestoreScene(View rootView) {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_license_howToRestore_scene);

        StatusBarLayout statusBarLayout = getStatusBarLayout(rootView);
        statusBarLayout.setActionText(R.string.license_restore_back);
        statusBarLayout.setBackClickListener(this::onRestoreBackClicked);
    }

    /**
     * A permanent license offers no action, so the whole action group is hidden and only the
     * contact button is bound.
     */
    void showPermanentScene(View rootView) {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_license_permanent_scene);

        StatusBarLayout statusBarLayout = getStatusBarLayout(rootView);
        statusBarLayout.setStatusText(LicenseManager.getStatusText(rootView.getContext(), presenter.getLicenseStatus()));
        statusBarLayout.getActionViewGroup().setVisibility(View.GONE);
        bindContactButton(rootView);
    }

    StatusBarLayout getStatusBarLayout(View rootView) {
        return rootView.findViewById(R.id.status_bar);
    }

    /**
     * Uses the renewing title when isRenewing is true, and the cancelled title otherwise.
     */
    void updateSubscriptionText(View rootView) {
        TextView subtitle = rootView.findViewById(R.id.subscription_text);
        LicenseStatus status = presenter.getLicenseStatus();
        int textId = status.isRenewing() ? R.string.license_subscription_renewing_title : R.string.license_subscription_cancelled_title;
        subtitle.setText(textId);
    }

    void showSubscriptionScene(View rootView) {
        Analytics.logItemEvent(EventType.view, IntroScreenKey.main_license_subscription_scene);

        StatusBarLayout statusBarLayout = getStatusBarLayout(rootView);
        statusBarLayout.setStatusText(LicenseManager.getStatusText(rootView.getContext(), presenter.getLicenseStatus()));
        statusBarLayout.getActionViewGroup().setVisibility(View.GONE);
        updateSubscriptionText(rootView);
        bindContactButton(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_mainactivity_license_view, container, false);
        // requireViewById throws if the container id is missing, so a layout mismatch fails here
        // rather than on the first scene change.
        sceneContainer = ViewCompat.requireViewById(rootView, R.id.license_scene_container);

        // Every scene inflates its layout into the same container when entered. Its enter action
        // then binds the newly inflated views.
        expiredScene = Scene.getSceneForLayout(sceneContainer, R.layout.layout_license_expiredlicense_scene, getContext());
        expiredScene.setEnterAction(this::enterExpiredScene);
        evaluationScene = Scene.getSceneForLayout(sceneContainer, R.layout.layout_license_evaluationlicense_scene, getContext());
        evaluationScene.setEnterAction(this::enterEvaluationScene);
        howToRestoreScene = Scene.getSceneForLayout(sceneContainer, R.layout.layout_license_howtorestore_scene, getContext());
        howToRestoreScene.setEnterAction(this::enterHowToRestoreScene);
        // Needs the presenter built in onCreate, which runs before onCreateView. The controller is
        // released in onDestroyView, together with the view it was built on.
        productsScene = new ProductsSceneController(requireBaseActivity(), presenter, sceneContainer);

        subscriptionScene = Scene.getSceneForLayout(sceneContainer, R.layout.layout_license_subscriptionlicense_scene, getContext());
        subscriptionScene.setEnterAction(this::enterSubscriptionScene);
        permanentScene = Scene.getSceneForLayout(sceneContainer, R.layout.layout_license_permanentlicense_scene, getContext());
        permanentScene.setEnterAction(this::enterPermanentScene);

        // One transition instance is shared by all six scenes, so every scene change animates the
        // same way.
        Transition transition = TransitionInflater.from(getContext())
                .inflateTransition(R.transition.device_scene_transition);

        transitionManager = new TransitionManager();
        transitionManager.setTransition(expiredScene, transition);
        transitionManager.setTransition(evaluationScene, transition);
        transitionManager.setTransition(howToRestoreScene, transition);
        transitionManager.setTransition(productsScene.getScene(), transition);
        transitionManager.setTransition(subscriptionScene, transition);
        transitionManager.setTransition(permanentScene, transition);

        // A products request in the arguments overrides the presenter's state once. Because the
        // flag is then removed, a later recreation of the view keeps whatever state the presenter
        // holds.
        ViewState viewState = getRequestedLicenseView();
        if (viewState != null) presenter.setViewState(viewState);

        // enter() shows the first scene without a transition and runs its enter action, which
        // binds its views.
        Scene scene = sceneFor(presenter.getViewState());
        scene.enter();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter computes its first view state from the current license, before any view
        // exists.
        presenter = new LicensePresenter(AppComponent.get().getSyncService());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        productsScene.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes onResume: attachListener removes the presenter from the license manager's
        // listeners, and then the fragment stops receiving presenter callbacks.
        presenter.attachListener();
        presenter.removeListener(this);
    }

    // Reads and consumes the one-shot request to open the products view
    ViewState getRequestedLicenseView() {
        // Returns null when there are no arguments or the flag is false, leaving the presenter's
        // state as it is. A second call in the same fragment returns null because the key is gone.
        if (getArguments() == null) return null;
        boolean showLicenseProducts = getArguments().getBoolean(ShowLicenseProducts);
        getArguments().remove(ShowLicenseProducts);
        return showLicenseProducts ? ViewState.LicenseProducts : null;
    }

    /**
     * Maps each of the six view states to its scene; the default branch throws an Error only for a
     * state that has no scene here.
     */
    Scene sceneFor(ViewState viewState) {
        switch (viewState) {
            case ExpiredLicense:
                return expiredScene;
            case EvaluationLicense:
                return evaluationScene;
            case HowToRestoreLicense:
                return howToRestoreScene;
            case LicenseProducts:
                return productsScene.getScene();
            case SubscriptionLicense:
                return subscriptionScene;
            case PermanentLicense:
                return permanentScene;
            default:
                throw new Error("Unimplemented case: " + viewState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment subscribes to presenter callbacks. detachListener calls the license
        // manager's addListener, so license changes reach the presenter while the fragment is
        // resumed.
        presenter.addListener(this);
        presenter.detachListener();
    }

    private void enterExpiredScene() {
        showExpiredScene(sceneContainer);
    }

    private void enterEvaluationScene() {
        showEvaluationScene(sceneContainer);
    }

    private void enterHowToRestoreScene() {
        showHowToRestoreScene(sceneContainer);
    }

    private void enterSubscriptionScene() {
        showSubscriptionScene(sceneContainer);
    }

    private void enterPermanentScene() {
        showPermanentScene(sceneContainer);
    }

    /**
     * The product and purchase callbacks below are empty; this fragment reacts only to view-state
     * changes.
     */
    @Override
    public void onProductsLoaded(List<ProductDetails> products) {
    }

    @Override
    public void onViewStateChanged(ViewState viewState, LicenseStatus licenseStatus) {
        Logger.d(TAG, "onViewStateChanged: viewState: " + viewState + " license: " + licenseStatus);
        Scene scene = sceneFor(viewState);
        // transitionTo animates with the transition registered for the target scene and runs that
        // scene's enter action, which rebinds the status bar for the new state.
        transitionManager.transitionTo(scene);
    }

    @Override
    public void onProductsError(LicensePresenter.ProductsError error) {
    }

    @Override
    public void onPurchaseSucceeded(ProductDetails sku) {
    }

    @Override
    public void onPurchaseCancelled(ProductDetails sku) {
    }

    @Override
    public void onPurchaseFailed(LicensePresenter.PurchaseError error, ProductDetails sku) {
    }

    private void onContactUsClicked(Context context, View view) {
        Analytics.logItemEvent(EventType.select, EventName.main_license_showContactUs);
        // Uses the context captured when the button was bound, not one read at click time.
        Intent intent = AboutActivity.createIntent(context);
        startActivity(intent);
    }

    private void onEvaluationLicensingClicked(View view) {
        Analytics.logItemEvent(EventType.select, EventName.main_license_showLicensingOptions);
        presenter.showLicenseProducts();
    }

    private void onExpiredLicensingClicked(View view) {
        Analytics.logItemEvent(EventType.select, EventName.main_license_showLicensingOptions);
        presenter.showLicenseProducts();
    }

    private void onHowToRestoreClicked(View view) {
        Analytics.logItemEvent(EventType.select, EventName.main_license_showHowToRestoreLicense);
        presenter.showHowToRestoreLicense();
    }

    private void onRestoreBackClicked(View view) {
        // In the how-to-restore view refreshLicense returns true and switches to the scene the
        // license calls for.
        presenter.refreshLicense();
    }

    @Override
    public String getScreenName() {
        return pageName;
    }

    @Override
    public boolean hasVisibleChildFragment() {
        // When the products or how-to-restore view is showing, refreshLicense switches back to the
        // license's view and true is returned. In the other four states the base class decides.
        boolean viewChanged = presenter.refreshLicense();
        if (viewChanged) return true;
        return super.hasVisibleChildFragment();
    }

    void bindContactButton(View rootView) {
        Button contactButton = rootView.findViewById(R.id.license_contact_us_button);
        // The context is read from the root view at bind time, and the click lambda captures it.
        Context context = rootView.getContext();
        contactButton.setOnClickListener((clickedView) -> onContactUsClicked(context, clickedView));
    }
}
