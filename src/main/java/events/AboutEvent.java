/*
 * Lists, as constants, the about screens' choices that analytics reports, such as opening the
 * contact, rating or privacy pages.
 */
package events;

/** Items of the about screens' analytics events: the links and screens the user chooses. */
public enum AboutEvent {
    about_openContactUs,
    about_openMoreApps,
    about_openRateMe,
    about_openSupportPages,
    about_showDependencyNotice,
    about_showDependencyNoticesList,
    about_showPrivacyPolicy
}
