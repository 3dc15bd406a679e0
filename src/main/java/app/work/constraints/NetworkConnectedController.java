/*
 * Decides whether work that needs a connected network is constrained, reading NetworkState from
 * the shared network state tracker. hasConstraint picks the work specs that ask for CONNECTED.
 * isConstrained returns true while the network falls short of that.
 */
package app.work.constraints;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkConnectedController extends ConstraintController {

    public NetworkConnectedController(
            Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(Object state) {
        // The untyped overload from ConstraintController casts the state and forwards it to the
        // NetworkState version.
        return isConstrained((NetworkState) state);
    }

    boolean isConstrained(NetworkState state) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on the connected network must also be validated
            return !state.isConnected() || !state.isValidated();
        } else {
            // Before API 26 a connection alone is enough, and validation is not checked.
            return !state.isConnected();
        }
    }
}
