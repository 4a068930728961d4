package ch.melletra.cbi.xchart.curve.tuto;

import ch.melletra.cbi.xchart.curve.api.JXYChart;
import ch.melletra.cbi.xchart.curve.api.XYChartBuilderDark;
import ch.melletra.cbi.xchart.curve.tuto.data.Data1s;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.knowm.xchart.XYChart;

public class ExampleDark1 {

    /**
     * a simple xy-curve
     * xy1 curve is green and with line
     * xy2 curve is blue and without line
     */
    public static void run() {
        System.out.println("ExampleDark1");
        //prepare data
        int n = 100;
        double[] xData = Data1s.x(n);
        double[] yData1 = Data1s.y1(n);
        double[] yData2 = Data1s.y2(n);

        //create main chart element
        XYChartBuilderDark xyChartBuilderDark = new XYChartBuilderDark().
                width(600).
                height(500).
                setMarkerSize(5).
                setLegendVisible(true).
                title("Dark1").
                xAxisTitle("X").
                yAxisTitle("Y");

        // The chart is built before any series exists; series are added afterwards through the
        // builder, not the chart.
        XYChart xyChart = xyChartBuilderDark.build();

        //add serie
        xyChartBuilderDark.addSerie("serie1", xData, yData1, Color.GREEN, true);
        xyChartBuilderDark.addSerie("serie2", xData, yData2, Color.BLUE, false);


        // create the jframe container containing the charts
        JPanel jxchart = new JXYChart(xyChart);
        JFrame jframe = new JFrame("ExampleDark");
        jframe.setLayout(new BorderLayout());
        // The frame is 2500 px wide, while the chart's own size of 600x500 applies to it as built.
        jframe.setSize(2500, 500);
        jframe.add(jxchart, BorderLayout.CENTER);
        // Closing this window ends the whole JVM, not just this example.
        jframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jframe.setVisible(true);


        //save chart dark
        try {
            //save to dir
            xyChartBuilderDark.savePNG("./dark_example1");
            // This is the same image saved a second time at 300 DPI under another name.
            xyChartBuilderDark.savePNG("./dark_example1_300_DPI", 300);
        } catch (IOException e) {
            // A failed save is only printed; the window stays open.
            e.printStackTrace();
        }

    }

}
