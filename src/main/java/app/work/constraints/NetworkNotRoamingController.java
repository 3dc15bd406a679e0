/*
 * Decides whether work that needs a non-roaming network is constrained, reading NetworkState from
 * the shared network state tracker. hasConstraint picks the specs that ask for NOT_ROAMING.
 * isConstrained returns true unless the network is both connected and not roaming.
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

public class NetworkNotRoamingController extends ConstraintController {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isConstrained(Object state) {
        return isConstrained((NetworkState) state);
    }

    boolean isConstrained(NetworkState state) {
        // Below API 24 roaming is ignored, so a connected roaming network returns false, with a
        // debug log on every call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.isConnected();
        }
        return !state.isConnected() || !state.isNotRoaming();
    }
}
