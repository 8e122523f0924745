package zi;

// Static entry points that delegate to the inherited helpers.
public final class j_2 extends l_2 {

    /**
     * Every method here only forwards its arguments to the inherited or sibling helper and returns
     * the result unchanged; this one alone goes to k_2 instead of l_2.
     */
    public static b_2 b(float f, float f2) {
        return k_2.b(f, f2);
    }

    public static float c(float f, float f2) {
        return l_2.c(f, f2);
    }

    public static int d(int i, int i2) {
        return l_2.d(i, i2);
    }

    public static long e(long j, long j2) {
        return l_2.e(j, j2);
    }

    public static Comparable f(Comparable comparable, Comparable comparable2) {
        return l_2.f(comparable, comparable2);
    }

    public static float g(float f, float f2) {
        return l_2.g(f, f2);
    }

    public static int h(int i, int i2) {
        return l_2.h(i, i2);
    }

    public static long i(long j, long j2) {
        return l_2.i(j, j2);
    }

    public static double j(double d, double d2, double d3) {
        return l_2.j(d, d2, d3);
    }

    public static float k(float f, float f2, float f3) {
        return l_2.k(f, f2, f3);
    }

    public static int l(int i, int i2, int i3) {
        return l_2.l(i, i2, i3);
    }

    /**
     * This overload takes its bounds as one c_2 value, while the neighbouring overloads take
     * separate bound arguments.
     */
    public static int m(int i, c_2 range) {
        return l_2.m(i, range);
    }

    public static long n(long j, long j2, long j3) {
        return l_2.n(j, j2, j3);
    }

    public static Comparable o(Comparable comparable, Comparable comparable2, Comparable comparable3) {
        return l_2.o(comparable, comparable2, comparable3);
    }

    public static d_2 q(int i, int i2) {
        return l_2.q(i, i2);
    }

    public static d_2 r(d_2 range) {
        return l_2.r(range);
    }

    public static d_2 s(d_2 range, int i) {
        return l_2.s(range, i);
    }

    public static f_2 t(int i, int i2) {
        return l_2.t(i, i2);
    }

    public static i_2 u(long j, long j2) {
        return l_2.u(j, j2);
    }
}
