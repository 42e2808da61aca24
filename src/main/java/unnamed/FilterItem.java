package unnamed;

/**
 * A colour filter offered in the filter strip: the colour its swatch shows and the colour it applies.
 */
public class FilterItem {
    public final int swatchColor;
    public final int filterColor;

    public FilterItem(int swatchColor, int filterColor) {
        this.swatchColor = swatchColor;
        this.filterColor = filterColor;
    }
}
