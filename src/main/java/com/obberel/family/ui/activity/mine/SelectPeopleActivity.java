/*
 * Shows the bound people as a paged, pull-to-refresh list, checks the appointment status of the
 * one tapped, and then opens SelectAccompanyPersonnelActivity with that person's bean. The view
 * fields are filled by SelectPeopleActivity_ViewBinding, and initView starts the first page load.
 * The list request and the status request both reply to apply() through ParamsCallback, which
 * tells them apart by the keys 150001 and 150012. pageIndex is shared by refresh, retry, load-more
 * and apply. selectedBean and selectedName are kept from the tap so that the later status reply,
 * and the dialog it may open, can use them.
 */
package com.obberel.family.ui.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.adapter.SelectPeopleAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.request.CapitalFlowBean;
import com.obberel.family.model.request.SwitchBean;
import com.obberel.family.model.result.HasAppointmentModel;
import com.obberel.family.model.result.PrisonerListModel;
import com.obberel.family.ui.activity.home.SelectAccompanyPersonnelActivity;
import com.obberel.qqtel.R;

import app.ui.MessageDialog;
import app.ui.TitleBar;
import app.util.ToastUtils;
import app.util.StringUtils;
import app.util2.NetworkUtils;
import app.ui.support.PopupHelper;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.net.HttpClient;
import app.net.HttpRequest;
import app.Navigator;

public class SelectPeopleActivity extends BaseActivity implements ParamsCallback {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ImageView imgAdd;
    public TextView mTvAddBinding;

    public MessageDialog dialog;
    public SelectPeopleAdapter adapter;
    /**
     * Page number for the next list request. It starts at 1 and apply() raises it after each page
     * that has items.
     */
    public int pageIndex = 1;
    /**
     * Page size that is sent to the server and also compared with each page-1 reply, to tell
     * whether more pages may exist.
     */
    public int pageSize = 10;
    /**
     * Person from the last list tap. The dialog's confirm button reads it when pressed, so it is
     * the bean that gets passed on.
     */
    public PrisonerListModel.DataDTO.DataDTOBean selectedBean;
    public String selectedName = "";

    /**
     * Static handle on the live screen, set in initView and cleared in onDestroy, so it is null
     * whenever no instance is showing.
     */
    public static SelectPeopleActivity instance = null;

    /**
     * Bound to the add-people row, whose click is already debounced by the binding class.
     * checkClickInterval adds a further throttle before the external bind page is opened.
     */
    public void OnViewClick(View view) {
        if (view.getId() == R.id.lin_add_prisoners) {
            if (!checkClickInterval()) return;
            Navigator.openUrl(activity, "https://service.example/bind/search/", "");
        }
    }


    public final void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_list;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("选择服刑人员");
        instance = this;
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SelectPeopleAdapter(null);
        // 设置空布局
        if (NetworkUtils.isNetworkConnected()) {
            // When online, the empty view says no one is bound yet and the add row starts in its
            // "go bind" state with the icon hidden. apply() switches it over once a page with
            // items arrives.
            View emptyView = popupHelper.createEmptyView(activity, 5, "暂无已绑定的服刑人员");
            adapter.setEmptyView(emptyView);
            mTvAddBinding.setText("去绑定");
            imgAdd.setVisibility(View.GONE);
        } else {
            // The offline empty view leaves the add-row label and icon as the layout defines them.
            View emptyView = popupHelper.createEmptyView(activity, PopupHelper.TYPE_OFFLINE, "");
            adapter.setEmptyView(emptyView);
        }
        popupHelper.setRetryListener(new PopupHelper.ClickCallback() {
            @Override
            public void onClick(View v) {
                // 重试
                pageIndex = 1;
                // A retry starts again from the first page, so apply() replaces the list instead
                // of appending to it.
                reloadPrisoners();
            }
        });
        // 加载更多监听
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // 设置颜色变化循环
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);
        recyclerView.setAdapter(adapter);
        // The first request uses pageIndex's starting value of 1.
        loadPrisonerList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The position indexes the adapter's current data, which holds all pages loaded so
                // far.
                selectedBean = (PrisonerListModel.DataDTO.DataDTOBean) quickAdapter.getData().get(position);
                if (StringUtils.isEmpty(selectedBean) || StringUtils.isEmpty(selectedBean.getCriminalMap())) {
                    return;
                }
                // Booking goes ahead only when allow_meet is present and true. Otherwise a toast
                // is shown and no status request is sent.
                if (StringUtils.isEmpty(selectedBean.getCriminalMap().getAllow_meet()) || !selectedBean.getCriminalMap().getAllow_meet()) {
                    ToastUtils.showToast("所选人员暂不可预约会见");
                    return;
                }
                // The name is stored now because the status reply arrives later, and its toast and
                // dialog text need it.
                selectedName = selectedBean.getCriminalMap().getCriminal_name();
                loadAppointmentStatus(selectedBean.getCriminalMap().getId());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * 下拉刷新监听
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Going back to page 1 makes apply() clear the adapter before adding the new rows,
            // instead of appending duplicates.
            pageIndex = 1;
            reloadPrisoners();
        }
    };

    /**
     * 请求已绑定服刑人员列表
     */
    private void loadPrisonerList() {
        // apply() hides this indicator for every reply, whether or not the request succeeded.
        showLoading();
        CapitalFlowBean bean = new CapitalFlowBean();
        // The page sent is the current pageIndex, so a load-more request asks for whatever page
        // apply() last advanced to.
        bean.setPageDTO(new BasePageModel.PageDTO(pageIndex, pageSize));
        String json = gson.toJson(bean, CapitalFlowBean.class);
        // Key 150001 is what apply() switches on to treat the reply as a PrisonerListModel list
        // page.
        HttpRequest request = HttpClient.request(150001, HttpMethod.Json,
                        "https://service.example/app/kinsfolkWithCriminal/list",
                        PrisonerListModel.class).
                putJsonParams(json);
        request.execute(this);
    }

    /**
     * 加载更多监听
     */
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // pageIndex is not reset here. After a successful page it has already been raised, so
            // this fetches the next one.
            reloadPrisoners();
        }
    };

    /**
     * 查询与所选人员的预约会见状态
     */
    private void loadAppointmentStatus(String criminal_id) {
        showMessage("");
        SwitchBean bean = new SwitchBean();
        bean.setId(criminal_id + "");
        String json = gson.toJson(bean, SwitchBean.class);
        // Key 150012 routes the reply to apply()'s appointment branch, which reads it as a
        // HasAppointmentModel.
        HttpRequest request = HttpClient.request(150012, HttpMethod.Json,
                        "https://service.example/app/meetAppointment/status/count",
                        HasAppointmentModel.class).
                putJsonParams(json);
        request.execute(this);
    }

    /**
     * 重新请求数据
     */
    private void reloadPrisoners() {
        loadPrisonerList();
    }

    @Override
    public void apply(ParamBundle paramBundle) {
        // The loading and refresh indicators are stopped before the success check, so a failed
        // request does not leave them running. The null check allows for the binding's unbind,
        // which sets the layout field to null.
        hideLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Without success, nothing is parsed and the list and paging state stay as they are.
        if (!paramBundle.success) {
            return;
        }
        int key = (int) paramBundle.key;
        switch (key) {
            case 150001:
                PrisonerListModel used = (PrisonerListModel) paramBundle.value;
                if (!StringUtils.isEmpty(used) && !StringUtils.isEmpty(used.getData())) {
                    if (!StringUtils.isEmpty(used.getData().getData()) && used.getData().getData().size() > 0) {
                        // The first non-empty reply turns the add row into its "add another"
                        // state. The visibility check keeps this from repeating on later pages.
                        if (imgAdd.getVisibility() == View.GONE) {
                            mTvAddBinding.setText("新增绑定服刑人员");
                            imgAdd.setVisibility(View.VISIBLE);
                        }
                        if (pageIndex != 1) {
                            // For later pages the rows are appended, and loadMoreComplete lets the
                            // adapter ask for more.
                            adapter.addData(used.getData().getData());
                            adapter.loadMoreComplete();
                        } else {
                            // Page 1 replaces the old rows. Example: a refresh that returns 7 rows
                            // with pageSize 10 clears the list, adds 7, calls loadMoreEnd(true)
                            // because 7 < 10, and moves pageIndex to 2.
                            adapter.getData().clear();
                            adapter.addData(used.getData().getData());
                            if (used.getData().getData().size() < pageSize) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // The page count advances only when rows were returned, so an empty reply
                        // is not counted as a page.
                        pageIndex++;
                    } else {
                        if (pageIndex == 1) {
                            // An empty first page clears the list so the empty view shows, and the
                            // add row goes back to its "go bind" state.
                            adapter.setNewData(null);
                            if (imgAdd.getVisibility() == View.VISIBLE) {
                                mTvAddBinding.setText("去绑定");
                                imgAdd.setVisibility(View.GONE);
                            }
                        }
                        // An empty page on any index ends loading. Example: page 2 comes back
                        // empty after a full page 1, so the rows already shown stay and no more
                        // pages are requested.
                        adapter.loadMoreEnd();
                    }
                }
                break;
            case 150012:
                HasAppointmentModel appointment = (HasAppointmentModel) paramBundle.value;
                if (!StringUtils.isEmpty(appointment) && !StringUtils.isEmpty(appointment.getData())) {
                    if (!StringUtils.isEmpty(appointment.getData().getHasExamining()) && appointment.getData().getHasExamining()) {
                        // While an appointment with this person is under review, only a toast is
                        // shown and nothing is opened.
                        ToastUtils.showToast("您与"+selectedName+"的预约会见正在审核中，请耐心等待");
                    } else {
                        // An approved or started meeting asks for confirmation first; with
                        // neither, navigation goes straight on. A missing flag counts as false,
                        // null in either would throw.
                        if (Boolean.TRUE.equals(appointment.getData().getHasApproval()) || Boolean.TRUE.equals(appointment.getData().getHasStarted())) {
                            if (dialog == null) {
                                // The dialog is created once and reused. Its texts and both
                                // listeners are set again on every show, so they reflect the
                                // current selectedName.
                                dialog = new MessageDialog(activity);
                            }
                            dialog.show();
                            dialog.setRightText("确认");
                            dialog.setLeftText("取消");
                            dialog.setTitleText("预约提示");
                            dialog.setMessageText("您与"+selectedName+"有等待进行的预约会见，确定要继续预约吗？");
                            dialog.setLeftClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!checkClickInterval()) return;
                                    dialog.dismiss();
                                }
                            });
                            dialog.setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!checkClickInterval()) return;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bean", selectedBean);
                                    // Passes the selected bean under the key "bean" inside a
                                    // Bundle stored as the "bundle" extra, the same as the direct
                                    // path below.
                                    Navigator.startActivity(activity, SelectAccompanyPersonnelActivity.class, "bundle", bundle);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", selectedBean);
                            Navigator.startActivity(activity, SelectAccompanyPersonnelActivity.class, "bundle", bundle);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }
}
