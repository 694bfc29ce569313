/* Stand-in for the unserved com.hjq.permissions (XXPermissions) library: the headless fragment that asks the system
 * for permissions (Fragment.requestPermissions) and reports back when the answer arrives, then removes itself. */
package com.hjq.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x2a;

    private String[] mPermissions;
    private OnAnswer mOnAnswer;

    /** The permissions the user left denied (all of them when the request was cancelled). */
    interface OnAnswer {
        void onAnswer(List<String> denied);
    }
    private boolean mRequested;

    static void launch(FragmentActivity activity, List<String> permissions, OnAnswer onAnswer) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions.toArray(new String[0]);
        fragment.mOnAnswer = onAnswer;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested || mPermissions == null) {
            return;
        }
        mRequested = true;
        requestPermissions(mPermissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < mPermissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(mPermissions[i]);
            }
        }
        OnAnswer onAnswer = mOnAnswer;
        mOnAnswer = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (onAnswer != null) {
            onAnswer.onAnswer(denied);
        }
    }
}
