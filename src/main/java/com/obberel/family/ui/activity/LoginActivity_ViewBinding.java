/*
 * Connects LoginActivity's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view and sends clicks on the get-code and login views to the
 * single OnClick method. unbind clears those fields and listeners and may run only once.
 */
package com.obberel.family.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields have been cleared.
   */
  public View getCodeView;

  public View loginView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so a layout
    // without matching ids fails here.
    target.mEditPhone = Utils.findRequiredViewAsType(source,  R.id.et_phone_num, "field 'mEditPhone'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source,  R.id.et_code, "field 'mEditCode'", EditText.class);
    view =  Utils.findRequiredView(source,  R.id.tv_get_code, "field 'mTvGetCode' and method 'OnClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, then forwards the click to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view =  Utils.findRequiredView(source,  R.id.btn_login, "field 'mTvLogin' and method 'OnClick'");
    target.mTvLogin = Utils.castView(view, R.id.btn_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvAgress = Utils.findRequiredViewAsType(source,  R.id.tv_agress, "field 'mTvAgress'", TextView.class);
    target.mRelativelayout = Utils.findRequiredViewAsType(source,  R.id.relativelayout, "field 'mRelativelayout'", RelativeLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source,  R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.mView = Utils.findRequiredViewAsType(source,  R.id.view, "field 'mView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mEditCode = null;
    target.mTvGetCode = null;
    target.mTvLogin = null;
    target.mTvAgress = null;
    target.mRelativelayout = null;
    target.checkbox = null;
    target.mView = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
