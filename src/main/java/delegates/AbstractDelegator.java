/*
 * Base for Delegating implementations that keep one Delegate, set once at construction.
 */
package delegates;

import app.render.Delegate;

public abstract class AbstractDelegator implements Delegating {

    protected final Delegate delegate;

    protected AbstractDelegator(Delegate delegate) {
        this.delegate = delegate;
    }
}
