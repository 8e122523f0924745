/*
 * Carries a banner's texts and button link; hasAnyText ignores the link, so a link alone counts as
 * empty.
 */
package app.infobanner

data class InfoBanner(
    val title: String,
    val description: String,
    val buttonText: String,
    val buttonLink: String
) {
    fun hasAnyText(): Boolean {
        return title.isNotEmpty() || description.isNotEmpty() || buttonText.isNotEmpty()
    }
}
