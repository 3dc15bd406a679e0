package geometry;

/**
 * Stand-in for the geometry kit's factory that every shape is made with. The shapes here need
 * nothing from it.
 */
public class Transform {
}
