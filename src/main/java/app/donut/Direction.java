/*
 * Winding order that DonutPainter uses when tracing its arc from one gap edge to the other.
 */
package app.donut;

public enum Direction {
    CLOCKWISE, ANTICLOCKWISE
}
