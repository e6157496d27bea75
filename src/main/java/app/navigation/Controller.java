/*
 * Start and stop pair that NavigationController drives from the visibility policy.
 */
package app.navigation;

public interface Controller {
    void start();
    void stop();
}
