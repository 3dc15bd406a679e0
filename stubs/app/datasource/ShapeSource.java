package app.datasource;

import java.util.List;

/**
 * Stand-in for the map engine's source of the shapes a renderer draws. version changes whenever
 * the shapes do, and starts above 0.
 */
public interface ShapeSource {
    long version();

    boolean isReady();

    List shapes();
}
