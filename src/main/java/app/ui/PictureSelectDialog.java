/*
 * Bottom sheet offering take-photo and pick-from-local options plus a cancel row. The constructor
 * keeps the two option texts. onCreate, run on the first show(), inflates the layout, hides each
 * option whose text is null or empty, and routes row clicks to onClick, which forwards them to the
 * matching listener. Listeners are read at click time, so the setters may be called before or
 * after show(). Cancel runs its listener and then dismisses; the option rows leave dismissing to
 * their listeners.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obberel.qqtel.R;

/**
 * 图片选择对话框（拍照 / 从本地选择）
 */


public class PictureSelectDialog extends Dialog implements View.OnClickListener {


    public TextView takePhotoView;
    public TextView localPickView;
    public TextView cancelView;

    public String takePhotoText;
    public String localPickText;
    public String cancelText;

    public View.OnClickListener cancelListener;
    public View.OnClickListener takePhotoListener;
    public View.OnClickListener localPickListener;

    public PictureSelectDialog(@NonNull Context context,
                               String takePhotoText,
                               String localPickText) {
        super(context, R.style.MyDialogStyleBottom);

        this.takePhotoText = takePhotoText;
        this.localPickText = localPickText;

    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setLocalPickListener(View.OnClickListener localPickListener) {
        this.localPickListener = localPickListener;
    }

    /**
     * A row with no listener does nothing when clicked, except cancel, which still dismisses the
     * dialog.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if(id == R.id.Photograph) {

            if (takePhotoListener != null){
                takePhotoListener.onClick(view);
            }

        }else if(id == R.id.selectImage_from_local) {

             if (localPickListener != null){
                 localPickListener.onClick(view);
             }

         }else if (id == R.id.dimiss_dialoag) {

             if (cancelListener != null) {
                 cancelListener.onClick(view);
             }

             // dismiss comes after the cancel listener, so the listener runs while the dialog is
             // still showing.
             dismiss();
         }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_pictures);;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain assignment clears any other window flags and leaves only dim-behind.
        params.flags = WindowManager.LayoutParams. FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹窗宽高

        takePhotoView = findViewById(R.id.Photograph);
        localPickView = findViewById(R.id.selectImage_from_local);
        cancelView = findViewById(R.id.dimiss_dialoag);

        // TextUtils.isEmpty treats null and "" alike, so passing either one hides the row, and its
        // listener is never reached.
        if (!TextUtils.isEmpty(takePhotoText)){
            takePhotoView.setVisibility(View.VISIBLE);
            takePhotoView.setText( takePhotoText);
        }else{
            takePhotoView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(localPickText)){
            localPickView.setVisibility(View.VISIBLE);
            localPickView.setText(localPickText);
        }else{
            localPickView.setVisibility(View.GONE);
        }

        // The constructor does not set cancelText. Unless it is assigned beforehand, the cancel
        // row keeps the text from the layout.
        if (!TextUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }

        takePhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        takePhotoView.setOnClickListener(this);
        localPickView.setOnClickListener(this);
    }

    /**
     * Touches that no child view consumes reach the dialog here. Each one dismisses the dialog and
     * is reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        dismiss();

        return true;
    }

}
