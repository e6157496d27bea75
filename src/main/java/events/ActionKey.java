/*
 * Lists the setup page's actions for analytics: the help topics, the not-set dialog's cancel and
 * repeat, and opening settings, privacy or support pages.
 */
package events;

/** Actions on the assist setup page reported to analytics. */
public enum ActionKey {
    main_assist_dataPrivacy,
    main_assist_howToEnableAssistService,
    main_assist_howToSummonAssistService,
    main_assist_notSetDialog_cancel,
    main_assist_notSetDialog_repeat,
    main_assist_openAssistSystemSettings,
    main_assist_openPrivacyPolicy,
    main_assist_openSupportPages
}
