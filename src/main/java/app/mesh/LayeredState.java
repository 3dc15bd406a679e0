/*
 * Shape state that also carries a fixed array of Layer objects.
 */
package app.mesh;

public abstract class LayeredState extends ShapeOverlay.ShapeState {

	public final Layer[] layers;
	
	public LayeredState(Layer[] layers) {
		this.layers = layers;
	}
	
}
