/*
 * Checks that work requiring a CONNECTED network is handled by NetworkConnectedController, and
 * that it stays constrained while the network is connected but not yet validated.
 */
package app.work.constraints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectedControllerTest {

    @Test
    public void connectedWorkIsHeldUntilTheNetworkIsValidated() {
        NetworkConnectedController controller = new NetworkConnectedController(
                RuntimeEnvironment.getApplication(), new WorkManagerTaskExecutor(Runnable::run));
        WorkSpec spec = new WorkSpec("id", "Worker");
        spec.constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        assertTrue(controller.hasConstraint(spec));
        // The NetworkState arguments are connected, validated, metered and notRoaming. Connected
        // but unvalidated is constrained, while connected and validated is not.
        assertTrue(controller.isConstrained(new NetworkState(true, false, false, true)));
        assertFalse(controller.isConstrained(new NetworkState(true, true, false, true)));
    }
}
