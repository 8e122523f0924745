/*
 * Fixed catalogue of drawer menu buttons, where each constant bundles a sort number, a drawable
 * and string resource IDs, and the DrawerCategory it belongs to. Order values run from 0 to 13 in
 * declaration order, so each order equals the constant's ordinal. Constants sit in blocks by
 * category, except TELE2_CENTERS_LIMITED, which is declared last but belongs to SUPPORT.
 */
package lv.tele2.app.ui.widget.drawer

import com.npdconcept.android.tele2.postpaid.R

/**
 * subtitleResId defaults to 0. Only REFERRAL passes a subtitle string, so every other constant
 * keeps that default.
 */
enum class DrawerButtonType(
    val order: Int,
    val iconResId: Int,
    val titleResId: Int,
    val subtitleResId: Int = 0,
    val category: DrawerCategory
) {
    // Support category
    SUPPORT_CENTER(
        order = 0,
        iconResId = R.drawable.ic_support,
        titleResId = R.string.burger_support_customer_support,
        category = DrawerCategory.SUPPORT
    ),

    /**
     * Shares its icon, title and SUPPORT category with TELE2_CENTERS_LIMITED. Only the constant
     * itself and its order value (1 versus 13) tell the two apart.
     */
    TELE2_CENTERS(
        order = 1,
        iconResId = R.drawable.ic_pos_list,
        titleResId = R.string.more_btn_map,
        category = DrawerCategory.SUPPORT
    ),

    // App management category
    LANGUAGE(
        order = 2,
        iconResId = R.drawable.ic_language,
        titleResId = R.string.burger_language_change,
        category = DrawerCategory.APP_MANAGEMENT
    ),

    THEME(
        order = 3,
        iconResId = R.drawable.ic_theme,
        titleResId = R.string.profile_btn_my_app_theme,
        category = DrawerCategory.APP_MANAGEMENT
    ),

    SHARE(
        order = 4,
        iconResId = R.drawable.ic_share_pressed,
        titleResId = R.string.more_btn_share,
        category = DrawerCategory.APP_MANAGEMENT
    ),

    REFERRAL(
        order = 5,
        iconResId = R.drawable.ic_heart_mono,
        titleResId = R.string.burger_referral,
        subtitleResId = R.string.burger_referral_short,
        category = DrawerCategory.APP_MANAGEMENT
    ),

    // Security and privacy category
    LOGIN_OPTIONS(
        order = 6,
        iconResId = R.drawable.ic_login_method,
        titleResId = R.string.profile_btn_biometrics,
        category = DrawerCategory.SECURITY_AND_PRIVACY
    ),

    CHANGE_PASSWORD(
        order = 7,
        iconResId = R.drawable.ic_change_pass,
        titleResId = R.string.more_btn_change_password,
        category = DrawerCategory.SECURITY_AND_PRIVACY
    ),

    GDPR_PROCESSING(
        order = 8,
        iconResId = R.drawable.ic_gdpr,
        titleResId = R.string.profile_btn_gdpr,
        category = DrawerCategory.SECURITY_AND_PRIVACY
    ),


    // Notifications and updates category
    PHONE_REPAIR(
        order = 9,
        iconResId = R.drawable.ic_phone_repair,
        titleResId = R.string.menu_phone_repair,
        category = DrawerCategory.NOTIFICATIONS_AND_UPDATES
    ),

    // My settings
    PROFILE_DATA(
        order = 10,
        iconResId = R.drawable.ic_profile,
        titleResId = R.string.burger_my_info,
        category = DrawerCategory.MY_SETTINGS
    ),

    NUMBERS(
        order = 11,
        iconResId = R.drawable.ic_number,
        titleResId = R.string.profile_btn_my_numbers,
        category = DrawerCategory.MY_SETTINGS
    ),

    SIM(
        order = 12,
        iconResId = R.drawable.ic_sim_mono,
        titleResId = R.string.burger_my_sim,
        category = DrawerCategory.MY_SETTINGS
    ),

    /**
     * Declared after the MY_SETTINGS entries but assigned to SUPPORT, so any grouping by category
     * places it with the support buttons rather than at its declared position.
     */
    TELE2_CENTERS_LIMITED(
        order = 13,
        iconResId = R.drawable.ic_pos_list,
        titleResId = R.string.more_btn_map,
        category = DrawerCategory.SUPPORT
    )
}
