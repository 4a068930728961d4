package ch.melletra.cbi.xchart.curve.tools.image;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class Images {

    /**
     * Draws the image into a new ARGB BufferedImage of the image's own size.
     */
    public static BufferedImage toBImage(Image image) {
        BufferedImage bImage = new BufferedImage(image.getWidth(null), image.getHeight(null),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = bImage.createGraphics();
        g2d.drawImage(image, 0, 0, null);
        g2d.dispose();
        return bImage;
    }
}
