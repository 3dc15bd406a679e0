/*
 * Decides whether work that needs an unmetered network is constrained, reading NetworkState from
 * the shared network state tracker. isConstrained returns true when the network is disconnected or
 * metered, with no API level check.
 */
package app.work.constraints;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkUnmeteredController extends ConstraintController {

    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED counts as this constraint only from API 30 (R). On older releases,
        // specs asking for it are not matched here.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED
        )
                ;
    }

    @Override
    boolean isConstrained(Object state) {
        return isConstrained((NetworkState) state);
    }

    boolean isConstrained(NetworkState state) {
        return !state.isConnected() || state.isMetered();
    }
}
