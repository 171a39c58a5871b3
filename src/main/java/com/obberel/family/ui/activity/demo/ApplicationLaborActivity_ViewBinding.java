package com.obberel.family.ui.activity.demo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

/**
 * Binds the manual verification form and sends taps on the three pictures and the submit button
 * to onClick.
 */
public class ApplicationLaborActivity_ViewBinding implements Unbinder {
  public ApplicationLaborActivity target;

  public View[] clickViews;

  public ApplicationLaborActivity_ViewBinding(final ApplicationLaborActivity target, View source) {
    this.target = target;

    target.mImageFont = Utils.findRequiredViewAsType(source, R.id.img_positive, "field 'mImageFont'", ImageView.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.img_other_side, "field 'mImageBack'", ImageView.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImageIcon'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'mEtCardId'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvFront = Utils.findRequiredViewAsType(source, R.id.text_front, "field 'mTvFront'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'mTvBack'", TextView.class);
    clickViews = new View[]{target.mImageFont, target.mImageBack, target.mImageIcon, target.mTvSubmit};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ApplicationLaborActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.mImageFont = null;
    target.mImageBack = null;
    target.mImageIcon = null;
    target.mEtName = null;
    target.mEtCardId = null;
    target.mTvSubmit = null;
    target.mTvFront = null;
    target.mTvBack = null;
  }
}
