/*
 * Holds an immutable font-size range made of min, max and step, with the values checked when it is
 * built. Equality is by value, so two ranges with the same three values compare equal and hash
 * equal.
 */
package app.ui.composecommon

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class FontSizeRange {
    val min: TextUnit
    val max: TextUnit
    val step: TextUnit

    constructor(min: TextUnit, max: TextUnit, step: TextUnit = DefaultStep) {
        this.min = min
        this.max = max
        this.step = step

        // The checks run after the fields are assigned, so the message's toString shows all three
        // values. A range with min equal to max is rejected.
        require(min < max) { "min should be less than max, $this" }
        // Only step's raw number is checked, so 0.sp or any negative step fails.
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSizeRange) return false

        if (min != other.min) return false
        if (max != other.max) return false
        if (step != other.step) return false

        return true
    }

    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + step.hashCode()
        return result
    }

    override fun toString(): String {
        return "FontSizeRange(min=$min, max=$max, step=$step)"
    }

    companion object {
        private val DefaultStep = 1.sp
    }
}
