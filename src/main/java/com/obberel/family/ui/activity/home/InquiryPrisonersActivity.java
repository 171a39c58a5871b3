/*
 * Shows a prisoner search screen whose search bar and result card widen when the name field gains
 * focus and narrow when it loses it. The field starts unfocusable; tapping the field or the second
 * search button turns focus back on, and the focus listener then shows the first search button and
 * sets 20dp margins, while losing focus restores 36dp margins and the second button. The first
 * search button fills the list with fixed placeholder items, and a binding button inside any row
 * opens BindingPrisonersActivity.
 */
package com.obberel.family.ui.activity.home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obberel.family.adapter.InquiryPrisonersAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.Navigator;
import app.ui.TitleBar;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryPrisonersActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public LinearLayout mLinName;
    public EditText mETName;
    public Button mBtnSearch;
    public Button mBtnSearch2;
    public CardView card;

    public InquiryPrisonersAdapter adapter;
    /**
     * Three identical "1" entries (i runs from 0 through 2), shown only after btn_search is
     * clicked.
     */
    public List<String> items;
    public LinearLayout.LayoutParams searchBarParams;
    public LinearLayout.LayoutParams cardParams;

    @Override
    public void initView() {
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("查询服刑人员");

        items = new ArrayList<>();
        for(int i=0;i<=2;i++){
            items.add("1");
        }

        // Keeps the field from taking focus when the screen opens, so it gains focus only through
        // OnClick.
        mETName.clearFocus();
        mETName.setFocusable(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list starts with no data; rows appear once setNewData is called.
        adapter = new InquiryPrisonersAdapter(null);
        recyclerView.setAdapter(adapter);

        // These are the views' own params objects, and changing their margins alone does not lay
        // the views out again, so each change is followed by setLayoutParams.
        searchBarParams = (LinearLayout.LayoutParams) mLinName.getLayoutParams();
        cardParams = (LinearLayout.LayoutParams) card.getLayoutParams();

        mETName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    mBtnSearch.setVisibility(View.VISIBLE);
                    mBtnSearch2.setVisibility(View.GONE);
                    // dp2px converts to pixels for the screen density, so 20dp becomes 40px at
                    // density 2.
                    searchBarParams.rightMargin = DensityUtils.dp2px(activity, 20f);
                    searchBarParams.leftMargin = DensityUtils.dp2px(activity, 20f);
                    mLinName.setLayoutParams(searchBarParams);

                    cardParams.rightMargin = DensityUtils.dp2px(activity, 20f);
                    cardParams.leftMargin = DensityUtils.dp2px(activity, 20f);
                    card.setLayoutParams(cardParams);
                } else {
                    mBtnSearch.setVisibility(View.GONE);
                    mBtnSearch2.setVisibility(View.VISIBLE);
                    searchBarParams.rightMargin = DensityUtils.dp2px(activity, 36f);
                    searchBarParams.leftMargin = DensityUtils.dp2px(activity, 36f);
                    mLinName.setLayoutParams(searchBarParams);

                    cardParams.rightMargin = DensityUtils.dp2px(activity, 36f);
                    cardParams.leftMargin = DensityUtils.dp2px(activity, 36f);
                    card.setLayoutParams(cardParams);
                }
            }
        });

        //item点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the binding button inside a row is handled; other child ids are
                    // ignored.
                    case R.id.btn_bindingPrisoners:
                        Navigator.startActivity(activity, BindingPrisonersActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Shows the placeholder items whatever was typed into the field.
                adapter.setNewData(items);
                break;
            case R.id.btn_search2:
                // Focusability has to be turned back on first, otherwise requestFocus has no
                // effect after setFocusable(false) in initView.
                mETName.setFocusable(true);//可获取焦点
                mETName.setFocusableInTouchMode(true);//可通过点击获取焦点
                mETName.requestFocus();//获取焦点
                mBtnSearch2.setVisibility(View.GONE);
                break;
            // Tapping the field turns focusability back on, and the focus listener then hides the
            // second search button and widens the layout.
            case R.id.et_input_name:
                mETName.setFocusable(true);
                mETName.setFocusableInTouchMode(true);
                mETName.requestFocus();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_prisoners;
    }
}
