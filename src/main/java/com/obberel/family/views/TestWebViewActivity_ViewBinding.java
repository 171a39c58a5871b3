package com.obberel.family.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import d.a.b_2;

public class TestWebViewActivity_ViewBinding implements Unbinder {
  public TestWebViewActivity target;

  public TestWebViewActivity_ViewBinding(TestWebViewActivity target, View source) {
    this.target = target;

    target.mEtHtml = b_2.b(source, R.id.et_input_html, "field 'mEtHtml'", EditText.class);
    target.progressBar_web = b_2.b(source, R.id.progressBar_web, "field 'progressBar_web'", ProgressBar.class);
    target.webView = b_2.b(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TestWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtHtml = null;
    target.progressBar_web = null;
    target.webView = null;
  }
}
