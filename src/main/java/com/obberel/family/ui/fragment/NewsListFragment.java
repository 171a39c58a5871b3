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
import com.obberel.family.adapter.NewsAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.NewsModel;
import com.obberel.qqtel.R;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util2.NetworkUtils;
import app.util.StringUtils;
import app.Navigator;
import app.ui.support.PopupHelper;

/**
 * Paged list for the "新闻/公告" tab. Requests use key 4001, and their answers arrive through apply.
 */
public class NewsListFragment extends BaseMainFragment implements ParamsCallback {
    public boolean isFirst;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public int pageSize=10;
    public HttpRequest newsRequest;
    public int page=1;
    public SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    public void onResume() {
        super.onResume();
        page=1;
        requestNewsList();
    }
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.activity_list, container, false);
            // the tab's page shows no title bar of its own
            layoutView.findViewById(R.id.rl_titlebar).setVisibility(View.GONE);
            isFirst = true;
        }else {
            isFirst=false;
        }
        ViewGroup parent=(ViewGroup)layoutView.getParent();
        if(parent!=null){
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    @Override
    public void afterViewCreated() {
        // Wiring runs only for a freshly inflated layout.
        super.afterViewCreated();
        if (isFirst) {
            Log.i("AppLog","isfirst--"+isFirst);
            MainActivity mainActivity=(MainActivity)getActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            initView();
            adapter = new NewsAdapter(null);
            Log.i("AppLog","1111");
            // The empty view is picked once, from connectivity at creation time.
            if (NetworkUtils.isNetworkConnected()) {
                View emptyView = popupHelper.createEmptyView(activity, 6, "暂无新闻/公告");
                adapter.setEmptyView(emptyView);
            } else {
                View emptyView = popupHelper.createEmptyView(activity, PopupHelper.TYPE_OFFLINE, "");
                adapter.setEmptyView(emptyView);
            }
            // Retry restarts at page 1.
            popupHelper.setRetryListener(new PopupHelper.ClickCallback() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestNewsList();
                    Log.i("AppLog","2222");
                }
            });
            // Load-more keeps the current page, which apply has already advanced.
            adapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
            mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rapid repeat taps are ignored, and items without an id do not open.
                    if (!checkClickInterval()) {
                        return;
                    }
                    NewsModel.DataDTO.DataDTOBean dataDTOBean = (NewsModel.DataDTO. DataDTOBean) adapter.getData().get(position);
                    if(!StringUtils.isEmpty(dataDTOBean)&&!StringUtils.isEmpty(dataDTOBean.getId())){
                        Log.i("AppLog",position+"--url--=https://app-server.example/new/detail/?id=" + dataDTOBean.getId());
                        // The detail page is addressed by the item id.
                        Navigator.openUrl(activity, "https://app-server.example/new/detail/?id=" + dataDTOBean.getId(),"");
                    }
                }
            });
        }
    }
    /**
     * The body is the JSON of the current page and pageSize, so page must be set before calling.
     */
    public final void requestNewsList(){
        BasePageModel basePageModel =new BasePageModel();
        BasePageModel.PageDTO pageDTO=new BasePageModel.PageDTO(page,pageSize);
        basePageModel.setPageDTO(pageDTO);
        String params=gson.toJson(basePageModel, BasePageModel.class);
        // A newer page request replaces one still in flight, whose late answer would be taken for
        // the wrong page.
        if (newsRequest != null) {
            newsRequest.cancel();
        }
        HttpRequest request= HttpClient.request(4001, HttpMethod.Json,
                "https://app-server.example/app/notice/list",
                NewsModel.class);
        newsRequest = request;
        request.putJsonParams(params).execute(this);
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh restarts from page 1.
            page = 1;
            requestNewsList();
            Log.i("AppLog","3333");
        }
    };
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            requestNewsList();
            Log.i("AppLog","4444");
        }
    };
    @Override
    public void apply(ParamBundle bundle) {
        // The spinner is stopped before the success check, so ignored responses still stop it.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        int type = (int) bundle.key;
        if (!bundle.success) {
            // A page that did not come can be asked for again from the list's last row.
            adapter.loadMoreFail();
            return;
        }
        switch (type) {
            case 4001:
                NewsModel newsModel= (NewsModel) bundle.value;
               if(!StringUtils.isEmpty(newsModel)){
                   if(!StringUtils.isEmpty(newsModel.getData())){
                       if(!StringUtils.isEmpty(newsModel.getData().getData())&& newsModel.getData().getData().size()>0){
                           // Page 1 replaces the list. Fewer than pageSize rows (for example 4 of
                           // 10) ends paging, and a full page leaves load-more open.
                           if(page==1){
                               adapter.getData().clear();
                               adapter.notifyDataSetChanged();
                               adapter.addData(newsModel.getData().getData());
                               if(newsModel.getData().getData().size()<pageSize){
                                   adapter.loadMoreEnd(true);
                               }else {
                                   adapter.loadMoreComplete();
                               }
                           }else{
                               // Later pages append and keep load-more open even when short; the
                               // next, empty page ends paging.
                               adapter.addData(newsModel.getData().getData());
                               adapter.loadMoreComplete();
                           }
                           // Advances only after a non-empty page: once pages 1 and 2 have loaded,
                           // page is 3.
                           page++;
                       }else{
                           // An empty first page clears the list so the empty view shows.
                           if(page==1){
                               adapter.setNewData(null);
                           }
                           adapter.loadMoreEnd();
                       }
                   }
               }
                break;
        }
    }
}
