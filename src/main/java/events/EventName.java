/*
 * Names user actions for analytics, grouped by prefix: assist_ for the panel's app, element,
 * evaluation, screen-data and settings actions, main_license_ for the license page, plus one
 * license backend query.
 */
package events;

/** Named analytics events: the user's actions on the assistant and main screens. */
public enum EventName {
    assist_app_showAppInfo,
    assist_app_uninstallApp,
    assist_element_expandRuntimeAttribute,
    assist_element_expandSourceAttribute,
    assist_element_pinAttribute,
    assist_evaluationIntro_start,
    assist_evaluationReminder_continueEvaluation,
    assist_evaluationReminder_showLicensingOptions,
    assist_noScreenData_openAssistSettings,
    assist_settings_markFilterRules,
    assist_settings_openAbout,
    assist_settings_openMainApp,
    assist_settings_showFilterRules,
    licenseBackend_installTime_queriedFromFirebase,
    main_license_showContactUs,
    main_license_showHowToRestoreLicense,
    main_license_showLicensingOptions
}
