package ch.melletra.cbi.xchart.curve.tuto.data;

/**
 * Data of the tutorials: a curve of m points over the same x range as Data1s.
 */
public class Data2s {

    public static double[] x(int m) {
        return Data1s.x(m);
    }

    public static double[] y(int m) {
        return Data1s.curve(m, x -> 0.5 + 0.5 * Math.sin(x / 2));
    }
}
