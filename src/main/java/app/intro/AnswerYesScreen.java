package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import com.jw.devassist.R;

import app.ui.binding.ImageTextBinding;
import events.IntroScreenKey;

/**
 * A card for the intro screen related to "Yes" answers.
 */
public class AnswerYesScreen extends IntroScreenFragment {

    public static final String screenKey =
        IntroScreenKey.intro_answerYes_screen.name();

    private ImageTextBinding binding;

    //region == Creation ==

    public AnswerYesScreen() {
        super(R.layout.fragment_intro_answer_yes);
    }

    public static AnswerYesScreen newInstance() {

        AnswerYesScreen f = new AnswerYesScreen();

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

        // Buttons must be bound here, after the view exists, since the binding is built from it.
        binding = ImageTextBinding.bind(view);

        binding.primaryButton.setOnClickListener(this::onPrivacyClicked);
        binding.secondaryButton.setOnClickListener(this::onQuestionClicked);
    }

    //endregion

    //region == Event handlers ==

    private void onPrivacyClicked(View view) {
        // The tapped button is passed as the shared view, so it animates into the privacy card.
        navigateTo(view, PrivacyScreen.newInstance(), PrivacyScreen.screenKey);
    }

    private void onQuestionClicked(View view) {
        // Leads back to the question card with the button as the shared view.
        navigateTo(view, QuestionScreen.newInstance(), QuestionScreen.screenKey);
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
        // Navigates to the question card and returns true.
        navigateTo(null, QuestionScreen.newInstance(), QuestionScreen.screenKey);
        return true;
    }

}
