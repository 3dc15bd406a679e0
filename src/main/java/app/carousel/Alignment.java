/*
 * Two alignment choices, START and CENTER, each tagged with a fixed integer code.
 */
package app.carousel;

public enum Alignment {
    START(0),
    CENTER(1);

    private final int value;

    Alignment(int value) {
        this.value = value;
    }
}
