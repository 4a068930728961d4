package ch.melletra.cbi.xchart.curve.tools;

import java.awt.Dimension;

import javax.swing.JComponent;

public class Sizes {

    /**
     * Fixes the component at w x h: preferred, minimum and maximum size.
     */
    public static void setWH(JComponent component, int w, int h) {
        Dimension dimension = new Dimension(w, h);
        component.setPreferredSize(dimension);
        component.setMinimumSize(dimension);
        component.setMaximumSize(dimension);
    }
}
