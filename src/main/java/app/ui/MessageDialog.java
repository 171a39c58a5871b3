/*
 * Centered confirm dialog with a title, a message and left and right buttons, set up through
 * chained setters that each return the dialog. The layout is inflated and the views are bound in
 * the constructor, so every setter works before show(); onCreate only sizes the window. A null
 * title or message hides its view, and a null button text hides that button.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obberel.qqtel.R;

/**
 * 通用确认对话框（标题、消息、左右按钮）
 */

public class MessageDialog extends Dialog {

    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView messageView;

    /**
     * setContentView runs here rather than in onCreate so initViews can find the views at once;
     * moving it would leave every field null until show().
     */
    public MessageDialog(@NonNull Context context) {
        super(context, R.style.custom_Dialog);

        setContentView(R.layout.dialog_makesure);

        initViews();
    }

    public void initViews(){
        titleView = findViewById(R.id.dialog_title);
        leftButton = findViewById(R.id.dialog_left);
        rightButton = findViewById(R.id.dialog_right);
        messageView = findViewById(R.id.dialog_message);
    }

    public MessageDialog setTitleText(String title){
        if (title != null){
            titleView.setVisibility(View.VISIBLE);
            // The title and message go through Html.fromHtml, so markup such as <b> is rendered;
            // button texts are set as plain strings.
            titleView.setText(Html.fromHtml(title));
        }else{
            titleView.setVisibility(View.GONE);
        }
        return this;
    }

    public MessageDialog setMessageText(String message){
        if (message != null){
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(Html.fromHtml(message));
        }else{
           messageView.setVisibility(View.GONE);
        }
        return this;
    }

    public MessageDialog setRightText(String rightText){
        if (rightText != null){
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
        }else{
            setRightVisible(false);
        }
        return this;
    }

    public MessageDialog setLeftText(String leftText){
        if (leftText != null){
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
        }else{
            setLeftVisible(false);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹窗宽高
        setCanceledOnTouchOutside(false);


    }

    public MessageDialog setLeftVisible(boolean visible){
        if (visible){
            leftButton.setVisibility(View.VISIBLE);
        }else{
            leftButton.setVisibility(View.GONE);
        }
        return this;
    }

    public MessageDialog setRightVisible(boolean visible){
        if (visible){
            rightButton.setVisibility(View.VISIBLE);
        }else{
            rightButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The listener is attached only when the button is VISIBLE at call time. One passed while the
     * button is GONE is dropped, so call setRightText or setRightVisible(true) first.
     */
    public MessageDialog setRightClickListener(View.OnClickListener onClickListener){
        if (rightButton.getVisibility() == View.VISIBLE){
            rightButton.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * The same visibility rule as for the right button applies: set the left text or visibility
     * before the listener.
     */
    public MessageDialog setLeftClickListener(View.OnClickListener onClickListener){
        if (leftButton.getVisibility() == View.VISIBLE){
            leftButton.setOnClickListener(onClickListener);
        }
        return this;
    }

}
