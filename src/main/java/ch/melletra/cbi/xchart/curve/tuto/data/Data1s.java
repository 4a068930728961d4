package ch.melletra.cbi.xchart.curve.tuto.data;

import java.util.function.DoubleUnaryOperator;

/**
 * Data of the tutorials: n points, x evenly spaced over [0, 10), and curves of x.
 */
public class Data1s {

    private static final double X_RANGE = 10;

    public static double[] x(int n) {
        return curve(n, x -> x);
    }

    public static double[] y0(int n) {
        return curve(n, x -> x / X_RANGE);
    }

    public static double[] y1(int n) {
        return curve(n, Math::sin);
    }

    public static double[] y2(int n) {
        return curve(n, Math::cos);
    }

    public static double[] y3(int n) {
        return curve(n, x -> Math.sin(x) * Math.cos(x));
    }

    /**
     * The n values of f at the evenly spaced x.
     */
    static double[] curve(int n, DoubleUnaryOperator f) {
        double[] values = new double[n];
        for (int i = 0; i < n; i++) {
            values[i] = f.applyAsDouble(X_RANGE * i / n);
        }
        return values;
    }
}
