/*
 * Clicks the chart panel's three image buttons and checks the chart's styler or the files they
 * write. The save button opens a modal file chooser, so save posts the click to the event thread,
 * polls from the test thread until the chooser shows, answers it on the event thread, waits for it
 * to close, and then drains the event queue so the save has finished before any check.
 */
package ch.melletra.cbi.xchart.curve.api;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ch.melletra.cbi.xchart.curve.tools.image.decorator.JImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knowm.xchart.XYChart;

class JXYChartTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with its own chart at marker
	 * size 5, which differs from both the 0 and the 10 that the marker test expects.
	 */
	XYChart chart = new XYChartBuilderDark().width(300).height(200).setMarkerSize(5).build();
	JXYChart panel = new JXYChart(chart);

	/** The panel's buttons in their order: legend, marker, save. */
	JImage button(int index) {
		return (JImage) panel.getComponent(index);
	}

	@Test
	void legendButtonHidesAndShowsTheLegend() {
		button(0).doClick();
		assertFalse(chart.getStyler().isLegendVisible());
		// The second click must bring the legend back, so the button toggles it rather than only
		// hiding it.
		button(0).doClick();
		assertTrue(chart.getStyler().isLegendVisible());
	}

	@Test
	void markerButtonSetsZeroThenTen() {
		button(1).doClick();
		assertEquals(0, chart.getStyler().getMarkerSize());
		button(1).doClick();
		assertEquals(10, chart.getStyler().getMarkerSize());
	}

	@Test
	void saveButtonWritesUnderTheChosenPrefixWithACounter(@TempDir Path dir) throws Exception {
		Consumer<JFileChooser> approve = approve(dir.resolve("plot").toFile());
		save(approve);
		save(approve);
		save(JFileChooser::cancelSelection);
		// <prefix>_<millis>_<counter>.png, the counter going up after each save, none for Cancel.
		Object[] counters = Arrays.stream(dir.toFile().list())
				.map(name -> name.replaceAll("^plot_\\d+_", "")).sorted().toArray();
		assertArrayEquals(new Object[] { "0.png", "1.png" }, counters);
	}

	@Test
	void saveButtonTellsTheUserWhenTheFileCannotBeWritten(@TempDir Path dir) throws Exception {
		// The parent folder missing does not exist, so the write fails.
		save(approve(dir.resolve("missing").resolve("plot").toFile()));
		JOptionPane message = find(waitFor(JOptionPane.class), JOptionPane.class);
		assertNotNull(message, "a failed save showed no message");
		assertEquals(JOptionPane.ERROR_MESSAGE, message.getMessageType());
		// Setting the value closes the modal message and frees the event thread.
		SwingUtilities.invokeAndWait(() -> message.setValue(JOptionPane.OK_OPTION));
	}

	/** Picks this file in the chooser and approves it. */
	static Consumer<JFileChooser> approve(File file) {
		return chooser -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/** Clicks the save button and answers the modal chooser it opens. */
	void save(Consumer<JFileChooser> answer) throws Exception {
		// This uses invokeLater, not invokeAndWait, because doClick blocks inside the modal
		// chooser until it is answered, and only this thread answers it.
		SwingUtilities.invokeLater(button(2)::doClick);
		Window dialog = waitFor(JFileChooser.class);
		assertNotNull(dialog, "the save button opened no file chooser");
		JFileChooser chooser = find(dialog, JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> answer.accept(chooser));
		// The save runs on the event thread once the dialog has returned.
		while (dialog.isShowing()) {
			Thread.sleep(20);
		}
		// The empty task returns only after the click event that runs the save has ended.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** The showing window that holds a component of the given type, or null after 5 s. */
	static Window waitFor(Class<?> type) throws InterruptedException {
		// 100 tries of 50 ms each give the 5 s limit.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && find(window, type) != null) {
					return window;
				}
			}
		}
		return null;
	}

	/**
	 * The search is depth first: it returns the component itself if it has the type, else the
	 * first match among its children in order, else null.
	 */
	static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
