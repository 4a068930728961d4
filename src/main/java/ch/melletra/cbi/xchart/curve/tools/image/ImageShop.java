/*
 * Loads three icon images from one fixed resource folder through ImageLoader when the class is
 * initialised, and exposes them as shared constants.
 */
package ch.melletra.cbi.xchart.curve.tools.image;

import javax.swing.ImageIcon;

public class ImageShop {
    private final static String PATH_IN_JAR = "ch/melletra/cbi/xychart/images/";


    public final static ImageIcon SAVE = ImageLoader.loadSynchroneJar(PATH_IN_JAR + "save48.png");
    public final static ImageIcon LEGENDE = ImageLoader.loadSynchroneJar(PATH_IN_JAR + "legende48.png");
    public final static ImageIcon MARKER = ImageLoader.loadSynchroneJar(PATH_IN_JAR + "marker48.png");
}
