/*
 * Runs the SMS login screen and decides where the user goes afterwards. Before sending, clicks
 * check the phone (11 characters once spaces are removed), the 6-character code and the agreement
 * checkbox. Every request uses this activity as its callback, and apply dispatches on the request
 * code. A code request (2) starts the countdown, and a login (1) stores the token and prison id
 * and asks for user info (12001). That reply either opens the next screen or asks for the auth
 * count (12005), which picks between two auth screens.
 */
package com.obberel.family.ui.activity;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.CodeModel;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.LoginModel;
import com.obberel.family.model.UserInfoModel;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.activity.demo.AuthenticationTwoActivity;
import com.obberel.family.ui.activity.home.ChoosingPrisonActivity;
import com.obberel.push.SetTagClass;
import com.obberel.qqtel.R;

import cn.jpush.android.api.JPushInterface;

import app.Navigator;
import app.net.HttpClient;
import app.core.AppContextHolder;
import app.net.http.HttpMethod;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.params.RequestParams;
import app.util.DeviceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util2.ClickableLinkSpan;
import app.util2.DateUtil;

public class LoginActivity extends BaseActivity implements ParamsCallback {

    @BindView(R.id.et_phone_num)
    public EditText mEditPhone;
    @BindView(R.id.et_code)
    public EditText mEditCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.btn_login)
    public TextView mTvLogin;
    @BindView(R.id.tv_agress)
    public TextView mTvAgress;
    @BindView(R.id.relativelayout)
    public RelativeLayout mRelativelayout;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.view)
    public LinearLayout mView;
    /**
     * Zero makes the first back press always show the exit hint, since the current time minus zero
     * exceeds 2000 ms.
     */
    public long lastBackPressTime = 0;
    /**
     * Push tag built in initView and set again through tagSetter after a successful login.
     */
    public String tags;
    public SetTagClass tagSetter;


    //倒计时
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText("获取验证码");
        }
    };


    @OnClick({R.id.tv_get_code, R.id.btn_login})
    public void OnClick(View v) {
        // Both buttons share this handler, so the base activity's interval check throttles code
        // requests and logins together.
        if (!checkClickInterval()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_get_code:
                // Spaces are stripped before the length check, so a number typed in groups
                // separated by spaces still counts as 11 characters.
                String phone = mEditPhone.getText().toString().replace(" ", "");
                if (phone == null || phone.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                requestSmsCode(phone);
                break;
            case R.id.btn_login:
                String phone2 = mEditPhone.getText().toString().replace(" ", "");
                if (phone2 == null || phone2.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                String code = mEditCode.getText().toString().replace(" ", "");
                if (code == null || code.length() != 6) {
                    ToastUtils.showToast("请输入正确的验证码");
                    return;
                }
                // Consent is checked only for login; requesting a code does not need it.
                if (!checkbox.isChecked()) {
                    ToastUtils.showToast("请先阅读并同意用户协议和隐私协议");
                    return;
                }
                loginWithSms(phone2, code);
                break;
        }
    }

    @Override
    public void initView() {

        // Scrolls the root so mView stays above the soft keyboard.
        adjustScrollForKeyboard(mRelativelayout, mView);

        //获取客服电话
        requestData(12004, "https://family-app.example/app/index/official/phone");

        //获取投诉举报电话
        requestData(12003, "https://family-app.example/app/index/complain/phone");

        // Hash of the device IMEI joined with the current date string, so a device gets the same
        // tag for as long as the date string stays the same.
        tags = RequestParams.md5(DeviceUtils.getImei(AppContextHolder.getContext()) + DateUtil.getDateString());

        //存储tags
        prefsUtil.put("TAGS", tags);

        tagSetter = new SetTagClass(activity);
        // Registers the tag as the push alias with sequence number 1.
        JPushInterface.setAlias(activity, 1, tags);
        Log.i("LoginLog", "tags-==" + tags);

        RequestParams.fillSignParams();
        // Without LinkMovementMethod, the clickable spans appended below would not receive taps.
        mTvAgress.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString ss = new SpannableString("《服务协议》");
        // Each span covers its whole bracketed title and draws it in white; the text becomes the
        // existing content, then the service link, the character 和, then the privacy link.
        ss.setSpan(new ClickableLinkSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                Log.i("LoginLog", "服务协议onclick");
                Navigator.openUrl(activity, "https://family-app.example/xy/fwxy", "");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgress.append(ss);
        mTvAgress.append("和");
        SpannableString ss2 = new SpannableString("《隐私协议》");
        ss2.setSpan(new ClickableLinkSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);

                // Only the privacy link goes through the click-interval check.
                if (!checkClickInterval()) {
                    return;
                }
                Log.i("LoginLog", "隐私协议onclick");

                Navigator.openUrl(activity, "https://family-app.example/xy/ysxy", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgress.append(ss2);
    }

    /**
     * 捕捉返回事件按钮
     */
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A second press 1500 ms after the first calls exitApp,
        // while one 2500 ms later shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast("再按一次返回键退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            app.exitApp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks from writing to the button once the screen is gone.
        countDownTimer.cancel();
    }

    /**
     * The answer arrives in apply under 12005.
     */
    public final void checkAuthCount() {
        HttpClient.request(12005, HttpMethod.Json, "https://family-app.example/app/user/auth/count"
                , LogOutModel.class)
                .execute(this);
    }

    public void requestUserInfo() {
        RequestParams.fillSignParams();
        // Called only from the login success branch; the reply is handled under 12001.
        HttpClient.request(Integer.valueOf(12001), HttpMethod.Json, "https://family-app.example/app/user/info", UserInfoModel.class
        ).execute(this);
    }


    public void adjustScrollForKeyboard(final View root, final View target) {
        // Runs on each global layout of root. diff is how much of the root view's height lies
        // below the visible frame, and more than 100 px is taken as the keyboard being open.
        // Example: root height 1920 and visible bottom 1100 give diff 820, and a target at y 900
        // with height 400 gives belowLen 200, so the root scrolls up 200 px and the target's
        // bottom meets the visible bottom. With the keyboard closed the scroll goes back to 0.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int height = root.getRootView().getHeight();
                int diff = height - rect.bottom;
                if (diff > 100) {
                    int[] locationInWindow = new int[2];
                    target.getLocationInWindow(locationInWindow);
                    int belowLen = locationInWindow[1] + target.getHeight() - rect.bottom;
                    root.scrollTo(0, belowLen);
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    public void requestSmsCode(String phone) {
        CodeModel f = new CodeModel();
        f.setPhone("" + phone);
        String Json = gson.toJson(f, CodeModel.class);
        // Request code 2; automatic info toasts are off, so failure messages come only from apply.
        HttpClient.request(2, HttpMethod.Json, "https://family-app.example/app/user/validate/login"
                , CodeModel.class)
                .isAutoToastInfo(false)
                .putJsonParams(Json)
                .execute(this);
    }

    public final void loginWithSms(String phone, String code) {

        LoginModel f = new LoginModel();
        f.setSmsCode("" + code);
        f.setPhone("" + phone);
        String Json = gson.toJson(f, LoginModel.class);
        // Request code 1; the body is the JSON of a LoginModel that holds just the phone and the
        // code.
        HttpClient.request(1, HttpMethod.Json, "https://family-app.example/app/user/login/sms"
                , LoginModel.class)
                .putJsonParams(Json)
                .execute(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Used for the two phone-number lookups (12004 and 12003); these are the only requests here
     * built with isBindToLifecycle(false).
     */
    public final void requestData(int requestCode, String url) {
        HttpClient.request(requestCode, HttpMethod.Json, url, LogOutModel.class)
                .isBindToLifecycle(false)
                .execute(this);
    }

    @Override
    public void apply(ParamBundle bundle) {
        // Loading is hidden before the switch, for every request code.
        hideLoading();
        switch ((int) bundle.key) {
            case 1:
                if (bundle.success) {
                    LoginModel loginModel = (LoginModel) bundle.value;
                    if (!StringUtils.isEmpty(loginModel) && !StringUtils.isEmpty(loginModel.getData())) {

                        // Token and login type are written only when a sign is present, but the
                        // prison id is stored and user info is requested either way.
                        if (!StringUtils.isEmpty(loginModel.getData().getSign())) {
                            tagSetter.settag(tags);
                            //存储token
                            prefsUtil.put("REQ_TOKEN", loginModel.getData().getSign() + "");
                            prefsUtil.put("LOGIN_TYPE", 1);
                        }
                        prefsUtil.put("PRISON_ID", loginModel.getData().getLastPrisonId());
                        requestUserInfo();
                    }
                } else {
                    LoginModel loginModel = (LoginModel) bundle.value;
                    if (!StringUtils.isEmpty(loginModel)) {
                        loginModel.getCode();
                        ToastUtils.showToast(loginModel.getMsg());
                    }
                    // A failed login re-enables the get-code button.
                    mTvGetCode.setEnabled(true);
                }
                break;
            case 2:
                if (bundle.success) {
                    CodeModel codeModel = (CodeModel) bundle.value;
                    if (!StringUtils.isEmpty(codeModel)) {
                        // The countdown starts only when the code request returns a model in the
                        // success branch; the button waits for it to finish.
                        mTvGetCode.setEnabled(false);
                        countDownTimer.start();
                    }
                } else {
                    CodeModel codeModel = (CodeModel) bundle.value;
                    if (!StringUtils.isEmpty(codeModel)) {
                        ToastUtils.showToast("" + codeModel.getMsg());
                    }
                }
                break;
            //获取客服电话接口
            case 12004:
                if (!bundle.success) {
                    break;
                }
                LogOutModel servicePhone = (LogOutModel) bundle.value;
                if (!StringUtils.isEmpty(servicePhone) && !StringUtils.isEmpty(servicePhone.getData())) {
                    // Appending an empty string stores the data as its text form.
                    prefsUtil.put("customer_service_phone", servicePhone.getData() + "");
                }
                break;
            //获取投诉举报电话接口
            case 12003:
                if (!bundle.success) {
                    break;
                }
                LogOutModel complaintPhone = (LogOutModel) bundle.value;
                if (!StringUtils.isEmpty(complaintPhone) && !StringUtils.isEmpty(complaintPhone.getData())) {
                    prefsUtil.put("complaint_phone", complaintPhone.getData() + "");
                }
                break;
            case 12001:
                if (!bundle.success) {
                    break;
                }
                UserInfoModel userInfo = (UserInfoModel) bundle.value;
                // Returning here has the same effect as the breaks elsewhere, since nothing
                // follows the switch.
                if (StringUtils.isEmpty(userInfo) || StringUtils.isEmpty(userInfo.getData())) {
                    return;
                }
                if (!StringUtils.isEmpty(userInfo.getData().getIdCard())) {
                    prefsUtil.put("id_card", userInfo.getData().getIdCard() + "");
                }

                if (!StringUtils.isEmpty(userInfo.getData().getPhone())) {
                    prefsUtil.put("PHONE_NUM", userInfo.getData().getPhone() + "");
                }
                if (!StringUtils.isEmpty(userInfo.getData().getUserId())) {
                    prefsUtil.put("USER_ID", userInfo.getData().getUserId() + "");
                }
                if (!StringUtils.isEmpty(userInfo.getData().getUsername())) {
                    prefsUtil.put("user_name", userInfo.getData().getUsername() + "");
                }
                if (!StringUtils.isEmpty(userInfo.getData().getPrison_name())) {
                    prefsUtil.put("PRISON_NAME", userInfo.getData().getPrison_name() + "");
                }
                //认证状态
                String status = userInfo.getData().getStatus();
                if (!StringUtils.isEmpty(userInfo.getData().getStatus())) {
                    status = userInfo.getData().getStatus();
                    prefsUtil.put("auto_status", userInfo.getData().getStatus() + "");
                }
                // Reads the prison id written by the login reply.
                String prisonId = prefsUtil.getString("PRISON_ID", "");
                // The order of checks decides the route. Status 2, 4 or 5 with any non-empty
                // prison id, even "0", opens main. Otherwise an empty or "0" id opens the prison
                // chooser with type 1, and otherwise an empty status or "1" asks for the auth
                // count. Example: id "7" with status "1" reaches checkAuthCount, while id "7" with
                // status "3" matches none and stays here.
                if (!StringUtils.isEmpty(prisonId) && !StringUtils.isEmpty(status)
                        && (status.equals("2") ||
                        status.equals("4") ||
                        status.equals("5"))) {
                    Navigator.openMain(activity);
                    finish();
                    return;
                }
                if (StringUtils.isEmpty(prisonId) || prisonId.equals("0")) {
                    Navigator.startActivity(activity, ChoosingPrisonActivity.class, "type", 1);
                    finish();
                    return;
                }
                if (StringUtils.isEmpty(status) || status.equals("1")) {
                    checkAuthCount();
                    return;
                }
                break;
            case 12005:
                if (!bundle.success) {
                    break;
                }
                LogOutModel authCount = (LogOutModel) bundle.value;
                if (!StringUtils.isEmpty(authCount) && !StringUtils.isEmpty(authCount.getData())) {
                    // The count is parsed as an int. Above 3 opens the labor application screen,
                    // so 4 goes there and 3 goes to the second authentication screen; the activity
                    // finishes in both cases.
                    int num = Integer.parseInt(authCount.getData());
                    Log.i("LoginLog", "num---" + num);
                    if (num > 3) {
                        Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    } else {
                        Navigator.startActivity(activity, AuthenticationTwoActivity.class);
                    }
                    finish();
                }
                break;
        }
    }
}
