/*
 * Binds the activity_yijianfankui layout. inflate creates the LinearLayout root and passes it to
 * bind, which finds a nested LinearLayout, an image list, a text input and a text view by ID. The
 * private constructor runs only when all four are found, and bind throws, naming the first missing
 * ID, otherwise.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityYijianfankuiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field name is derived from the ID info_ll_1: underscores are dropped and the following
     * letters are capitalised.
     */
    @NonNull
    public final LinearLayout infoLl1;

    /**
     * IDs such as pic_list_view and remark_et appear in other layouts as well. Each binding
     * searches only the root it is given, so it cannot pick up a view from another screen.
     */
    @NonNull
    public final RecyclerView picListView;

    @NonNull
    public final EditText remarkEt;

    @NonNull
    public final TextView tvSubmit;

    private ActivityYijianfankuiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoLl1,
            @NonNull RecyclerView picListView, @NonNull EditText remarkEt, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.infoLl1 = infoLl1;
        this.picListView = picListView;
        this.remarkEt = remarkEt;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYijianfankuiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYijianfankuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and then added by hand if asked, so root is always the
        // inflated layout; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_yijianfankui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYijianfankuiBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A missing view breaks out with id still naming it. For example, if only info_ll_1 and
        // pic_list_view exist, the error reports remark_et.
        missingId: {
            id = R.id.info_ll_1;
            LinearLayout infoLl1 = rootView.findViewById(id);
            if (infoLl1 == null) {
                break missingId;
            }

            id = R.id.pic_list_view;
            RecyclerView picListView = rootView.findViewById(id);
            if (picListView == null) {
                break missingId;
            }

            id = R.id.remark_et;
            EditText remarkEt = rootView.findViewById(id);
            if (remarkEt == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root must be a LinearLayout, or
            // the cast throws ClassCastException.
            return new ActivityYijianfankuiBinding((LinearLayout) rootView, infoLl1, picListView, remarkEt, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
