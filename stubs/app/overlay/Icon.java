package app.overlay;

/**
 * Stand-in for the map engine's marker icon: its frame is the size it is drawn at.
 */
public class Icon extends Item {

    public static class Frame {
        public double width;
        public double height;
    }

    public final Frame frame = new Frame();
}
