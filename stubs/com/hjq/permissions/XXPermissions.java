/* Stand-in for the unserved com.hjq.permissions (XXPermissions) library: a real runtime-permission request.
 * Permissions already granted (ContextCompat.checkSelfPermission) are answered at once; the others are asked for
 * with Activity.requestPermissions through a headless fragment (PermissionFragment) and the answer goes to the
 * interceptor and the callback. Only the members this app calls. */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;
    private OnPermissionDescription mDescription;

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        mDescription = description;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        final Activity activity = mFragment != null ? mFragment.getActivity() : findActivity(mContext);
        final List<String> all = new ArrayList<>(mPermissions);
        final IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new IPermissionInterceptor() { };
        final OnPermissionDescription description = mDescription != null ? mDescription : new OnPermissionDescription() { };
        Context context = activity != null ? activity : mContext;

        final List<String> denied = getDenied(context, all);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, all, true, callback);
            interceptor.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity (or a Fragment in one) to ask for permissions");
        }
        description.askWhetherRequestPermission(activity, denied, () -> {
            description.onRequestPermissionStart(activity, denied);
            PermissionFragment.launch((FragmentActivity) activity, denied, stillDenied -> {
                description.onRequestPermissionEnd(activity, denied);
                deliver(activity, all, stillDenied, interceptor, callback);
            });
        }, () -> {
            interceptor.deniedPermissionRequest(activity, all, denied, false, callback);
            List<String> granted = new ArrayList<>(all);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
            }
            interceptor.finishPermissionRequest(activity, all, false, callback);
        });
    }

    /** After the system answered: denied ones first (doNotAskAgain when the system would not ask again), then the granted ones. */
    private static void deliver(Activity activity, List<String> all, List<String> denied,
                                IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, all, true, callback);
            interceptor.finishPermissionRequest(activity, all, false, callback);
            return;
        }
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                doNotAskAgain = true;
            }
        }
        interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, false, callback);
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }

    public static boolean isGrantedPermissions(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    /** Opens the system page of this app's permissions (its application details). */
    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /**
     * The permissions passed in are ignored, so this stub always opens the app's details page;
     * XXPermissions instead picks a settings page that suits the listed permissions, such as the
     * page for a special permission.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
