/*
 * Shows how a displayed chart can be changed while it is on screen. A dark-styled chart with three
 * series is built through XYChartBuilderDark and shown in a JXYChart panel inside a frame. Then,
 * with three-second pauses, the legend is hidden, the markers are enlarged, one point of serie1 is
 * edited, serie4 is added and serie3 is removed. The same builder object is kept after build() and
 * used for every later change. Each change is followed by repaint() so the panel redraws.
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

public class ExampleDark2 {


    /**
     * a more complexe xy-curve with three series, afterwards
     * 1. the legend is removed
     * 2. the marker is added
     * 3. the serie1 is updated
     * 4. the serie4 is added
     * 5. the serie3 is removed
     */
    public static void run() {
        System.out.println("ExampleDark2");

        //prepare data 1
        int n = 100;
        double[] xData = Data1s.x(n);
        double[] yData1 = Data1s.y1(n);
        double[] yData2 = Data1s.y2(n);
        double[] yData3 = Data1s.y3(n);
        //prepare data 2
        int m = 2 * n;
        double[] xDataNew = Data2s.x(m);
        double[] yDataNew = Data2s.y(m);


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
        xyChartBuilderDark.addSerie("serie1", xData, yData1, Color.GREEN, true);
        xyChartBuilderDark.addSerie("serie2", xData, yData2, Color.BLUE, false);
        // serie3 has m = 200 points while the other series have 100, so series of different
        // lengths share one chart.
        xyChartBuilderDark.addSerie("serie3", xDataNew, yDataNew, Color.CYAN, true);


        // create the jframe container containing the charts
        JPanel jxchart = new JXYChart(xyChart);
        JFrame jframe = new JFrame("ExampleDark");
        jframe.setLayout(new BorderLayout());
        jframe.setSize(2500, 500);
        jframe.add(jxchart, BorderLayout.CENTER);
        jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jframe.setVisible(true);


        // Blocks the calling thread for 3000 ms so each state stays visible before the next
        // change.
        Threads.sleepMS(3000);

        System.out.println("remove legend, and add marker");

        // These settings are changed on the builder after build(), and the following repaint()
        // makes the panel draw them.
        xyChartBuilderDark.setLegendVisible(false);
        xyChartBuilderDark.setMarkerSize(10);
        jxchart.repaint();

        System.out.println("update one point");

        // Only the array element is changed here; no update call is made, unlike ExampleDark3,
        // which passes the edited array to updateXYSeries.
        yData1[10] = 0;
        jxchart.repaint();

        Threads.sleepMS(3000);

        System.out.println("add new serie");

        // serie4 reuses xData with the third y-array, so it has the same 100 x-values as serie1.
        xyChartBuilderDark.addSerie("serie4", xData, yData3, Color.ORANGE, false);
        jxchart.repaint();

        Threads.sleepMS(3000);

        System.out.println("remove serie");

        // Removes by the name given when serie3 was added; that name must match exactly.
        xyChartBuilderDark.removeSerie("serie3");
        jxchart.repaint();
    }


}
