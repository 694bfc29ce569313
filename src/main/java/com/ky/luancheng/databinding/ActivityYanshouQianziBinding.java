/*
 * Binds the activity_yanshou_qianzi layout: a LinearLayout root with three TextViews and a
 * SignatureView from com.ky.luancheng.ui. The inflate overloads build the view tree and hand it to
 * bind, which looks up the four views by ID. bind constructs the binding only when all four are
 * present, so its fields are never null; otherwise it throws with the name of the first missing
 * ID.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.SignatureView;

public final class ActivityYanshouQianziBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmSignTv;

    @NonNull
    public final TextView questionStateTv;

    @NonNull
    public final TextView resetSignTv;

    /**
     * SignatureView is a class of this app. bind only checks that a view with this ID exists and
     * casts it to this type, so the layout must declare SignatureView or a subclass.
     */
    @NonNull
    public final SignatureView signatureView;

    private ActivityYanshouQianziBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmSignTv,
            @NonNull TextView questionStateTv, @NonNull TextView resetSignTv,
            @NonNull SignatureView signatureView) {
        this.rootView = rootView;
        this.confirmSignTv = confirmSignTv;
        this.questionStateTv = questionStateTv;
        this.resetSignTv = resetSignTv;
        this.signatureView = signatureView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYanshouQianziBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYanshouQianziBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout and not the parent. The
        // attach happens in the next step, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_yanshou_qianzi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYanshouQianziBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // At a break, id still holds the ID that was just searched. If reset_sign_tv is absent,
        // for example, the two views already found are discarded and the error names
        // reset_sign_tv.
        missingId: {
            id = R.id.confirm_sign_tv;
            TextView confirmSignTv = rootView.findViewById(id);
            if (confirmSignTv == null) {
                break missingId;
            }

            id = R.id.question_state_tv;
            TextView questionStateTv = rootView.findViewById(id);
            if (questionStateTv == null) {
                break missingId;
            }

            id = R.id.reset_sign_tv;
            TextView resetSignTv = rootView.findViewById(id);
            if (resetSignTv == null) {
                break missingId;
            }

            id = R.id.signature_view;
            SignatureView signatureView = rootView.findViewById(id);
            if (signatureView == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed. The cast requires the root to be a
            // LinearLayout; any other type throws ClassCastException here instead of the
            // missing-view error.
            return new ActivityYanshouQianziBinding((LinearLayout) rootView, confirmSignTv, questionStateTv,
                    resetSignTv, signatureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
