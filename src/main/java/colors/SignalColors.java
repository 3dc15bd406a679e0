package colors;

import android.graphics.Color;

/**
 * Colours for signal strengths, from red (at the network's floor) through yellow to green (at its
 * best level).
 */
public class SignalColors {

    /**
     * @param diff     how far the reading sits above the network's floor, in dB
     * @param maxLevel the span above the floor that counts as the best signal
     * @return an opaque ARGB colour
     */
    public static int getColor(int diff, int maxLevel) {
        float ratio = maxLevel > 0 ? Math.max(0f, Math.min(1f, (float) diff / maxLevel)) : 0f;
        int red = ratio < 0.5f ? 255 : Math.round((1f - ratio) * 2f * 255f);
        int green = ratio < 0.5f ? Math.round(ratio * 2f * 255f) : 255;
        return Color.rgb(red, green, 0);
    }
}
