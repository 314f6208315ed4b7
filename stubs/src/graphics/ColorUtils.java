// Stand-in for androidx.core ColorUtils' internal XYZ buffer; the colour maths hands on to the real ColorUtils.
package graphics;

public final class ColorUtils {
    public static final ThreadLocal<double[]> tempXyz = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
