package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import com.jw.devassist.R;

import app.ui.binding.ImageTextActionBinding;
import events.IntroScreenKey;

/**
 * The question card of the intro screen.
 */
public class QuestionScreen extends IntroScreenFragment {

    public static final String screenKey =
        IntroScreenKey.intro_question_screen.name();

    private ImageTextActionBinding binding;

    //region == Creation ==

    public QuestionScreen() {
        super(R.layout.fragment_intro_question);
    }

    public static QuestionScreen newInstance() {

        QuestionScreen f = new QuestionScreen();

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

        binding = ImageTextActionBinding.bind(view);

        binding
            .secondaryButton
            .setOnClickListener(this::onNoClicked);

        // Both the tertiary and primary buttons lead to the "Yes" card; only the "No" button goes
        // elsewhere.
        binding
            .tertiaryButton
            .setOnClickListener(this::onYesAltClicked);

        binding
            .primaryButton
            .setOnClickListener(this::onYesClicked);
    }

    //endregion

    //region == Event handlers ==

    private void onYesClicked(View view) {
        navigateTo(view, AnswerYesScreen.newInstance(), AnswerYesScreen.screenKey);
    }

    private void onNoClicked(View view) {
        // The tapped button is passed as the shared view, so it animates into the "No" card.
        navigateTo(view, AnswerNoScreen.newInstance(), AnswerNoScreen.screenKey);
    }

    private void onYesAltClicked(View view) {
        navigateTo(view, AnswerYesScreen.newInstance(), AnswerYesScreen.screenKey);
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
        // This card does not navigate to another card.
        return false;
    }
}
