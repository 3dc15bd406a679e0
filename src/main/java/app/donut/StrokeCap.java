/*
 * Two line-end styles, each pairing an integer code with the Android Paint.Cap that DonutPainter
 * applies to its stroke paint.
 */
package app.donut;

import android.graphics.Paint;

public enum StrokeCap {
    ROUND(0, Paint.Cap.ROUND),
    BUTT(1, Paint.Cap.BUTT);

    private final int value;
    private final Paint.Cap cap;

    private StrokeCap(int value, Paint.Cap cap) {
        this.value = value;
        this.cap = cap;
    }

    public final Paint.Cap getCap() {
        return this.cap;
    }

    public final int getValue() {
        return this.value;
    }
}
