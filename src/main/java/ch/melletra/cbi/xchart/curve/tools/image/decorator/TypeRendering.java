package ch.melletra.cbi.xchart.curve.tools.image.decorator;

/**
 * How a JImage fits its image into its own size.
 */
public enum TypeRendering {
    /** The whole image, scaled with its aspect ratio kept, centred. */
    KEEP_RATIO
}
