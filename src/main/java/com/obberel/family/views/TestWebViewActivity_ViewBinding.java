/*
 * Binds the activity's input field, progress bar and web view from a layout root; unbind clears
 * those fields again.
 */
package com.obberel.family.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.Utils;

public class TestWebViewActivity_ViewBinding implements Unbinder {
  public TestWebViewActivity target;

  public TestWebViewActivity_ViewBinding(TestWebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has the wrong type, with the field name
    // in the message.
    target.mEtHtml = Utils.findRequiredViewAsType(source, R.id.et_input_html, "field 'mEtHtml'", EditText.class);
    target.progressBar_web = Utils.findRequiredViewAsType(source, R.id.progressBar_web, "field 'progressBar_web'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TestWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtHtml = null;
    target.progressBar_web = null;
    target.webView = null;
  }
}
