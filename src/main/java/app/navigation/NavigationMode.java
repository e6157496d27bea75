package app.navigation;

/**
 * The mode NavigationController.navigationMode() reports; VirtualButton takes precedence whenever
 * the virtual keys are set visible.
 */
public enum NavigationMode {
    /** Старая модель кнопок */
    AndroidNavigationButtons,
    /** Новая модель, управление жестами */
    AndroidGestures,
    /** Виртуальные кнопки */
    VirtualButton,
}
