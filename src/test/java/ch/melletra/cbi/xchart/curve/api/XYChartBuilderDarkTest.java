/*
 * Checks the dark builder: values set before build reach the chart, setters called after build
 * change it, and series are added, styled, looked up and removed by name or by object through the
 * builder. It also checks that an image is drawn at chart coordinates and that PNGs are written.
 * Misuse, such as a duplicate or unknown name, is expected to throw AssertionFailedError. Most
 * tests call build before the series helpers.
 */
package ch.melletra.cbi.xchart.curve.api;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knowm.xchart.BitmapEncoder;
import org.knowm.xchart.XYChart;
import org.knowm.xchart.XYSeries;
import org.opentest4j.AssertionFailedError;

class XYChartBuilderDarkTest {

	/**
	 * These values serve as both x and y, so each series is three points on y = x.
	 */
	static final double[] X = { 0, 5, 10 };

	static XYChartBuilderDark builder() {
		return new XYChartBuilderDark().width(400).height(300).title("T");
	}

	@Test
	void buildAppliesWhatWasSetBefore() {
		XYChart chart = builder().setMarkerSize(3).setLegendVisible(false).build();
		assertEquals(400, chart.getWidth());
		assertEquals(300, chart.getHeight());
		assertEquals("T", chart.getTitle());
		assertEquals(3, chart.getStyler().getMarkerSize());
		assertFalse(chart.getStyler().isLegendVisible());
		// The black chart background is the builder's own default.
		assertEquals(Color.BLACK, chart.getStyler().getChartBackgroundColor());
	}

	@Test
	void addSerieStylesAndRefusesADuplicateName() {
		XYChartBuilderDark builder = builder();
		XYChart chart = builder.build();
		// true gives a solid line with no stroke set and width 1, and false gives a dash of 10 on,
		// 10 off.
		XYSeries solid = builder.addSerie("s", X, X, Color.GREEN, true);
		XYSeries dashed = builder.addSerie("d", X, X, Color.BLUE, false);
		assertEquals(Color.GREEN, solid.getLineColor());
		assertNull(solid.getLineStyle());
		assertEquals(1, solid.getLineWidth());
		assertArrayEquals(new float[] { 10, 10 }, ((BasicStroke) dashed.getLineStyle()).getDashArray());
		// The refused duplicate leaves the first series in place and the count at two.
		assertThrows(AssertionFailedError.class, () -> builder.addSerie("s", X, X, Color.RED, true));
		assertSame(solid, chart.getSeriesMap().get("s"));
		assertEquals(2, chart.getSeriesMap().size());
	}

	@Test
	void removeSerieByNameOrSeriesAndOnlyThoseAdded() {
		XYChartBuilderDark builder = builder();
		XYChart chart = builder.build();
		builder.addSerie("a", X, X, Color.GREEN, true);
		XYSeries b = builder.addSerie("b", X, X, Color.GREEN, true);
		// This series is added to the chart directly, not through the builder.
		chart.addSeries("direct", X, X);
		builder.removeSerie("a").removeSerie(b);
		assertEquals(1, chart.getSeriesMap().size());
		assertThrows(AssertionFailedError.class, () -> builder.removeSerie("a"));
		// The chart holds direct, yet the builder refuses to remove it, because it removes only
		// the series it added.
		assertThrows(AssertionFailedError.class, () -> builder.removeSerie("direct"));
	}

	@Test
	void getSerieGivesTheAddedOne() {
		XYChartBuilderDark builder = builder();
		builder.build();
		XYSeries serie = builder.addSerie("a", X, X, Color.GREEN, true);
		assertSame(serie, builder.getSerie("a"));
		assertThrows(AssertionFailedError.class, () -> builder.getSerie("b"));
	}

	@Test
	void settersAfterBuildChangeTheLiveChart() {
		XYChartBuilderDark builder = builder();
		XYChart chart = builder.build();
		// The setters return the builder for chaining, and after build they act on the chart that
		// was already built.
		builder.setMarkerSize(7).setLegendVisible(false);
		assertEquals(7, chart.getStyler().getMarkerSize());
		assertFalse(chart.getStyler().isLegendVisible());
	}

	@Test
	void addImageShowsTheGivenImageAtXY() {
		XYChartBuilderDark builder = builder();
		XYChart chart = builder.build();
		builder.addSerie("a", X, X, Color.GREEN, true);
		BufferedImage red = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 20, 20);
		g.dispose();
		builder.addImage(2, 8, red);
		// XChart paints tooltips only through a panel, as the program shows every chart.
		new JXYChart(chart);
		// The screen coordinates are read after the render so that they match the layout of the
		// rendered image, and only the one pixel at (2, 8) is sampled.
		BufferedImage rendered = BitmapEncoder.getBufferedImage(chart);
		int px = (int) chart.getScreenXFromChart(2);
		int py = (int) chart.getScreenYFromChart(8);
		assertEquals(Color.RED.getRGB(), rendered.getRGB(px, py));
	}

	@Test
	void savePNGWritesTheChartAndALargerOneWithDPI(@TempDir Path dir) throws Exception {
		XYChartBuilderDark builder = builder();
		builder.build();
		// The name is given without an extension, and the file read back is plain.png.
		builder.savePNG(dir.resolve("plain").toString());
		builder.savePNG(dir.resolve("dpi").toString(), 300);
		BufferedImage plain = ImageIO.read(new File(dir.toFile(), "plain.png"));
		BufferedImage dpi = ImageIO.read(new File(dir.toFile(), "dpi.png"));
		assertEquals(400, plain.getWidth());
		assertEquals(300, plain.getHeight());
		// For 300 DPI the test checks only that the image is larger, not its exact size.
		assertTrue(dpi.getWidth() > 400);
	}
}
