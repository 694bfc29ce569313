/*
 * Ties each fragment's view setup to its lifecycle and to the default EventBus. onAttach keeps the
 * context, onCreate registers the fragment with EventBus and onDestroy unregisters it.
 * onCreateView inflates without attaching to the container, and runs initView before initData so
 * data loading can rely on views already found. The findView helpers read mRootView, so they work
 * only from initView onward. toActivity starts screens with a slide-in transition.
 */
package com.ky.luancheng.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ky.luancheng.R;
import com.ky.luancheng.model.BaseEvent;
import com.ky.luancheng.utils.ReClickHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: inflates layoutId(), then calls initView with the root view and
 * initData. Mirrors BaseActivity's findView / findTextView / toActivity helpers.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs.
     */
    protected Context mContext;

    /**
     * Assigned in onCreateView; findView and findTextView dereference it, so calling them earlier
     * throws NullPointerException.
     */
    protected View mRootView;

    protected abstract int layoutId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(layoutId(), container, false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubscribe(BaseEvent event) {
    }

    public <V extends View> V findView(int resId) {
        // Unchecked cast: if the declared type does not match the view, a ClassCastException
        // surfaces at the caller's assignment.
        return (V) mRootView.findViewById(resId);
    }

    /**
     * The listener is wrapped, not set directly, and a null listener still installs the wrapper,
     * which then ignores taps.
     */
    public <V extends View> V findView(int resId, final View.OnClickListener l) {
        View v = findView(resId);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are filtered the same way as in BaseActivity.
                if (ReClickHelper.clickEnable() && l != null) {
                    l.onClick(v);
                }
            }
        });
        return (V) v;
    }

    public <V extends TextView> V findTextView(int resId, String text) {
        TextView v = findView(resId);
        v.setText(text);
        return (V) v;
    }

    public void toActivity(Intent intent) {
        // -1 selects the plain startActivity branch below.
        toActivity(intent, -1);
    }

    /**
     * A requestCode below zero starts without expecting a result; otherwise the result comes back
     * to this fragment's onActivityResult.
     */
    public void toActivity(Intent intent, int requestCode) {
        // Does nothing for a null intent or once the fragment has no activity.
        if (intent == null || getActivity() == null) {
            return;
        }
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        // The transition is applied in both branches, right after the start call.
        getActivity().overridePendingTransition(R.anim.right_push_in, R.anim.hold);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
