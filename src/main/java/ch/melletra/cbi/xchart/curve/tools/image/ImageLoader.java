package ch.melletra.cbi.xchart.curve.tools.image;

import javax.swing.ImageIcon;

public class ImageLoader {

    /**
     * Loads the image at this path on the classpath (inside the jar). ImageIcon waits until the
     * image is fully loaded before it returns.
     */
    public static ImageIcon loadSynchroneJar(String pathInJar) {
        return new ImageIcon(ImageLoader.class.getClassLoader().getResource(pathInJar));
    }
}
