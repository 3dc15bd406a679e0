/*
 * Holds a single colour resource id as a public integer constant.
 */
package app.donut;

public abstract class ColorResources {
    public static final int colorRes = 2131099785;
}
