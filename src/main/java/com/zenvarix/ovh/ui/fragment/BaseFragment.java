/*
 * Base for the app's fragments: it caches the host as a BaseActivity, inflates the layout from
 * getLayoutId(), optionally through data binding, then binds ButterKnife views and hands off to
 * the subclass initView hooks. The lifecycle order onAttach, onCreateView, onViewCreated means
 * mActivity and the bound view fields are set before initView runs, and onDestroyView releases the
 * bindings. It also owns a lazily created Loading dialog shared by the show and hide calls.
 */
package com.zenvarix.ovh.ui.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvarix.ovh.ui.main.BaseActivity;
import com.zenvarix.ovh.ui.view.Loading;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    Loading mLoading;
    protected BaseActivity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseActivity, so every host
        // activity must extend it.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields; binding has to come
        // before initView, which reads them.
        mUnbinder = ButterKnife.bind(this, view);
        // The two-argument hook runs first and does nothing by default; subclasses must implement
        // the one-argument form.
        initView(view, savedInstanceState);
        initView(view);
    }

    /**
     * 获取持有的activity
     *
     * @return 持有的activity
     */
    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        // Subclasses opt in by overriding useDatabinding and receive the binding in initBinding;
        // both branches pass attachToRoot false because the fragment manager adds the returned
        // root to the container itself.
        if (useDatabinding()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            initBinding(binding);
            view = binding.getRoot();
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        return view;
    }

    protected boolean useDatabinding() {
        return false;
    }

    protected void initBinding(ViewDataBinding dataBinding) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call do nothing, since the binding's unbind
        // throws IllegalStateException once its target is cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 获取布局id
     *
     * @return layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面
     *
     * @param holdView fragment视图
     */
    protected abstract void initView(View holdView);

    /**
     * 初始化界面
     *
     * @param holdView           fragment视图
     * @param savedInstanceState 恢复时的状态
     */
    protected void initView(View holdView, Bundle savedInstanceState) {

    }

    /**
     * 获取自动加载的数据
     *
     * @param init 是否初始化
     */
    protected void getAutoLoadMoreData(boolean init) {
    }

    protected void addTop() {
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(int resId) {
        showLoading(getResources().getString(resId));
    }

    public void showLoading(String content) {
        // Created on first use and then reused, so one dialog serves every showLoading and
        // hideLoading call.
        if (mLoading == null) {
            mLoading = new Loading(getActivity());
        }
        mLoading.show();
        mLoading.setMessage(content);
    }

    public void hideLoading() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}
