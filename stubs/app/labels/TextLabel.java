package app.labels;

import app.render.RenderSettings;
import app.style.LabelStyle;

/**
 * Stand-in for the map engine's text label of a marker (a marker's label settings).
 */
public class TextLabel extends RenderSettings {
    private final String title;
    private final String description;
    private final LabelStyle style;

    public TextLabel(String title, String description, LabelStyle style) {
        this.title = title;
        this.description = description;
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
