package app.style;

import android.graphics.Typeface;

/**
 * Stand-in for the map engine's label style: title and description fonts with their pixel sizes.
 */
public class LabelStyle {
    public final Typeface titleFont, descriptionFont;
    public final int titleSize, descriptionSize;

    private LabelStyle(Builder b) {
        titleFont = b.titleFont;
        titleSize = b.titleSize;
        descriptionFont = b.descriptionFont;
        descriptionSize = b.descriptionSize;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Typeface titleFont, descriptionFont;
        private int titleSize, descriptionSize;

        public Builder setTitleFont(Typeface font, int size) { titleFont = font; titleSize = size; return this; }
        public Builder setDescriptionFont(Typeface font, int size) { descriptionFont = font; descriptionSize = size; return this; }
        public LabelStyle build() { return new LabelStyle(this); }
    }
}
