/*
 * Decides whether work that needs a metered network is constrained, reading NetworkState from the
 * shared network state tracker. hasConstraint picks the specs that ask for METERED. isConstrained
 * returns true unless the network is both connected and metered.
 */
package app.work.constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkMeteredController extends ConstraintController {
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(Object state) {
        return isConstrained((NetworkState) state);
    }

    boolean isConstrained(NetworkState state) {
        // Below API 26 the metered flag is not checked. For example, a connected unmetered network
        // returns false and the constraint passes, with a debug log on each call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        }
        return !state.isConnected() || !state.isMetered();
    }
}
