/*
 * Bottom sheet that lists withdrawal accounts and offers a custom-withdrawal entry. The caller
 * supplies a RouteSelectListener, which provides the host Activity and receives the chosen
 * account. Tapping an item marks it selected, reports it and dismisses the sheet. accountList is
 * created in the constructor and passed to the adapter, so the two share one list. The adapter
 * exists only after onCreate, which runs on the first show(), so setData must come after show().
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.adapter.WithdralRouteDialogAdapter;
import com.obberel.family.model.result.AccountListModel;
import com.obberel.family.ui.activity.wallet.CustomWithdrawalActivity;
import com.obberel.qqtel.R;

import java.util.ArrayList;
import java.util.List;

import app.Navigator;

/**
 * 提现方式选择对话框
 */

public class WithdrawalRouteDialog extends Dialog {

    public RecyclerView recyclerView;
    public WithdralRouteDialogAdapter adapter;

    public RouteSelectListener callback;

    public Activity activity;

    public List<AccountListModel.DataDTO.DataDTOBean> accountList;

    public interface RouteSelectListener{
        public void onRouteSelected(AccountListModel.DataDTO.DataDTOBean bean);
        public Activity getActivity();
    }

    /**
     * The activity taken from the callback is both the dialog's context and the one used to start
     * the custom-withdrawal screen.
     */
    public WithdrawalRouteDialog(@NonNull RouteSelectListener callback) {
        super(callback.getActivity(), R.style.Dialog_transction);

       this.callback = callback;
       this.activity = this.callback.getActivity();
       accountList = new ArrayList<>();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_withdrawal_route);

        Window window = this.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        //背景变暗
        params.flags = WindowManager. LayoutParams. FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        //设置宽满屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹窗宽高

        //可取消
        setCanceledOnTouchOutside(true);

        recyclerView = findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new WithdralRouteDialogAdapter(accountList);

        recyclerView.setAdapter(adapter);

        findViewById(R.id.lin_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.startActivity(activity, CustomWithdrawalActivity.class,"type",1);
                WithdrawalRouteDialog.this.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = accountList.get(position).getId();
                // The adapter is given the account's id, not the row index.
                WithdrawalRouteDialog.this.adapter.setSelectPosition(id);

                callback.onRouteSelected(accountList.get(position));

                WithdrawalRouteDialog.this.dismiss();
            }
        });


    }

    /**
     * Refills the shared list in place, hands it back to the adapter, then passes id to
     * setSelectPosition. If accountListResult is accountList itself, clear empties it before
     * addAll, which leaves nothing. A null accountListResult makes addAll throw
     * NullPointerException.
     */
    public void setData(String id,List<AccountListModel.DataDTO.DataDTOBean> accountListResult){
        accountList.clear();
        accountList.addAll(accountListResult);
        adapter.setNewData(accountList);
        adapter.setSelectPosition(id);
    }

}
