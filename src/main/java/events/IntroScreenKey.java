/*
 * Names every screen, page, scene and dialog that analytics records as shown. The prefix gives the
 * area: about_, assist_, intro_ or main_. The _scene names sit under the page with the same
 * prefix, such as main_license_page with its evaluation, expired and subscription scenes.
 */
package events;

/** Names of the screens, pages and scenes reported to analytics as the screen shown. */
public enum IntroScreenKey {
    about_dependencyNotice_screen,
    about_dependencyNoticesList_screen,
    about_privacyPolicy_screen,
    about_screen,
    assist_app_page,
    assist_element_page,
    assist_hierarchy_page,
    assist_layout_page,
    assist_locked_page,
    assist_strings_page,
    intro_answerNo_screen,
    intro_answerYes_screen,
    intro_privacy_screen,
    intro_question_screen,
    intro_screen,
    main_assist_dataPrivacy_scene,
    main_assist_disabled_scene,
    main_assist_enable_scene,
    main_assist_enabled_scene,
    main_assist_notSetDialog,
    main_assist_page,
    main_assist_summonAlternatives_scene,
    main_license_evaluation_scene,
    main_license_expired_scene,
    main_license_howToRestore_scene,
    main_license_page,
    main_license_permanent_scene,
    main_license_subscription_scene,
    main_screen
}
