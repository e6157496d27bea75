/*
 * Storage contract for the single consumed flag that IntroRepoImpl reads and sets.
 */
package app.intro;

/**
 * Remembers whether the intro has been gone through.
 */
public interface IntroStore {

    void markIntroConsumed();

    boolean isIntroConsumed();
}
