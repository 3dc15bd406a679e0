/*
 * Shows a rationale, then reports through the callback whether to retry.
 */
package app.permission;

public interface RationaleHandler {
    void requestRationale(ProceedCallback callback);

    interface ProceedCallback {
        void onProceed(boolean proceed);
    }
}
