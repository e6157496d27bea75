/*
 * Delegates to an IntroStore: the intro is due exactly while the store's consumed flag is false,
 * and marking it done sets that flag.
 */
package app.intro;

/**
 * The intro is due until it has been finished once.
 */
public class IntroRepoImpl implements IntroRepo {

    private final IntroStore store;

    public IntroRepoImpl(IntroStore store) {
        this.store = store;
    }

    @Override
    public boolean needsIntro() {
        return !store.isIntroConsumed();
    }

    @Override
    public void markIntroDone() {
        store.markIntroConsumed();
    }
}
