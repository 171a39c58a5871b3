/*
 * Centered withdrawal notice with a title, a content text and two alternative body layouts chosen
 * by mode. The constructor inflates and binds everything at once, so the chained setters work
 * before show(). By default the right button dismisses the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.qqtel.R;

/**
 * 提现提示对话框
 */

public class WithdrawalDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;

    public TextView leftButton;
    public TextView rightButton;

    public LinearLayout firstLayout,secondLayout;

    /**
     * mode is read only inside initViews, which the constructor calls. Field initializers run
     * before the constructor body, so mode is still 1 there: the second layout shows and the left
     * button is hidden. Changing mode afterwards alters nothing unless initViews runs again.
     */
    public int mode = 1;

    public WithdrawalDialog(@NonNull Context context) {
        super(context, R.style.custom_Dialog);

        setContentView(R.layout.dialog_withdrawal);

        initViews();
    }


    public void initViews(){
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.dialog_left);
        rightButton = findViewById(R.id.dialog_right);
        firstLayout = findViewById(R.id.lin_dialog1);
        secondLayout = findViewById(R.id.lin_dialog2);

        // setRightClickListener replaces this default close action, so a listener set there must
        // dismiss the dialog itself if the dialog should close.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawalDialog.this.dismiss();
            }
        });

        // 0 selects the first layout; any other value hides the left button and shows the second
        // layout.
        if (mode == 0){
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        }else{
            leftButton.setVisibility(View.GONE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
        }
    }

    public WithdrawalDialog setTitleText(String title){
        if (title != null){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }else{
            titleView.setVisibility(View.GONE);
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

    /**
     * null hides the content view; any other string, including an empty one, shows it.
     */
    public WithdrawalDialog setContentText(String content){
        if (content != null){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }else{
            contentView.setVisibility(View.GONE);
        }
        return this;
    }

    public WithdrawalDialog setRightClickListener(View.OnClickListener onClickListener){
        if (rightButton.getVisibility() == View.VISIBLE){
            rightButton.setOnClickListener(onClickListener);
        }
        return this;
    }

}
