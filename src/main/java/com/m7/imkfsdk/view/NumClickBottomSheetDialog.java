/*
 * Shows a bottom sheet for a number string given to newInstance, offering to dial it, copy it to
 * the clipboard, or close. The lifecycle matches CommonBottomSheetDialog's. onAttach stores the
 * context, and onCreateDialog inflates the content once, wires the three actions and takes the
 * behavior from the view's parent. onStart expands the sheet and onDestroy detaches the kept view.
 * Every action ends by dismissing the fragment.
 */
package com.m7.imkfsdk.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ids.ColorIds;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.util.ToastUtils;

public class NumClickBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Set in onAttach; used to inflate, read strings, start the dialer and reach the clipboard.
     */
    public Context context;
    /**
     * Taken in onCreateDialog and used unchecked in onStart.
     */
    public BottomSheetBehavior behavior;
    /**
     * Inflated once and reused across rebuilds of the dialog.
     */
    public View contentView;
    public BottomSheetDialog dialog;

    @Override
    public void onDestroy() {
        // Detaches the kept view so a later setContentView can add it to a new dialog.
        super.onDestroy();
        ((ViewGroup) contentView.getParent()).removeView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 关闭
     */
    public void dismissSheet(boolean isSheet) {
        // true hides the sheet through the behavior; false dismisses the fragment at once.
        if (isSheet) {
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Bundle data = getArguments();
        // A null value would appear as "null" in both the label and the dial URI through string
        // concatenation.
        final String numbers = data.getString("num");
        // A rebuilt dialog keeps the first number shown and used by the handlers.
        if (contentView == null) {
            contentView = View.inflate(context, LayoutIds.ykf_numclicklay, null);
            TextView tv_num_pop_num = contentView.findViewById(ViewIds.tv_num_pop_num);
            // The label shows the number followed by a space and a localized string.
            tv_num_pop_num.setText(numbers + " " + context.getString(StringIds.ykf_maybe_telphone));
            TextView tv_call = contentView.findViewById(ViewIds.tv_callnum);
            TextView tv_copy = contentView.findViewById(ViewIds.tv_copynum);
            TextView tv_back = contentView.findViewById(ViewIds.tv_backnum);
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call,
                    // so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers));
                    // NEW_TASK lets startActivity work when the context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dismissSheet(false);
                }
            });
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies only the number, without the label text appended in the view.
                    cmb.setText(numbers);
                    ToastUtils.showToast(context, context.getString(StringIds.ykf_copyok), false);
                    dismissSheet(false);
                }
            });
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSheet(false);
                }
            });
        }
        dialog.setContentView(contentView);
        // After setContentView the sheet container is contentView's parent, which
        // BottomSheetBehavior.from needs.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // A downward drag goes straight to hidden, skipping the collapsed state.
        behavior.setSkipCollapsed(true);
        behavior.setHideable(true);
        // 背景透明
        View view = dialog.findViewById(ViewIds.design_bottom_sheet);
        //背景设置透明
        view.setBackgroundColor(context.getResources().getColor(ColorIds.transparent));
        // 布局完成后用内容高度修改 behavior
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the peek equals the full content height.
                behavior.setPeekHeight(contentView.getHeight());
            }
        });

        return dialog;
    }

    /**
     * bunlde 获取
     */
    public static NumClickBottomSheetDialog newInstance(String num) {
        // The number is kept in the arguments under "num", the key onCreateDialog reads.
        Bundle args = new Bundle();
        NumClickBottomSheetDialog fragment = new NumClickBottomSheetDialog();
        args.putString("num", num);
        fragment.setArguments(args);
        return fragment;
    }

}
