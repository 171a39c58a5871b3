/*
 * Shows a bottom sheet with a title and up to two text actions, and passes taps on those actions
 * to an ActionListener. newInstance puts title, positive and negative into the fragment arguments.
 * onAttach then stores the context, and onCreateDialog inflates the content once, wires its
 * clicks, places it in the dialog and takes the BottomSheetBehavior from the view's parent.
 * onStart expands the sheet and onDestroy detaches the kept view. The shared fields tie these
 * callbacks together, so onCreateDialog must run after onAttach and before onStart.
 */
package com.m7.imkfsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.ColorIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Title：底部对话框
 */

public class CommonBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Set in onAttach; used to inflate the layout and to read the transparent colour.
     */
    public Context context;
    /**
     * Taken from the content view's parent in onCreateDialog; onStart uses it unchecked, so it
     * relies on that order.
     */
    public BottomSheetBehavior behavior;
    /**
     * Inflated only once and reused whenever the dialog is rebuilt, together with its click
     * handlers.
     */
    public View contentView;
    public BottomSheetDialog dialog;
    /**
     * Optional; taps on the two actions do nothing while it is null.
     */
    public ActionListener listener;

    @Override
    public void onDestroy() {
        // The kept view must leave its old parent, or the next setContentView would fail because a
        // view with a parent cannot be added elsewhere.
        super.onDestroy();
        ((ViewGroup) contentView.getParent()).removeView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded instead of at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 关闭
     */
    public void dismissSheet(boolean isSheet) {
        // true animates the sheet to hidden, which setHideable(true) permits, and does nothing if
        // the behavior is not yet set; false dismisses the fragment at once.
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
        // Expects the arguments written by newInstance.
        Bundle data = getArguments();
        String title = data.getString("title");
        final String positive = data.getString("positive");
        final String negative = data.getString("negative");
        // On a rebuild the first view is reused as is, so its title, labels and handlers stay
        // those of the first arguments.
        if (contentView == null) {
            contentView = View.inflate(context, LayoutIds.layout_common_bottomsheet, null);
            ImageView btn_close = contentView.findViewById(ViewIds.iv_bottom_close);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSheet(false);
                }
            });
            TextView tv_title = contentView.findViewById(ViewIds.tv_common_title);
            TextView tv_left = contentView.findViewById(ViewIds.tv_common_left);
            TextView tv_right = contentView.findViewById(ViewIds.tv_common_right);
            // A null or empty label hides its action; newInstance("t", "OK", null) shows only the
            // left one.
            if (TextUtils.isEmpty(positive)) {
                tv_left.setVisibility(View.GONE);
            } else {
                tv_left.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(negative)) {
                tv_right.setVisibility(View.GONE);
            } else {
                tv_right.setVisibility(View.VISIBLE);
            }
            tv_title.setText(title);
            tv_left.setText(positive);
            tv_right.setText(negative);

            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });

            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                }
            });
        }
        dialog.setContentView(contentView);
        // Only after setContentView is contentView's parent the sheet container that
        // BottomSheetBehavior.from needs.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // With collapsing skipped and hiding allowed, a downward drag goes straight to hidden.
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
                // Runs after layout, when the height is known; the peek then equals the full
                // content height.
                behavior.setPeekHeight(contentView.getHeight());
            }
        });

        return dialog;
    }

    /**
     * bunlde 获取
     */
    public static CommonBottomSheetDialog newInstance(String title, String positive, String negative) {
        // Arguments survive the framework recreating the fragment, unlike constructor fields.
        Bundle args = new Bundle();
        CommonBottomSheetDialog fragment = new CommonBottomSheetDialog();
        args.putString("title", title);
        args.putString("positive", positive);
        args.putString("negative", negative);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * onPositive answers the left label, onNegative the right one.
     */
    public interface ActionListener {
        void onPositive();

        void onNegative();
    }

}
