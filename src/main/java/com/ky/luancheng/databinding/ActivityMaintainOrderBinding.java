/*
 * Binds the activity_maintain_order layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up seventeen child views by id
 * and stores them, with the root, in final fields of a new instance. The first id that finds no
 * view ends binding with a NullPointerException naming that id, so no instance is ever returned
 * with a view left unset.
 */
package com.ky.luancheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ky.luancheng.R;

/**
 * Final, with a private constructor, so bind is the only source of instances: the inflate
 * overloads also end in bind, and every field is filled when an object exists.
 */
public final class ActivityMaintainOrderBinding implements ViewBinding {
    /**
     * The layout's outermost view, kept private and reached only through getRoot; bind fills it by
     * casting the view it was given to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is a child found by id in bind; being final, it can be read directly but
     * cannot be replaced after binding.
     */
    @NonNull
    public final TextView etvUsername;

    @NonNull
    public final TextView etvUserphone;

    @NonNull
    public final LinearLayout layoutMountings;

    @NonNull
    public final RelativeLayout layoutSubmit;

    @NonNull
    public final ListView lvMountingsList;

    @NonNull
    public final RadioButton rbMountings;

    @NonNull
    public final RadioButton rbOthers;

    @NonNull
    public final RadioButton rbZaibaoNo;

    @NonNull
    public final RadioButton rbZaibaoYes;

    @NonNull
    public final RadioGroup rgModifyType;

    @NonNull
    public final RadioGroup rgZaibao;

    @NonNull
    public final TextView tvCreateOrder;

    @NonNull
    public final TextView tvMountingsTotalPrice;

    @NonNull
    public final TextView tvNetPointName;

    @NonNull
    public final TextView tvRepairPrice;

    @NonNull
    public final TextView tvSelectAddress;

    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Only stores references; bind has already checked every argument for null before calling, so
     * nothing here looks up or validates views.
     */
    private ActivityMaintainOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView etvUsername,
            @NonNull TextView etvUserphone, @NonNull LinearLayout layoutMountings,
            @NonNull RelativeLayout layoutSubmit, @NonNull ListView lvMountingsList,
            @NonNull RadioButton rbMountings, @NonNull RadioButton rbOthers, @NonNull RadioButton rbZaibaoNo,
            @NonNull RadioButton rbZaibaoYes, @NonNull RadioGroup rgModifyType, @NonNull RadioGroup rgZaibao,
            @NonNull TextView tvCreateOrder, @NonNull TextView tvMountingsTotalPrice,
            @NonNull TextView tvNetPointName, @NonNull TextView tvRepairPrice, @NonNull TextView tvSelectAddress,
            @NonNull TextView tvTotalPrice) {
        this.rootView = rootView;
        this.etvUsername = etvUsername;
        this.etvUserphone = etvUserphone;
        this.layoutMountings = layoutMountings;
        this.layoutSubmit = layoutSubmit;
        this.lvMountingsList = lvMountingsList;
        this.rbMountings = rbMountings;
        this.rbOthers = rbOthers;
        this.rbZaibaoNo = rbZaibaoNo;
        this.rbZaibaoYes = rbZaibaoYes;
        this.rgModifyType = rgModifyType;
        this.rgZaibao = rgZaibao;
        this.tvCreateOrder = tvCreateOrder;
        this.tvMountingsTotalPrice = tvMountingsTotalPrice;
        this.tvNetPointName = tvNetPointName;
        this.tvRepairPrice = tvRepairPrice;
        this.tvSelectAddress = tvSelectAddress;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * The covariant RelativeLayout return type lets callers use layout methods on the root without
     * a cast, while still satisfying ViewBinding's View-returning contract.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a standalone tree: with no parent, the root element's layout attributes produce
     * no parent-specific LayoutParams, and nothing is attached.
     */
    @NonNull
    public static ActivityMaintainOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is forced to false so the inflater returns the layout's own root rather than
     * the parent, which bind needs in order to cast it; a given parent still supplies LayoutParams
     * for that root.
     */
    @NonNull
    public static ActivityMaintainOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_maintain_order, parent, false);
        // Attaching is done by hand after inflating; passing true with a null parent fails here
        // with a NullPointerException before any binding takes place.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, since it only searches rootView and its
     * descendants by id. Lookups stop at the first absent id: if both etv_username and
     * tv_total_price were missing, only etv_username would be reported. A view that exists but has
     * an incompatible class makes the typed assignment throw ClassCastException instead.
     */
    @NonNull
    public static ActivityMaintainOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the return and falls through to the error path below;
        // completing normally never gets there, because the block ends in a return.
        missingId: {
            id = R.id.etv_username;
            TextView etvUsername = rootView.findViewById(id);
            if (etvUsername == null) {
                break missingId;
            }

            id = R.id.etv_userphone;
            TextView etvUserphone = rootView.findViewById(id);
            if (etvUserphone == null) {
                break missingId;
            }

            id = R.id.layout_mountings;
            LinearLayout layoutMountings = rootView.findViewById(id);
            if (layoutMountings == null) {
                break missingId;
            }

            id = R.id.layout_submit;
            RelativeLayout layoutSubmit = rootView.findViewById(id);
            if (layoutSubmit == null) {
                break missingId;
            }

            id = R.id.lv_mountings_list;
            ListView lvMountingsList = rootView.findViewById(id);
            if (lvMountingsList == null) {
                break missingId;
            }

            id = R.id.rb_mountings;
            RadioButton rbMountings = rootView.findViewById(id);
            if (rbMountings == null) {
                break missingId;
            }

            id = R.id.rb_others;
            RadioButton rbOthers = rootView.findViewById(id);
            if (rbOthers == null) {
                break missingId;
            }

            id = R.id.rb_zaibao_no;
            RadioButton rbZaibaoNo = rootView.findViewById(id);
            if (rbZaibaoNo == null) {
                break missingId;
            }

            id = R.id.rb_zaibao_yes;
            RadioButton rbZaibaoYes = rootView.findViewById(id);
            if (rbZaibaoYes == null) {
                break missingId;
            }

            id = R.id.rg_modify_type;
            RadioGroup rgModifyType = rootView.findViewById(id);
            if (rgModifyType == null) {
                break missingId;
            }

            id = R.id.rg_zaibao;
            RadioGroup rgZaibao = rootView.findViewById(id);
            if (rgZaibao == null) {
                break missingId;
            }

            id = R.id.tv_create_order;
            TextView tvCreateOrder = rootView.findViewById(id);
            if (tvCreateOrder == null) {
                break missingId;
            }

            id = R.id.tv_mountings_total_price;
            TextView tvMountingsTotalPrice = rootView.findViewById(id);
            if (tvMountingsTotalPrice == null) {
                break missingId;
            }

            id = R.id.tv_netPoint_name;
            TextView tvNetPointName = rootView.findViewById(id);
            if (tvNetPointName == null) {
                break missingId;
            }

            id = R.id.tv_repair_price;
            TextView tvRepairPrice = rootView.findViewById(id);
            if (tvRepairPrice == null) {
                break missingId;
            }

            id = R.id.tv_select_address;
            TextView tvSelectAddress = rootView.findViewById(id);
            if (tvSelectAddress == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            TextView tvTotalPrice = rootView.findViewById(id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The cast requires rootView itself
            // to be a RelativeLayout; any other root type throws ClassCastException here, after
            // the child lookups have already run.
            return new ActivityMaintainOrderBinding((RelativeLayout) rootView, etvUsername, etvUserphone,
                    layoutMountings, layoutSubmit, lvMountingsList, rbMountings, rbOthers, rbZaibaoNo, rbZaibaoYes,
                    rgModifyType, rgZaibao, tvCreateOrder, tvMountingsTotalPrice, tvNetPointName, tvRepairPrice,
                    tvSelectAddress, tvTotalPrice);
        }
        // id still holds the value of the lookup that failed, so getResourceName turns it into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path: callers get an unchecked exception and no partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
