/*
 * Base for the app's screens. onCreate locks portrait, secures the window, registers the screen
 * with the application and ActivityStack, sets the layout from getLayoutId() and binds views. It
 * then builds the shared Gson, preference store and popup helper, runs onFirstLaunch once per
 * class, then initData and initView, and finally registers with EventBus when needEventBus() asks.
 * onDestroy undoes these registrations. The class also has loading-indicator helpers, a one-second
 * double-click guard and EasyPermissions callbacks.
 */
package com.obberel.family.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.baidu.ocrlib.R;
import com.google.gson.Gson;
import com.obberel.family.ProjectApplication;

import app.dialog.LoadingDialog;
import app.net.HttpClient;
import app.stack.ActivityStack;
import app.stack.StackEntry;
import app.util2.ActivityInitializer;
import app.util2.PreferenceStore;
import app.util.ToastUtils;
import app.ui.support.PopupHelper;
import common.ui.core.widget.ViewReleaser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 目的：Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements StackEntry, EasyPermissions.PermissionCallbacks {

    /**
     * Created in onCreate only if still null, so a subclass field initializer can supply its own
     * configured instance first.
     */
    public Gson gson;
    /**
     * Points at this instance from onCreate onward; the loading helpers pass it as the dialog's
     * context.
     */
    public Activity activity;
    public PopupHelper popupHelper;
    /**
     * Opened in onCreate on the "YUETIAN" store; it also holds the per-class first-launch flags.
     */
    public PreferenceStore prefsUtil;

    /**
     * Static, so every screen shares one value; it is assigned in onCreate, and onKeyDown needs
     * onCreate to have run.
     */
    public static ProjectApplication app;
    public long lastClickTime = 0;     // 上次点击时间（判断是否重复点击）


    /**
     * Hook called from onCreate after onFirstLaunch and before initView; it receives the
     * saved-state bundle, which is null on a fresh start.
     */
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Layout of the screen.
     */
    @Override
    public int getLayoutId() {
        // Passed unchanged to setContentView in onCreate, so each subclass must return its layout
        // resource here.
        return 0;
    }

    /**
     * Runs once the layout is bound.
     */
    @Override
    public void initView() {
    }

    /**
     * Clears any current indicator first, then shows msg; a null msg appears as the text "null"
     * because of the string concatenation.
     */
    public void showMessage(String msg) {
        hideLoading();
        LoadingDialog.showLoading(this.activity, false, "" + msg);
    }

    /**
     * Read both when registering in onCreate and when unregistering in onDestroy, so its answer
     * should not change during the screen's life.
     */
    public boolean needEventBus(){
        return false;
    }
    @Override
    public void finish() {
        // Releases the decor view through ViewReleaser before the framework finishes the activity.
        ViewReleaser.release(this.getWindow().getDecorView());
        super.finish();
    }
    /**
     * 第一次打开该页面才会执行的动作
     */
    public void onFirstLaunch() {

    }

    @SuppressLint("InlinedApi")
    @SuppressWarnings({"unchecked", "CanBeFinal"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);// 禁止截屏
        ActivityInitializer.init(this);
        app = ProjectApplication.getInstance();
        activity = this;
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        // The screen is added to both the application list and ActivityStack; onDestroy removes it
        // from both.
        ProjectApplication.getInstance().addActivity(BaseActivity.this);
        ActivityStack.getInstance().push(this);

        // The layout must be set before ButterKnife binds, because binding looks views up in the
        // content view.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        if (this.gson == null) {
            this.gson = new Gson();
        }
        this.prefsUtil = new PreferenceStore(this, "YUETIAN");
        // Ready before onFirstLaunch and initData, which may show or hide the loading indicator.
        popupHelper = new PopupHelper(activity);
        popupHelper.dismissPopup();
        // 我们可能只需要进行一项操作一次
        String key = this.getClass().getSimpleName();
        // The key is the simple class name, so each subclass has its own flag, and two subclasses
        // with the same simple name share one. It is read with default true and set to false only
        // after onFirstLaunch returns.
        if (this.prefsUtil.getBoolean(key, true)) {
            // 第一次运行
            this.onFirstLaunch();
            this.prefsUtil.putBoolean(key, false);
        }
        this.initData(savedInstanceState);

        initView();
        // EventBus registration comes last, after initData and initView; the isRegistered check
        // avoids a second register, which EventBus rejects with an exception.
        if (this.needEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProjectApplication.activities.remove(this);
        // This cancels the lifecycle-bound requests of screens that are destroyed, this one among
        // them; calls that live screens started go on.
        HttpClient.cancel();
        ViewReleaser.release();

        ProjectApplication.getInstance().removeActivity(BaseActivity.this);
        ProjectApplication.getInstance().updateListener(this);
        ActivityStack.getInstance().remove(this);
        if (this.needEventBus()) {
            unregisterEventBus();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, Back included, clears any loading indicator before normal key handling;
        // notifyKeyDown always receives 0 here.
        app.notifyKeyDown(0);
        this.hideLoading();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard on every pause, using the decor view's window token so it works
        // whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 申请权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Ignores enterAnim and exitAnim: every call uses the platform fade-in and fade-out
        // instead of whatever the caller passed.
        super.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    public void hideLoading() {
        // Dismisses both the helper's popup and the LoadingDialog; popupHelper is set in onCreate,
        // so this must not run earlier.
        this.popupHelper.dismissPopup();
        LoadingDialog.dismissLoading();
    }

    /**
     * Returns true and records the time when at least 1000 ms have passed since the last accepted
     * click, otherwise false without updating it. For example, after an accepted click at 4000 ms,
     * clicks at 5000, 5600 and 6100 give true, false, true, since 6100 - 5000 = 1100.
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
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // The toast shows on every denial; the settings dialog follows only when at least one
        // permission was permanently denied.
        ToastUtils.showToast("用户授权失败");
        // 用户不再询问
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            // Request code 16061 tags the result that comes back when the user returns from the
            // app settings screen.
            new AppSettingsDialog.Builder(this).setRequestCode(16061)
                    .setPositiveButton("前往设置").setRationale("开启相关权限" + "，才能正常使用此功能哦！")
                    .build().show();
        }
    }

    /**
     * Empty here; subclasses override it to go on once permissions are granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 反注册订阅者
     */
    public final void unregisterEventBus() {
        // Any exception from EventBus is printed and swallowed so that teardown continues.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        hideLoading();
        // Works like showMessage, but shows the shared loading string resource.
        LoadingDialog.showLoading(this.activity, false, getResources().getString(com.obberel.qqtel.R.string.com_loading));
    }
}
