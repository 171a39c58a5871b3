/*
 * Drives the home tab: a news list whose header holds a banner, a two-column function grid, the
 * appointment and binding shortcuts and the chosen prison name. The views are built once per
 * inflation in afterViewCreated. Each time the tab becomes visible, and on pull-to-refresh, three
 * JSON requests (banners, news, user info) go out. All their responses return through apply, keyed
 * by request id 1001, 1002 or 10001, which fills the banner and news adapter and writes user
 * fields to preferences. The click handlers read the stored auto_status back and gate every action
 * on it before navigating.
 */
package com.obberel.family.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.MainActivity;
import com.obberel.family.adapter.FunctionAdapter;
import com.obberel.family.adapter.NewsAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.family.model.BannerModel;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.ButtonModel;
import com.obberel.family.model.NewsModel;
import com.obberel.family.model.UserInfoModel;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.activity.home.ChoosingPrisonActivity;
import com.obberel.family.ui.activity.mine.OnlineRechargeActivity;
import com.obberel.family.ui.activity.mine.SelectPeopleActivity;
import com.obberel.family.views.BannerView;
import com.obberel.qqtel.R;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.params.RequestParams;
import app.net.http.HttpMethod;
import app.util.DensityUtils;
import app.util.StringUtils;
import app.Navigator;
import app.ui.WithdrawalDialog;

import java.util.List;

/**
 * Registers itself as the callback for every request it sends, so apply must switch on the request
 * id, and as the single click listener for the four header shortcuts.
 */
public class HomePageFragment extends BaseMainFragment implements ParamsCallback, View.OnClickListener {


    @BindView(R.id.recycler_news)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set in afterViewCreated; the refresh listener and the grid click handler call into it, so
     * neither may run before initialisation.
     */
    public MainActivity mainActivity;

    public View headerView;
    public RecyclerView functionRecyclerView;
    public FunctionAdapter functionAdapter;
    public TextView prisonNameView;
    public BannerView bannerView;

    /**
     * Read once at initialisation and appended to the review tip text, so a number changed later
     * in preferences shows only after the views are rebuilt.
     */
    public String servicePhone;
    /**
     * Re-read from preferences on every click and overwritten by apply, so the gate always uses
     * the last stored value.
     */
    public String autoStatus;
    /**
     * Created lazily on the first gated click and reused afterwards, with its title and text reset
     * each time.
     */
    public WithdrawalDialog tipDialog;

    public NewsAdapter newsAdapter;//最外层功能视图，新闻列表的adapter
    /**
     * Type-0 buttons, used only to decide which of the appointment and binding shortcuts are
     * shown; the grid itself is fed type-1 buttons.
     */
    public List<ButtonModel.DataDTO> functionButtons;
    public String userId;
    public String userName;

    /**
     * Runs on every visibility change, not only the first, so the banner, news and user info are
     * requested again each time the tab is shown.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        //可见时刷新公告、滚动广告栏以及用户信息
        refreshData();
        loadBanners();
        loadNews();
        loadUserInfo();
    }

    /**
     * True only when createContentView inflated a new layout, so afterViewCreated wires listeners
     * and adapters once per inflation instead of stacking them on a reused view.
     */
    public boolean needInit = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_home, container, false);
            needInit = true;
        } else {
            needInit = false;
        }
        // The cached layout may still be attached to the container of an earlier view; a View can
        // have only one parent, so it is detached before being returned again.
        ViewGroup parent = (ViewGroup) layoutView.getParent();
        if (parent != null) {
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        if (needInit) {
            //1.初始化
            needInit = false;
            //2.主页方法入口
            mainActivity = (MainActivity) getActivity();
            //获取联系电话
            servicePhone = prefsUtil.getString("customer_service_phone", "");
            functionButtons = mainActivity.getButtonsByType(0);
            userId = prefsUtil.getString("USER_ID", "");
            userName = prefsUtil.getString("user_name", "");
            //实例化主页所需子view
            headerView = activity.getLayoutInflater().inflate(R.layout.includ_home_page, null);
            functionRecyclerView = headerView.findViewById(R.id.recycler_function);
            //消息（循环列表）
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Two vertical columns; the shortcut width computed below also splits the screen in
            // two.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
            //功能（网格列表）
            functionRecyclerView.setLayoutManager(gridLayoutManager);
            functionAdapter = new FunctionAdapter(mainActivity.getButtonsByType(1));
            functionRecyclerView.setAdapter(functionAdapter);
            functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The same gate guards all three click paths: an empty status or "2" shows the
                    // review tip with the service phone, "1" opens ApplicationLaborActivity, and
                    // only any other value lets the click through.
                    if (!checkClickInterval()) { //防连击
                        return;
                    }
                    autoStatus = prefsUtil.getString("auto_status", "");
                    //身份认证
                    if (StringUtils.isEmpty(autoStatus) || autoStatus.equals("2")) {
                        if (tipDialog == null) {
                            tipDialog = new WithdrawalDialog(activity);
                        }
                        tipDialog.setTitleText("温馨提示");
                        tipDialog.setContentText("您的实名认证信息正在审核中,请耐心等待,如有疑问,请联系客服" + servicePhone);
                        tipDialog.show();
                        return;
                    }
                    //劳务申请
                    if (autoStatus.equals("1")) {
                        Navigator.startActivity(activity, ApplicationLaborActivity.class);
                        return;
                    }
                    //操作列表
                    ButtonModel.DataDTO item = (ButtonModel.DataDTO) adapter.getData().get(position);
                    if (StringUtils.isEmpty(item)) {
                        return;
                    }
                    //点击操作分发
                    if (StringUtils.isEmpty(item.getChName())) {
                        return;
                    }
                    //通过按钮名字来判别，如果后台改了按钮名，需要同步修改，不然点了没反应
                    switch (item.getChName()) {
                        case "充值"://充值
                            Navigator.startActivity(activity, OnlineRechargeActivity.class);
                            break;
                        case "消息"://新闻(消息)
                            // The news tab is selected with index 1 here but with 3 from the "more
                            // news" link; both go through selectTab with the same name.
                            mainActivity.selectTab("消息", 1);
                            break;
                        case "会见"://会见
                            mainActivity.selectTab("会见", 0);
                            break;
                        case "客服"://客服
                            mainActivity.requestPermissionsAndLogin("" + userName, "" + userId);
                            break;
                    }
                }
            });
            // Starts with no items; apply fills it when the news response (id 1002) arrives.
            newsAdapter = new NewsAdapter(null);
            newsAdapter.setHeaderView(headerView);
            recyclerView.setAdapter(newsAdapter);
            bannerView = headerView.findViewById(R.id.home_banner);
            newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!checkClickInterval()) { //防连击
                        return;
                    }
                    autoStatus = prefsUtil.getString("auto_status", "");
                    //身份认证
                    if (StringUtils.isEmpty(autoStatus) || autoStatus.equals("2")) {
                        if (tipDialog == null) {
                            tipDialog = new WithdrawalDialog(activity);
                        }
                        tipDialog.setTitleText("温馨提示");
                        tipDialog.setContentText("您的实名认证信息正在审核中,请耐心等待,如有疑问,请联系客服" + servicePhone);
                        tipDialog.show();
                        return;
                    }
                    //劳务申请
                    if (autoStatus.equals("1")) {
                        Navigator.startActivity(activity, ApplicationLaborActivity.class);
                        return;
                    }
                    // Opens the detail page only when the tapped item and its id are both
                    // non-empty, passing the id as a query parameter.
                    NewsModel.DataDTO.DataDTOBean bean = (NewsModel.DataDTO.DataDTOBean) adapter.getData().get(position);
                    if (!StringUtils.isEmpty(bean) && !StringUtils.isEmpty(bean.getId())) {
                        Log.i("HomePage", "" + position + "--url--=" + "https://service.example/new/detail/?id=" + bean.getId());
                        Navigator.openUrl(activity, "https://service.example/new/detail/?id=" + bean.getId(), "");
                    }
                }
            });
            //绑定、预约
            LinearLayout linApplySubscribe = headerView.findViewById(R.id.lin_apply_subscribe);
            linApplySubscribe.setOnClickListener(this);
            LinearLayout linBindingPrisoners = headerView.findViewById(R.id.lin_binding_prisoners);
            linBindingPrisoners.setOnClickListener(this);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Half of the screen width left after subtracting 38dp. For example, a 1080 px screen
            // where 38dp comes to 114 px gives (1080 - 114) / 2 = 483 px per shortcut.
            int itemLayPrams = (dm.widthPixels - DensityUtils.dp2px(activity, 38.0F)) / 2;
            // Only shows and widens shortcuts whose name matches; nothing in the loop hides either
            // layout, and buttons with empty names are skipped.
            for (int i = 0; i < functionButtons.size(); i++) {
                if(StringUtils.isEmpty(functionButtons.get(i).getChName())){
                    continue;
                }
                if(functionButtons.get(i).getChName().equals("预约")){
                    //预约
                    linApplySubscribe.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = linApplySubscribe.getLayoutParams();
                    layoutParams.width = itemLayPrams;
                    linApplySubscribe.setLayoutParams(layoutParams);
                } else if(functionButtons.get(i).getChName().equals("绑定")){
                    //绑定
                    linBindingPrisoners.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = linBindingPrisoners.getLayoutParams();
                    layoutParams.width = itemLayPrams;
                    linBindingPrisoners.setLayoutParams(layoutParams);
                }
            }
            //选择监狱
            View linChoosePrison = headerView.findViewById(R.id.lin_choose_prison);
            linChoosePrison.setOnClickListener(this);
            //更多新闻
            View tvMoreNews = headerView.findViewById(R.id.tv_more_news);
            tvMoreNews.setOnClickListener(this);

            prisonNameView = headerView.findViewById(R.id.tv_prison_name);
            // Shows the stored name at once; apply replaces it through showPrisonName when user
            // info returns a non-empty name.
            String prisonName = prefsUtil.getString("PRISON_NAME", "");
            prisonNameView.setText(prisonName + "");
            //下拉刷新
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
            mSwipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED);
            RequestParams.fillSignParams();
        }
    }

    /**
     * Pull-to-refresh also asks MainActivity to check for a waiting call and the unread dot. The spinner
     * stops in apply() on the first response of any kind.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Can fire only after afterViewCreated attaches it, so mainActivity is already set
            // when these calls run.
            loadNews();
            loadBanners();
            loadUserInfo();
            mainActivity.requestWaitNotification();
            mainActivity.requestRedPointStatus();
        }
    };

    @Override
    public void onClick(View v) {
        if (!checkClickInterval()) { //防连击
            return;
        }
        autoStatus = prefsUtil.getString("auto_status", "");
        //身份认证
        if (StringUtils.isEmpty(autoStatus) || autoStatus.equals("2")) {
            if (tipDialog == null) {
                tipDialog = new WithdrawalDialog(activity);
            }
            tipDialog.setTitleText("温馨提示");
            tipDialog.setContentText("您的实名认证信息正在审核中,请耐心等待,如有疑问,请联系客服" + servicePhone);
            tipDialog.show();
            return;
        }
        //劳务申请
        if (autoStatus.equals("1")) {
            Navigator.startActivity(activity, ApplicationLaborActivity.class);
            return;
        }
        // Reached only after the status gate has passed; an unmatched view id does nothing.
        switch (v.getId()) {
            case R.id.lin_apply_subscribe://订阅
                Navigator.startActivity(activity, SelectPeopleActivity.class);
                break;
            case R.id.lin_binding_prisoners: //绑定服刑人员
                Navigator.openUrl(activity, "https://service.example/bind/binded/", "");
                break;
            case R.id.lin_choose_prison: //选择监狱
                Intent intent = new Intent(activity, ChoosingPrisonActivity.class);
                intent.putExtra("type", 0);
                // Uses request code 100 and type 0; onActivityResult below only forwards to super,
                // so this fragment does not read the result.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_more_news://新闻(消息)
                mainActivity.selectTab("消息", 3);
                break;
            default:
                break;
        }
    }

    /**
     * 获取滚动广告
     */
    public final void loadBanners() {
        // First page of ten items with purpose 1, sent as a raw JSON body; the response arrives in
        // apply under id 1001 as a BannerModel.
        BasePageModel model = new BasePageModel();
        model.setPageDTO(new BasePageModel.PageDTO(1, 10));
        model.setPurpose(1);
        String modeParam = gson.toJson(model, BasePageModel.class);
        HttpRequest request = HttpClient
                .request(1001, HttpMethod.Json, "https://service.example/app/banner/list", BannerModel.class) //request中的泛型是解析的时候用的
                .putJsonParams(modeParam);//设置raw传参
        request.execute(this);

    }

    /**
     * 获取消息
     */
    public final void loadNews() {
        // First page of five notices with no purpose set; the response arrives in apply under id
        // 1002 as a NewsModel.
        BasePageModel model = new BasePageModel();
        model.setPageDTO(new BasePageModel.PageDTO(1, 5));
        String modeParam = gson.toJson(model, BasePageModel.class);
        HttpRequest request = HttpClient
                .request(1002, HttpMethod.Json, "https://service.example/app/notice/list", NewsModel.class) //request中的泛型是解析的时候用的
                .putJsonParams(modeParam);//设置raw传参
        request.execute(this);
    }

    /**
     * Unlike the other two requests it sends no JSON body, and it sets isBindToLifecycle(false);
     * the response arrives under id 10001.
     */
    public void loadUserInfo() {
        HttpRequest request = HttpClient
                .request(10001, HttpMethod.Json, "https://service.example/app/user/info", UserInfoModel.class) //request中的泛型是解析的时候用的
                .isBindToLifecycle(false);
        request.execute(this);
    }

    @Override
    public void apply(ParamBundle bundle) {
        // Stops the spinner on every response, failures included and before the success check, so
        // the first reply of the three ends the refresh animation.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (!bundle.success) { //接口调用成功，success为true
            return;
        }
        // The key is the id passed to HttpClient.request, so it selects the model type to cast
        // bundle.value to.
        int apiId = (int) bundle.key;
        switch (apiId) {
            case 1001://滚动图片----------------------------------
                BannerModel bannerModel = (BannerModel) bundle.value;
                // Each nesting level is checked, and on any empty level the banner keeps its
                // previous data.
                if (!StringUtils.isEmpty(bannerModel) && !StringUtils.isEmpty(bannerModel.getData()) &&
                        !StringUtils.isEmpty(bannerModel.getData().getData())) {
                    bannerView.setData(bannerModel.getData().getData());
                }
                break;
            case 1002://公告----------------------------------
                NewsModel model = (NewsModel) bundle.value;
                if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(model.getData())
                        && !StringUtils.isEmpty(model.getData().getData())) {
                    // Replaces the whole list rather than appending, so each refresh shows only
                    // the latest five notices.
                    newsAdapter.setNewData(model.getData().getData());
                }
                break;
            case 10001: //获取用户信息----------------------------------
                UserInfoModel userInfoModel = (UserInfoModel) bundle.value;
                // Each field is stored only when non-empty, so a missing field leaves the value
                // saved earlier; userId, userName and autoStatus are also updated in memory for
                // later clicks.
                if (!StringUtils.isEmpty(userInfoModel) && !StringUtils.isEmpty(userInfoModel.getData())) {
                    if (!StringUtils.isEmpty(userInfoModel.getData().getIdCard())) {
                        prefsUtil.putString("id_card", "" + userInfoModel.getData().getIdCard());
                    }
                    if (!StringUtils.isEmpty(userInfoModel.getData().getPhone())) {
                        prefsUtil.putString("PHONE_NUM", "" + userInfoModel.getData().getPhone());
                    }
                    if (!StringUtils.isEmpty(userInfoModel.getData().getUserId())) {
                        prefsUtil.putString("USER_ID", "" + userInfoModel.getData().getUserId());
                        userId = "" + userInfoModel.getData().getUserId();
                    }
                    if (!StringUtils.isEmpty(userInfoModel.getData().getUsername())) {
                        prefsUtil.putString("user_name", "" + userInfoModel.getData().getUsername());
                        userName = "" + userInfoModel.getData().getUsername();
                    }
                    if (!StringUtils.isEmpty(userInfoModel.getData().getStatus())) {
                        autoStatus = userInfoModel.getData().getStatus();
                        prefsUtil.putString("auto_status", "" + autoStatus);
                    }
                    if (!StringUtils.isEmpty(userInfoModel.getData().getPrison_name())) {
                        prefsUtil.putString("PRISON_NAME", "" + userInfoModel.getData().getPrison_name());
                        showPrisonName(userInfoModel.getData().getPrison_name() + "");
                    }
                    if (!StringUtils.isEmpty(userInfoModel.getData().getUsable_amount())) {
                        // Stored as returned, without the "" prefix used for the other fields.
                        prefsUtil.putString("getUsable_amount", userInfoModel.getData().getUsable_amount());
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Concatenating with "" makes a null name display as the text "null" instead of throwing.
     */
    public void showPrisonName(String name) {
        prisonNameView.setText("" + name);
    }
}
