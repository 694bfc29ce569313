/*
 * Binds the views of the activity_jianduanjiancha_info_jieguo layout to typed final fields, so
 * callers reach each EditText, RecyclerView, TextView and DrawableTextView without repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * required id under the root and stops at the first one it cannot find. It calls the private
 * constructor only after all lookups succeed, so a finished instance never holds a null field. The
 * root must be a LinearLayout, and ly1 ends up as the same object as rootView.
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

public final class ActivityJianduanjianchaInfoJieguoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edChufaJine;

    @NonNull
    public final EditText edZhenggaicuoshi;

    @NonNull
    public final EditText edZhenggaihuocuoshi;

    @NonNull
    public final ImageView imgAddress;

    @NonNull
    public final LinearLayout llShifazhitype;

    /**
     * Not looked up by id: bind assigns it the root view cast to LinearLayout, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final LinearLayout ly1;

    @NonNull
    public final RecyclerView picListView;

    @NonNull
    public final RecyclerView picListViewZhenggaiHou;

    @NonNull
    public final TextView remarkEt;

    @NonNull
    public final TextView tvDengji;

    @NonNull
    public final TextView tvDuixiangfenlei;

    @NonNull
    public final TextView tvGuanlianrenwu;

    @NonNull
    public final TextView tvJianchaduixiang;

    /**
     * This field, tvZhifaTime and tvZhifaType must be DrawableTextView instances. findViewById
     * returns a generic type, so if the view under that id is a plain TextView, the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final DrawableTextView tvShifouzhifa;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvYinhuanname;

    @NonNull
    public final TextView tvZhenggaicuoshi;

    @NonNull
    public final TextView tvZhenggaitime;

    @NonNull
    public final TextView tvZhenggaitype;

    @NonNull
    public final TextView tvZhenggaizijin;

    @NonNull
    public final DrawableTextView tvZhifaTime;

    @NonNull
    public final DrawableTextView tvZhifaType;

    /**
     * Called only from bind, after every lookup has succeeded, so every argument is non-null. The
     * argument order must match the call in bind. Many parameters share the type TextView, so
     * swapping two of them still compiles but wires the wrong view to a field.
     */
    private ActivityJianduanjianchaInfoJieguoBinding(@NonNull LinearLayout rootView,
            @NonNull EditText edChufaJine, @NonNull EditText edZhenggaicuoshi,
            @NonNull EditText edZhenggaihuocuoshi, @NonNull ImageView imgAddress,
            @NonNull LinearLayout llShifazhitype, @NonNull LinearLayout ly1,
            @NonNull RecyclerView picListView, @NonNull RecyclerView picListViewZhenggaiHou,
            @NonNull TextView remarkEt, @NonNull TextView tvDengji, @NonNull TextView tvDuixiangfenlei,
            @NonNull TextView tvGuanlianrenwu, @NonNull TextView tvJianchaduixiang,
            @NonNull DrawableTextView tvShifouzhifa, @NonNull TextView tvSubmit,
            @NonNull TextView tvYinhuanname, @NonNull TextView tvZhenggaicuoshi,
            @NonNull TextView tvZhenggaitime, @NonNull TextView tvZhenggaitype,
            @NonNull TextView tvZhenggaizijin, @NonNull DrawableTextView tvZhifaTime,
            @NonNull DrawableTextView tvZhifaType) {
        this.rootView = rootView;
        this.edChufaJine = edChufaJine;
        this.edZhenggaicuoshi = edZhenggaicuoshi;
        this.edZhenggaihuocuoshi = edZhenggaihuocuoshi;
        this.imgAddress = imgAddress;
        this.llShifazhitype = llShifazhitype;
        this.ly1 = ly1;
        this.picListView = picListView;
        this.picListViewZhenggaiHou = picListViewZhenggaiHou;
        this.remarkEt = remarkEt;
        this.tvDengji = tvDengji;
        this.tvDuixiangfenlei = tvDuixiangfenlei;
        this.tvGuanlianrenwu = tvGuanlianrenwu;
        this.tvJianchaduixiang = tvJianchaduixiang;
        this.tvShifouzhifa = tvShifouzhifa;
        this.tvSubmit = tvSubmit;
        this.tvYinhuanname = tvYinhuanname;
        this.tvZhenggaicuoshi = tvZhenggaicuoshi;
        this.tvZhenggaitime = tvZhenggaitime;
        this.tvZhenggaitype = tvZhenggaitype;
        this.tvZhenggaizijin = tvZhenggaizijin;
        this.tvZhifaTime = tvZhifaTime;
        this.tvZhifaType = tvZhifaType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout the binding was built on; this is the view to hand to
        // setContentView or to add to a container.
        return rootView;
    }

    @NonNull
    public static ActivityJianduanjianchaInfoJieguoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJianduanjianchaInfoJieguoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater uses parent only to create layout params. Attaching is done
        // below instead, because inflating with attach set to true would return the parent rather
        // than the layout's own root, and bind needs the layout's root.
        View root = inflater.inflate(R.layout.activity_jianduanjiancha_info_jieguo, parent, false);
        // Setting attachToParent to true requires a non-null parent; with a null parent, addView
        // is called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJianduanjianchaInfoJieguoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break out of the labelled block
        // the code below knows which id was missing.
        int id;
        // Any failed lookup does break missingId, which skips the return and falls through to the
        // throw. Lookups run in field order, so only the first missing id is reported. For
        // example, if both tv_dengji and tv_submit are absent, the message names tv_dengji.
        missingId: {
            id = R.id.ed_chufa_jine;
            EditText edChufaJine = rootView.findViewById(id);
            if (edChufaJine == null) {
                break missingId;
            }

            id = R.id.ed_zhenggaicuoshi;
            EditText edZhenggaicuoshi = rootView.findViewById(id);
            if (edZhenggaicuoshi == null) {
                break missingId;
            }

            id = R.id.ed_zhenggaihuocuoshi;
            EditText edZhenggaihuocuoshi = rootView.findViewById(id);
            if (edZhenggaihuocuoshi == null) {
                break missingId;
            }

            id = R.id.img_address;
            ImageView imgAddress = rootView.findViewById(id);
            if (imgAddress == null) {
                break missingId;
            }

            id = R.id.ll_shifazhitype;
            LinearLayout llShifazhitype = rootView.findViewById(id);
            if (llShifazhitype == null) {
                break missingId;
            }

            // No lookup happens here. If rootView is not a LinearLayout, this cast throws
            // ClassCastException before the remaining lookups run.
            LinearLayout ly1 = (LinearLayout) rootView;

            id = R.id.pic_list_view;
            RecyclerView picListView = rootView.findViewById(id);
            if (picListView == null) {
                break missingId;
            }

            id = R.id.pic_list_view_zhenggai_hou;
            RecyclerView picListViewZhenggaiHou = rootView.findViewById(id);
            if (picListViewZhenggaiHou == null) {
                break missingId;
            }

            id = R.id.remark_et;
            TextView remarkEt = rootView.findViewById(id);
            if (remarkEt == null) {
                break missingId;
            }

            id = R.id.tv_dengji;
            TextView tvDengji = rootView.findViewById(id);
            if (tvDengji == null) {
                break missingId;
            }

            id = R.id.tv_duixiangfenlei;
            TextView tvDuixiangfenlei = rootView.findViewById(id);
            if (tvDuixiangfenlei == null) {
                break missingId;
            }

            id = R.id.tv_guanlianrenwu;
            TextView tvGuanlianrenwu = rootView.findViewById(id);
            if (tvGuanlianrenwu == null) {
                break missingId;
            }

            id = R.id.tv_jianchaduixiang;
            TextView tvJianchaduixiang = rootView.findViewById(id);
            if (tvJianchaduixiang == null) {
                break missingId;
            }

            id = R.id.tv_shifouzhifa;
            DrawableTextView tvShifouzhifa = rootView.findViewById(id);
            if (tvShifouzhifa == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_yinhuanname;
            TextView tvYinhuanname = rootView.findViewById(id);
            if (tvYinhuanname == null) {
                break missingId;
            }

            id = R.id.tv_zhenggaicuoshi;
            TextView tvZhenggaicuoshi = rootView.findViewById(id);
            if (tvZhenggaicuoshi == null) {
                break missingId;
            }

            id = R.id.tv_zhenggaitime;
            TextView tvZhenggaitime = rootView.findViewById(id);
            if (tvZhenggaitime == null) {
                break missingId;
            }

            id = R.id.tv_zhenggaitype;
            TextView tvZhenggaitype = rootView.findViewById(id);
            if (tvZhenggaitype == null) {
                break missingId;
            }

            id = R.id.tv_zhenggaizijin;
            TextView tvZhenggaizijin = rootView.findViewById(id);
            if (tvZhenggaizijin == null) {
                break missingId;
            }

            id = R.id.tv_zhifa_time;
            DrawableTextView tvZhifaTime = rootView.findViewById(id);
            if (tvZhifaTime == null) {
                break missingId;
            }

            id = R.id.tv_zhifa_type;
            DrawableTextView tvZhifaType = rootView.findViewById(id);
            if (tvZhifaType == null) {
                break missingId;
            }

            // Reached only when all 21 lookups have found a view. The root is cast again for the
            // typed rootView field.
            return new ActivityJianduanjianchaInfoJieguoBinding((LinearLayout) rootView, edChufaJine,
                    edZhenggaicuoshi, edZhenggaihuocuoshi, imgAddress, llShifazhitype, ly1, picListView,
                    picListViewZhenggaiHou, remarkEt, tvDengji, tvDuixiangfenlei, tvGuanlianrenwu,
                    tvJianchaduixiang, tvShifouzhifa, tvSubmit, tvYinhuanname, tvZhenggaicuoshi,
                    tvZhenggaitime, tvZhenggaitype, tvZhenggaizijin, tvZhifaTime, tvZhifaType);
        }
        // getResourceName turns the int id into a package:type/entry string, such as
        // com.ky.luancheng:id/tv_dengji, so the message names the view instead of a number. It
        // throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces to the caller of bind, or of either inflate overload, as a
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
