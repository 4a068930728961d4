/*
 * Extends XChart's XYChartBuilder so that build() returns a chart already styled with a dark
 * theme: black backgrounds, gray grid and text, a bold 12-point font, tooltips, cursor, zoom and a
 * legend outside on the right. Series are then added through addSerie, which styles each one with
 * its color and a solid or dashed line and indexes it by name for getSerie and removeSerie. The
 * builder keeps the chart and styler it built, so addSerie, removeSerie, getSerie, addImage and
 * savePNG need build() to have run first. setMarkerSize and setLegendVisible work either way:
 * build() applies their stored value, and once built they also update the styler directly.
 */
package ch.melletra.cbi.xchart.curve.api;

import ch.melletra.cbi.xchart.curve.tools.image.Images;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Assertions;
import org.knowm.xchart.AnnotationImage;
import org.knowm.xchart.BitmapEncoder;
import org.knowm.xchart.XYChart;
import org.knowm.xchart.XYChartBuilder;
import org.knowm.xchart.XYSeries;
import org.knowm.xchart.style.Styler;
import org.knowm.xchart.style.XYStyler;
import org.knowm.xchart.style.markers.SeriesMarkers;

/**
 * This class allow to redefine some colors defined in the jar package before
 * the buildet instance. All set(.) and visible(.) method have to be called
 * before the build() method.
 * 
 * Dans cette classe, on va populariser ou plutôt mettre à jour
 * XYChartBuilder() en LM et un thème plutôt sombre
 */
@SuppressWarnings("serial")
public class XYChartBuilderDark extends XYChartBuilder {

	/**
	 * ********************************************************** ATTRIBUTS
	 ***********************************************************/
	private int markerSize = 10;
	private boolean isLegendVisible = true;
	/**
	 * Chart and styler from the last build(); both stay null until then.
	 */
	private XYChart xyChart;
	private XYStyler xystyler;
	/**
	 * Series added through addSerie, keyed by name; getSerie and the name checks read only this
	 * map, so series added to the chart any other way are not in it.
	 */
	private Map<String, XYSeries> mapStringSerie = new HashMap<>();
	/**
	 * Y-axis group index that customizeAxe places on the left.
	 */
	private static final int YAXIS = 0;

	
	/**
	 * ********************************************************** CONSTRUCTEURS
	 ***********************************************************/

	// #############################################################################################

	/**
	 * Default Constructor
	 */
	public XYChartBuilderDark() {
		super();
	}

	/**
	 * ********************************************************** Method section
	 ***********************************************************/
	
	/* (non-Javadoc)
	 * @see org.knowm.xchart.XYChartBuilder#build()
	 */
	@Override
	public XYChart build() {
		// Styling has to follow super.build(), because the styler only exists on the built chart;
		// each call replaces the stored chart and styler.
		xyChart = super.build();
		xystyler = xyChart.getStyler();
		customizeXYChart();
		return xyChart;
	}
	
	// #############################################################################################

	/**
	 * This method allows to put an new serie (best method)
	 * 
	 * @param serieName
	 * @param x
	 * @param y
	 * @return
	 */
	public XYSeries addSerie(final String serieName, final double[] x, final double[] y, final Color color,
			final boolean isSolidLine) {
		// A duplicate name fails JUnit's assertion, which throws before the chart is touched, so
		// the chart and the map stay in step.
		Assertions.assertTrue(!mapStringSerie.containsKey(serieName));
		XYSeries serie = xyChart.addSeries(serieName, x, y);
		// just to complet the serie
		customize(serie, color, serieName, isSolidLine);
		// Stored only after styling, so getSerie returns the same styled series object the chart
		// draws.
		mapStringSerie.put(serieName, serie);
		return serie;
	}

	// #############################################################################################

	/**
	 * This method allows to remove an old serie
	 * 
	 * @param serieName
	 * @return
	 */
	public XYChartBuilderDark removeSerie(final String serieName) {
		// A name never added through addSerie, or already removed, fails this check; otherwise it
		// is dropped from both the map and the chart.
		Assertions.assertTrue(mapStringSerie.containsKey(serieName));
		mapStringSerie.remove(serieName);
		xyChart.removeSeries(serieName);
		return this;
	}

	// #############################################################################################

	/**
	 * This method allows to remove an old serie
	 * 
	 * @param xySerie
	 * @return
	 */
	public XYChartBuilderDark removeSerie(final XYSeries xySerie) {
		// Goes through the series name, so a series object not added through addSerie fails the
		// same check.
		return removeSerie(xySerie.getName());
	}

	// #############################################################################################

	/**
	 * This method gives a series previously built.
	 * 
	 * 
	 * @return
	 */
	public XYSeries getSerie(final String serieName) {
		Assertions.assertTrue(mapStringSerie.containsKey(serieName));
		return mapStringSerie.get(serieName);
	}

	// #############################################################################################

	/**
	 * This method adds the given image as an annotation at (x, y).
	 */
	public void addImage(int x, int y, Image image) {
		BufferedImage bImage = Images.toBImage(image);

		// With false, x and y are read as chart data coordinates, not pixels.
		AnnotationImage annotationImage = new AnnotationImage(bImage, x, y, false);
		// Needs build() first, since xyChart is null before it.
		xyChart.addAnnotation(annotationImage);
	}

	// #############################################################################################

	public XYChartBuilderDark setMarkerSize(final int size) {
		markerSize = size;
		// The value is always kept for a later build(); once a chart exists, its styler is updated
		// at once as well.
		if (xystyler != null) {
			xystyler.setMarkerSize(markerSize);
		}
		return this;
	}

	// #############################################################################################

	public XYChartBuilderDark setLegendVisible(final boolean isVisible) {
		isLegendVisible = isVisible;
		// Same pattern as setMarkerSize: stored for build(), and applied directly when a styler
		// already exists.
		if (xystyler != null) {
			xystyler.setLegendVisible(isVisible);
		}
		return this;
	}

	// #############################################################################################

	/**
	 * This method save the current xychart (with its graphical component) as PNG
	 * image.
	 * 
	 * @param filename
	 * @throws IOException
	 */
	public void savePNG(final String filename) throws IOException {
		// Writes the chart at its built size through XChart's BitmapEncoder; how the file name and
		// extension are handled is left to that encoder.
		BitmapEncoder.saveBitmap(xyChart, filename, BitmapEncoder.BitmapFormat.PNG);
	}

	// #############################################################################################

	/**
	 * This method save the current xychart (with its graphic component) as PNG
	 * image with the given dpi.
	 * 
	 * The path written in filename need to be valid.
	 * 
	 * @param filename
	 * @throws IOException
	 */
	public void savePNG(final String filename, final int dpi) throws IOException {
		// Same as savePNG(String), but the encoder renders at the given dpi, for example 300 for
		// print.
		BitmapEncoder.saveBitmapWithDPI(xyChart, filename, BitmapEncoder.BitmapFormat.PNG, dpi);
	}

	// #############################################################################################

	@Override
	public XYChartBuilderDark width(int w) {
		// Overridden only to narrow the return type, so chains like width(..).height(..).title(..)
		// keep this class's type; the cast holds because the superclass returns this same builder.
		return (XYChartBuilderDark) super.width(w);
	}

	// #############################################################################################

	@Override
	public XYChartBuilderDark height(int h) {
		return (XYChartBuilderDark) super.height(h);
	}

	// #############################################################################################

	@Override
	public XYChartBuilderDark title(String title) {
		return (XYChartBuilderDark) super.title(title);
	}

	// #############################################################################################

	@Override
	public XYChartBuilderDark xAxisTitle(String xtitle) {
		return (XYChartBuilderDark) super.xAxisTitle(xtitle);
	}

	// #############################################################################################

	@Override
	public XYChartBuilderDark yAxisTitle(String ytitle) {
		return (XYChartBuilderDark) super.yAxisTitle(ytitle);
	}

	// #############################################################################################
	
	// #############################################################################################
	// PRIVATE SECTION
	// #############################################################################################

	/**
	 * This method create a dark theme with some purposes colors.
	 */
	private void customizeXYChart() {
		// Each step writes its own group of styler settings; customizeGeneral and customizeLegend
		// read markerSize and isLegendVisible, which is how values set before build() take effect.
		customizeGeneral();
		customizePlot();
		customizeAxe();
		customizeTooTip();
		customizeCursor();
		customizeZoom();
		customizeLegend();
	}

	// #############################################################################################

	private void customizeGeneral() {
		xystyler.setChartBackgroundColor(Color.BLACK);
		xystyler.setChartTitleVisible(true);
		xystyler.setChartTitleFont(FONT);
		xystyler.setChartFontColor(Color.LIGHT_GRAY);
		xystyler.setMarkerSize(markerSize);
		// Plot margin 0 and chart padding 20 leave a 20-pixel border around the whole chart but no
		// extra margin inside the plot area.
		xystyler.setPlotMargin(0);
		xystyler.setChartPadding(20);
	}

	// #############################################################################################

	private void customizePlot() {
		xystyler.setPlotBackgroundColor(Color.BLACK);
		xystyler.setPlotBorderColor(Color.DARK_GRAY);
		xystyler.setPlotGridLinesColor(Color.DARK_GRAY);
		xystyler.setPlotGridLinesVisible(true);
	}

	// #############################################################################################

	private void customizeAxe() {
		// Series added through addSerie set no group, so they use group 0, which is placed on the
		// left here.
		xystyler.setYAxisGroupPosition(YAXIS, Styler.YAxisPosition.Left);
		xystyler.setXAxisLabelRotation(0);
		// These are DecimalFormat patterns: a value of 3.14159 shows as 3.1 on the x axis and 3.14
		// on the y axis.
		xystyler.setXAxisDecimalPattern("0.0");
		xystyler.setYAxisDecimalPattern("0.00");
		xystyler.setAxisTicksVisible(true);
		// Tick labels and marks stay visible but the axis line is hidden, and so are axis titles,
		// so text given to xAxisTitle or yAxisTitle does not show.
		xystyler.setAxisTicksLineVisible(false);
		xystyler.setAxisTitlesVisible(false);
		xystyler.setAxisTickMarksColor(Color.DARK_GRAY);
		xystyler.setAxisTickLabelsColor(Color.DARK_GRAY);
	}

	// #############################################################################################

	private void customizeTooTip() {
		xystyler.setToolTipsEnabled(true);
		// Tooltips appear only on hover and show both the x and y labels of the point.
		xystyler.setToolTipsAlwaysVisible(false);
		xystyler.setToolTipType(Styler.ToolTipType.xAndYLabels);
		xystyler.setToolTipFont(FONT);
		xystyler.setToolTipHighlightColor(Color.LIGHT_GRAY);
		xystyler.setToolTipBorderColor(Color.LIGHT_GRAY);
		xystyler.setToolTipBackgroundColor(Color.DARK_GRAY);
	}

	// #############################################################################################

	private void customizeCursor() {
		xystyler.setCursorEnabled(true);
		xystyler.setCursorLineWidth(2F);
		xystyler.setCursorFont(FONT);
		xystyler.setCursorColor(Color.LIGHT_GRAY);
		xystyler.setCursorFontColor(Color.LIGHT_GRAY);
		xystyler.setCursorBackgroundColor(Color.BLACK);
		// Cursor text prefixes the raw value, so x 2.5 shows as x=2.5 and y 0.75 as y=0.75.
		xystyler.setCustomCursorXDataFormattingFunction(x -> "x=" + String.valueOf(x));
		xystyler.setCustomCursorYDataFormattingFunction(y -> "y=" + String.valueOf(y));
	}

	// #############################################################################################

	private void customizeZoom() {
		xystyler.setZoomEnabled(true);
		// A zoomed plot can be reset either by double-click or by the reset button.
		xystyler.setZoomResetByDoubleClick(true);
		xystyler.setZoomResetByButton(true);
		xystyler.setZoomSelectionColor(Color.LIGHT_GRAY);
	}

	// #############################################################################################

	private void customizeLegend() {
		xystyler.setLegendVisible(isLegendVisible);
		// The legend sits outside the plot on the east side, stacked vertically, and its black
		// border and background match the chart background.
		xystyler.setLegendPosition(Styler.LegendPosition.OutsideE);
		xystyler.setLegendLayout(Styler.LegendLayout.Vertical);
		xystyler.setLegendPadding(10);
		xystyler.setLegendSeriesLineLength(20);
		xystyler.setLegendFont(FONT);
		xystyler.setLegendBorderColor(Color.BLACK);
		xystyler.setLegendBackgroundColor(Color.BLACK);
	}

	// #############################################################################################

	/**
	 * This method add some behaviour to the serie.
	 * 
	 * @param serie
	 * @param serieName
	 */
	private void customize(final XYSeries serie, final Color color, final String serieName,
			final boolean isSolidLine) {
		serie.setEnabled(true);
		// The marker shape is set per series, but its size comes from the styler's marker size, so
		// a size of 0 still hides it.
		serie.setMarker(SeriesMarkers.CIRCLE);
		serie.setXYSeriesRenderStyle(XYSeries.XYSeriesRenderStyle.Line);
		serie.setLabel(serieName);
		serie.setShowInLegend(true);
		serie.setLineColor(color);
		serie.setMarkerColor(color);
		// A solid line only gets width 1; a dashed one gets a 1-wide stroke whose pattern {10, 10}
		// draws 10 units, skips 10, and starts with a dash because the phase is 0.
		if (isSolidLine) {
			serie.setLineWidth(1);
		}
		else {
			float[] motifCycle = { 10.0f, 10.0f };
			BasicStroke stroke1 = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, motifCycle,
					0.0f);
			serie.setLineStyle(stroke1);
		}
	}

	// #############################################################################################

	private static final Font FONT = new Font("Verdana", Font.BOLD, 12);

}
