/*
 * Pairs a content presenter with an observer. The enabled state and settings are both derived from
 * the wrapped presenter.
 */
package presenter;

import app.assistant.AssistSettings;
import content.ContentPresenter;
import observation.PresenterObserver;

public class PresenterWrapper {
    private final ContentPresenter presenter;
    private final PresenterObserver observer;

    public PresenterWrapper(ContentPresenter presenter, PresenterObserver observer) {
        this.presenter = presenter;
        this.observer = observer;
    }

    public ContentPresenter getPresenter() {
        return presenter;
    }

    /**
     * Builds a new AssistSettings on every call.
     */
    public AssistSettings getAssistSettings() {
        return new AssistSettings(presenter);
    }

    public boolean isEnabled(){
        return getPresenter().isEnabled();
    }
}
