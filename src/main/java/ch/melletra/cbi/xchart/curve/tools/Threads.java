package ch.melletra.cbi.xchart.curve.tools;

public class Threads {

    /**
     * Holds the calling thread the given number of milliseconds.
     */
    public static void sleepMS(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
