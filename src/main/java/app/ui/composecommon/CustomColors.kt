/*
 * Holds nine theme colors as private read-only fields that callers reach only through getters.
 * Equality, hashing and the text form are each written out by hand over the same nine fields. As a
 * result, two instances built from equal colors compare equal and hash alike, so they can serve as
 * map keys or be compared to skip work.
 */
package app.ui.composecommon

import androidx.compose.ui.graphics.Color

class CustomColors(
    private val textPrimary: Color,
    private val textSecondary: Color,
    private val backgroundPrimary: Color,
    private val card: Color,
    private val buttonTextPrimary: Color,
    private val buttonTextPrimaryDisabled: Color,
    private val buttonTextSecondary: Color,
    private val divider: Color,
    private val icon: Color
) {

    /**
     * Each getter returns the stored value unchanged. No field can be reassigned after
     * construction.
     */
    fun getBackgroundPrimary(): Color {
        return this.backgroundPrimary
    }

    fun getButtonTextPrimary(): Color {
        return this.buttonTextPrimary
    }

    fun getButtonTextPrimaryDisabled(): Color {
        return this.buttonTextPrimaryDisabled
    }

    fun getButtonTextSecondary(): Color {
        return this.buttonTextSecondary
    }

    fun getCard(): Color {
        return this.card
    }

    fun getDivider(): Color {
        return this.divider
    }

    fun getIcon(): Color {
        return this.icon
    }

    fun getTextPrimary(): Color {
        return this.textPrimary
    }

    fun getTextSecondary(): Color {
        return this.textSecondary
    }

    /**
     * Compares the nine colors in constructor order and returns false at the first difference. A
     * field added later must be added here and in hashCode, or equal objects could hash
     * differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomColors) return false

        if (this.textPrimary != other.textPrimary) return false
        if (this.textSecondary != other.textSecondary) return false
        if (this.backgroundPrimary != other.backgroundPrimary) return false
        if (this.card != other.card) return false
        if (this.buttonTextPrimary != other.buttonTextPrimary) return false
        if (this.buttonTextPrimaryDisabled != other.buttonTextPrimaryDisabled) return false
        if (this.buttonTextSecondary != other.buttonTextSecondary) return false
        if (this.divider != other.divider) return false
        if (this.icon != other.icon) return false
        return true
    }

    /**
     * Folds each field's hash into the running result by multiplying by 31 and then adding, so
     * field order matters. For example, with two fields hashing to 1 and 2 the result is 31*1+2 =
     * 33, while swapping them gives 31*2+1 = 63. Overflow wraps around silently under Int
     * arithmetic.
     */
    override fun hashCode(): Int {
        var result = this.textPrimary.hashCode()
        result = 31 * result + this.textSecondary.hashCode()
        result = 31 * result + this.backgroundPrimary.hashCode()
        result = 31 * result + this.card.hashCode()
        result = 31 * result + this.buttonTextPrimary.hashCode()
        result = 31 * result + this.buttonTextPrimaryDisabled.hashCode()
        result = 31 * result + this.buttonTextSecondary.hashCode()
        result = 31 * result + this.divider.hashCode()
        result = 31 * result + this.icon.hashCode()
        return result
    }

    /**
     * Names every field in constructor order, which matches the order equals checks them.
     */
    override fun toString(): String {
        return "CustomColors(textPrimary=" + this.textPrimary + ", textSecondary=" + this.textSecondary + ", backgroundPrimary=" + this.backgroundPrimary + ", card=" + this.card + ", buttonTextPrimary=" + this.buttonTextPrimary + ", buttonTextPrimaryDisabled=" + this.buttonTextPrimaryDisabled + ", buttonTextSecondary=" + this.buttonTextSecondary + ", divider=" + this.divider + ", icon=" + this.icon + ")"
    }


}
