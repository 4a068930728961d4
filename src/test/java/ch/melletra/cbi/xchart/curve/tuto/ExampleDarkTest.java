/*
 * Runs each tutorial and reads the chart in the window it shows, taking the first showing JFrame
 * whose content pane starts with a JXYChart. Frames are disposed after each test so that the next
 * search cannot find an earlier tutorial's window.
 */
package ch.melletra.cbi.xchart.curve.tuto;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;
import java.util.Set;

import javax.swing.JFrame;

import ch.melletra.cbi.xchart.curve.api.JXYChart;
import ch.melletra.cbi.xchart.curve.tuto.data.Data1s;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.knowm.xchart.XYChart;

class ExampleDarkTest {

    /** The chart of the tutorial's window, found as a user sees it. */
    static XYChart shownChart() {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JFrame && frame.isShowing()) {
                // The first child of the content pane must be the JXYChart, or this cast throws.
                return ((JXYChart) ((JFrame) frame).getContentPane().getComponent(0)).getChart();
            }
        }
        // fail always throws, and its generic return type only lets this line compile.
        return fail("no tutorial window");
    }

    @AfterEach
    void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    @Test
    void example1ShowsTwoSeriesAndSavesThem() {
        // These are relative names: example 1 writes into the working directory, and the finally
        // block deletes the files even when a check fails.
        File png = new File("dark_example1.png");
        File png300 = new File("dark_example1_300_DPI.png");
        try {
            ExampleDark1.run();
            assertEquals(Set.of("serie1", "serie2"), shownChart().getSeriesMap().keySet());
            assertTrue(png.isFile());
            assertTrue(png300.isFile());
        } finally {
            png.delete();
            png300.delete();
        }
    }

    @Test
    void example2EndsWithItsChanges() {
        ExampleDark2.run();
        XYChart chart = shownChart();
        assertEquals(Set.of("serie1", "serie2", "serie4"), chart.getSeriesMap().keySet());
        assertFalse(chart.getStyler().isLegendVisible());
        assertEquals(10, chart.getStyler().getMarkerSize());
        assertEquals(0, chart.getSeriesMap().get("serie1").getYData()[10]);
    }

    @Test
    void example3EndsWithSerie1OnY1AndALongerSerie2() {
        ExampleDark3.run();
        XYChart chart = shownChart();
        // The expected values are sin at 100 evenly spaced x in [0, 10).
        assertArrayEquals(Data1s.y1(100), chart.getSeriesMap().get("serie1").getYData());
        assertEquals(200, chart.getSeriesMap().get("serie2").getXData().length);
    }
}
