package com.obberel.family.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

/**
 * Binds the name, phone and menu views of MineFragment and sends logout clicks to OnViewClick. The
 * debouncing listener drops rapid repeat clicks.
 */
public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  public View logoutView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTVUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTVUserPhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_mine, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_logout, "method 'OnViewClick'");
    // Kept so that unbind can remove the click listener.
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.OnViewClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws. The listener is removed so that the button no longer calls into the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTVUserPhone = null;
    target.recyclerView = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
