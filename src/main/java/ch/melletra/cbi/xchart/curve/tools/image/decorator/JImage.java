package ch.melletra.cbi.xchart.curve.tools.image.decorator;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * A clickable image: a button that paints only its image, scaled to its own size as the
 * TypeRendering says. A click fires the action listeners.
 */
@SuppressWarnings("serial")
public class JImage extends JButton {

    private final Image image;
    private final TypeRendering typeRendering;

    public JImage(Image image, TypeRendering typeRendering) {
        this.image = image;
        this.typeRendering = typeRendering;
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        int iw = image.getWidth(this);
        int ih = image.getHeight(this);
        if (iw <= 0 || ih <= 0) {
            return;
        }
        double scale = 1;
        switch (typeRendering) {
            case KEEP_RATIO:
                // The whole image is shown: the smaller of the two ratios fits it in.
                scale = Math.min((double) getWidth() / iw, (double) getHeight() / ih);
                break;
        }
        int w = (int) Math.round(iw * scale);
        int h = (int) Math.round(ih * scale);
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, this);
        g2d.dispose();
    }
}
