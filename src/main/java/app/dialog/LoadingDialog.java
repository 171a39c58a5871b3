/*
 * Shows a loading dialog with an optional text line and tracks at most one such dialog in a static
 * field. showLoading dismisses the previous dialog before building and showing a new one, and
 * dismissLoading closes the tracked dialog and forgets it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core.IdRes;
import app.ids.LayoutIds;
import com.app.core.StyleIds;
import app.util.LogUtils;

/**
 * 加载圈
 */
public class LoadingDialog extends Dialog {

    public TextView descView;
    public static LoadingDialog instance;


    public LoadingDialog(Context context) {
        super(context, StyleIds.CommDialog);
        // The layout is set in the constructor so that descView is ready before showLoading reads
        // it.
        initView();

    }

    public final void initView() {
        setContentView(LayoutIds.dialog_loading);
        descView = (TextView) findViewById(IdRes.tv_desc);
    }

    /**
     * Each call makes a new dialog and overwrites instance, after dismissing one that an earlier
     * call left showing.
     */
    public static void showLoading(Context context, boolean flag, String desc) {
        // A null context ends the call before the previous dialog is dismissed, so that dialog
        // stays on screen.
        if (context == null) {
            return;
        }
        dismissLoading();
        instance = new LoadingDialog(context);
        instance.setCancelable(flag);
        instance.setCanceledOnTouchOutside(flag);
        //如果字符串为空，将其设置为GONE，否则显示文本
        if (TextUtils.isEmpty(desc)) {
            instance.descView.setVisibility(View.GONE);
        } else {
            instance.descView.setText(desc);
            instance.descView.setVisibility(View.VISIBLE);
        }
        try {
            // show() can throw, for example when the context's window is gone. The error is only
            // logged, and instance still refers to the unshown dialog, which dismissLoading then
            // skips because isShowing() is false.
            instance.show();
        } catch (Exception e) {
            LogUtils.logFormat("线程捕获弹窗异常");
        }
    }

    public static void dismissLoading() {
        if (instance != null && instance.isShowing()) {
            try {
                instance.dismiss();
            } catch (IllegalArgumentException e) {
                // ignore it
            }
            // Cleared only after a dismiss, even a failed one. A dialog that was never showing
            // keeps its reference until showLoading replaces it.
            instance = null;
        }

    }
}
