/* Stand-in for the unserved MultiSelectPopWindow library (com.github.Jay-Goo:MultiSelectPopWindow): a pop-up at the bottom
 * of the screen with a title bar (cancel, title, confirm) over a list of check boxes; confirm hands the checked indexes and
 * names to the listener. Only the members this app calls. */
package com.jaygoo.selector;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class MultiSelectPopWindow {
    public interface OnConfirmClickListener {
        void onClick(ArrayList<Integer> indexList, ArrayList<String> selectedList);
    }

    private final Builder mBuilder;
    private final PopupWindow mPopup;
    private final ListView mList;

    private MultiSelectPopWindow(Builder builder) {
        mBuilder = builder;
        Activity activity = builder.mActivity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(activity);
        cancel.setText(builder.mCancel);
        TextView title = new TextView(activity);
        title.setText(builder.mTitle);
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(activity);
        confirm.setText(builder.mConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        mList = new ListView(activity);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, builder.mNames));
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));

        mPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setOutsideTouchable(true);
        mPopup.setOnDismissListener(() -> setWindowAlpha(1f));
        cancel.setOnClickListener(v -> mPopup.dismiss());
        confirm.setOnClickListener(v -> {
            ArrayList<Integer> indexes = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            SparseBooleanArray checked = mList.getCheckedItemPositions();
            for (int i = 0; i < mBuilder.mNames.size(); i++) {
                if (checked != null && checked.get(i)) {
                    indexes.add(i);
                    names.add(mBuilder.mNames.get(i));
                }
            }
            mPopup.dismiss();
            if (mBuilder.mListener != null) mBuilder.mListener.onClick(indexes, names);
        });
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mBuilder.mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mBuilder.mActivity.getWindow().setAttributes(lp);
    }

    /** Shows the list at the bottom of the window that holds parent, dimming the screen behind it. */
    public void show(View parent) {
        setWindowAlpha(0.5f);
        mPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Activity mActivity;
        private ArrayList<String> mNames = new ArrayList<>();
        private OnConfirmClickListener mListener;
        private String mCancel = "Cancel";
        private String mConfirm = "Confirm";
        private String mTitle = "";

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setNameArray(ArrayList<String> names) {
            mNames = names != null ? names : new ArrayList<String>();
            return this;
        }

        public Builder setConfirmListener(OnConfirmClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCancel(String cancel) {
            mCancel = cancel;
            return this;
        }

        public Builder setConfirm(String confirm) {
            mConfirm = confirm;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MultiSelectPopWindow build() {
            return new MultiSelectPopWindow(this);
        }
    }
}
