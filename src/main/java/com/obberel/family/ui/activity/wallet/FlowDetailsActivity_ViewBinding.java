/*
 * Binds FlowDetailsActivity's row and text view fields to the inflated detail layout and sends
 * taps on the copy label to onClickView. unbind nulls every bound field, removes that single click
 * listener, and may run only once.
 */
package com.obberel.family.ui.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class FlowDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    public FlowDetailsActivity target;

    /**
     * The copy label is the only view that gets a listener, so it is the only view kept for
     * unbinding.
     */
    public View viewCopyNum;

    public FlowDetailsActivity_ViewBinding(final FlowDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so every one of
        // these views must exist in the bound layout.
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'mTvType2'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        // The row layouts are bound separately from their text views so bindDetail can show or
        // hide whole rows.
        target.lin_qudao = Utils.findRequiredViewAsType(source, R.id.lin_qudao, "field 'lin_qudao'", LinearLayout.class);
        target.lin_status = Utils.findRequiredViewAsType(source, R.id.lin_status, "field 'lin_status'", LinearLayout.class);
        target.lin_name = Utils.findRequiredViewAsType(source, R.id.lin_name, "field 'lin_name'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.lin_num = Utils.findRequiredViewAsType(source, R.id.lin_num, "field 'lin_num'", LinearLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.lin_prosion = Utils.findRequiredViewAsType(source, R.id.lin_prosion, "field 'lin_prosion'", LinearLayout.class);
        target.tv_prosion = Utils.findRequiredViewAsType(source, R.id.tv_prosion, "field 'tv_prosion'", TextView.class);
        target.lin_start_time = Utils.findRequiredViewAsType(source, R.id.lin_start_time, "field 'lin_start_time'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        // The copy label is bound only for clicks and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_copynum, "method 'onClickView'");
        viewCopyNum = view;
        // The debouncing listener drops a second tap that arrives before the first tap's reset has
        // run, so one quick double tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FlowDetailsActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the activity holds no views after
        // unbinding.
        target.mTvType = null;
        target.mTvType2 = null;
        target.mTvMoney = null;
        target.mTvCreateTime = null;
        target.mTvBalance = null;
        target.tv_status = null;
        target.lin_qudao = null;
        target.lin_status = null;
        target.lin_name = null;
        target.tv_name = null;
        target.lin_num = null;
        target.tv_num = null;
        target.lin_prosion = null;
        target.tv_prosion = null;
        target.lin_start_time = null;
        target.tv_time = null;
        target.tv_order_num = null;

        // Removing the listener drops the anonymous class that captures the activity.
        viewCopyNum.setOnClickListener(null);
        viewCopyNum = null;
    }
}
