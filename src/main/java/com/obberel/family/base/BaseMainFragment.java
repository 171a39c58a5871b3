/*
 * Base for fragments whose subclasses build the root view in createContentView. onCreate registers
 * with EventBus when asked and caches the activity as context. onCreateView binds views, opens
 * preferences, builds the popup helper and runs initData and afterViewCreated. The visibility hint
 * and onResume then drive lazyLoad, onUserVisible, onUserInvisible and onVisibleChanged. Unlike
 * BaseFragment, isFirstLoad is never reset, so loadData runs at most once per instance. The class
 * also has loading helpers, a one-second click guard and the same reflective clear on detach.
 */
package com.obberel.family.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.dialog.LoadingDialog;
import app.util2.PreferenceStore;
import app.util.StringUtils;
import app.ui.support.PopupHelper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMainFragment extends Fragment {


    public Gson gson;
    /**
     * Set in onCreateView from getActivity().
     */
    public Activity activity;
    public long lastClickTime = 0;
    public PopupHelper popupHelper;
    /**
     * Set to false by lazyLoad and never set back, so a recreated view does not load again.
     */
    public boolean isFirstLoad = true;
    /**
     * Assigned in onCreateView and kept after onDestroyView; setUserVisibleHint reads it to tell
     * whether a view has been made yet.
     */
    public View rootView;
    public View layoutView;
    public Context context;
    public PreferenceStore prefsUtil;
    /**
     * Uses getClass(), so the key is the subclass's simple name; onCreateView writes true under it
     * in the "YUETIAN" store.
     */
    public final String tag = getClass().getSimpleName();
    public Unbinder unbinder;

    /**
     * Returns the root view; ButterKnife binds against it straight after.
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                           @Nullable Bundle savedInstanceState);


    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射将 Fragment 的字段 mChildFragmentManager 置空
        try {
            // Same reflective clear of field "mChildFragmentManager" as in BaseFragment, and it
            // depends on that field name in the same way.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hook run at the end of onCreateView, after initData.
     */
    public void afterViewCreated() {

    }


    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Loads nothing: it only clears the popup and the LoadingDialog, and showLoading relies on it
     * to do so.
     */
    public void refreshData() {
        // The dismiss runs only while the fragment is not detached; the dialog is created lazily
        // here because this can be called before view creation.
        if (!this.isDetached()) {
            if (StringUtils.isNull(this.popupHelper)) {
                this.popupHelper = new PopupHelper(this.context);
            }
            this.popupHelper.dismissPopup();
            LoadingDialog.dismissLoading();
        }
    }

    /**
     * Read in onCreate and onDestroy, so keep its answer the same for the fragment's life.
     */
    public boolean needEventBus() {
        return false;
    }

    /**
     * 您可能需要在此加载数据
     */
    public void loadData() {

    }

    /**
     * Has no view check of its own; onCreateView and setUserVisibleHint call it only once a view
     * exists.
     */
    public void lazyLoad() {
        if (isFirstLoad) {
            loadData();
            isFirstLoad = false;
        }
    }

    /**
     * 子类可以重写该方法, 在Fragment不可见时做的一些事情
     */
    public void onUserInvisible() {
    }

    public void initView() {
    }

    /**
     * Runs each time the fragment is shown to the user: on resume while visible (a FragmentTabHost
     * tab) and when a pager makes it the current page.
     */
    public void onUserVisible() {
    }

    /**
     * Receives true from onResume while the hint is visible, and the new hint from
     * setUserVisibleHint only while resumed; a pause alone never sends false.
     */
    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visible fragment reports visibility on every resume, but this path never calls
        // lazyLoad.
        if (getUserVisibleHint()) {
            onUserVisible();
            onVisibleChanged(true);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.needEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Unlike BaseFragment, no popup helper is made here; refreshData or onCreateView creates
        // it.
        this.context = getActivity();
        if (this.gson == null) {
            this.gson = new Gson();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = this.getActivity();
        this.rootView = this.createContentView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, this.rootView);

        prefsUtil = new PreferenceStore(this.getActivity(), "YUETIAN");
        prefsUtil.putBoolean(tag, true);

        // Replaces any helper that refreshData created earlier with a new one on the cached
        // context.
        this.popupHelper = new PopupHelper(this.context);

        this.popupHelper.dismissPopup();

        this.initData(savedInstanceState);
        this.afterViewCreated();
        // A fragment made visible before its view existed loads now.
        if (this.getUserVisibleHint()) {
            this.lazyLoad();
        }

        return this.rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only unbinds; rootView and isFirstLoad are kept.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.needEventBus()) {
            this.unregisterEventBus();
        }


    }

    /**
     * 反注册订阅者
     */
    public final void unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisibleChanged fires here only while resumed; onResume reports a fragment that becomes
        // visible later.
        if (isResumed()) {
            onVisibleChanged(isVisibleToUser);
        }
        if (this.getUserVisibleHint()) {
            // Loading waits for visibility and a view; lazyLoad runs loadData only on the first
            // visible call.
            if (this.rootView != null) {
                this.lazyLoad();
            }
        } else {
            // Called for each hidden hint, whether or not a view exists.
            this.onUserInvisible();
        }
    }

    /**
     * Same 1000 ms guard as in BaseActivity. For example, after an accepted click at 2000 ms, a
     * click at 2999 returns false and one at 3000 returns true.
     */
    public boolean checkClickInterval() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - this.lastClickTime) >= 1000) {
            this.lastClickTime = currentClickTime;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public Context getContext() {
        // Same fallback order as BaseFragment: cached context, activity, parent's context,
        // otherwise IllegalStateException.
        if (this.context != null) {
            return this.context;
        }
        if (this.getActivity() != null) {
            return this.getActivity();
        }
        if (this.getParentFragment() == null) {
            throw new IllegalStateException("couldn't find context.");
        } else {
            return this.getParentFragment().getContext();
        }
    }

    public void showLoading() {
        this.refreshData();
        // refreshData clears any earlier indicator first, but only while the fragment is not detached.
        LoadingDialog.showLoading(this.context, false, this.getResources().getString(com.obberel.qqtel.R.string.com_loading));
    }


}
