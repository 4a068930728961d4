/*
 * Wraps an XYChart in a Swing chart panel and lines up three image buttons at its right edge: one
 * toggles the legend, one toggles the point markers, and one saves the chart as PNG. Each button's
 * listener changes the shared chart's styler and then repaints the panel, so the next paint shows
 * the change. Saving asks for a file name in a chooser that opens in the last directory used. A
 * timestamp and a per-panel count of successful saves are then appended to that name.
 */
package ch.melletra.cbi.xchart.curve.api;

import ch.melletra.cbi.xchart.curve.tools.Sizes;
import ch.melletra.cbi.xchart.curve.tools.image.ImageShop;
import ch.melletra.cbi.xchart.curve.tools.image.decorator.JImage;
import ch.melletra.cbi.xchart.curve.tools.image.decorator.TypeRendering;

import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.knowm.xchart.BitmapEncoder;
import org.knowm.xchart.XChartPanel;
import org.knowm.xchart.XYChart;
import org.knowm.xchart.style.XYStyler;

/**
 * This class is a Swing component to decorate its parent with image button to
 * allow a better user interraction.
 * 
 * Un panel pour affichage une courbe
 */
@SuppressWarnings("serial")

public class JXYChart extends XChartPanel<XYChart> {

	/**
	 * ********************************************************** ATTRIBUTS
	 ***********************************************************/
	private XYChart xyChart;
	
	private JImage jbuttonSave;
	private JImage jbuttonLegende;
	private JImage jbuttonMarker;
	/**
	 * Count of successful saves from this panel, appended to each file name; it starts at 0 and
	 * goes up only after a write succeeds.
	 */
	private AtomicInteger compteurSavePNG;
	/**
	 * Last chosen save directory; null until a save is approved whose parent is an existing
	 * directory, and then used as the chooser's starting folder.
	 */
	private File previousPathProposed;

	/**
	 * ********************************************************** CONSTRUCTEURS
	 ***********************************************************/

	/**
	 * Cette instance construit un panel contenant les outils pour faire
	 * l'affichage d'une courbe avec trois boutons pour (i)cacher/montrer la
	 * légendes, (ii) Afficher/Enlever les marqueurs et (iii) sauver tout le
	 * panel en png
	 */
	public JXYChart(XYChart xyChart) {
		super(xyChart);
		this.xyChart = xyChart;
		compteurSavePNG = new AtomicInteger(0);
		// Order matters: geometry() creates the buttons that control() and appearance() then use,
		// so any other order would hit null fields.
		geometry();
		control();
		appearance();
	}

	/**
	 * ********************************************************** Method section
	 ***********************************************************/

	private void geometry() {
		jbuttonSave = new JImage(ImageShop.SAVE.getImage(), TypeRendering.KEEP_RATIO);
		jbuttonLegende = new JImage(ImageShop.LEGENDE.getImage(), TypeRendering.KEEP_RATIO);
		jbuttonMarker = new JImage(ImageShop.MARKER.getImage(), TypeRendering.KEEP_RATIO);
		setLayout(new FlowLayout(FlowLayout.RIGHT));
		add(jbuttonLegende);
		add(jbuttonMarker);
		add(jbuttonSave);
	}

	private void control() {
		jbuttonSave.addActionListener(e -> savePNG());
		jbuttonLegende.addActionListener(e -> legendHideShow());
		jbuttonMarker.addActionListener(e -> markerHideShow());
	}

	private void appearance() {
		int W = 17;
		int H = 17;
		Sizes.setWH(jbuttonSave, W, H);
		Sizes.setWH(jbuttonLegende, W, H);
		Sizes.setWH(jbuttonMarker, W, H);
	}

	// #############################################################################################

	private void legendHideShow() {
		XYStyler xystyler = xyChart.getStyler();
		// Flips the current visibility, so two clicks bring the legend back to where it started;
		// the repaint() call is what makes the change show.
		xystyler.setLegendVisible(!xystyler.isLegendVisible());
		repaint();
	}

	// #############################################################################################

	private void markerHideShow() {
		XYStyler xystyler = xyChart.getStyler();
		// Any nonzero size, including one set elsewhere, is hidden by setting 0, and from 0 the
		// markers come back at a fixed 10 rather than the earlier size: for example 6 becomes 0,
		// then 10.
		if (xystyler.getMarkerSize() != 0) {
			xystyler.setMarkerSize(0);
		}
		else {
			xystyler.setMarkerSize(10);
		}
		repaint();
	}

	// #############################################################################################

	private synchronized void savePNG() {
		// Null means the dialog was cancelled or closed, and then nothing is written.
		String filePrefix = selectFilePrefix();
		if (filePrefix != null) {
			// For example, "/home/u/plot" gives "/home/u/plot_1234_0", where 1234 is the current time
			// in milliseconds and 0 is the counter.
			String filename = filePrefix + "_" + System.currentTimeMillis() + "_" + compteurSavePNG.get();
			System.out.println(filename);
			try {
				BitmapEncoder.saveBitmap(xyChart, filename, BitmapEncoder.BitmapFormat.PNG);
				// Counted only after saveBitmap returns, so a failed write leaves the next file's
				// counter value unchanged.
				compteurSavePNG.incrementAndGet();
			}
			catch (IOException e) {
				e.printStackTrace();
				// The user is told, so a failed save is not taken for a saved chart.
				JOptionPane.showMessageDialog(this, "The chart could not be saved:\n" + e.getMessage(),
						"Save as PNG", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	// #############################################################################################

	private String selectFilePrefix() {
		File pathProposed = pathProposed();
		JFileChooser jchooser = new JFileChooser(pathProposed);
		int reponse = jchooser.showSaveDialog(this);
		if (reponse == JFileChooser.APPROVE_OPTION) {
			String filePrefixSelected = jchooser.getSelectedFile().getAbsolutePath();
			File pathSelected = new File(jchooser.getSelectedFile().getParent());
			// Only a parent that is an existing directory is remembered as the next starting
			// folder.
			if(pathSelected.isDirectory() && pathSelected.exists()) {
				previousPathProposed = pathSelected;
			}
			// The absolute path is returned as chosen and serves as the prefix that savePNG
			// extends.
			return filePrefixSelected;
		}
		else
			return null;
	}

	// #############################################################################################

	private File pathProposed() {
		System.out.println(previousPathProposed);
		if(previousPathProposed!=null) {
			// A remembered directory that no longer exists falls back to user.home, as when none
			// was remembered.
			if(previousPathProposed.isDirectory() && previousPathProposed.exists()) {
				return previousPathProposed;
			}
			else {
				String userHome = System.getProperty("user.home");
				return new File(userHome);
			}
		}
		else {
			String userHome = System.getProperty("user.home");
			return new File(userHome);
		}
	}

}
