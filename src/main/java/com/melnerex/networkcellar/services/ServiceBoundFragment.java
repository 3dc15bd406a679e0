/*
 * Starts NetworkSurveyService, binds to it, and hands the instance to subclasses through
 * onServiceBound. In onPause it calls onServiceUnbound and then unbinds. Subclasses call
 * bindToService and implement both hooks. One ServiceLink object is used for both binding and
 * unbinding, which unbindService requires.
 */
package com.melnerex.networkcellar.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

public abstract class ServiceBoundFragment extends Fragment {

    protected NetworkSurveyService service;
    protected final ServiceLink connection = new ServiceLink();

    private class ServiceLink implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The cast holds because the service returns its in-process LocalBinder.
            ServiceBoundFragment.this.service = ((NetworkSurveyService.LocalBinder) binder).getService();
            ServiceBoundFragment.this.onServiceBound(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called only when the connection is lost unexpectedly, not on unbindService, and
            // onServiceUnbound is not called here.
            ServiceBoundFragment.this.service = null;
        }
    }

    @Override
    public void onPause() {
        // The hook runs before unbinding, so a subclass can still reach the service, for example
        // to end a survey.
        if (service != null) {
            onServiceUnbound(service);
        }
        try {
            // unbindService throws when nothing is bound, for example if onPause comes without an
            // earlier bind. That exception is swallowed here.
            requireContext().getApplicationContext().unbindService(connection);
        } catch (Throwable ignored) {
        }
        super.onPause();
    }

    protected void bindToService() {
        try {
            Context ctx = requireContext().getApplicationContext();
            // Starting the service as well as binding keeps it alive after this fragment unbinds,
            // until it calls stopSelf. Binding and unbinding both use the application context, as
            // they must match.
            ctx.startService(new Intent(getContext(),
                    NetworkSurveyService.class));
            ctx.bindService(new Intent(ctx, NetworkSurveyService.class),
                    connection, Context.BIND_ABOVE_CLIENT);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Called once the binder arrives, with the live service.
     */
    protected abstract void onServiceBound(NetworkSurveyService svc);
    protected abstract void onServiceUnbound(NetworkSurveyService svc);
}
