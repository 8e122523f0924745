/*
 * Holds a text together with a flag for whether it is shown, and compares, hashes and prints by
 * both fields.
 */
package app.contract.password

class HideableText(
  val text: String,
  val isVisible: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HideableText) return false

    if (text != other.text) return false
    if (isVisible != other.isVisible) return false

    return true
  }

  override fun hashCode(): Int {
    var result = text.hashCode()
    // The flag counts as 1 or 0, so equal objects always get equal hashes.
    result = 31 * result + if (isVisible) 1 else 0
    return result
  }

  override fun toString(): String {
    return "HideableText(text=$text, isVisible=$isVisible)"
  }

  companion object
}
