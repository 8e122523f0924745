/*
 * Exposes Kotlin range builders and clamping helpers as short static Java methods. These include
 * lower-bound, upper-bound and in-range clamps for float, int, long, double and Comparable,
 * together with rangeTo, downTo, reversed, step and until.
 */
package zi;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

// Static entry points that delegate to kotlin.ranges.RangesKt.
public final class j_2 {

    /**
     * Every method here only forwards its arguments to kotlin.ranges.RangesKt and returns the
     * result unchanged.
     */
    public static ClosedFloatingPointRange<Float> b(float f, float f2) {
        return RangesKt.rangeTo(f, f2);
    }

    public static float c(float f, float f2) {
        // Returns the larger of the two, for example c(3f, 5f) gives 5f.
        return RangesKt.coerceAtLeast(f, f2);
    }

    public static int d(int i, int i2) {
        return RangesKt.coerceAtLeast(i, i2);
    }

    public static long e(long j, long j2) {
        return RangesKt.coerceAtLeast(j, j2);
    }

    public static Comparable f(Comparable comparable, Comparable comparable2) {
        return RangesKt.coerceAtLeast(comparable, comparable2);
    }

    public static float g(float f, float f2) {
        return RangesKt.coerceAtMost(f, f2);
    }

    /**
     * Caps i at i2: h(9, 5) gives 5 and h(2, 5) gives 2.
     */
    public static int h(int i, int i2) {
        return RangesKt.coerceAtMost(i, i2);
    }

    public static long i(long j, long j2) {
        return RangesKt.coerceAtMost(j, j2);
    }

    public static double j(double d, double d2, double d3) {
        return RangesKt.coerceIn(d, d2, d3);
    }

    public static float k(float f, float f2, float f3) {
        return RangesKt.coerceIn(f, f2, f3);
    }

    /**
     * Clamps i into i2..i3: l(12, 0, 10) gives 10. Kotlin throws IllegalArgumentException when i2
     * exceeds i3.
     */
    public static int l(int i, int i2, int i3) {
        return RangesKt.coerceIn(i, i2, i3);
    }

    /**
     * This overload takes its bounds as one ClosedRange value, while the neighbouring overloads take
     * separate bound arguments.
     */
    public static int m(int i, ClosedRange<Integer> range) {
        // Kotlin throws IllegalArgumentException when the range is empty.
        return RangesKt.coerceIn(i, range);
    }

    public static long n(long j, long j2, long j3) {
        return RangesKt.coerceIn(j, j2, j3);
    }

    public static Comparable o(Comparable comparable, Comparable comparable2, Comparable comparable3) {
        return RangesKt.coerceIn(comparable, comparable2, comparable3);
    }

    public static IntProgression q(int i, int i2) {
        // Counts down by one: q(5, 2) yields 5, 4, 3, 2, and the progression is empty when i is
        // below i2.
        return RangesKt.downTo(i, i2);
    }

    public static IntProgression r(IntProgression range) {
        return RangesKt.reversed(range);
    }

    public static IntProgression s(IntProgression range, int i) {
        // Kotlin requires a positive step and throws IllegalArgumentException otherwise; a step of
        // 2 over 1..6 yields 1, 3, 5.
        return RangesKt.step(range, i);
    }

    public static IntRange t(int i, int i2) {
        // The end is excluded: t(0, 3) covers 0, 1, 2, and an i2 at or below i gives an empty
        // range.
        return RangesKt.until(i, i2);
    }

    public static LongRange u(long j, long j2) {
        return RangesKt.until(j, j2);
    }
}
