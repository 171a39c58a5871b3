/*
 * Centered dialog that shows a withdrawal's total, fee, rate and resulting amount from a
 * RoteModel.DataDTO. The left button dismisses, and the caller supplies the right button's action.
 * Views are bound in the constructor, so bindData and setRightClickListener work before show();
 * onCreate only sizes and places the window. Each missing field is shown as a zero value rather
 * than left blank.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;

import com.obberel.family.model.result.RoteModel;
import com.obberel.qqtel.R;

/**
 * 确认提现对话框
 */

public class WithdrawalConfirmDialog extends Dialog {

    public TextView leftButton;
    public TextView rightButton;
    public TextView totalAmountView,tipAmountView,backRateView,backAmountView;

    public WithdrawalConfirmDialog(@NonNull Context context) {
        super(context, R.style.custom_Dialog);

        setContentView(R.layout.dialog_confirm_withdrawal);

        initViews();
    }

    /**
     * The whole call is skipped when StringUtils.isEmpty reports the bean as empty, and the views
     * keep the layout's text. Each field is checked with the same helper.
     */
    public void bindData(RoteModel.DataDTO bean){
        if(!StringUtils.isEmpty(bean)){
            if(!StringUtils.isEmpty(bean.getTotal_amount())){
                // Only the total gets the ￥ prefix; the fee and back amount are shown as given.
                totalAmountView.setText("￥"+bean.getTotal_amount());
            }else{
                totalAmountView.setText("￥0.00");
            }

            if(!StringUtils.isEmpty(bean.getTip_amount())){
                tipAmountView.setText(bean.getTip_amount()+"");
            }else{
                tipAmountView.setText("0.00");
            }

            if(!StringUtils.isEmpty(bean.getBack_rate())){
                // The rate is a fraction scaled to percent: "0.5" becomes 0.5f*100 = 50.0, shown
                // as "50.0%". A non-numeric value makes parseFloat throw NumberFormatException out
                // of bindData.
                float back_rate_float = Float.parseFloat(bean.getBack_rate());
                backRateView.setText(back_rate_float*100+"%");
            }else{
                backRateView.setText("0%");
            }

            if(!StringUtils.isEmpty(bean.getBack_amount())){
                backAmountView.setText(bean.getBack_amount()+"");
            }else{
                backAmountView.setText("0.00");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();

        //居中显示
        window.setGravity(Gravity.CENTER);

        //设置宽满屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹窗宽高

        //点击外部不可取消
        setCanceledOnTouchOutside(false);

    }

    public void initViews(){
        TextView titleView = findViewById(R.id.dialog_title);
        leftButton = findViewById(R.id.dialog_left);
        rightButton = findViewById(R.id.dialog_right);
        ImageView closeView = findViewById(R.id.img_close_dialog);

        totalAmountView = findViewById(R.id.tv_money);
        tipAmountView = findViewById(R.id.tv_service_fee);
        backRateView = findViewById(R.id.tv_rate);
        backAmountView = findViewById(R.id.tv_amount_money);

        // The left button always closes the dialog; only the right button's action comes from the
        // caller.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    WithdrawalConfirmDialog.this.dismiss();
            }
        });
    }

    /**
     * The listener is attached only when the button is VISIBLE at call time; otherwise it is
     * dropped.
     */
    public WithdrawalConfirmDialog setRightClickListener(View.OnClickListener onClickListener){
        if (rightButton.getVisibility() == View.VISIBLE){
            rightButton.setOnClickListener(onClickListener);
        }
        return this;
    }



}
