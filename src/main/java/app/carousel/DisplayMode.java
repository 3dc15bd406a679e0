/*
 * Two display modes, BLOCK and SHOWCASE, each tagged with a fixed integer code.
 */
package app.carousel;

public enum DisplayMode {
    BLOCK(0),
    SHOWCASE(1);

    private final int value;

    DisplayMode(int value) {
        this.value = value;
    }
}
