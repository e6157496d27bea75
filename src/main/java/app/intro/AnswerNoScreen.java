package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import com.jw.devassist.R;

import app.ui.binding.ImageTextRowBinding;
import events.IntroScreenKey;

/**
 * A card for the intro screen related to "No" answers.
 */
public class AnswerNoScreen extends IntroScreenFragment {

    public static final String screenKey =
        IntroScreenKey.intro_answerNo_screen.name();

    private ImageTextRowBinding binding;

    //region == Creation ==

    public AnswerNoScreen() {
        super(R.layout.fragment_intro_answer_no);
    }

    public static AnswerNoScreen newInstance() {

        AnswerNoScreen f = new AnswerNoScreen();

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
        binding = ImageTextRowBinding.bind(view);

        binding.primaryButton.setOnClickListener(this::onCloseClicked);
        binding.secondaryButton.setOnClickListener(this::onQuestionClicked);
    }

    //endregion


    //region == Event handlers ==

    private void onCloseClicked(View view) {
        // Closing ends the whole hosting activity, not just this card.
        requireBaseActivity().finish();
    }

    private void onQuestionClicked(View view) {
        // The tapped button is passed as the shared view, so it animates into the question card.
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
