/*
 * Callback run after device boot to reset times stored relative to the previous boot.
 */
package app.boot;

/**
 * Told once the device has booted, so times stored relative to the previous boot can be reset.
 */
public interface SystemBootListener {

    void handleSystemBoot();
}
