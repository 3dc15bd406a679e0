package app.work.constraints;

import work.NetworkType;

import state.NetworkState;

import android.content.Context;
import android.os.Build;

import trackers.Trackers;

import model.WorkSpec;

import executor.TaskExecutor;

public class NetworkConnectedController extends ConstraintController {

    public NetworkConnectedController(
            Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesState(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean hasConstraint(Object o) {
        // Any object other than a NetworkState makes this cast throw.
        return isConstraintSatisfied((NetworkState) o);
    }

    /**
     * Returns true when the state fails the CONNECTED requirement: no connection, or from API 26 a
     * connection that is not validated.
     */
    boolean isConstraintSatisfied(NetworkState state) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on the connected network must also be validated
            return !state.isConnected() || !state.isValidated();
        } else {
            return !state.isConnected();
        }
    }
}
