/*
 * Centered notice whose message ends with two clickable agreement titles, each of which opens a
 * web page through Navigator.openUrl. The constructor inflates the layout and builds the message
 * at once, so the two button setters can be called before show(). onCreate only sizes the window
 * and blocks cancelling by an outside touch. Button actions are supplied through
 * setLeftClickListener and setRightClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.Navigator;
import app.util2.ClickableLinkSpan;

import com.obberel.qqtel.R;

/**
 * 服务协议与隐私协议提示对话框
 */

public class ServiceAgreementDialog extends Dialog {


    public TextView leftButton;
    public TextView rightButton;
    public TextView messageView;

    public ServiceAgreementDialog(@NonNull Context context) {
        super(context, R.style.custom_Dialog);

        setContentView(R.layout.dialog_first);

        initViews();
    }

    public void initViews(){
        TextView titleView = findViewById(R.id.dialog_title);
        leftButton = findViewById(R.id.dialog_left);
        rightButton = findViewById(R.id.dialog_right);
        messageView = findViewById(R.id.dialog_message);
        // LinkMovementMethod is what passes taps to ClickableSpan objects. Without it the titles
        // would look styled but ignore clicks.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // The span range 0 to length covers the whole bracketed title. EXCLUSIVE_EXCLUSIVE keeps
        // text appended at either edge, such as the connecting 和, out of the link.
        SpannableString fuwuxieyi = new SpannableString("《服务协议》");
        fuwuxieyi.setSpan(new ClickableLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Log.i("appdebug","服务协议onclick");
                Navigator.openUrl(getContext(),"https://agreement.example/xy/fwxy","");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is set after super.updateDrawState, so it overrides whatever colour
                // the base span applies.
                ds.setColor(getContext().getResources().getColor(R.color.color_title_blue));
            }
        },0,fuwuxieyi.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append adds to any text the layout already gave dialog_message. The message then reads:
        // first title, 和, second title, then the closing phrase.
        messageView.append(fuwuxieyi);
        messageView.append("和");

        SpannableString yinsixieyi = new SpannableString("《隐私协议》");
        // The second link is built the same way as the first and points at the privacy agreement
        // page.
        yinsixieyi.setSpan(new ClickableLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Log.i("appdebug","服务协议onclick");
                Navigator.openUrl(getContext(),"https://agreement.example/xy/ysxy","");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_title_blue));
            }
        },0,yinsixieyi.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.append(yinsixieyi);

        messageView.append("，来了解详细信息");

    }

    /**
     * The listener is attached only if the button is VISIBLE at call time; otherwise it is dropped
     * without any error.
     */
    public ServiceAgreementDialog setRightClickListener(View.OnClickListener onClickListener){
        if (rightButton.getVisibility() == View.VISIBLE){
            rightButton.setOnClickListener(onClickListener);
        }
        return this;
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

    public ServiceAgreementDialog setLeftClickListener(View.OnClickListener onClickListener){
        if (leftButton.getVisibility() == View.VISIBLE){
            leftButton.setOnClickListener(onClickListener);
        }
        return this;
    }

}
