/*
 * Binds the activity_yinhuan_zhili_info layout. The inflate overloads create the view tree and
 * pass it to bind, which performs twenty-two ID lookups and builds the binding only when all of
 * them succeed; otherwise it throws, naming the first missing ID. The field ly1 is not looked up:
 * it is the root LinearLayout itself, so it and getRoot return the same object. Three of the
 * fields are DrawableTextView from com.ky.luancheng.ui, and remarkEt is declared as a plain
 * TextView.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;
import com.ky.luancheng.ui.DrawableTextView;

public final class ActivityYinhuanZhiliInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as ly1, because bind passes the root for both
     * parameters.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buhuiTv;

    /**
     * Declared as EditText, so the layout view with this ID must be an EditText or a subclass for
     * the lookup cast to succeed.
     */
    @NonNull
    public final EditText cuosiEt;

    @NonNull
    public final TextView edTitle;

    @NonNull
    public final ImageView imgAddress;

    @NonNull
    public final LinearLayout llBohuiyunyin;

    @NonNull
    public final LinearLayout llGuankongtype;

    @NonNull
    public final LinearLayout llShifouyanqiTime;

    /**
     * Refers to the same LinearLayout object as rootView rather than to a separate child view.
     */
    @NonNull
    public final LinearLayout ly1;

    @NonNull
    public final RecyclerView picListView;

    @NonNull
    public final RecyclerView picListViewZhenggai;

    /**
     * Declared as TextView, so code using this binding gets only TextView methods. The lookup
     * still accepts any TextView subclass, including EditText.
     */
    @NonNull
    public final TextView remarkEt;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDengji;

    @NonNull
    public final TextView tvGuankongTime;

    /**
     * DrawableTextView is a class of this app. The lookup casts to it, so the layout must declare
     * this class or a subclass at this ID.
     */
    @NonNull
    public final DrawableTextView tvGuankongzhuangtai;

    @NonNull
    public final TextView tvJianduType;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final DrawableTextView tvYanqi;

    @NonNull
    public final DrawableTextView tvYanqiTime;

    @NonNull
    public final TextView tvYinhuanBiaoti;

    @NonNull
    public final TextView tvYouwuyinhuan;

    @NonNull
    public final TextView tvZerenren;

    /**
     * Takes twenty-four views: the root, then twenty-three fields. Their order must match the call
     * in bind, because many of them share the TextView type and a swap would still compile.
     */
    private ActivityYinhuanZhiliInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView buhuiTv,
            @NonNull EditText cuosiEt, @NonNull TextView edTitle, @NonNull ImageView imgAddress,
            @NonNull LinearLayout llBohuiyunyin, @NonNull LinearLayout llGuankongtype,
            @NonNull LinearLayout llShifouyanqiTime, @NonNull LinearLayout ly1, @NonNull RecyclerView picListView,
            @NonNull RecyclerView picListViewZhenggai, @NonNull TextView remarkEt, @NonNull TextView timeTv,
            @NonNull TextView tvAddress, @NonNull TextView tvDengji, @NonNull TextView tvGuankongTime,
            @NonNull DrawableTextView tvGuankongzhuangtai, @NonNull TextView tvJianduType,
            @NonNull TextView tvSubmit, @NonNull DrawableTextView tvYanqi,
            @NonNull DrawableTextView tvYanqiTime, @NonNull TextView tvYinhuanBiaoti,
            @NonNull TextView tvYouwuyinhuan, @NonNull TextView tvZerenren) {
        this.rootView = rootView;
        this.buhuiTv = buhuiTv;
        this.cuosiEt = cuosiEt;
        this.edTitle = edTitle;
        this.imgAddress = imgAddress;
        this.llBohuiyunyin = llBohuiyunyin;
        this.llGuankongtype = llGuankongtype;
        this.llShifouyanqiTime = llShifouyanqiTime;
        this.ly1 = ly1;
        this.picListView = picListView;
        this.picListViewZhenggai = picListViewZhenggai;
        this.remarkEt = remarkEt;
        this.timeTv = timeTv;
        this.tvAddress = tvAddress;
        this.tvDengji = tvDengji;
        this.tvGuankongTime = tvGuankongTime;
        this.tvGuankongzhuangtai = tvGuankongzhuangtai;
        this.tvJianduType = tvJianduType;
        this.tvSubmit = tvSubmit;
        this.tvYanqi = tvYanqi;
        this.tvYanqiTime = tvYanqiTime;
        this.tvYinhuanBiaoti = tvYinhuanBiaoti;
        this.tvYouwuyinhuan = tvYouwuyinhuan;
        this.tvZerenren = tvZerenren;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYinhuanZhiliInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYinhuanZhiliInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so root is the layout itself. The manual attach below needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_yinhuan_zhili_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing ID throws after the view has already been added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityYinhuanZhiliInfoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks to the throw with id still naming that view. For example, if
        // img_address is absent, buhui_tv, cuosi_et and ed_title are discarded and the error names
        // img_address.
        missingId: {
            id = R.id.buhui_tv;
            TextView buhuiTv = rootView.findViewById(id);
            if (buhuiTv == null) {
                break missingId;
            }

            id = R.id.cuosi_et;
            EditText cuosiEt = rootView.findViewById(id);
            if (cuosiEt == null) {
                break missingId;
            }

            id = R.id.ed_title;
            TextView edTitle = rootView.findViewById(id);
            if (edTitle == null) {
                break missingId;
            }

            id = R.id.img_address;
            ImageView imgAddress = rootView.findViewById(id);
            if (imgAddress == null) {
                break missingId;
            }

            id = R.id.ll_bohuiyunyin;
            LinearLayout llBohuiyunyin = rootView.findViewById(id);
            if (llBohuiyunyin == null) {
                break missingId;
            }

            id = R.id.ll_guankongtype;
            LinearLayout llGuankongtype = rootView.findViewById(id);
            if (llGuankongtype == null) {
                break missingId;
            }

            id = R.id.ll_shifouyanqi_time;
            LinearLayout llShifouyanqiTime = rootView.findViewById(id);
            if (llShifouyanqiTime == null) {
                break missingId;
            }

            // Taken from the root instead of found by ID, so id is not updated and this step
            // cannot break out. If the root is not a LinearLayout, the cast throws
            // ClassCastException here, before the remaining fifteen lookups run.
            LinearLayout ly1 = (LinearLayout) rootView;

            // id is set again here, so if pic_list_view is missing the error names it and nothing
            // related to ly1.
            id = R.id.pic_list_view;
            RecyclerView picListView = rootView.findViewById(id);
            if (picListView == null) {
                break missingId;
            }

            // A second RecyclerView with its own ID. It is bound independently of pic_list_view,
            // and neither one gets an adapter or layout manager in this class.
            id = R.id.pic_list_view_zhenggai;
            RecyclerView picListViewZhenggai = rootView.findViewById(id);
            if (picListViewZhenggai == null) {
                break missingId;
            }

            // The result is assigned to a TextView, so any TextView subclass at this ID passes the
            // cast.
            id = R.id.remark_et;
            TextView remarkEt = rootView.findViewById(id);
            if (remarkEt == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_dengji;
            TextView tvDengji = rootView.findViewById(id);
            if (tvDengji == null) {
                break missingId;
            }

            id = R.id.tv_guankong_time;
            TextView tvGuankongTime = rootView.findViewById(id);
            if (tvGuankongTime == null) {
                break missingId;
            }

            // One of three DrawableTextView lookups; a plain TextView at this ID would throw
            // ClassCastException on assignment.
            id = R.id.tv_guankongzhuangtai;
            DrawableTextView tvGuankongzhuangtai = rootView.findViewById(id);
            if (tvGuankongzhuangtai == null) {
                break missingId;
            }

            id = R.id.tv_jiandu_type;
            TextView tvJianduType = rootView.findViewById(id);
            if (tvJianduType == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_yanqi;
            DrawableTextView tvYanqi = rootView.findViewById(id);
            if (tvYanqi == null) {
                break missingId;
            }

            // If tv_yanqi was found but this ID is missing, the error reports tv_yanqi_time and
            // all nineteen earlier views are dropped.
            id = R.id.tv_yanqi_time;
            DrawableTextView tvYanqiTime = rootView.findViewById(id);
            if (tvYanqiTime == null) {
                break missingId;
            }

            id = R.id.tv_yinhuan_biaoti;
            TextView tvYinhuanBiaoti = rootView.findViewById(id);
            if (tvYinhuanBiaoti == null) {
                break missingId;
            }

            id = R.id.tv_youwuyinhuan;
            TextView tvYouwuyinhuan = rootView.findViewById(id);
            if (tvYouwuyinhuan == null) {
                break missingId;
            }

            id = R.id.tv_zerenren;
            TextView tvZerenren = rootView.findViewById(id);
            if (tvZerenren == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed. ly1 is passed in addition to the
            // cast root, so both constructor slots receive the same object.
            return new ActivityYinhuanZhiliInfoBinding((LinearLayout) rootView, buhuiTv, cuosiEt, edTitle, imgAddress,
                    llBohuiyunyin, llGuankongtype, llShifouyanqiTime, ly1, picListView, picListViewZhenggai,
                    remarkEt, timeTv, tvAddress, tvDengji, tvGuankongTime, tvGuankongzhuangtai, tvJianduType,
                    tvSubmit, tvYanqi, tvYanqiTime, tvYinhuanBiaoti, tvYouwuyinhuan, tvZerenren);
        }
        // getResourceName turns the stored id into its package:id/entry form. It throws
        // Resources.NotFoundException if these resources do not define that ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name and not the numeric ID, which identifies the
        // missing layout entry directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
