/*
 * Main screen fragment: a ViewPager whose adapter is built from the fragment arguments, a toolbar
 * set as the action bar, and two eye icons. On each resume it registers with a RefreshScheduler
 * and retints the eyes from the presenter wrapper and the synced license. While registered, each
 * refresh call blinks both eyes. It unregisters on pause, so the blink only runs while the
 * fragment is resumed. An optional page key in the arguments picks the first tab shown and is then
 * removed from the arguments.
 */
package com.jw.devassist.ui.screens.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.di.AppComponent;
import app.license2.LicenseType;
import app.main.MainPage;
import app.main.MainPagerAdapter;
import app.refresh.RefreshScheduler;
import app.refresh.Refreshable;
import app.ui.BaseFragment;
import presenter.PresenterWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.R;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.screens.intro.IntroActivity;

/**
 * Main screen with a tab pager and two eye icons; the left eye tracks whether this app is the assistant and
 * the right eye tracks premium licensing.
 */
public class MainFragment extends BaseFragment implements Refreshable {

    static final String TAG = MainFragment.class.getSimpleName();

    /**
     * Key for the serialized MainPage in the arguments Bundle; putMainPage writes it and
     * getMainPage reads it.
     */
    private static final String KEY_MAIN_PAGE = "devassist.mainFragment.mainPage";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.main_pager)
    ViewPager viewPager;

    @BindView(R.id.left_eye)
    ImageView leftEye;

    @BindView(R.id.right_eye)
    ImageView rightEye;

    MainPagerAdapter pagerAdapter;

    RefreshScheduler refreshScheduler;

    /**
     * Each eye gets its own Animation instance, loaded from the same blink resource in onCreate,
     * so the two views never share one animation object.
     */
    Animation leftEyeAnimation;
    Animation rightEyeAnimation;

    public static MainFragment newInstance(Bundle args) {

        MainFragment fragment = new MainFragment();

        // A null argument becomes an empty Bundle, so the arguments passed on to MainPagerAdapter
        // in onCreate are a Bundle rather than null.
        fragment.setArguments(args != null ? args : new Bundle());

        return  fragment;
    }

    public static void putMainPage(Bundle extras, MainPage page){
        extras.putSerializable(KEY_MAIN_PAGE, page);
    }

    /**
     * The colour resource is resolved through AppCompatResources as a ColorStateList and applied
     * as the image tint. This needs an attached fragment, because requireContext is used.
     */
    private void setEyeTint(ImageView view, @ColorRes int colorId) {
        Context context = requireContext();
        ColorStateList color = AppCompatResources.getColorStateList(context, colorId);
        view.setImageTintList(color);
    }

    private void updateEyeColors() {
        // Left eye is highlighted only while this app is the assistant.
        PresenterWrapper client = AppComponent.get().getPresenterWrapper();
        int leftEyeColor = client.isEnabled()
                ? R.color.theme_main_color
                : R.color.colorAccentGray;
        setEyeTint(leftEye, leftEyeColor);

        // Only the Permanent and Subscription license types turn the right eye to the theme
        // colour. Any other value, null included, leaves premium false and the eye gray.
        boolean premium = false;
        LicenseType type = AppComponent.get().getSyncService().getLicense().getLicenseType();
        if (type == LicenseType.Permanent||
                type == LicenseType.Subscription) {
            premium = true;
        }
        int rightEyeColor = !premium ? R.color.colorAccentGray : R.color.theme_main_color;
        setEyeTint(rightEye, rightEyeColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The adapter receives the arguments Bundle, so extras such as the license-products flag
        // from MainActivity.createLicenseIntent reach the pager's pages through it.
        pagerAdapter = new MainPagerAdapter(requireContext(), getChildFragmentManager(), getArguments());
        refreshScheduler = new RefreshScheduler();

        leftEyeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink_animation);
        rightEyeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink_animation);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The bound view fields stay null until this call, so it must come before setupToolbar and
        // the pager setup below.
        ButterKnife.bind(this, view);

        setupToolbar();

        viewPager.setAdapter(pagerAdapter);
        // getMainPage removes the key as it reads it. A later onCreateView therefore gets null and
        // keeps the pager's current page instead of jumping back to the requested one.
        MainPage page = getMainPage();

        Logger.d(TAG, "onCreateView: page to display: " + page);

        if(page != null) {
            viewPager.setCurrentItem(pagerAdapter.getPageIndex(page));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Both menu actions start their screen, return true to mark the item as handled, and leave
        // this fragment in place. Unknown items fall through to the superclass.
        if (itemId == R.id.aboutAction) {
            Intent intent = AboutActivity.createIntent(requireContext());
            startActivity(intent);
            return true;
        }
        if (itemId == R.id.intro_action) {
            Intent intent = IntroActivity.createIntent(requireContext());
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with addListener in onResume, so refresh is only delivered between resume and
        // pause.
        refreshScheduler.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshScheduler.addListener(this);
        // The colours are read again on each resume, so a change of assistant or license made on
        // another screen shows up when the user returns.
        updateEyeColors();
    }

    @Override
    public void refresh() {
        // Both animations start together. This relies on the eye views being bound, which is true
        // between onCreateView and onDestroyView.
        leftEye.startAnimation(leftEyeAnimation);
        rightEye.startAnimation(rightEyeAnimation);
    }

    @Nullable
    protected MainPage getMainPage() {
        MainPage page = null;
        if (getArguments() != null) {
            // The cast assumes the key holds a MainPage, which is what putMainPage writes. A
            // missing key gives null and the pager keeps its default page.
            page = (MainPage) getArguments().getSerializable(KEY_MAIN_PAGE);

            // in case of only one use
            getArguments().remove(KEY_MAIN_PAGE);
        }
        return page;
    }

    protected void setupToolbar() {
        requireBaseActivity().setSupportActionBar(toolbar);
    }
}
