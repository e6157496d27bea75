/*
 * The five setup-screen states; AssistFragment maps each one to its own scene.
 */
package app.assist;

public enum AssistState {
    ServiceIsDisabled,
    UserGoingToEnableService,
    ServiceIsEnabled,
    SummonAlternatives,
    DataPrivacy;
}
