/*
 * Collects a payout account for withdrawals: the user picks one of two payment methods and types
 * an account and a real name, and the confirm button becomes active only once all three are set.
 * Each text watcher and each method click stores its value in a field and then re-runs
 * updateSureButton, which sets the button state from those fields. Pressing confirm turns the
 * fields into a JSON body and posts it. apply receives the reply under the same request key and,
 * on a zero result code, closes the screen.
 */
package com.obberel.family.ui.activity.wallet;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.request.AddAccountBean;
import com.obberel.qqtel.R;

import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util.StringUtils;
import app.Navigator;
import app.ui.TitleBar;

public class CustomWithdrawalActivity extends BaseActivity implements ParamsCallback {

    /**
     * Holds the name with every space removed. The name field's watcher writes it, and
     * updateSureButton and submit read it.
     */
    public String payName;//真实姓名

    /**
     * Holds the account text with every space removed, kept in step with mEtAccount by its
     * watcher.
     */
    public String account;

    /**
     * Zero means no method has been chosen yet, which keeps the confirm button disabled; only the
     * two row clicks change it.
     */
    public int payWay = 0;//1 支付宝 2 微信

    public ImageView ImageAlipay;
    public ImageView ImageWechat;
    public EditText mEtAccount;

    public EditText mEtName;

    public Button mBtnSure;

    public TextView mTvCustomer;


    /**
     * Read from the launching intent's "type" extra, default 0. After a successful save, 0 also
     * opens WithdrawalActivity before this screen finishes, while any other value just finishes.
     */
    public int withdrawType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_withdrawal;
    }

    @Override
    public void initView() {
        new TitleBar(activity)
                                    .setTitleText(" 提现");

        withdrawType = getIntent().getIntExtra("type", 0);

        initViews();

        // Starts unclickable because payWay, account and payName are all unset until the user
        // acts.
        mBtnSure.setClickable(false);

        String customer=prefsUtil.getString("customer_service_phone", "");

        // Appends to whatever text the layout already gives this view instead of replacing it;
        // with the empty default nothing is added.
        mTvCustomer.append(""+customer);
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only ASCII spaces are removed, so " 12 34 " is stored as "1234"; the button
                // state is then recomputed from the new value.
                account = mEtAccount.getText().toString().replace(" ", "");
                updateSureButton();
            }
        });

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                payName = mEtName.getText().toString().replace(" ", "");
                updateSureButton();
            }
        });


    }

    public final void initViews() {


    }


    public void OnClickView(View view) {
        switch (view.getId()) {
            //选支付宝
            case R.id.lin_alipay:
                // Setting payWay before updateSureButton lets an already filled-in form become
                // submittable on this same click.
                payWay = 1;
                ImageAlipay.setImageResource(R.drawable.ic_select);
                ImageWechat.setImageResource(R.drawable.ic_unselect);

                updateSureButton();


                break;
            //选微信
            case R.id.lin_wechat_pay:
                ImageAlipay.setImageResource(R.drawable.ic_unselect);
                ImageWechat.setImageResource(R.drawable.ic_select);
                payWay = 2;

                updateSureButton();


                break;

            //确认提交
            case R.id.btn_sure:
                // Reached through the confirm button, which updateSureButton leaves unclickable
                // until all three values are present.
                submit();


                break;


        }
    }

    /*
    提交提现申请
     */
    public final void submit() {

        // The spinner shown here is hidden at the start of apply, whatever the reply.
        showLoading();


        AddAccountBean bean=new AddAccountBean();
        bean.setPayAccount(account);
        bean.setPayWay(payWay);
        bean.setPayName(payName);
        // The body carries account, payWay and payName exactly as stored by the watchers and
        // clicks.
        String json=gson.toJson(bean, AddAccountBean.class);


        // Key 13001 lets apply recognise this reply, which is parsed into LogOutModel.
        HttpRequest.create(13001
                , HttpMethod.Json, "https://api.example/app/backAccount/add", LogOutModel.class)
                .putJsonParams(json)
                .execute(this);

    }

    /*
        刷新账户按钮状态
         */
    public final void updateSureButton() {
        // The button stays disabled while either text is null or empty or no method is chosen. For
        // example, account "123" with name "" and payWay 1 stays disabled, and typing name "ab"
        // enables it.
        if (StringUtils.isEmpty(account)|| account.length()<=0 ||StringUtils.isEmpty(payName) || payName.length()<=0 || payWay<=0) {
            // The grey background and grey text mark the disabled state; setClickable is what
            // actually blocks the tap.
            mBtnSure.setBackground(getDrawable(R.drawable.shape_colordb_round10_2));
            mBtnSure.setClickable(false);
            mBtnSure.setTextColor(Color.parseColor("#707070"));

        }else{
            mBtnSure.setBackground(getDrawable(R.drawable.shape_color4977e8_round10));
            mBtnSure.setClickable(true);
            mBtnSure.setTextColor(Color.parseColor("#ffffff"));

        }
    }

    @Override
    public void apply(ParamBundle bundle) {
        // Loading is hidden before any early return, so it is cleared even when the reply is not a
        // success or the model is null.
        hideLoading();
        if (!bundle.success)
            return;


        // Only the submit request's key is handled; replies under any other key are ignored.
        if ((int) bundle.key == 13001) {
            LogOutModel model = (LogOutModel) bundle.value;
            if (StringUtils.isEmpty(model)) {
                return;
            }
            // A result code other than 0 leaves the screen open with the form as typed.
            if (model.getCode()==0) {

                if (withdrawType==0) {
                    Navigator.startActivity(activity, WithdrawalActivity.class);
                }



                finish();
            }
        }

    }


}
