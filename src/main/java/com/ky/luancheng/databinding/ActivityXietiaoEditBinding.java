/*
 * Gives typed access to the views of the activity_xietiao_edit layout. Both inflate overloads end
 * in bind, and callers can also pass an already inflated root to bind directly. bind looks up each
 * required view by ID under that root, and calls the private constructor only after all eighteen
 * lookups have succeeded. That makes each public field non-null for the life of the object; if any
 * view is missing, bind throws instead of returning a partial binding. The root itself must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

public final class ActivityXietiaoEditBinding implements ViewBinding {
    /**
     * The inflated top view, which is the same object that was passed to bind. It is private and
     * reached only through getRoot, while the public fields below are the views found under it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is assigned once in the constructor and cannot be null, because bind tests
     * every lookup result before it constructs the object.
     */
    @NonNull
    public final TextView addressSelectTv;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final EditText detailAddressEt;

    @NonNull
    public final TextView detailAddressTv;

    @NonNull
    public final RadioButton errorRb;

    @NonNull
    public final EditText fangshiEt;

    @NonNull
    public final EditText hiddenDangerEt;

    @NonNull
    public final LinearLayout llFangshi;

    @NonNull
    public final LinearLayout llHiddenDanger;

    @NonNull
    public final RadioButton normalRb;

    @NonNull
    public final TextView pageTitleTv;

    @NonNull
    public final RecyclerView picListView;

    @NonNull
    public final RadioGroup questionStateRg;

    @NonNull
    public final EditText remarkEt;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final TextView timeSelectTv;

    @NonNull
    public final TextView timeTv;

    /**
     * Private, so instances come only from bind, which has already checked each argument. The
     * constructor just stores the references and does no checks of its own.
     */
    private ActivityXietiaoEditBinding(@NonNull LinearLayout rootView, @NonNull TextView addressSelectTv,
            @NonNull TextView addressTv, @NonNull ImageView backIv, @NonNull EditText detailAddressEt,
            @NonNull TextView detailAddressTv, @NonNull RadioButton errorRb, @NonNull EditText fangshiEt,
            @NonNull EditText hiddenDangerEt, @NonNull LinearLayout llFangshi, @NonNull LinearLayout llHiddenDanger,
            @NonNull RadioButton normalRb, @NonNull TextView pageTitleTv, @NonNull RecyclerView picListView,
            @NonNull RadioGroup questionStateRg, @NonNull EditText remarkEt, @NonNull TextView submitTv,
            @NonNull TextView timeSelectTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.addressSelectTv = addressSelectTv;
        this.addressTv = addressTv;
        this.backIv = backIv;
        this.detailAddressEt = detailAddressEt;
        this.detailAddressTv = detailAddressTv;
        this.errorRb = errorRb;
        this.fangshiEt = fangshiEt;
        this.hiddenDangerEt = hiddenDangerEt;
        this.llFangshi = llFangshi;
        this.llHiddenDanger = llHiddenDanger;
        this.normalRb = normalRb;
        this.pageTitleTv = pageTitleTv;
        this.picListView = picListView;
        this.questionStateRg = questionStateRg;
        this.remarkEt = remarkEt;
        this.submitTv = submitTv;
        this.timeSelectTv = timeSelectTv;
        this.timeTv = timeTv;
    }

    /**
     * Implements the ViewBinding contract with the return type narrowed to LinearLayout, so
     * callers can use LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no parent
     * from which to build layout params for the root, so the caller has to supply them when adding
     * the view somewhere.
     */
    @NonNull
    public static ActivityXietiaoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent may be true only if parent is non-null; otherwise the addView
     * call below throws a NullPointerException.
     */
    @NonNull
    public static ActivityXietiaoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so that LayoutInflater can build matching layout params for
        // the root. Attaching is left to the next step, so that root is the inflated layout itself
        // and not the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.activity_xietiao_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required ID is missing the exception is thrown while
        // the view is already a child of parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains the required IDs, not only on views made by
     * inflate; findViewById also matches the root view itself. Even when all IDs are found, the
     * cast at the end throws ClassCastException if the root is not a LinearLayout.
     */
    @NonNull
    public static ActivityXietiaoEditBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // break missingId leaves the labeled block and skips the return, so control falls through
        // to the throw. For example, if back_iv is absent, id still equals R.id.back_iv and the
        // two address views already found are discarded.
        missingId: {
            // id is reassigned before each lookup so that, at a break, it names exactly the view
            // that was not found.
            id = R.id.address_select_tv;
            // findViewById is generic, so its result is cast to the declared type. A view with
            // this ID but an unrelated class fails with ClassCastException rather than with the
            // missing-view message.
            TextView addressSelectTv = rootView.findViewById(id);
            if (addressSelectTv == null) {
                break missingId;
            }

            id = R.id.address_tv;
            TextView addressTv = rootView.findViewById(id);
            if (addressTv == null) {
                break missingId;
            }

            id = R.id.back_iv;
            ImageView backIv = rootView.findViewById(id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.detail_address_et;
            EditText detailAddressEt = rootView.findViewById(id);
            if (detailAddressEt == null) {
                break missingId;
            }

            id = R.id.detail_address_tv;
            TextView detailAddressTv = rootView.findViewById(id);
            if (detailAddressTv == null) {
                break missingId;
            }

            id = R.id.error_rb;
            RadioButton errorRb = rootView.findViewById(id);
            if (errorRb == null) {
                break missingId;
            }

            id = R.id.fangshi_et;
            EditText fangshiEt = rootView.findViewById(id);
            if (fangshiEt == null) {
                break missingId;
            }

            id = R.id.hiddenDanger_et;
            EditText hiddenDangerEt = rootView.findViewById(id);
            if (hiddenDangerEt == null) {
                break missingId;
            }

            id = R.id.ll_fangshi;
            LinearLayout llFangshi = rootView.findViewById(id);
            if (llFangshi == null) {
                break missingId;
            }

            id = R.id.ll_hiddenDanger;
            LinearLayout llHiddenDanger = rootView.findViewById(id);
            if (llHiddenDanger == null) {
                break missingId;
            }

            id = R.id.normal_rb;
            RadioButton normalRb = rootView.findViewById(id);
            if (normalRb == null) {
                break missingId;
            }

            id = R.id.page_title_tv;
            TextView pageTitleTv = rootView.findViewById(id);
            if (pageTitleTv == null) {
                break missingId;
            }

            // bind only finds the RecyclerView; it sets no adapter or layout manager, so the list
            // shows no items until the caller configures both.
            id = R.id.pic_list_view;
            RecyclerView picListView = rootView.findViewById(id);
            if (picListView == null) {
                break missingId;
            }

            id = R.id.question_state_rg;
            RadioGroup questionStateRg = rootView.findViewById(id);
            if (questionStateRg == null) {
                break missingId;
            }

            id = R.id.remark_et;
            EditText remarkEt = rootView.findViewById(id);
            if (remarkEt == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitTv = rootView.findViewById(id);
            if (submitTv == null) {
                break missingId;
            }

            id = R.id.time_select_tv;
            TextView timeSelectTv = rootView.findViewById(id);
            if (timeSelectTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned a view. Arguments are matched to the
            // constructor by position, and many neighbouring parameters share a type, so
            // reordering them would still compile but would put views in the wrong fields.
            return new ActivityXietiaoEditBinding((LinearLayout) rootView, addressSelectTv, addressTv, backIv,
                    detailAddressEt, detailAddressTv, errorRb, fangshiEt, hiddenDangerEt, llFangshi, llHiddenDanger,
                    normalRb, pageTitleTv, picListView, questionStateRg, remarkEt, submitTv, timeSelectTv, timeTv);
        }
        // getResourceName returns the full package:type/entry form, such as package:id/back_iv. If
        // the ID is not known to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the numeric ID, so the log shows which
        // layout entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
