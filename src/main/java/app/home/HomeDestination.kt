package app.home

/**
 * Screens a deep link, push or shortcut can open inside the home screen. HomeController.showDeepLink
 * matches them by ordinal, so the order matters.
 */
enum class HomeDestination {
    NONE,
    DATA_BUCKETS,
    INVOICE,
    PAY_DEPOSIT,
    CHANGE_PLAN,
    MARKETING,
    URL,
    TV,
    SECURITY,
    ESHOP
}
