package com.obberel.family.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.MainActivity;
import com.obberel.family.adapter.SystemMessageAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.result.MessageModel;
import com.obberel.qqtel.R;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util2.NetworkUtils;
import app.util.StringUtils;
import app.ui.support.PopupHelper;

/**
 * Paged list of messages for the "消息" tab. The list request uses key 4002 and the red-point clear
 * uses key 4003; apply tells the two answers apart by that key.
 */
public class ListFragment extends BaseMainFragment implements ParamsCallback {
    public boolean isFirst;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public int pageSize = 10;
    public HttpRequest messageRequest;
    public int page = 1;
    public MainActivity mainActivity;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public boolean isRead;


    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        requestMessageList();
    }
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if(visible){
            if(isRead){
                clearRedPoint();
            }
        }
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        if (isFirst) {
            Log.i("AppLog","isfirst--"+isFirst);
            // apply needs mainActivity for the 4003 answer.
            mainActivity=(MainActivity)getActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            // Starts with no rows; rows are added only from apply.
            adapter = new SystemMessageAdapter(null);
            // The empty view is picked once, from connectivity at creation time, and is not
            // swapped if the network state changes later.
            if (NetworkUtils.isNetworkConnected()) {
                View emptyView = popupHelper.createEmptyView(activity, 6, "暂无更多信息");
                adapter.setEmptyView(emptyView);
            } else {
                View emptyView = popupHelper.createEmptyView(activity, PopupHelper.TYPE_OFFLINE, "");
                adapter.setEmptyView(emptyView);
            }
            // Retry restarts at page 1 and also clears the red point when is_read is set.
            popupHelper.setRetryListener(new PopupHelper.ClickCallback() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestMessageList();
                    if(isRead){
                        clearRedPoint();
                    }
                }
            });
            // Load-more does not reset page, so it fetches whatever page apply last advanced to.
            adapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
            mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);
            recyclerView.setAdapter(adapter);
        }
        // Read on every view creation, not only the first, so a changed "is_read" value applies
        // once the view is rebuilt.
        isRead=prefsUtil.getBoolean("is_read",false);
    }

    @Override
    public void apply(ParamBundle bundle) {
        // The spinner is stopped before the success check, so responses that are then ignored
        // still stop it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        int type = (int) bundle.key;
        if (!bundle.success) {
            // A page that did not come can be asked for again from the list's last row.
            if (type == 4002) {
                adapter.loadMoreFail();
            }
            return;
        }
        switch (type) {
            case 4002:
                MessageModel messageModel = (MessageModel) bundle.value;
                if(!StringUtils.isEmpty(messageModel)){
                    if(!StringUtils.isEmpty(messageModel.getData())){
                        if (!StringUtils.isEmpty(messageModel.getData().getRecords()) && messageModel.getData().getRecords().size() > 0) {
                            // Page 1 replaces the list. A short page (for example 7 rows with
                            // pageSize 10) ends paging, and a full page leaves load-more open.
                            if (page == 1) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                adapter.addData(messageModel.getData().getRecords());
                                if (messageModel.getData().getRecords().size() < pageSize) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // Later pages append and always leave load-more open, even when
                                // short; the next request then gets an empty page and paging ends
                                // there.
                                adapter.addData(messageModel.getData().getRecords());
                                adapter.loadMoreComplete();
                            }
                            // Advances only after a non-empty page, so page always names the next
                            // page to fetch: after pages 1 and 2 have loaded, it is 3.
                            page++;
                        } else {
                            // An empty first page clears the list so the empty view shows; an
                            // empty page at any point stops further loading.
                            if (page == 1) {
                                adapter.setNewData(null);
                            }
                            adapter.loadMoreEnd();
                        }
                    }
                }
                break;
            case 4003:
                LogOutModel messagreRead = (LogOutModel) bundle.value;
                if(!StringUtils.isEmpty(messagreRead)&&!StringUtils.isEmpty(messagreRead.getCode())){
                    // Only code 0 hides the unread marker; any other code leaves it showing.
                    if(messagreRead.getCode()==0){
                        mainActivity.setUnreadVisible(false);
                    }
                }

                break;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in layoutView and reused. isFirst tells afterViewCreated
        // whether wiring is still needed.
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.activity_list, container, false);
            // the tab's page shows no title bar of its own
            layoutView.findViewById(R.id.rl_titlebar).setVisibility(View.GONE);
            isFirst = true;
        }else {
            isFirst=false;
        }
        // A reused view may still be attached to its old parent and must be detached first,
        // because a view can have only one parent.
        ViewGroup parent=(ViewGroup)layoutView.getParent();
        if(parent!=null){
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    /** 未读消息红点清除 **/
    public final void clearRedPoint(){
        HttpClient.request(4003, HttpMethod.Json,
                "https://app-server.example/app/message/redPoint/clear",
                LogOutModel.class).execute(this);
    }

    /**
     * The body is the JSON of a BasePageModel built from the current page and pageSize, so callers
     * must set page before calling.
     */
    public final void requestMessageList(){
        BasePageModel basePageModel =new BasePageModel();
        BasePageModel.PageDTO pageDTO=new BasePageModel.PageDTO(page,pageSize);
        basePageModel.setPageDTO(pageDTO);
        String params=gson.toJson(basePageModel, BasePageModel.class);
        // A newer page request replaces one still in flight, whose late answer would be taken for
        // the wrong page.
        if (messageRequest != null) {
            messageRequest.cancel();
        }
        HttpRequest request= HttpClient.request(4002, HttpMethod.Json,
                "https://app-server.example/app/message/list",
                MessageModel.class);
        messageRequest = request;
        request.putJsonParams(params).execute(this);
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            requestMessageList();
        }
    };
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            requestMessageList();
        }
    };
}
