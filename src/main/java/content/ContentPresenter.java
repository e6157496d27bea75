/*
 * A single yes-or-no query, which implementations answer through isEnabled.
 */
package content;

/**
 * Whether the assistant's content can be presented at all.
 */
public interface ContentPresenter {

    boolean isEnabled();
}
