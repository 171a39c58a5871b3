/*
 * Lists meetings page by page and lets the user open a meeting's details or enter its room.
 * loadMeetings posts the current page under key 30001, and apply replaces or appends the adapter's
 * rows, advancing page after each page that returned rows. Pull-to-refresh, the retry callback, a
 * later resume and one event bus message reset page to 1 first, while load-more keeps it as it is.
 * Tapping the meeting button of a row in status 4 posts its id under key 30002, and apply checks
 * each field of that answer before starting RTCActivity. The layout and adapter are kept across
 * view recreations, and newlyInflated decides whether setup runs again.
 */
package com.obberel.family.ui.fragment;

import android.content.Intent;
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
import com.obberel.family.adapter.VideoAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.request.EventMessage;
import com.obberel.family.model.request.SwitchBean;
import com.obberel.family.model.result.MeetingModel;
import com.obberel.family.model.result.RoomIdModel;
import com.obberel.family.ui.activity.RTCActivity;
import com.obberel.family.ui.activity.home.AppointmentDetailsActivity;
import com.obberel.family.ui.activity.mine.SelectPeopleActivity;
import com.obberel.qqtel.R;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util2.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.Navigator;
import app.ui.support.PopupHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseMainFragment implements ParamsCallback {

    public RecyclerView recyclerView;

    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set by createContentView when it inflates a new layout. afterViewCreated runs its one-time
     * setup only while this is true, and onResume clears it.
     */
    public boolean newlyInflated = false;

    public VideoAdapter adapter;
    /**
     * Next page number to request, starting at 1. apply increments it only after a page that
     * returned rows, so retrying a failed or empty page asks for the same number again.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Latest list request, kept so that loadMeetings can cancel it before sending another.
     */
    public HttpRequest meetingRequest;

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_video, container, false);
            newlyInflated = true;
        } else {
            newlyInflated = false;
        }
        // 复用已实例化的布局前，先从原父布局中移除
        ViewGroup parent = (ViewGroup) layoutView.getParent();
        // removeView keeps the reused layout from being added to a second parent, which Android
        // rejects with an exception.
        if (parent != null) {
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshData();

        // Reloads from page 1 only when the layout was reused. For a freshly inflated layout, the
        // setup in afterViewCreated starts the first load when the device is online.
        if (!newlyInflated) {
            page = 1;
            loadMeetings();
        }
        // Cleared here so that every later resume of the same layout reloads the list.
        if (newlyInflated) {
            newlyInflated = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("devil","--stop");
        // Stops the adapter's row timers while the fragment is stopped. This relies on adapter
        // having been created during afterViewCreated's first-inflation setup.
        adapter.cancelAllTimers();
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        // Setup runs only for a freshly inflated layout; a reused layout still holds its adapter,
        // listeners and empty view.
        if (newlyInflated) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new VideoAdapter(null);
            // 设置下拉刷新监听器
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
            mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);

            // The load-more listener continues from whatever page apply last advanced to.
            adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
            recyclerView.setAdapter(adapter);
            // 根据网络情况决定空页面的显示
            if (NetworkUtils.isNetworkConnected()) {
                // Only the connected branch requests page 1 here. Offline, the list stays empty
                // until a pull-to-refresh or the retry callback loads it.
                View view = popupHelper.createEmptyView(activity, PopupHelper.TYPE_ACTION, "暂时没有可视电话会见，赶紧去预约会见吧！");
                adapter.setEmptyView(view);
                loadMeetings();
            } else {
                View view = popupHelper.createEmptyView(activity, PopupHelper.TYPE_OFFLINE, "");
                adapter.setEmptyView(view);
            }

            // The retry callback restarts from page 1, and the button callback below opens
            // SelectPeopleActivity.
            popupHelper.setRetryListener(new PopupHelper.ClickCallback() {
                @Override
                public void onClick(View source) {
                    page = 1;
                    loadMeetings();
                }
            });

            popupHelper.setButtonListener(new PopupHelper.ClickCallback() {
                @Override
                public void onClick(View source) {
                    Navigator.startActivity(activity, SelectPeopleActivity.class);
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    // position indexes the adapter's data list, whose rows are the DataDTOBean
                    // objects added by apply. The bean travels as a Serializable under key bean,
                    // inside an extra named bundle.
                    MeetingModel.DataDTO.DataDTOBean mBean = (MeetingModel.DataDTO.DataDTOBean) baseAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mBean);
                    Navigator.startActivity(activity, AppointmentDetailsActivity.class, "bundle", bundle);
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    MeetingModel.DataDTO.DataDTOBean mBean = (MeetingModel.DataDTO.DataDTOBean) baseAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.btn_meeting:
                            // A row with an empty status ignores the button.
                            if (StringUtils.isEmpty(mBean.getStatus()))
                                return;
                            switch (mBean.getStatus()) {
                                // Statuses 3 and 5 to 9 open SelectPeopleActivity, status 4 enters
                                // the meeting by its id, and any other status does nothing.
                                case 3:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    //申请通话
                                    Navigator.startActivity(activity, SelectPeopleActivity.class);
                                    break;
                                case 4:
                                    //进入会见
                                    if (!StringUtils.isEmpty(mBean.getId())) {
                                        // The id is turned into text for requestRoomEnter; the
                                        // answer comes back to apply under key 30002.
                                        requestRoomEnter("" + mBean.getId());
                                    }
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 下拉刷新事件监听器
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting page makes loadMeetings cancel the row timers and makes apply replace the
            // rows instead of appending to them.
            page = 1;
            loadMeetings();
        }
    };

    /**
     * Unlike refresh, this leaves page unchanged, so it fetches the page after the last one that
     * returned rows.
     */
    public BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadMeetings();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        if (msg != null) {
            // Action 1007 with the text "0" reloads from page 1. The text "1", empty text or any
            // other action leaves the list alone.
            switch (msg.action) {
                case 1007:
                    String str = (String) msg.object;
                    if (!StringUtils.isEmpty(str)) {
                        switch (str) {
                            case "0":
                                page = 1;
                                loadMeetings();
                                break;
                            case "1":
                                break;
                        }
                    }
                    break;
            }
        }
    }

    public final void loadMeetings() {
        // Starting over from page 1 cancels the timers of the rows that are about to be replaced.
        if (page == 1) {
            adapter.cancelAllTimers();
        }
        showLoading();
        // The body is the JSON of a BasePageModel carrying page and pageSize; for example, page 2
        // with pageSize 10 asks for the second block of ten rows.
        BasePageModel bodyModel = new BasePageModel();
        bodyModel.setPageDTO(new BasePageModel.PageDTO(page, pageSize));
        String body = gson.toJson(bodyModel, BasePageModel.class);
        // A newer page request replaces one still in flight, whose late answer would be taken for
        // the wrong page.
        if (meetingRequest != null) {
            meetingRequest.cancel();
        }
        // Key 30001 sends the answer to the list branch of apply, and this fragment receives it as
        // the ParamsCallback.
        HttpRequest request = HttpClient.request(30001, HttpMethod.Json, "https://backend.example/app/meetAppointment/list", MeetingModel.class)
                .putJsonParams(body)
                .isBindToLifecycle(false);
        meetingRequest = request;
        request.execute(VideoFragment.this);
    }

    /**
     * Passes the room and sign-in values to RTCActivity as string extras, with type set to "1" by
     * this method.
     */
    public final void startRtcActivity(String roomId, String userId, String rID, String cId, String uidSig, String time) {
        // 创建Intent对象
        Intent intent = new Intent(activity, RTCActivity.class);
        // 设置要传递的字符串数据
        intent.putExtra("room_id", roomId + "");
        intent.putExtra("user_id", userId + "");
        intent.putExtra("r_id", rID + "");
        intent.putExtra("c_id", cId + "");
        intent.putExtra("uid_sig", uidSig + "");
        intent.putExtra("time", time + "");
        intent.putExtra("type", "1");
        // 启动Activity
        startActivity(intent);
    }

    public final void requestRoomEnter(String roomId) {
        SwitchBean bodyModel = new SwitchBean();
        bodyModel.setId(roomId + "");
        String body = gson.toJson(bodyModel, SwitchBean.class);
        // This request is not stored in meetingRequest, so a page load never cancels it. Key 30002
        // sends the answer to apply's room branch.
        HttpRequest request = HttpClient.request(30002, HttpMethod.Json, "https://backend.example/app/room/enter/meeting", RoomIdModel.class)
                .putJsonParams(body);
        request.execute(this);
    }

    @Override
    public void apply(ParamBundle paramsValue) {
        // Every answer, failed or not and for either key, first stops the pull-to-refresh spinner
        // and calls refreshData.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        refreshData();
        if (!paramsValue.success) {
            // A page that did not come can be asked for again from the list's last row.
            if ((int) paramsValue.key == 30001) {
                adapter.loadMoreFail();
            }
            // A failed 30002 request ends here without showing any message.
            return;
        }
        switch ((int) paramsValue.key) {
            case 30001:
                MeetingModel request = (MeetingModel) paramsValue.value;
                // A null response or null data leaves both the rows and page unchanged.
                if (!StringUtils.isEmpty(request) && !StringUtils.isEmpty(request.getData())) {
                    if (!StringUtils.isEmpty(request.getData().getData()) && request.getData().getData().size() > 0) {
                        Log.i("body", "");
                        // Page 1 replaces all rows. For example, 7 rows against a pageSize of 10
                        // ends load-more at once, while 10 rows leave it open for page 2.
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            adapter.addData(request.getData().getData());
                            if (request.getData().getData().size() < pageSize) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.addData(request.getData().getData());
                            adapter.loadMoreComplete();
                        }
                        // page is advanced only here, after rows were added, so it always names
                        // the next page to fetch.
                        page++;
                    } else {
                        // An empty first page clears the rows so the empty view shows. An empty
                        // later page only ends load-more and does not advance page.
                        if (page == 1) {
                            adapter.setNewData(null);
                        }
                        adapter.loadMoreEnd();
                    }
                }
                break;
            case 30002:
                RoomIdModel roomIdModel = (RoomIdModel) paramsValue.value;
                // Fields are checked in a fixed order, and the first missing one shows a toast
                // naming it and stops. UID_SIG and CID_SIG are stored in prefs as each check
                // passes, so they stay saved even if a later check stops the entry.
                if (!StringUtils.isEmpty(roomIdModel) && !StringUtils.isEmpty(roomIdModel.getData())) {
                    if (StringUtils.isEmpty(roomIdModel.getData().getUidSig())) {
                        ToastUtils.showToast("uidsig=null");
                        return;
                    }
                    prefsUtil.put("UID_SIG", roomIdModel.getData().getUidSig());

                    if (StringUtils.isEmpty(roomIdModel.getData().getCidSig())) {
                        ToastUtils.showToast("cidsig=null");
                        return;
                    }
                    prefsUtil.put("CID_SIG", roomIdModel.getData().getCidSig());

                    if (StringUtils.isEmpty(roomIdModel.getData().getId())) {
                        ToastUtils.showToast("rid=null");
                        return;
                    }

                    if (StringUtils.isEmpty(roomIdModel.getData().getRoomNo())) {
                        ToastUtils.showToast("roomno=null");
                        return;
                    }
                    if (StringUtils.isEmpty(roomIdModel.getData().getUserMap())
                            || StringUtils.isEmpty(roomIdModel.getData().getUserMap().getId())) {
                        ToastUtils.showToast("uid=null");
                        return;
                    }

                    if (StringUtils.isEmpty(roomIdModel.getData().getCriminalMap())
                            || StringUtils.isEmpty(roomIdModel.getData().getCriminalMap().getId())) {
                        ToastUtils.showToast("cid=null");
                        return;
                    }

                    if (StringUtils.isEmpty(roomIdModel.getData().getExpectEndTime())) {
                        ToastUtils.showToast("expectEndTime=null");
                        return;
                    }
                    // roomNo becomes the room id, the user map's id becomes the user id, the data
                    // id becomes r_id, the criminal map's id becomes c_id, and expectEndTime
                    // becomes the time extra.
                    startRtcActivity(roomIdModel.getData().getRoomNo(),
                            roomIdModel.getData().getUserMap().getId(), roomIdModel.getData().getId(),
                            roomIdModel.getData().getCriminalMap().getId(), roomIdModel.getData().getUidSig(), roomIdModel.getData().getExpectEndTime());
                }
                break;
        }
    }
}
