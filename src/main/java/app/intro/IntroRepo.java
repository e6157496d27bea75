/*
 * Contract for asking whether the intro is due and recording it finished.
 */
package app.intro;

/**
 * Decides whether the intro is shown on start.
 */
public interface IntroRepo {

    boolean needsIntro();

    void markIntroDone();
}
