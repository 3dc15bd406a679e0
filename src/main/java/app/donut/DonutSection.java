/*
 * Immutable value for one slice of a donut chart: a non-null name, a colour int and an amount,
 * with equality and hashing over all three.
 */
package app.donut;

import kotlin.jvm.internal.Intrinsics;

public final class DonutSection {
    private final float amount;
    private final int color;
    private final String name;

    public DonutSection(String name, int color, float amount) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.color = color;
        this.amount = amount;
    }

    public final float getAmount() {
        return this.amount;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DonutSection)) {
            return false;
        } else {
            DonutSection otherSection = (DonutSection) other;
            if (!Intrinsics.areEqual(this.name, otherSection.name)) {
                return false;
            } else if (this.color != otherSection.color) {
                return false;
            } else if (Float.compare(this.amount, otherSection.amount) != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Example: name "a" (hash 97), colour 1 and amount 0 give 31*(31*97+1)+0 = 93248.
     */
    public int hashCode() {
        return 31 * (31 * name.hashCode() + color) +
            Float.floatToIntBits(amount);
    }

    public String toString() {
        return "DonutSection(name=" +
            name + ", color=" +
            color + ", amount=" +
            amount + ')';
    }
}
