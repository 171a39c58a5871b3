/*
 * Hosts the app's main screen: it asks the server for a page configuration and builds a bottom tab
 * bar from it, then checks every tab click against the stored real-name review status. Each server
 * response returns through apply, which dispatches on the numeric key given to the request. A
 * pending call notification, requested at start, can open RTCActivity. Once the tabs exist, the
 * activity fetches the unread flag and the latest version; a newer version opens a popup whose
 * download runs on a background thread. That thread reports to downloadHandler, which updates the
 * progress bar and then starts the system installer. The flags pageConfig, dataLoaded and
 * isResumed decide whether onResume or apply builds the tabs.
 */
package com.obberel.family;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.ButtonModel;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.result.CallModel;
import com.obberel.family.model.result.UpdateModel;
import com.obberel.family.ui.activity.RTCActivity;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.fragment.HomePageFragment;
import com.obberel.family.ui.fragment.MessageFragment;
import com.obberel.family.ui.fragment.MineFragment;
import com.obberel.family.ui.fragment.VideoFragment;
import com.obberel.family.ui.fragment.WalletFragment;
import com.obberel.push.SetTagClass;
import com.obberel.qqtel.R;
import com.obberel.qqtel.model.Uploadbean;
import com.moor.imkf.requesturl.RequestUrl;

import app.Navigator;
import app.ids.ImLoginHelper;
import app.ids.permission.PermissionUtils;
import app.ids.permission.callback.PermissionCallback;
import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.http.HttpMethod;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.params.RequestParams;
import app.ui.WithdrawalDialog;
import app.util.DeviceUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util2.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class MainActivity extends BaseActivity implements ParamsCallback {

    /**
     * Holds the bottom navigation; setupTabs must call setup on it before any tab is added, and
     * each tab's tag is its Chinese name.
     */
    public FragmentTabHost tabHost;
    public LayoutInflater inflater;
    public ImageView mImageView;
    public TextView tv_title;
    /**
     * Written by selectTab and setTabIndex and read only through getTabIndex; it does not itself
     * change the selected tab.
     */
    public int tabIndex;
    /**
     * The last successful page config response, kept so onResume can build the tabs from it
     * without asking the server again.
     */
    public ButtonModel pageConfig;
    /**
     * Unread flag parsed from the red-point response and also saved under "is_read".
     */
    public boolean isRead = false;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; onBackPressed
     * compares against it.
     */
    public long lastBackPressTime = 0L;
    //tab对应的页面容器
    public List<Class> fragmentClasses = new ArrayList<>();
    //tab按钮的图片
    public List<Integer> tabIcons = new ArrayList<>();
    /**
     * Raw value of the "auto_status" preference: "2" means the review is pending, "1" means it was
     * rejected, anything else lets tab clicks through.
     */
    public String authStatus;
    public WithdrawalDialog tipDialog;
    /**
     * Appended to the pending-review dialog text so the user sees which number to call.
     */
    public String customerServicePhone;
    /**
     * Red dot view of the 消息 (messages) tab; it stays null unless a tab with that exact name was
     * created.
     */
    public View unreadView;
    //用于判断页面是否显示(防止页面没有显示，接口直接返回)
    public boolean isResumed = false;
    //用于数据是否已经加载过了(初始化tab)
    public boolean dataLoaded = false;
    /**
     * These four lists are rebuilt by every setupTabs call and stay null until the first one;
     * getButtonsByType hands out three of them.
     */
    public List<ButtonModel.DataDTO> typeFourButtons;
    public List<ButtonModel.DataDTO> typeTwoButtons;
    /**
     * Kept index-aligned with fragmentClasses and tabIcons, so position i in all three lists
     * describes the same tab.
     */
    public List<ButtonModel.DataDTO> tabButtons;
    public List<ButtonModel.DataDTO> typeOneButtons;
    /**
     * Replaced by each showUpdateDialog call; onBackPressed and onDestroy check it before acting.
     */
    public PopupWindow updatePopup;
    public String downloadUrl = "";// 下载路径
    /**
     * Root folder for update downloads; the download runnable creates it when it is missing, using
     * mkdir, which adds only the last path level.
     */
    @SuppressLint("SdCardPath")
    public static final String downloadDirectory = StorageUtils.getAppRootDirectory();//app用于下载更新包的主目录
    /**
     * Percentage in the range 0 to 100, written by the download thread and read on the main thread
     * when message 1 arrives.
     */
    public int downloadProgress;// 下载进度
    public ProgressBar progressBar;// 进度条
    public TextView progressText;// 进度条显示文本
    public LinearLayout progressLayout;//进度条
    public LinearLayout buttonLayout;//按钮
    /**
     * Checked after each written chunk; once true, the read loop stops without posting the
     * completion message.
     */
    public boolean downloadCancelled = false;// 下载取消标志位，默认为false
    public static String apkFileName = "obberel_ksdh.apk";
    /**
     * Single location that the download thread writes and installDownloadedApk reads, so both must
     * agree on it.
     */
    public static String apkFilePath = StorageUtils.getApkDirectory() + apkFileName;// 安装包存放路径
    /**
     * A new thread is stored here on every update click; downloadRunnable is shared between them.
     */
    public Thread downloadThread;// 下载线程对象

    //下载handler
    public Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes posted by downloadRunnable: 1 refreshes progress, 2 means the file is
            // complete, 3 means it failed. Handling them here keeps every view change on the
            // thread that created the handler, which is the main thread because field initializers
            // run while the activity is constructed.
            switch (msg.what) {
                case 1: {// 更新进度条
                    progressBar.setProgress(downloadProgress);// 设置进度条
                    progressText.setText("安装进度：" + downloadProgress + "%");
                    break;
                }
                case 2: {
                    // The popup is closed before the installer starts, which also restores the
                    // background dimming through the overridden dismiss.
                    updatePopup.dismiss();
                    installDownloadedApk();
                    break;
                }
                case 3: {// 下载失败：按钮回来，可以再试
                    // Puts the update and cancel buttons back and hides the bar, so the user can
                    // start another attempt from the same popup.
                    progressLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    ToastUtils.showToast("下载失败");
                    break;
                }
            }
        }
    };

    //下载runnable
    public Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                StringUtils.checkUrl(downloadUrl);
                String protocol = downloadUrl.substring(0, downloadUrl.indexOf(":"));
                URL url = new URL(downloadUrl);
                URLConnection conn;
                int length;
                InputStream is;
                int count = 0;
                if (protocol.equals("https")) {
                    HttpsURLConnection https = (HttpsURLConnection) url.openConnection();// 得到https连接
                    https.connect();
                    // Content length as reported by the server; the progress percentage is based
                    // on it.
                    length = https.getContentLength();
                    is = https.getInputStream();
                } else {
                    conn = url.openConnection();
                    ((HttpURLConnection) conn).connect();
                    length = conn.getContentLength();
                    is = conn.getInputStream();
                }
                Environment.getExternalStorageDirectory();
                File dir = new File(downloadDirectory);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(apkFilePath);
                // Opening the stream truncates any package left at the same path by an earlier
                // download.
                FileOutputStream fos = new FileOutputStream(file);
                byte buf[] = new byte[2048];
                do {
                    int numberRead = is.read(buf);
                    count += numberRead;
                    // The float cast avoids integer division, which would stay at 0 until the end.
                    // For example, 1,048,576 bytes read of 2,097,152 gives 0.5 × 100 = 50.
                    downloadProgress = (int) (((float) count / length) * 100);
                    downloadHandler.sendEmptyMessage(1);// 下载进度
                    // read returns -1 at the end of the stream; completion is posted and the loop
                    // exits before that count would be passed to write.
                    if (numberRead <= 0) {
                        downloadHandler.sendEmptyMessage(2);// 下载完成
                        break;
                    }
                    fos.write(buf, 0, numberRead);// 写入文件
                } while (!downloadCancelled);// 取消标志位为true时跳出循环
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                downloadHandler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                downloadHandler.sendEmptyMessage(3);
            }
        }
    };

    @Override
    public void initView() {
        tabIndex = 0;
        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Both preferences are read once here; checkAuthStatus reads the status again on each
        // click, so later changes still take effect.
        authStatus = prefsUtil.getString("auto_status", "");
        customerServicePhone = prefsUtil.getString("customer_service_phone", "");
        // Signing parameters are filled before the first request below is issued.
        RequestParams.fillSignParams();
        new SetTagClass(activity);
        //请求通知数据
        requestWaitNotification();
        // Below Android 6.0, canDrawOverlays reports true, so the settings screen only opens on
        // newer systems where the permission is missing.
        if (!canDrawOverlays(activity)) {
            requestOverlayPermission();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    //申请权限后登录IM
    public void requestPermissionsAndLogin(String jume_id, String uid_sig) {
        // loginImKit runs only from onGranted, receiving jume_id as its first argument and uid_sig
        // as its second; the callback defines no action for a refusal.
        PermissionUtils.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                loginImKit(jume_id, uid_sig);
            }

        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 设置Tab样式
     *
     * @param index 位置
     */
    public final View createTabView(final int index) {
        // index must be valid in both tabIcons and tabButtons, which setupTabs fills together in
        // the same order.
        View view = inflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        imageView.setImageResource(tabIcons.get(index));
        textView.setText(tabButtons.get(index).getChName());
        // Remembers the red dot of the messages tab so that setUnreadVisible can toggle it later.
        if (tabButtons.get(index).getChName().equals("消息")) {
            unreadView = view.findViewById(R.id.view_unread);
        }
        return view;
    }

    /**
     * The argument is zero-based and shifted against the server's type field: 0 returns the type 1
     * buttons, 1 the type 2 buttons, and any other value the type 4 buttons. Type 3 buttons become
     * tabs and are never returned here.
     */
    public List<ButtonModel.DataDTO> getButtonsByType(int type) {
        switch (type) {
            case 0:
                return typeOneButtons;
            case 1:
                return typeTwoButtons;
            default:
                return typeFourButtons;
        }
    }

    public final void setupTabs(List<ButtonModel.DataDTO> data) {
        // Each time the tabs are built, the unread state and the version check are requested
        // again.
        requestRedPointStatus();
        requestDeviceVersion();
        fragmentClasses.clear();
        typeOneButtons = new ArrayList<>();
        typeTwoButtons = new ArrayList<>();
        tabButtons = new ArrayList<>();
        typeFourButtons = new ArrayList<>();
        tabIcons.clear();
        for (ButtonModel.DataDTO dataDTO : data) {
            // An entry is skipped when its display flag is missing or false.
            if (StringUtils.isEmpty(dataDTO.getDisplay()) || !dataDTO.getDisplay()) {
                continue;
            }
            // Types 1, 2 and 4 are only sorted into lists. A type 3 entry becomes a tab only if
            // its name is one of the five known names; otherwise break skips tabButtons.add, which
            // keeps the three lists aligned. For example, type 3 entries 首页, X and 我的 give
            // tabButtons [首页, 我的] and fragments [Home, Mine].
            switch (dataDTO.getType()) {
                case 1:
                    typeOneButtons.add(dataDTO);
                    break;
                case 2:
                    typeTwoButtons.add(dataDTO);
                    break;
                case 3:
                    if (StringUtils.isEmpty(dataDTO.getChName())) {
                        break;
                    }
                    if (dataDTO.getChName().equals("首页")) {
                        fragmentClasses.add(HomePageFragment.class);
                        tabIcons.add(R.drawable.tab_home_btn);
                    } else if (dataDTO.getChName().equals("钱包")) {
                        fragmentClasses.add(WalletFragment.class);
                        tabIcons.add(R.drawable.tab_wallet_btn);
                    } else if (dataDTO.getChName().equals("会见")) {
                        fragmentClasses.add(VideoFragment.class);
                        tabIcons.add(R.drawable.tab_video_btn);
                    } else if (dataDTO.getChName().equals("消息")) {
                        fragmentClasses.add(MessageFragment.class);
                        tabIcons.add(R.drawable.tab_msg_btn);
                    } else if (dataDTO.getChName().equals("我的")) {
                        fragmentClasses.add(MineFragment.class);
                        tabIcons.add(R.drawable.tab_mine_btn);
                    } else {
                        break;
                    }
                    tabButtons.add(dataDTO);
                    break;
                case 4:
                    typeFourButtons.add(dataDTO);
                    break;
            }
        }
        // The center button is shown only when there are exactly five tabs; with no tabs its
        // visibility is left as it was.
        if (!StringUtils.isEmpty(tabButtons)) {
            if (tabButtons.size() != 5) {
                mImageView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.VISIBLE);
            }
        }
        //实例化底部导航
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabButtons.size(); i++) {
            //为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabButtons.get(i).getChName()).setIndicator(createTabView(i));
            //去除底部导航竖线
            tabHost.getTabWidget().setDividerDrawable(null);
            //将tabSpec加入tabHost中
            tabHost.addTab(tabSpec, fragmentClasses.get(i), null);
            if (tabButtons.get(i).getChName().equals("消息")) {
                MessageFragment fragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("消息");
            }
        }
        // The center button applies the same review check as the tabs; when that check passes, it
        // jumps to the 会见 tab.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAuthStatus() == 1) {
                    return;
                } else if (checkAuthStatus() == 2) {
                    Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    return;
                } else {
                    selectTab("会见", 0);
                }
            }
        });
        // The center button shows a different image while the 会见 tab is selected.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                if (!StringUtils.isEmpty(s)) {
                    if (s.equals("会见")) {
                        mImageView.setImageResource(R.drawable.ic_video);
                    } else {
                        mImageView.setImageResource(R.drawable.ic_videos);
                    }
                }
            }
        });
        // This must run after the tabs are added, because it attaches listeners to their child
        // views.
        setTabClickListeners();
    }

    /**
     * Reads the preference again on every call. "2" shows the pending-review dialog and returns 1,
     * "1" shows a rejection toast and returns 2, and any other value, including the empty default,
     * returns 0. One dialog instance is created and then reused.
     */
    public final int checkAuthStatus() {
        authStatus = prefsUtil.getString("auto_status", "");
        if (authStatus.equals("2")) {
            if (tipDialog == null) {
                tipDialog = new WithdrawalDialog(activity);
            }
            tipDialog.setTitleText("温馨提示");
            tipDialog.setContentText("您的实名认证信息正在审核中," + "请耐心等待,如有疑问,请联系客服" + customerServicePhone);
            tipDialog.show();
            return 1;
        } else if (authStatus.equals("1")) {
            ToastUtils.showToast("人工审核未通过,请从新提交审核");
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Replaces the default click handling of tabs 0 to 4 so that the review check runs before any
     * switch. It stops at the first index past the tab count, and tabs beyond the fifth keep the
     * default handling. On a return of 2 it opens ApplicationLaborActivity instead of switching
     * tabs.
     */
    public final void setTabClickListeners() {
        if (tabHost.getTabWidget().getTabCount() <= 0) {
            return;
        }
        tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAuthStatus() == 1) {
                    return;
                } else if (checkAuthStatus() == 2) {
                    Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    return;
                } else {
                    if (tabHost.getCurrentTab() != 0) {
                        tabHost.setCurrentTab(0);
                    }
                }
            }
        });
        if (tabHost.getTabWidget().getTabCount() <= 1) {
            return;
        }
        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAuthStatus() == 1) {
                    return;
                } else if (checkAuthStatus() == 2) {
                    Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    return;
                } else {
                    if (tabHost.getCurrentTab() != 1) {
                        tabHost.setCurrentTab(1);
                    }
                }
            }
        });
        if (tabHost.getTabWidget().getTabCount() <= 2) {
            return;
        }
        tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAuthStatus() == 1) {
                    return;
                } else if (checkAuthStatus() == 2) {
                    Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    return;
                } else {
                    if (tabHost.getCurrentTab() != 2) {
                        tabHost.setCurrentTab(2);
                    }
                }
            }
        });
        if (tabHost.getTabWidget().getTabCount() <= 3) {
            return;
        }
        tabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAuthStatus() == 1) {
                    return;
                } else if (checkAuthStatus() == 2) {
                    Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    return;
                } else {
                    if (tabHost.getCurrentTab() != 3) {
                        tabHost.setCurrentTab(3);
                    }
                }
            }
        });
        if (tabHost.getTabWidget().getTabCount() <= 4) {
            return;
        }
        tabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAuthStatus() == 1) {
                    return;
                } else if (checkAuthStatus() == 2) {
                    Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    return;
                } else {
                    if (tabHost.getCurrentTab() != 4) {
                        tabHost.setCurrentTab(4);
                    }
                }
            }
        });
    }

    /**
     * 判断是否有悬浮窗权限
     */
    public final boolean canDrawOverlays(Context context) {
        // Starts as true so that older systems, and a failed reflective call, both report that the
        // permission is granted.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class[] parameterTypes = {Context.class};
                result = (Boolean) Settings.class.getDeclaredMethod("canDrawOverlays", parameterTypes).invoke(null, context);
            } catch (Exception e) {
                Log.e("devil", Log.getStackTraceString(e));
            }
        }
        return result;
    }

    public final void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Settings.canDrawOverlays(this);
        }
    }

    //根据名称跳转tab
    public void selectTab(String name, int index) {
        // tabIndex is stored even when no tab matches. The first tab whose name matches is
        // selected; a null name is compared as the text "null".
        tabIndex = index;
        for (int i = 0; i < tabButtons.size(); i++) {
            if (tabButtons.get(i).getChName().equals("" + name)) {
                tabHost.setCurrentTab(i);
                return;
            }
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setUnreadVisible(boolean isVisible) {
        if (unreadView == null) {
            return;
        }
        if (isVisible) {
            unreadView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the dot but keeps its space, so the tab layout does not shift.
            unreadView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the update popup is visible, back presses are ignored.
        if (updatePopup != null && updatePopup.isShowing()) {
            return;
        }
        // Exit needs a second press within 2000 ms. A press at t+1500 after the first exits; a
        // press at t+2500 shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast("再按一次返回键退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            BaseActivity.app.exitApp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放资源
        if (updatePopup != null) {
            // The popup is closed so that its window does not outlive the activity.
            if (updatePopup.isShowing()) {
                updatePopup.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Tabs are built at most once. A config that is already stored is used directly; otherwise
        // the config is requested and apply builds the tabs when it arrives.
        if (!dataLoaded) {
            if (!StringUtils.isEmpty(pageConfig) && !StringUtils.isEmpty(pageConfig.getData())) {
                dataLoaded = true;
                if (isResumed) {
                    setupTabs(pageConfig.getData());
                } else {
                    dataLoaded = false;
                }
            } else {
                requestPageConfig();
            }
        }
    }

    public void requestPageConfig() {
        // The loading indicator is hidden only in the success branch for key 10002 in apply.
        showLoading();
        // Key 10002 routes this response to the page config branch of apply. With lifecycle
        // binding turned off, the response can arrive while the activity is paused, a case apply
        // handles.
        HttpRequest request = HttpClient.request(10002, HttpMethod.Json, "https://api.example/app/index/pageConfig", ButtonModel.class);
        request.isBindToLifecycle(false);
        request.execute(this);
    }

    //请求通知数据
    public void requestWaitNotification() {
        // Key 10004 routes the pending call response in apply.
        HttpRequest myHttpRequest = HttpClient.request(10004, HttpMethod.Json, "https://api.example/app/room/wait/notification", CallModel.class);
        myHttpRequest.isBindToLifecycle(false);
        myHttpRequest.execute(this);
    }

    //消息红点是否已读
    public void requestRedPointStatus() {
        // Key 10003; only a successful response can show or hide the red dot.
        HttpRequest request = HttpClient.request(10003, HttpMethod.Json, "https://api.example/app/message/redPoint/status", LogOutModel.class);
        request.execute(this);
    }

    public final void requestDeviceVersion() {
        // The request body is the Uploadbean serialized to JSON with gson, sent together with the
        // common parameters; the answer arrives under key 12011.
        Uploadbean uploadbean = new Uploadbean("2.0.4", 1, 1);
        String json = gson.toJson(uploadbean, Uploadbean.class);
        HttpRequest myHttpRequest = HttpClient.request(12011, HttpMethod.Json, "https://api.example/app/admin/deviceVersion/one", UpdateModel.class);
        myHttpRequest.isBindToLifecycle(false);
        myHttpRequest.isUseCommonParams(true);
        myHttpRequest.putJsonParams(json);
        myHttpRequest.execute(this);
    }

    @Override
    public void apply(ParamBundle httpBundle) throws PackageManager.NameNotFoundException {
        // The key set when the request was created decides which branch handles the response.
        int resultCode = (int) httpBundle.key;
        if (!httpBundle.success) {
            //遇到异常返回的状态码
            switch (resultCode) {
                // Among failures, only the version check is handled, and only a body code of 9999
                // shows the server message.
                case 12011:
                    UpdateModel model = (UpdateModel) httpBundle.value;
                    if (model != null && model.getCode() == 9999) {
                        ToastUtils.showToast(model.getMsg());
                    }
                    break;
            }
        } else {
            switch (resultCode) {
                case 10002:
                    hideLoading();
                    pageConfig = (ButtonModel) httpBundle.value;
                    if (!StringUtils.isEmpty(pageConfig) && !StringUtils.isEmpty(pageConfig.getData())) {
                        // The tabs are built here only while the activity is resumed. Otherwise
                        // dataLoaded is reset, so the next onResume builds them from the stored
                        // pageConfig.
                        if (isResumed) {
                            if (!dataLoaded && !StringUtils.isEmpty(pageConfig) && !StringUtils.isEmpty(pageConfig.getData())) {
                                dataLoaded = true;
                                setupTabs(pageConfig.getData());
                            }
                        } else {
                            dataLoaded = false;
                        }
                    }
                    break;
                case 10003:
                    LogOutModel model = (LogOutModel) httpBundle.value;
                    if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(model.getData())) {
                        // parseBoolean gives true only for "true", ignoring case; any other text
                        // hides the dot.
                        isRead = Boolean.parseBoolean(model.getData());
                        prefsUtil.putBoolean("is_read", isRead);
                        setUnreadVisible(isRead);
                    }
                    break;
                case 10004:
                    CallModel callModel = (CallModel) httpBundle.value;
                    // The signatures are saved before the remaining fields are checked, so they
                    // persist even when a later check fails. Room id, room number, user id, the
                    // other party's id and expectEndTime are each required, and the first one
                    // missing shows a toast naming it and returns before any call starts.
                    if (!StringUtils.isEmpty(callModel) && !StringUtils.isEmpty(callModel.getData()) && !StringUtils.isEmpty(callModel.getData().getRoomCreateVO())) {
                        if (!StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getUidSig())) {
                            prefsUtil.putString("UID_SIG", callModel.getData().getRoomCreateVO().getUidSig());
                            if (!StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getCidSig())) {
                                prefsUtil.putString("CID_SIG", callModel.getData().getRoomCreateVO().getCidSig());
                                if (StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getId())) {
                                    ToastUtils.showToast("rid=null");
                                    return;
                                }
                                if (StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getRoomNo())) {
                                    ToastUtils.showToast("roomno=null");
                                    return;
                                }
                                if (!StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getUserMap()) && !StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getUserMap().getId())) {
                                    if (!StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getCriminalMap()) && !StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getCriminalMap().getId())) {
                                        if (StringUtils.isEmpty(callModel.getData().getRoomCreateVO().getExpectEndTime())) {
                                            ToastUtils.showToast("expectEndTime=null");
                                            return;
                                        }
                                        prefsUtil.getString("jpush_key", "");
                                        // Passes the room number, user id, room id, the other
                                        // party's id, the user signature and the expected end time
                                        // to the call screen.
                                        startRtcCall(callModel.getData().getRoomCreateVO().getRoomNo(), callModel.getData().getRoomCreateVO().getUserMap().getId(), callModel.getData().getRoomCreateVO().getId(), callModel.getData().getRoomCreateVO().getCriminalMap().getId(), callModel.getData().getRoomCreateVO().getUidSig(), callModel.getData().getRoomCreateVO().getExpectEndTime());
                                    } else {
                                        ToastUtils.showToast("cid=null");
                                        return;
                                    }
                                } else {
                                    ToastUtils.showToast("uid=null");
                                    return;
                                }
                            } else {
                                ToastUtils.showToast("cidsig=null");
                                return;
                            }
                        } else {
                            ToastUtils.showToast("uidsig=null");
                            return;
                        }
                    }
                    break;
                case 12011:
                    UpdateModel updateModel = (UpdateModel) httpBundle.value;
                    // The update check runs only when the response has a non-empty version string.
                    if (!StringUtils.isEmpty(updateModel) && !StringUtils.isEmpty(updateModel.getData()) && !StringUtils.isEmpty(updateModel.getData().getVersion())) {
                        checkUpdate(updateModel.getData());
                    }
                    break;
            }
        }
    }

    /**
     * Both ids are concatenated with an empty string, so a null id reaches login as the text
     * "null".
     */
    public final void loginImKit(String ridString, String uidString) {
        ImLoginHelper helper = new ImLoginHelper(this);
        RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST);
        helper.login("YOUR_ACCESS_ID", ridString + "", uidString + "");
    }

    /**
     * Each extra is concatenated with an empty string, so RTCActivity always receives a string; a
     * null value arrives as "null".
     */
    public final void startRtcCall(String roomNo, String userId, String ridString, String ciString, String uid_sig, String time) {
        Intent intent = new Intent(this, RTCActivity.class);
        intent.putExtra("room_id", roomNo + "");
        intent.putExtra("user_id", userId + "");
        intent.putExtra("r_id", ridString + "");
        intent.putExtra("c_id", ciString + "");
        intent.putExtra("uid_sig", uid_sig + "");
        intent.putExtra("time", time + "");
        startActivity(intent);
    }

    public final void checkUpdate(UpdateModel.DataDTO data) throws PackageManager.NameNotFoundException {
        // The installed versionName of this fixed package is compared with the server version;
        // only a compareVersion result of 1 counts as an update.
        PackageInfo packageInfo = getPackageManager().getPackageInfo("com.obberel.qqtel", 0);
        int versionCode = packageInfo.versionCode;
        String versionName = packageInfo.versionName;

        String version = data.getVersion();
        if (!StringUtils.isEmpty(version)) {
            int isUpdata = DeviceUtils.compareVersion(version, versionName);
            switch (isUpdata) {
                case 1:
                    // updata_time is written when the user cancels an optional update. If the
                    // current date's first, second or third dash-separated part is larger than the
                    // stored one, the counter and the stored date are cleared. For example, a
                    // stored third part of 19 against a current 20 resets them. Both dates need at
                    // least three numeric parts.
                    String updataTime = prefsUtil.getString("updata_time", "");
                    if (!StringUtils.isEmpty(updataTime)) {
                        String now_time = DateUtil.getCurrentDate();
                        String[] nowTimes = now_time.split("-");
                        String[] oldTimes = updataTime.split("-");
                        if (Integer.parseInt(nowTimes[0]) > Integer.parseInt(oldTimes[0])) {
                            prefsUtil.putInt("updata_num", 0);
                            prefsUtil.putString("updata_time", "");
                        }
                        if (Integer.parseInt(nowTimes[1]) > Integer.parseInt(oldTimes[1])) {
                            prefsUtil.putInt("updata_num", 0);
                            prefsUtil.putString("updata_time", "");
                        }
                        if (Integer.parseInt(nowTimes[2]) > Integer.parseInt(oldTimes[2])) {
                            prefsUtil.putInt("updata_num", 0);
                            prefsUtil.putString("updata_time", "");
                        }
                    }

                    int updata_num = prefsUtil.getInt("updata_num", 0);
                    if (!StringUtils.isEmpty(data)) {
                        // When updateMode is false the update is mandatory and the popup always
                        // appears. When it is true the update is optional and appears only while
                        // updata_num is 0, meaning no cancel has been recorded since the last
                        // reset.
                        if (!data.getUpdateMode()) {
                            showUpdateDialog(data);
                        } else {
                            boolean b = updata_num == 0;
                            if (b) {
                                showUpdateDialog(data);
                            }
                        }
                    }
                    break;
                default:
                    ToastUtils.showToast("已是最新版");
                    break;
            }
        }
    }

    public final void showUpdateDialog(UpdateModel.DataDTO data) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        // The progress and button views are stored in fields on each call, so downloadHandler
        // always updates the most recently shown popup.
        TextView tv_content = inflate.findViewById(R.id.tv_update_content);
        TextView tv_update = inflate.findViewById(R.id.tv_update);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        progressBar = inflate.findViewById(R.id.progress2);
        progressText = inflate.findViewById(R.id.tv_progress_num);
        progressLayout = inflate.findViewById(R.id.lin_progress);
        buttonLayout = inflate.findViewById(R.id.lin_btn);
        // Showing the popup dims the activity to 0.3 alpha, and every dismissal, including the one
        // in downloadHandler, restores full alpha.
        updatePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false) {
            @Override
            public void dismiss() {
                super.dismiss();
                popupHelper.setBackgroundAlpha(MainActivity.this, 1.0f);
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                popupHelper.setBackgroundAlpha(MainActivity.this, 0.3f);
                super.showAtLocation(parent, gravity, x, y);
            }
        };
        updatePopup.setTouchable(true);
        if (!StringUtils.isEmpty(data)) {
            // The URL is stored before the update button can be pressed, because downloadRunnable
            // reads the field and has no parameter.
            downloadUrl = data.getFileUrl();
            tv_content.setText("" + data.getUpdateContent());
            updatePopup.setFocusable(true);

            // The cancel button appears only for optional updates, which together with the ignored
            // back press leaves a mandatory update no way out.
            if (!StringUtils.isEmpty(data.getUpdateMode())) {
                if (data.getUpdateMode()) {
                    tv_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_cancel.setVisibility(View.GONE);
                }
            }
            tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    // Hides the buttons and shows the bar before the thread starts, so progress
                    // messages reach a visible bar.
                    startDownloadThread();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording the count and the date makes checkUpdate skip the optional prompt
                    // until the date check clears them.
                    prefsUtil.putInt("updata_num", 1);
                    prefsUtil.putString("updata_time", "" + DateUtil.getCurrentDate());
                    updatePopup.dismiss();
                }
            });
            if (!updatePopup.isShowing()) {
                // tv_title is used only as the window anchor; Gravity.CENTER with a zero offset
                // centers the full-screen popup.
                updatePopup.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
            } else {
                updatePopup.dismiss();
            }
        }
    }

    /**
     * 启动下载线程
     */
    public final void startDownloadThread() {
        // Every call starts a separate thread running the shared downloadRunnable and writing the
        // same file path.
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    /**
     * 安装下载好的Apk
     */
    public final void installDownloadedApk() {
        File apkFile = new File(apkFilePath);
        // A missing file makes this return silently, with no message to the user.
        if (!apkFile.exists()) {
            return;// 如果文件不存在
        }
        // 调用系统安装
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer run as its own task.
        installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0及以上通过FileProvider获取content类型的Uri并赋予临时读权限
            installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, "com.obberel.qqtel.fileprovider", apkFile);
            installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installApkIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        this.startActivity(installApkIntent);
        ((BaseActivity) ProjectApplication.getTopActivity()).finish();
    }

    /**
     * Static getters expose the same paths that the download and install steps use.
     */
    public static String getApkFilePath() {
        return apkFilePath;
    }

    public static String getDownloadDirectory() {
        return downloadDirectory;
    }

}
