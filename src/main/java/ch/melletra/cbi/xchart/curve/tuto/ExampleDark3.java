/*
 * Animates one series in place. serie1 starts with the y0 values and, after a pause that also
 * hides the legend and enlarges markers, y1 values are copied into that same array one index per
 * step. After each step the whole array is passed to updateXYSeries and the panel is repainted,
 * with a 100 ms pause. With n = 100 this takes about 10 seconds. A second series of 200 points is
 * then added.
 */
package ch.melletra.cbi.xchart.curve.tuto;

import ch.melletra.cbi.xchart.curve.api.JXYChart;
import ch.melletra.cbi.xchart.curve.api.XYChartBuilderDark;
import ch.melletra.cbi.xchart.curve.tools.Threads;
import ch.melletra.cbi.xchart.curve.tuto.data.Data1s;
import ch.melletra.cbi.xchart.curve.tuto.data.Data2s;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.knowm.xchart.XYChart;

public class ExampleDark3 {


    /**
     * a simple xy-curve, with the green curve (serie1) changing its y-data
     */
    public static void run() {
        System.out.println("ExampleDark3");

        //prepare data 1
        int n = 100;
        double[] xData = Data1s.x(n);
        // yData0 is the array given to the chart and overwritten during the animation; yData1 only
        // supplies the target values.
        double[] yData0 = Data1s.y0(n);
        double[] yData1 = Data1s.y1(n);


        //create main chart element
        XYChartBuilderDark xyChartBuilderDark = new XYChartBuilderDark().
                width(600).
                height(500).
                setMarkerSize(0).
                setLegendVisible(true).
                title("Dark2").
                xAxisTitle("X").
                yAxisTitle("Y");
        XYChart xyChart = xyChartBuilderDark.build();
        //add serie
        xyChartBuilderDark.addSerie("serie1", xData, yData0, Color.GREEN, true);


        // create the jframe container containing the charts
        JPanel jxchart = new JXYChart(xyChart);
        JFrame jframe = new JFrame("ExampleDark");
        jframe.setLayout(new BorderLayout());
        jframe.setSize(2500, 500);
        jframe.add(jxchart, BorderLayout.CENTER);
        jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jframe.setVisible(true);


        Threads.sleepMS(3000);


        System.out.println("remove legend, and add marker");

        xyChartBuilderDark.setLegendVisible(false);
        xyChartBuilderDark.setMarkerSize(10);
        jxchart.repaint();

        System.out.println("udpate serie green");

        //update serie1
        for (int i = 0; i < n; i++) {
            // After step i, indices 0 to i hold y1 values and the rest still hold y0 values; for
            // example, at i = 49 the first 50 points have moved.
            yData0[i] = yData1[i];

            // The fourth argument of XChart's updateXYSeries is the error-bar data; null means the
            // series has none.
            xyChart.updateXYSeries("serie1", xData, yData0, null);
            jxchart.repaint();

            //view
            Threads.sleepMS(100);
        }

        System.out.println("add serie different lenth");
        //prepare data 2
        int m = 2 * n;
        double[] xDataNew = Data2s.x(m);
        double[] yDataNew = Data2s.y(m);
        xyChartBuilderDark.addSerie("serie2", xDataNew, yDataNew, Color.CYAN, true);
        // Passes the same arrays to serie2 directly on the chart, right after they were given
        // through the builder.
        xyChart.updateXYSeries("serie2", xDataNew, yDataNew, null);
        jxchart.repaint();


    }


}
