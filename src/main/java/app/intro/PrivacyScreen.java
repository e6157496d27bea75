package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import com.jw.devassist.R;

import app.ui.binding.ImageButtonRowBinding;
import app.di.AppComponent;
import events.IntroScreenKey;
import app.ui.SingleFragmentActivity;

import com.jw.devassist.ui.screens.main.MainActivity;

/**
 * A card for the intro screen about privacy.
 */
public class PrivacyScreen extends IntroScreenFragment {

    public static final String screenKey =
        IntroScreenKey.intro_privacy_screen.name();

    private ImageButtonRowBinding binding;

    //region == Creation ==

    public PrivacyScreen() {
        super(R.layout.fragment_intro_privacy);
    }

    public static PrivacyScreen newInstance() {

        PrivacyScreen f = new PrivacyScreen();

        Bundle args = new Bundle();
        // An empty argument bundle is attached so the fragment has one when it is recreated.
        f.setArguments(args);

        return f;
    }

    //endregion

    //region == Lifecycle management ==

    @Override
    public void onDestroyView() {
        // Cleared before the parent teardown so the dead view is not kept; onResume checks for null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only animate while the view binding exists.
        if (binding != null) {
            binding.icon.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.intro_icon_pulse));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = ImageButtonRowBinding.bind(view);

        binding.primaryButton.setOnClickListener(this::onAnswerYesClicked);
        binding.secondaryButton.setOnClickListener(this::onStartAppClicked);
    }

    //endregion

    //region == Event handlers ==

    private void onAnswerYesClicked(View view) {
        // Passes null as the view, so this move always uses the plain fade.
        navigateTo(null, AnswerYesScreen.newInstance(), AnswerYesScreen.screenKey);
    }

    private void onStartAppClicked(View view) {

        // The intro is marked done before leaving, so a failure to start the main screen still
        // skips the intro next time.
        AppComponent.get().getIntroRepo().markIntroDone();

        SingleFragmentActivity activity = requireBaseActivity();

        // The intro activity is finished first so back does not return to it; the intent still
        // starts from the same context.
        activity.finish();
        activity.startActivity(MainActivity.createIntent(requireContext()));
    }

    //endregion

    //region == Simple getters and setters ==

    @Override
    public String getScreenName() {
        return screenKey;
    }

    //endregion

    @Override
    public boolean hasVisibleChildFragment() {
        // Navigates to the "Yes" answer card and returns true.
        navigateTo(null, AnswerYesScreen.newInstance(), AnswerYesScreen.screenKey);
        return true;
    }
}
