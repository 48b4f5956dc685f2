/*
 * Shows a dialog that listens for a fingerprint match and acts on the result according to the tag
 * the dialog was shown with. onCreateView builds the views and the authentication callback, then
 * checkFingerprintAvailability either hides the swirl and shows a reason, or starts listening.
 * onResume starts a new session when none is active and onPause cancels the current one, so the
 * cancellationSignal field is shared state between them. The tag "checkpwd" makes a match open
 * MainActivity and finish the host; the other tags store the finger setting as "1" and may reset
 * the gesture lock in the host account-center activity.
 */
package com.solrodor.easyclient.view.fragment;

import android.Manifest;
import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welnoro.swirl.SwirlView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.activity.my.AccountCenterActivity;
import com.solrodor.easyclient.view.activity.my.NewAccountCenterActivity;

public class FingerprintDialogFragment extends DialogFragment {
    private TextView cancelButton;
    private TextView descText;
    private SwirlView swirlView;
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    /**
     * Non-null only while a listening session is open; onPause cancels and clears it, and onResume
     * reads null as "start a new session".
     */
    private CancellationSignal cancellationSignal;
    private FingerprintManager.AuthenticationCallback authenticationCallback;
    /**
     * Copied from getTag in onCreate and read again on success and on pause; on success any tag
     * other than "checkpwd" and "accountcenter" takes the newaccountcenter branch.
     */
    private String fragmentTag;
    /**
     * Only the field that matches the tag is assigned in onCreate; the other stays null.
     */
    private AccountCenterActivity accountCenterActivity;
    private NewAccountCenterActivity newAccountCenterActivity;

    /**
     * Checks run in a fixed order: secure lock screen, then hardware, then enrolled fingerprints.
     * Any failure hides the swirl, shows a reason and skips listening; below API 23 nothing runs
     * and the swirl keeps the layout's text. The hardware and enrollment checks run only when the
     * permission is granted, otherwise control falls through to startFingerprintListening, which
     * checks the permission again.
     */
    private void checkFingerprintAvailability() {
        if (Build.VERSION.SDK_INT >= 23) {
            keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (!keyguardManager.isKeyguardSecure()) {
                // A hidden swirl also stops onResume from restarting listening, since onResume
                // requires it to be VISIBLE.
                swirlView.setVisibility(View.GONE);
                descText.setText("请在设置界面开启密码锁屏功能");
            } else {
                if (getActivity().checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    if (!fingerprintManager.isHardwareDetected()) {
                        swirlView.setVisibility(View.GONE);
                        descText.setText("您的设备暂不支持指纹识别功能");
                        return;
                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        swirlView.setVisibility(View.GONE);
                        descText.setText("您尚未设置指纹密码，请在手机系统中添加指纹后再试");
                        return;
                    }
                }
                startFingerprintListening();
            }
        }
    }

    /**
     * A new signal is created for each session because a cancelled signal cannot be reused. The
     * signal is assigned before the permission check, so the first onResume after onCreateView
     * sees it non-null and does not start a second session.
     */
    private void startFingerprintListening() {
        if (Build.VERSION.SDK_INT >= 23) {
            cancellationSignal = new CancellationSignal();
            if (getActivity().checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                // A null crypto object and flags 0 mean the match is not tied to any key; results
                // arrive through authenticationCallback.
                fingerprintManager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained, so onCreate runs again after a configuration change and
        // the activity fields point at the current activity. fragmentTag comes from the restored tag.
        setRetainInstance(false);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // The dialog must be shown with a non-null tag, because equals is called on it here, on
        // success and in onPause.
        fragmentTag = getTag();
        if (fragmentTag.equals("accountcenter")) {
            accountCenterActivity = (AccountCenterActivity) getActivity();
        } else if (fragmentTag.equals("newaccountcenter")) {
            newAccountCenterActivity = (NewAccountCenterActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        cancelButton = (TextView) view.findViewById(R.id.cancel_button);
        descText = (TextView) view.findViewById(R.id.desc_tv);
        swirlView = (SwirlView) view.findViewById(R.id.swl);
        swirlView.setState(SwirlView.State.ON);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (Build.VERSION.SDK_INT >= 23) {
            // Built before checkFingerprintAvailability runs, because that method may start
            // listening and pass this callback straight to authenticate.
            authenticationCallback = new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // The lockout error comes after too many failed attempts. Every other error
                    // code is ignored silently.
                    if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        Toast.makeText(getActivity(), errString, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    // A finger that does not match keeps the session open; the swirl shows ERROR
                    // for 1500 ms and then goes back to ON.
                    swirlView.setState(SwirlView.State.ERROR);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swirlView.setState(SwirlView.State.ON);
                        }
                    }, 1500);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (fragmentTag.equals("checkpwd")) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        // Stored before dismiss, so the onPause that follows reads "1" and leaves
                        // the host's fingerprint switch checked.
                        App.settings.setFinger("1");
                        if (fragmentTag.equals("accountcenter")) {
                            if (accountCenterActivity.lockSwitch.isChecked()) {
                                accountCenterActivity.resetGesture();
                            }
                        } else {
                            if (newAccountCenterActivity.openLockSwitch.isChecked()) {
                                newAccountCenterActivity.resetGesturePassword();
                            }
                        }
                    }
                    // Runs on every branch; for "checkpwd" the host activity is already finishing.
                    dismiss();
                }
            };
        }
        checkFingerprintAvailability();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a session is open, when the manager was never set (API below 23), or when
        // a failed check hid the swirl.
        if (Build.VERSION.SDK_INT >= 23 && cancellationSignal == null && fingerprintManager != null
                && swirlView != null && swirlView.getVisibility() == View.VISIBLE) {
            startFingerprintListening();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 23) {
            if (fragmentTag.equals("accountcenter")) {
                // If the setting is still "0" when the dialog pauses, for example after Cancel
                // without a match, the switch the user turned on is set back off.
                if (App.settings.getFinger().equals("0")) {
                    accountCenterActivity.fingerSwitch.setChecked(false);
                }
            }
            if (fragmentTag.equals("newaccountcenter")) {
                if (App.settings.getFinger().equals("0")) {
                    newAccountCenterActivity.openFingerSwitch.setChecked(false);
                }
            }
            if (cancellationSignal != null) {
                // Cancelling stops the sensor; clearing the field lets the next onResume open a
                // fresh session.
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        }
    }
}
