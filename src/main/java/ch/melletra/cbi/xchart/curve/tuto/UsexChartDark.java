package ch.melletra.cbi.xchart.curve.tuto;

/**
 * a simple tuto to the use of xchart dark
 */
public class UsexChartDark {
    public static void main(String[] args) {
        main();
    }

    public static void main() {
        // These run one after another; each opens its own window, and closing either exits.
        ExampleDark2.run();
        ExampleDark3.run();
    }

}
