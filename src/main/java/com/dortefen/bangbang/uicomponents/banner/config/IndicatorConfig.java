package com.dortefen.bangbang.uicomponents.banner.config;

/**
 * How a banner's indicator looks: its dot sizes, spacing, colours and margins.
 */
public class IndicatorConfig {

    /**
     * Sizes and space are pixels as RectangleIndicator draws them. Normal and selected widths are
     * equal by default, so the current dot differs only in colour.
     */
    int normalWidth = 10;
    int selectedWidth = 10;
    int space = 10;
    /**
     * ARGB colours: normal is white at alpha 0x88, selected is opaque white.
     */
    int normalColor = 0x88FFFFFF;
    int selectedColor = 0xFFFFFFFF;
    /**
     * By default only the bottom margin is set, 10 px.
     */
    Margins margins = new Margins(0, 0, 0, 10);

    public int getNormalWidth() {
        return normalWidth;
    }

    public void setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public Margins getMargins() {
        return margins;
    }

    /**
     * Margins fields are final, so a change needs a new Margins object.
     */
    public void setMargins(Margins margins) {
        this.margins = margins;
    }

    /**
     * Margins of the indicator inside the banner, in pixels.
     */
    public static class Margins {
        public final int leftMargin;
        public final int topMargin;
        public final int rightMargin;
        public final int bottomMargin;

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }
}
