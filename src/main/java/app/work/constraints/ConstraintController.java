package app.work.constraints;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the network constraint controllers: holds the tracker whose network state they judge.
 */
public abstract class ConstraintController {
    protected final ConstraintTracker<NetworkState> tracker;

    ConstraintController(ConstraintTracker<NetworkState> tracker) {
        this.tracker = tracker;
    }

    /** True when the work spec asks for the network type this controller checks. */
    abstract boolean hasConstraint(WorkSpec workSpec);

    /** True when the given tracker state leaves the constraint unmet. */
    abstract boolean isConstrained(Object state);
}
