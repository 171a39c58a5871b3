/*
 * Shows the user's wallet: a balance header filled from an assets request, and a paged list of
 * fund flows that can be filtered, with buttons that open the recharge, withdrawal and
 * frozen-funds screens. Both requests answer through apply, which tells them apart by the keys
 * 20001 and 20002 and fills either the header or the list. Paging state lives in pageNum, pageSize
 * and filterIndex. Every refresh, resume, retry or filter change sets pageNum back to 1 before
 * calling loadFlows, and apply moves it forward after each page that has rows. createContentView
 * must run before afterViewCreated, because the flag it sets decides whether the one-time list and
 * listener setup happens.
 */
package com.obberel.family.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util.StringUtils;
import app.util2.NetworkUtils;
import app.util2.PriceFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.adapter.StringAdapter;
import com.obberel.family.adapter.WalletAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.request.CapitalFlowBean;
import com.obberel.family.model.result.AssentsModel;
import com.obberel.family.model.result.CapitalFlowModel;
import com.obberel.family.ui.activity.mine.OnlineRechargeActivity;
import com.obberel.family.ui.activity.wallet.CustomWithdrawalActivity;
import com.obberel.family.ui.activity.wallet.FlowDetailsActivity;
import com.obberel.family.ui.activity.wallet.FrozenCapitalActivity;
import com.obberel.family.ui.activity.wallet.WithdrawalActivity;
import com.obberel.qqtel.R;
import app.Navigator;
import app.ui.support.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */

public class WalletFragment extends BaseMainFragment implements ParamsCallback {

    /**
     * Feeds the filter dropdown from filterNames and marks the chosen row.
     */
    public StringAdapter stringAdapter;


    public RecyclerView recyclerView;

    public SwipeRefreshLayout mSwipeRefreshLayout;

    public ListView mlistView;

    //点击筛选的背景
    public View mViewbg;
    //冻结账户
    public TextView mTvFrozenAmount;

    //筛选
    public TextView mTvSelect;


    public TextView mTvMoney;

    //去提现
    public CardView tv_withdrawal;

    /**
     * Holds the flow rows; it is created empty in afterViewCreated and then filled, extended or
     * cleared by apply.
     */
    public WalletAdapter walletAdapter;

    //是否是第一次
    public boolean firstCreated = false;

    /**
     * Taken from the assets answer; it decides which withdrawal screen the withdrawal card opens.
     */
    public boolean hasBackAccount = false;

    //列表筛选
    public List<String> filterNames = new ArrayList<String>() {
        {
            // Order matters: each label's position is sent as the flow group, so "全部" goes as "0"
            // and "后台充值" as "4".
            add("全部");
            add("充值");
            add("提现");
            add("会见");
            add("后台充值");
        }
    };

    /**
     * The next page to request, not the last one shown: apply increments it after each page with
     * rows, so load-more reaches the following page without changing it here.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Position in filterNames of the active filter, reused by pull-to-refresh, resume, retry and
     * load-more.
     */
    public int filterIndex = 0;
    /**
     * The latest flow request, kept so that loadFlows can cancel it.
     */
    public HttpRequest flowRequest;



    /**
     * Handles clicks forwarded by WalletFragment_ViewBinding; each case matches one bound view ID.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                // Started for a result with request code 1000.
                Navigator.startActivityForResult(activity, OnlineRechargeActivity.class, 1000);
                break;
            // When hasBackAccount is false, the user goes to CustomWithdrawalActivity with type 0
            // instead of WithdrawalActivity.
            case R.id.tv_withdrawal:
                //提现
                if (hasBackAccount) {
                    Navigator.startActivity(activity, WithdrawalActivity.class);
                } else {
                    Navigator.startActivity(activity, CustomWithdrawalActivity.class, "type", 0);
                }
                break;
            case R.id.tv_frozen_amount:
                Navigator.startActivity(activity, FrozenCapitalActivity.class);
                break;
            // The filter list and the dimmed background open together, and they close together
            // when the background is tapped or a filter is chosen.
            case R.id.tv_select:
                mViewbg.setVisibility(View.VISIBLE);
                mlistView.setVisibility(View.VISIBLE);
                break;
            case com.baidu.ocrlib.R.id.view_bg:
                if (mlistView.getVisibility() == View.VISIBLE) {
                    mlistView.setVisibility(View.GONE);
                    mViewbg.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshData();
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        // Runs its setup only on the call that follows a fresh inflation in createContentView,
        // then clears the flag so that a view recreated from the kept layout does not set up the
        // adapters and listeners again.
        if (firstCreated) {
            firstCreated = false;
            pageNum = 1;
            pageSize = 10;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    activity);
            recyclerView.setLayoutManager(linearLayoutManager);
            walletAdapter = new WalletAdapter(null);
            recyclerView.setAdapter(walletAdapter);
            // Load-more is bound to the recycler, so reaching the end of the list calls loadFlows
            // with whatever pageNum apply left behind.
            walletAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
            mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);
            walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast holds because apply only ever adds flow beans from the flow answer
                    // to this adapter.
                    CapitalFlowModel.DataDTO.DataDTOBean dataDTOBean = (CapitalFlowModel.DataDTO.DataDTOBean) adapter.getData().get(position);
                    // Rows with an empty id open nothing.
                    if (!StringUtils.isEmpty(dataDTOBean.getId())) {
                        Intent intent = new Intent(activity, FlowDetailsActivity.class);
                        intent.putExtra("id", dataDTOBean.getId());
                        startActivity(intent);
                    }
                }
            });
            //失败后点击重试，重新加载
            if (NetworkUtils.isNetworkConnected()) {
                // The empty view is picked once, from connectivity at setup time, and is not
                // swapped if the network state changes later.
                View view = popupHelper.createEmptyView(activity, 5, "暂无流水记录");
                walletAdapter.setEmptyView(view);
            } else {
                View view = popupHelper.createEmptyView(activity, PopupHelper.TYPE_OFFLINE, "");
                walletAdapter.setEmptyView(view);
            }
            // Retry starts again from page 1 under the current filter and reloads the balance as
            // well.
            popupHelper.setRetryListener(new PopupHelper.ClickCallback() {
                @Override
                public void onClick(View view) {
                    //重新加载数据
                    pageNum = 1;
                    loadAssets();
                    loadFlows(filterIndex);
                }
            });
            stringAdapter = new StringAdapter(filterNames, activity);
            mlistView.setAdapter(stringAdapter);
            mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing a filter goes back to page 1 and stores the position, so later
                    // refreshes and load-more stay in the same group.
                    stringAdapter.setSelectedPosition(i);
                    pageNum = 1;
                    //保存当前选择的类型
                    filterIndex = i;
                    mTvSelect.setText(filterNames.get(i));
                    showLoading();
                    loadFlows(i);
                    if (mlistView.getVisibility() == View.VISIBLE) {
                        mlistView.setVisibility(View.GONE);
                        mViewbg.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // 载入布局文件
        if (layoutView == null) {
            // The layout is inflated only once and kept in layoutView, so list contents and
            // listeners survive the view being recreated.
            layoutView = inflater.inflate(R.layout.fragment_wallet, container,
                    false);
            firstCreated = true;
        } else {
            firstCreated = false;
        }

        // A kept layout may still sit in its old parent; Android throws when a view that has a
        // parent is added elsewhere, so it is detached first.
        ViewGroup parent = (ViewGroup) layoutView.getParent();
        if (parent != null) {
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the balance and the first page of the active filter.
        refreshData();
        loadAssets();
        pageNum = 1;
        loadFlows(filterIndex);
    }


    public final void loadAssets() {
        showLoading();
        // The key 20001 is how apply recognises the assets answer.
        HttpRequest request = HttpClient.request(20001, HttpMethod.Json, "https://backend.example/app/assets/one", AssentsModel.class);
        request.execute(this);
    }

    /**
     * 资金流水
     */
    public final void loadFlows(int type) {
        CapitalFlowBean flowBean = new CapitalFlowBean();
        // The group is the filter position as text; for example, filter 2 is sent as "2".
        flowBean.setGroup(type + "");
        flowBean.setPageDTO(new BasePageModel.PageDTO(pageNum, pageSize));
        String params = gson.toJson(flowBean, CapitalFlowBean.class);
        // A newer page request replaces one still in flight, whose late answer would be taken for
        // the wrong page.
        if (flowRequest != null) {
            flowRequest.cancel();
        }

        // The key 20002 marks the flow answer in apply.
        HttpRequest request = HttpClient.request(20002, HttpMethod.Json, "https://backend.example/app/assetsChange/list", CapitalFlowModel.class);
        flowRequest = request;
        request.putJsonParams(params).execute(this);
    }


    @Override
    public void apply(ParamBundle params) {
        // Stops the pull-to-refresh spinner for every answer to either request, whether it
        // succeeded or not.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Callbacks without the success flag are ignored after the spinner stops; a flow page
        // that did not come can be asked for again from the list's last row.
        if (!params.success) {
            if ((int) params.key == 20002) {
                walletAdapter.loadMoreFail();
            }
            return;
        }
        int key = (int) params.key;
        switch (key) {
            case 20001:
                refreshData();
                AssentsModel result = (AssentsModel) params.value;
                // A missing body or missing data leaves the header as it was.
                if (StringUtils.isEmpty(result) || StringUtils.isEmpty(result.getData())) {
                    return;
                }
                showAssets(result.getData());
                break;
            case 20002:
                refreshData();
                CapitalFlowModel flowModel = (CapitalFlowModel) params.value;
                if (StringUtils.isEmpty(flowModel) || StringUtils.isEmpty(flowModel.getData())) {
                    break;
                }
                // A page with rows either replaces the list (page 1) or is appended to it. With
                // pageSize 10, a first page of 7 rows ends paging at once, while a first page of
                // 10 rows keeps load-more on and pageNum becomes 2.
                if (!StringUtils.isEmpty(flowModel.getData().getData()) && flowModel.getData().getData().size() > 0) {
                    //当前为第一页直接显示,并加载更多
                    if (pageNum == 1) {
                        walletAdapter.getData().clear();
                        walletAdapter.notifyDataSetChanged();
                        walletAdapter.addData(flowModel.getData().getData());
                        if (flowModel.getData().getData().size() < pageSize) {
                            walletAdapter.loadMoreEnd();
                        } else {
                            walletAdapter.loadMoreComplete();
                        }
                    } else {
                        //翻页刷新
                        walletAdapter.addData(flowModel.getData().getData());
                        // Later pages always complete; paging ends only when a later request comes
                        // back with no rows.
                        walletAdapter.loadMoreComplete();
                    }
                    pageNum++;
                } else {
                    //当前为第一页并且没有请求到数据
                    if (pageNum == 1) {
                        // An empty first page clears the list so that the empty view shows;
                        // load-more is ended in either case.
                        walletAdapter.setNewData(null);
                    }
                    walletAdapter.loadMoreEnd();
                }
                break;
        }
    }

    /**
     * Fills the header. The shown total is the frozen amount plus the usable amount, so "10.5" and
     * "20" give 30.5 before formatting.
     */
    public final void showAssets(AssentsModel.DataDTO dataDTO) {
        if (!StringUtils.isEmpty(dataDTO.getHasBackAccount())) {
            hasBackAccount = dataDTO.getHasBackAccount();
        }
        float money = 0;
        // The frozen label is updated only when a value comes back.
        if (!StringUtils.isEmpty(dataDTO.getLockedAmount())) {
            mTvFrozenAmount.setText("冻结: " + dataDTO.getLockedAmount());
            money = Float.parseFloat(dataDTO.getLockedAmount());
        }
        if (!StringUtils.isEmpty(dataDTO.getUsableAmount())) {
            money = money + Float.parseFloat(dataDTO.getUsableAmount());
            // The usable amount is stored as text under "maxMoney".
            prefsUtil.put("maxMoney", "" + dataDTO.getUsableAmount());
            // The withdrawal card is clickable only when the usable balance is above zero; if no
            // usable amount comes back, its clickability stays as it was.
            if (Float.parseFloat(dataDTO.getUsableAmount()) > 0) {
                tv_withdrawal.setClickable(true);
            } else {
                tv_withdrawal.setClickable(false);
            }
        }
        mTvMoney.setText(PriceFormatter.formatPrice(money + ""));
    }

    //下拉刷新
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads the balance and the first page of the current filter.
            pageNum = 1;
            loadAssets();
            loadFlows(filterIndex);
        }
    };
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // pageNum is not reset here, so loading continues from where apply left it.
            loadFlows(filterIndex);
        }
    };
}
