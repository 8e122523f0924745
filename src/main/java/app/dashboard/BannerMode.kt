/*
 * Lists the two banner display modes, CAROUSEL and SINGLE, which carry no data.
 */
package app.dashboard

enum class BannerMode() {
    CAROUSEL,
    SINGLE,
}
