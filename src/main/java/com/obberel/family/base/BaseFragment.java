/*
 * Base for fragments that inflate the layout given by getRank() and load data lazily. onCreate
 * registers with EventBus when asked and caches the activity as context. onCreateView inflates the
 * layout, binds views, runs initData and initView, and loads at once if the fragment is already
 * visible. After that, the visibility hint drives onUserVisible and onUserInvisible, and loadData
 * runs once per created view. onDestroy unregisters and notifies the application, and onDetach
 * clears the child fragment manager field by reflection.
 */
package com.obberel.family.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obberel.family.ProjectApplication;

import app.stack.Ranked;
import app.stack.StackMarker;
import app.util2.PreferenceStore;
import app.ui.support.PopupHelper;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements StackMarker, Ranked {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    public View rootView;
    /**
     * The activity cached in onCreate; getContext returns it ahead of the live activity, even
     * after detach.
     */
    public Context context;
    public Gson gson;
    public PreferenceStore prefsUtil;
    public PopupHelper popupHelper;
    /**
     * True until loadData runs for the current view; onDestroyView sets it back to true.
     */
    public boolean isFirstLoad = true;
    /**
     * Always "BaseFragment", whatever the subclass, because it names this class rather than
     * getClass().
     */
    public final String tag = BaseFragment.class.getSimpleName();


    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射将 Fragment 的字段 mChildFragmentManager 置空
        try {
            // Reflection depends on the support library keeping a field named
            // "mChildFragmentManager"; if it is renamed, detaching throws RuntimeException instead
            // of failing quietly.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void initView() {
    }

    public void initData(@Nullable Bundle savedInstanceState) {

    }


    /**
     * Read in onCreate and onDestroy, so its answer must stay the same for the fragment's life.
     */
    public boolean needEventBus(){
        return false;
    }

    /**
     * 您可能需要在此加载数据
     */
    public void loadData() {

    }

    public void onUserVisible() {
        // Loads once per view: isFirstLoad is set again when the view is destroyed, and a fragment
        // shown before its view exists loads once the view is made.
        if (this.isFirstLoad && this.rootView != null) {
            this.loadData();
            this.isFirstLoad = false;
        }
    }

    /**
     * 子类可以重写该方法, 在Fragment不可见时做的一些事情
     */
    public void onUserInvisible() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.needEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        this.context = getActivity();
        // The helper is built from the cached context, and any popup it shows is dismissed at
        // once.
        popupHelper = new PopupHelper(context);
        popupHelper.dismissPopup();
        if (this.gson == null) {
            this.gson = new Gson();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.getActivity();
        // attachToRoot is false, so the fragment manager adds the view to the container itself.
        this.rootView = inflater.inflate(this.getRank(), container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        prefsUtil = new PreferenceStore(this.getActivity(), "YUETIAN");

        // Writes true under the fixed tag key in the "YUETIAN" store on every view creation; every
        // subclass uses the same key.
        prefsUtil.putBoolean(tag, true);


        this.initData(savedInstanceState);
        Log.i("devil", "onCreateView--" + isFirstLoad);
        this.initView();
        if (this.getUserVisibleHint()) {
            this.onUserVisible();
        }
        return this.rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        // Clearing rootView and resetting isFirstLoad make the next view load again, and stop
        // onUserVisible from loading while no view exists.
        this.rootView = null;
        this.isFirstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.needEventBus()) {
            unregisterEventBus();
        }
        // Runs on every destroy, after any EventBus unregistration.
        ProjectApplication.getInstance().updateListener(this);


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
        // The visible branch depends on getUserVisibleHint() after super has stored the new hint,
        // not on the parameter itself.
        if (this.getUserVisibleHint()) {
            this.onUserVisible();
        } else {
            // Called for every hidden hint, including hints that arrive before the view exists.
            this.onUserInvisible();
        }
    }


    @Override
    public Context getContext() {
        // Falls back in order: cached context, current activity, then the parent fragment's
        // context; with none of these it throws IllegalStateException.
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
}
