/*
 * Launch screen that decides where the user goes next from stored login state. initView reads the
 * saved token, login type and auth status, then shows an agreement dialog on first install before
 * checking two permissions. Once those permissions are held, a 2-second delayed task picks the
 * route, sometimes after asking the server for a count whose reply comes back through apply.
 * navigateNext makes the final choice among login, prison choice, two authentication screens and
 * the main screen, and every one of its branches finishes the splash. onDestroy cancels a routing
 * task that is still pending.
 */
package com.obberel.family.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obberel.family.MainActivity;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.activity.demo.AuthenticationTwoActivity;
import com.obberel.family.ui.activity.home.ChoosingPrisonActivity;
import com.obberel.qqtel.R;

import app.util2.DelayedTask;
import app.util2.PermissionHelper;
import app.util2.PrefsUtils;
import app.net.HttpClient;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util.StringUtils;
import app.Navigator;
import app.ui.support.VendorSettingsHelper;
import app.ui.ServiceAgreementDialog;

import java.util.List;

/**
 * 欢迎頁面
 */
public class SplashActivity extends BaseActivity implements ParamsCallback {

    /**
     * Filled in by SplashActivity_ViewBinding from the img_splash view.
     */
    public ImageView mImage;

    /**
     * Handle for the pending 2-second routing task; it is reset to null when the task runs, so
     * onDestroy only cancels a task that has not fired yet.
     */
    public DelayedTask.Canceler mCanceler;
    /**
     * Both strings are read once in initView and drive all routing: an autoStatus that is empty or
     * "1" sends a logged-in user to the count request, and any other value, such as "5", skips it.
     */
    public String reqToken, autoStatus;
    /**
     * Only the value 1 counts as logged in; the -1 default sends the user to login.
     */
    public int loginType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16061 is checked again here so permissions are rechecked when the user
        // comes back from that screen, and routing starts once they are held.
        if (requestCode == 16061) {
            checkPermissions();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a queued routing task from starting another screen after this one is
        // gone.
        if (mCanceler != null) {
            mCanceler.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        new VendorSettingsHelper(this);
        autoStatus = prefsUtil.getString("auto_status", "");
        reqToken = PrefsUtils.getString(activity, "REQ_TOKEN");
        loginType = prefsUtil.getInt("LOGIN_TYPE", -1);
        boolean isFirstInstallation = PrefsUtils.getBoolean(this, "IS_FIRST_INSTALLATION", true);
        // The flag defaults to true, so a missing preference counts as a first install. It is set
        // false only when the right button is pressed, so declining closes the app and the dialog
        // appears again on the next launch.
        if (isFirstInstallation) {
            ServiceAgreementDialog dialog = new ServiceAgreementDialog(this);

            dialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            dialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrefsUtils.putBoolean(activity,"IS_FIRST_INSTALLATION",false);
                    checkPermissions();
                    dialog.dismiss();

                }
            });
            dialog.show();
        } else {
            checkPermissions();
        }
    }


    /**
     * Routing waits until both permissions are granted; when they are missing nothing is scheduled
     * here, and routing goes on from the permission callbacks below or from onActivityResult.
     */
    public final void checkPermissions() {
        boolean hasPermissions = PermissionHelper.getInstance().checkPermissions(this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"});
        if (hasPermissions) {
            startDelayedNavigation();
        }
    }

    public final void startDelayedNavigation() {
        mCanceler = DelayedTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCanceler = null;
                // Trace: with no token, or loginType not 1, the user goes to login. A logged-in
                // user whose autoStatus is "" or "1" waits for the count reply. Otherwise
                // navigateNext(1) runs; for example, autoStatus "5" leads to the prison check and
                // then MainActivity.
                if (StringUtils.isEmpty(reqToken) || loginType != 1) {
                    navigateNext(1);
                } else {
                    if (StringUtils.isEmpty(autoStatus) || autoStatus.equals("1")) {

                        requestAuthCount();
                    } else
                        navigateNext(1);
                }
            }
        }, 2000L);
    }

    /**
     * mType matters only on the authentication branch: values below 3 open
     * AuthenticationTwoActivity, and 3 and above open ApplicationLaborActivity. The direct calls
     * in this class pass 1.
     */
    public final void navigateNext(int mType) {
        PrefsUtils.getString(activity, "PHONE_NUM");
        PrefsUtils.getString(activity, "INPUT_CODE");
        PrefsUtils.getString(activity, "USER_ID");
        String PRISON_ID = prefsUtil.getString("PRISON_ID", "");
        if (StringUtils.isEmpty(reqToken) || loginType != 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // A missing or "0" prison id sends a logged-in user to pick one first, with "type" 1,
            // before any auth screen.
            if (StringUtils.isEmpty(PRISON_ID) || PRISON_ID.equals("0")) {
                Navigator.startActivity(activity, ChoosingPrisonActivity.class, "type", 1);
                finish();
            } else {
                if (StringUtils.isEmpty(autoStatus) || autoStatus.equals("1")) {
                    if (mType < 3)
                        Navigator.startActivity(activity, AuthenticationTwoActivity.class);
                    else
                        Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限申请成功
        startDelayedNavigation();
    }

    /**
     * Routing still goes ahead when permissions are refused, with the same choice as the delayed
     * task but without its 2-second wait.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限申请失败
        super.onPermissionsDenied(requestCode, perms);
        if (StringUtils.isEmpty(reqToken) || loginType != 1) {
            navigateNext(1);
        } else {
            if (StringUtils.isEmpty(autoStatus) || autoStatus.equals("1")) {

                requestAuthCount();
            } else
                navigateNext(1);
        }

    }

    public final void requestAuthCount() {
        HttpClient.request(12001, HttpMethod.Json, "https://api.example/app/user/auth/count", LogOutModel.class).execute(this);

    }

    @Override
    public void apply(ParamBundle bundle) {
        // Replies not marked success are ignored, so a failed count request leaves the splash
        // screen up.
        if (!bundle.success) {
            return;
        }
        switch ((Integer) bundle.key) {

            case 1:
            case 2001:
                break;

            case 12001:
                LogOutModel result = (LogOutModel) bundle.value;
                if (!StringUtils.isEmpty(result) && !StringUtils.isEmpty(result.getData())) {
                    // The reply data must be an integer string, because parseInt is not guarded
                    // here. For example, "2" opens AuthenticationTwoActivity and "3" opens
                    // ApplicationLaborActivity once a prison id is stored; an empty reply leaves
                    // the splash showing.
                    navigateNext(Integer.parseInt(result.getData()));
                }
                break;
        }

    }
}
