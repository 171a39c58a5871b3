/*
 * ButterKnife binding for demoActivity: the constructor finds five required views by id, keeps
 * each one in a field and routes its clicks to the activity's OnViewClick through a debouncing
 * listener. unbind removes those listeners and clears the fields.
 */
package com.obberel.family.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class demoActivity_ViewBinding implements Unbinder {
    public demoActivity target;

    public View button;
    public View button2;
    public View button3;
    public View validateBtn;
    public View compareBtn;

    public demoActivity_ViewBinding(demoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and its message names
        // OnViewClick; all five views are looked up the same way.
        view = Utils.findRequiredView(source, R.id.button, "method 'OnViewClick'");
        button = view;
        // ButterKnife's debouncing listener drops a tap that arrives right after another, so a
        // quick double tap reaches OnViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.button2, "method 'OnViewClick'");
        button2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "method 'OnViewClick'");
        button3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.validate_btn, "method 'OnViewClick'");
        validateBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.compare_btn, "method 'OnViewClick'");
        compareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.OnViewClick(clickedView);
            }
        });
    }

    /**
     * target is nulled before the views are released, so a second unbind fails at the null check
     * instead of touching view fields that were already cleared.
     */
    @Override
    public void unbind() {
        demoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        button.setOnClickListener(null);
        button = null;
        button2.setOnClickListener(null);
        button2 = null;
        button3.setOnClickListener(null);
        button3 = null;
        validateBtn.setOnClickListener(null);
        validateBtn = null;
        compareBtn.setOnClickListener(null);
        compareBtn = null;
    }
}
