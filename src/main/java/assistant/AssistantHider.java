/*
 * Contract for hiding the assistant, then running a completion callback.
 */
package assistant;

public interface AssistantHider {
    void hideAssistant(Runnable runnable);
}
