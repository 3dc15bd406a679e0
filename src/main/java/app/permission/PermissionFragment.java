/*
 * Base page for a permission onboarding screen, where each subclass names one permission and
 * supplies its icon and title. onCreateView inflates the layout, binds the icon, status text and
 * button, and wires the button to requestPermission. That request goes through PermissionRequester
 * with a rationale dialog; on a grant the button is disabled and relabelled and a local broadcast
 * is sent. onResume repeats the grant check so returning to the page shows the current state, and
 * updatePosition lets a host slide and fade the icon in.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnerex.networkcellar.R;

import app.ui.DensityUtils;

/**
 * {@link Fragment} representing a single permission page. It displays an
 * icon and a message for the permission, and a button that requests it.
 */
public abstract class PermissionFragment extends Fragment
    implements View.OnClickListener {

    private static final float ICON_OFFSET_DP = -120.0F;
    /**
     * Pixel offset of the hidden icon, computed once when the fragment object is created.
     */
    private final int hiddenOffset = (int) DensityUtils.dpToPx(
        ICON_OFFSET_DP);

    private ImageView iconView;
    private TextView statusText;
    private Button actionButton;

    /**
     * Private and never reassigned in this class, so the icon's resting top margin is 0.
     */
    private int targetMargin = 0;

    // управление прозрачностью иконки
    private void setIconAlpha(float alpha) {
        if (iconView != null) {
            iconView.setAlpha(alpha);
        }
    }

    // управление позицией иконки (сдвигом вниз)
    private void updateIconPosition(float progress) {
        // Interpolates the top margin from hiddenOffset at progress 0 to targetMargin at 1; e.g.
        // at 0.5 the margin is half of hiddenOffset. The icon must sit in a RelativeLayout or the
        // cast fails.
        if (iconView != null) {
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            params.topMargin =
                hiddenOffset + (int)((targetMargin - hiddenOffset) * progress);
            iconView.setLayoutParams(params);
            iconView.requestLayout();
        }
    }

    /**
     * Показывает диалог с объяснением необходимости разрешения
     */
    private void showPermissionRationale(
        RationaleHandler.ProceedCallback callback) {

        // Not cancelable, so it closes only through its buttons: OK passes true and NOT NOW passes
        // false to the callback.
        new AlertDialog.Builder(getContext())
            .setTitle("Permission needed")
            .setMessage("This app realy need to use this permission, " +
                "you wont to authorize it?")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onProceed(true);
                }
            })
            .setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onProceed(false);
                }
            })
            .setCancelable(false)
            .show();
    }

    /**
     * Must run before setupViews, which dereferences all three views.
     */
    private void bindViews(View root) {
        iconView = root.findViewById(R.id.permission_icon);
        statusText = root.findViewById(R.id.text_status);
        actionButton = root.findViewById(R.id.grant_button);
    }

    /**
     * The button starts with red text; showGrantedState keeps that colour and changes only the
     * enabled state and label.
     */
    private void setupViews() {
        iconView.setImageResource(getIconResource());
        statusText.setText(getTitleResource());
        actionButton.setOnClickListener(this);
        actionButton.setTextColor(ContextCompat.getColor(
            requireContext(),
            R.color.red
        ));
    }

    /**
     * Reaches only receivers registered with LocalBroadcastManager for this exact action string.
     */
    public void sendPermissionBroadcast() {
        Intent intent = new Intent("PERMISSION_GRANTED_BROADCAST");
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    /**
     * One progress value drives both position and alpha, so it is expected in the range 0 to 1.
     */
    public void updatePosition(float progress) {
        updateIconPosition(progress);
        setIconAlpha(progress);
    }

    @Override
    public void onClick(View view) {
        // Only the grant button triggers a request, even though this fragment is the click
        // listener.
        if (view == actionButton) {
            requestPermission();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent, so the root element's layout_ attributes are ignored.
        View root = inflater.inflate(
            R.layout.fragment_permission,
            null
        );

        bindViews(root);
        setupViews();
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result, together with the activity, to PermissionRequester.
        PermissionRequester.onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Subclasses supply the icon drawable, the name passed to PermissionEntry.of, and the title string
     * resource.
     */
    public abstract int getIconResource();

    public abstract String getPermissionName();

    public abstract int getTitleResource();

    /**
     * Uses request code 999 and asks for a rationale through showPermissionRationale; only a grant
     * is acted on, and a denial leaves the page unchanged.
     */
    public void requestPermission() {
        PermissionRequester.getInstance()
            .setRequestCode(999)
            .addPermission(PermissionEntry.of(getPermissionName()))

            .setAskRationale(true)// ask explanation dialogue

            .setRationaleHandler(new RationaleHandler() {
                @Override
                public void requestRationale(RationaleHandler.ProceedCallback callback) {
                    showPermissionRationale(callback);
                }
            })

            .setListener(new PermissionResultListener() {
                @Override
                public void onResult(boolean isGranted) {
                    if (isGranted) {
                        showGrantedState();
                        sendPermissionBroadcast();
                    }
                }
            })
            .request(getActivity());
    }

    public boolean isPermissionGranted() {
        return PermissionChecker.hasPermission(getContext(),
            PermissionEntry.of(getPermissionName()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume so a grant made while the page was paused is reflected.
        if (isPermissionGranted()) {
            showGrantedState();
        }
    }

    /**
     * Needs the views bound in onCreateView and an attached context, since requireContext throws
     * otherwise.
     */
    public void showGrantedState() {
        actionButton.setTextColor(ContextCompat.getColor(
            requireContext(),
            R.color.red
        ));
        actionButton.setEnabled(false);
        actionButton.setText(R.string.granted);
    }
}
