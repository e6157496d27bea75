package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.ui.binding.ImageTextActionBinding;
import navigation.IntroScreenKey;

/**
 * The question card of the intro screen.
 */
public class QuestionScreen extends IntroScreenFragment {

    public static final String screenKey =
        IntroScreenKey.intro_question_screen.name();

    private ImageTextActionBinding binding;

    //region == Creation ==

    public QuestionScreen() {
        super(2131492942);
    }

    public static QuestionScreen newInstance() {

        QuestionScreen f = new QuestionScreen();

        Bundle args = new Bundle();
        // An empty argument bundle is attached so the fragment has one when it is recreated.
        f.R1(args);

        return f;
    }

    //endregion

    //region == Lifecycle management ==

    @Override
    public void L0() {
        // Cleared before the parent teardown so the dead view is not kept; Z0 checks for null.
        binding = null;
        super.L0();
    }

    @Override
    public void Z0() {
        super.Z0();
        // Only animate while the view binding exists.
        if (binding != null) {
            binding.icon.startAnimation(AnimationUtils.loadAnimation(I1(), 2130772002));
        }
    }

    @Override
    public void d1(View view, Bundle savedInstanceState) {
        super.d1(view, savedInstanceState);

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
