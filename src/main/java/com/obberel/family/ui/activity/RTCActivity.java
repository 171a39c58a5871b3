/*
 * Runs one side of a one-to-one TRTC video call, from permission checks through ringing, joining
 * the room, timing and hang-up. After permissions are granted, initCallUi either joins the room at
 * once (when the intent carried a "type" extra) or loops a ringtone and vibration until the answer
 * button is pressed. Callbacks from the inner TrtcEventListener drive both the screen and the
 * server-side call record: a remote join sends the start request and cancels the 60-second
 * auto-reject timer, while a remote leave or lost video sends the stop request. Each HTTP request
 * reports to apply() under its integer id, so a successful stop chains to an exit-room request and
 * a successful exit finishes the activity. The fields remoteState, callState and videoUserCount
 * record call progress so each hang-up path picks the right request and avoids duplicates.
 */
package com.obberel.family.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util2.DateUtil;
import app.util.DensityUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.obberel.family.ProjectApplication;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.BaseResultModel;
import com.obberel.family.model.EntryRoomModel;
import com.obberel.family.model.request.SwitchBean;
import com.obberel.qqtel.R;
import com.obberel.qqtel.model.GetIntoRoomBean;
import com.obberel.qqtel.model.HandUpBean;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import app.Navigator;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import app.util2.ActivityInitializer;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话页面：申请权限、监听trtc事件、进入trtc房间、接听或者挂断
 */
public class RTCActivity extends BaseActivity implements View.OnClickListener, ParamsCallback {
    /**
     * Sent as sdkAppId together with user_sig when entering the room in enterRtcRoom.
     */
    private static final int SDK_APP_ID = 0;//TRTC SDKAppID

    /**
     * Set in initCallUi and nulled in releaseRtc; both timers and the "close" event test it for
     * null so they act only while the room is set up and not yet released.
     */
    public TRTCCloud trtcCloud = null;
    public String userId;
    /**
     * Remote user ids whose video is currently shown, used to ignore repeated available or
     * unavailable callbacks; created in initCallUi, so it stays null until permissions are
     * granted.
     */
    public List<String> userIds;
    public boolean frontCamera = true;
    /**
     * Counts granted results within one permission callback and is reset to 0 after each callback.
     */
    public int grantedCount = 0;//权限申请用
    public int userCount = 0;
    /**
     * Set on hang-up; the value 2 stops onRemoteUserLeaveRoom from sending a second stop request
     * after a local hang-up during the call.
     */
    public int callState = 0;//-1代表未接通时挂断 2代表通话中挂断
    /**
     * Set to 1 in onRemoteUserEnterRoom and back to 0 in onRemoteUserLeaveRoom; chooses between
     * reject or exit requests and the stop request on hang-up and on the "close" event.
     */
    public int remoteState = 0;//0代表对方未接听 1代表对方接听
    public String rid;
    public String recordId;//记录id
    public String callId;
    /**
     * Parsed by DateUtil.parseToMillis in apply once the server time arrives; its presence in the
     * intent triggers that fetch.
     */
    public String callTime;//通话结束时间
    /**
     * Only ever null or "1"; "1" makes initCallUi enter the room at once and makes hang-up and
     * auto-reject use the exit-room request, and rejectCallRequest sends it as the type, or "3"
     * when empty.
     */
    public String callType;//接收到通知的类型
    /**
     * Set to 1 when a remote leave has already sent the stop request, so the following
     * video-unavailable callback does not send another.
     */
    public int videoUserCount = 0;//1代表已发起过结束通话请求
    public String user_sig;//通话凭证
    public MediaPlayer ringPlayer;
    public Vibrator vibrator;
    public LinearLayout hangUpLayout, answerLayout, cameraLayout;
    public TextView waitText;
    public TXCloudVideoView mainVideoView;
    public TXCloudVideoView smallVideoView;
    public Chronometer callChronometer;
    public TextView smallText;
    /**
     * Created only when the server time reply arrives, so it can still be null in onDestroy.
     */
    public CountDownTimer hangUpCountDownTimer = null;//最长通话时长计时器


    @Override
    public int getLayoutId() {
        return R.layout.activity_rtc;
    }

    /**
     * 获取服务器时间戳
     */
    public final void fetchServerTime() {
        // The reply is handled asynchronously in apply under SYS_TIME_REQ, where its data is read
        // as milliseconds to size the call-length countdown.
        HttpRequest request = HttpClient.request(SYS_TIME_REQ, HttpMethod.Json, "https://service.example/app/demo/timestamp", BaseResultModel.class);
        request.execute(this);
    }

    /**
     * 读取Intent Extras
     */
    public final void readIntentExtras() {
        // Each field is copied only when its extra is present, otherwise it keeps its old value;
        // the user id falls back to the stored USER_ID, or "" when none is stored.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("user_id") != null) {
                userId = intent.getStringExtra("user_id");
            } else {
                userId = prefsUtil.getString("USER_ID", "");
            }
            if (intent.getStringExtra("room_id") != null) {
                rid = intent.getStringExtra("room_id");
            }
            if (intent.getStringExtra("r_id") != null) {
                recordId = intent.getStringExtra("r_id");//当前记录id
            }
            if (intent.getStringExtra("c_id") != null) {
                callId = intent.getStringExtra("c_id");
            }
            if (intent.getStringExtra("uid_sig") != null) {
                user_sig = intent.getStringExtra("uid_sig");
            }
            // The call-length limit cannot start here because the server time is not yet known;
            // fetchServerTime starts it later from apply.
            if (intent.getStringExtra("time") != null) {
                callTime = intent.getStringExtra("time");
                //获取服务器时间以计算剩余通话时长
                fetchServerTime();
            }
            // Any non-null "type" value, whatever its content, sets callType to "1".
            if (intent.getStringExtra("type") != null) {
                callType = "1";//来电
            }
        }
    }

    /**
     * 初始化控制view
     */
    public final void initCallUi() {
        mainVideoView = (TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_main);
        smallVideoView = (TXCloudVideoView) findViewById(R.id.trtc_tc_cloud_view_main2);
        hangUpLayout = (LinearLayout) findViewById(R.id.lin_hang_up);
        answerLayout = (LinearLayout) findViewById(R.id.lin_answer);
        cameraLayout = (LinearLayout) findViewById(R.id.lin_camera);
        waitText = (TextView) findViewById(R.id.tv_wait);
        callChronometer = (Chronometer) findViewById(R.id.tv_time);
        smallText = (TextView) findViewById(R.id.tv_small);

        hangUpLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);

        smallText.setOnClickListener(this);

        // The list and the chronometer are set up here rather than in initView because this method
        // runs only after all permissions are granted.
        userIds = new ArrayList<>();
        startCallTimer();

        trtcCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
        //监听trtc事件回调
        trtcCloud.setListener(new TrtcEventListener(this));
        // Audio and local preview start before any room is entered, so the caller sees their own
        // camera in mainVideoView while ringing.
        trtcCloud.startLocalAudio();
        trtcCloud.startLocalPreview(frontCamera, mainVideoView);
        // ringPlayer and vibrator must already exist, which initView ensures by creating them
        // before calling this.
        if (!StringUtils.isEmpty(callType) && callType.equals("1")) {
            enterRtcRoom();
        } else {
            if(!ringPlayer.isPlaying()){
                ringPlayer.start();//开始播放铃声
                ringPlayer.setLooping(true);
            }
            // Pattern values are off/on durations in milliseconds (wait 500, vibrate 1000, wait
            // 500, vibrate 2000), and repeat index 0 loops it until answer or onDestroy cancels
            // it.
            vibrator.vibrate(new long[]{500, 1000, 500, 2000}, 0);
        }
    }

    /**
     * 调整小窗口的位置
     */
    public void adjustLocalPreview() {
        // Shrinks the local preview to 110 x 160 dp with 35 dp top and 12 dp right margins; called
        // when remote video first appears, and the cast requires the view's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainVideoView.getLayoutParams();
        params.height = DensityUtils.dp2px(activity , 160.0F);
        params.width = DensityUtils.dp2px(activity , 110.0F);
        params.topMargin = DensityUtils.dp2px(activity , 35.0F);
        params.rightMargin = DensityUtils.dp2px(activity ,12.0F);
        mainVideoView.setLayoutParams(params);
    }

    /**
     * 通话计时器
     */
    public void startCallTimer() {
        // Setting the base to the current elapsed time makes the display count from zero at the
        // moment the call UI is set up.
        callChronometer.setBase(SystemClock.elapsedRealtime());
        long elapsedMinutes = (SystemClock.elapsedRealtime() - callChronometer.getBase()) / 1000 / 60;
        callChronometer.setFormat("%m:%s");//设置时间格式
        callChronometer.start();//开始计时
    }

    /**
     * 切换摄像头
     */
    public final void switchCamera() {
        trtcCloud.switchCamera();
        // The button's selected state mirrors the camera: starting with front=true and not
        // selected, the first switch gives selected=true and frontCamera=false.
        boolean selected = cameraLayout.isSelected();
        frontCamera = !selected;
        cameraLayout.setSelected(!selected);
    }

    @Override
    public void onBackPressed() {
        // Back does not end the call; it sets the icon flag, shows the floating window tagged
        // "show" and sends the task to the background.
        prefsUtil.putString("showImage", "1");//显示图标
        showFloatWindow("show");
        moveTaskToBack(true);//home键的效果
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_camera://切换摄像头
                if (checkClickInterval()) {
                    switchCamera();
                }
                break;
            case R.id.tv_small://切到后台并显示悬浮窗
                if (checkClickInterval()) {
                    prefsUtil.putString("showImage", "1");//显示图标
                    moveTaskToBack(true);
                    showFloatWindow("show");
                }
                break;
            case R.id.lin_answer://接听
                if (checkClickInterval()) {
                    if (ringPlayer.isPlaying()) {
                        ringPlayer.stop();
                    }
                    if (vibrator.hasVibrator()) {
                        vibrator.cancel();
                    }
                    enterRtcRoom();
                }
                break;
            case R.id.lin_hang_up://挂断
                if (checkClickInterval()) {
                    // Before the remote side joins, hang-up sets callState -1 and sends exit-room
                    // (callType "1") or reject with callId; after it joins, it sets callState 2
                    // and sends stop, whose success chains to exit-room and finish.
                    if (remoteState == 0) {
                        callState = -1;
                        if (!StringUtils.isEmpty(callType) && callType.equals("1")) {
                            exitRoomRequest(userId);//关闭接听页面
                        } else {
                            rejectCallRequest(callId);//关闭播出页面
                        }
                    } else if (remoteState == 1) {
                        callState = 2;
                        Log.e("devil", "1");
                        stopCallRequest(recordId);
                        EasyFloat.dismiss("show");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup cancels both timers before releaseRtc nulls trtcCloud; the floating window is
        // dismissed and its flag cleared only when showImage is "1".
        super.onDestroy();
        prefsUtil.putString("jpush_key", "");
        if (ProjectApplication.getActivityCount() == 0) {
            Navigator.openMain(this);
        }
        if (ringPlayer.isPlaying()) {
            ringPlayer.stop();
        }
        ringPlayer.release();
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        if (autoRejectTimer != null) {
            autoRejectTimer.cancel();
        }
        if (hangUpCountDownTimer != null) {
            hangUpCountDownTimer.cancel();
        }

        releaseRtc();
        String showImage = prefsUtil.getString("showImage", "");
        if (!StringUtils.isEmpty(showImage) && showImage.equals("1")) {
            EasyFloat.dismiss("show");
            prefsUtil.putString("showImage", "");
        }
        ActivityInitializer.init(this);
    }

    @Subscribe
    public void onEventMainThread(String keyName) {
        // A posted "close" string ends the call only if the room was set up: before the remote
        // joins it just finishes, afterwards it goes through the stop, exit and finish chain.
        if (keyName != null && "close".equals(keyName)) {
            if (trtcCloud != null) {
                if (remoteState == 0) {
                    finish();
                } else {
                    Log.e("devil", "4");
                    stopCallRequest(recordId);
                }
            }
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0x1000 is the request code used in checkPermissions; proceeding needs every requested
        // permission granted, so 3 granted out of 4 shows the toast and the call UI is never set
        // up.
        if (requestCode == 0x1000) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                }
            }
            if (grantedCount == permissions.length) {
                initCallUi();
                // The 60-second auto-reject countdown starts only once the call UI exists.
                autoRejectTimer.start();
            } else {//只要有一个权限被拒绝
                Toast.makeText(this, getString(R.string.rtc_permisson_error_tip), Toast.LENGTH_SHORT).show();
            }
            grantedCount = 0;
        }
    }

    /**
     * 检测权限
     *
     * @return 权限已全部授予时返回true
     */
    public final boolean checkPermissions() {
        // Below API 23 permissions are granted at install, so true is returned directly; otherwise
        // only missing permissions are requested, and false defers setup to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            List<String> permissions = new ArrayList<>();
            //写入权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //相机权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            //麦克风权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            //读取权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 0x1000);
                return false;
            }
        }
        return true;
    }

    /**
     * 两种调用方式 接听和播出
     * 进入trtc房间
     */
    public final void enterRtcRoom() {
        // rid must hold a decimal integer, otherwise Integer.parseInt throws; the "uid_" prefix
        // matches the id sent in the enter and exit requests.
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = SDK_APP_ID;
        trtcParams.userId = "uid_" + userId;
        trtcParams.roomId = Integer.parseInt(rid);
        trtcParams.userSig = user_sig;
        trtcParams.role = 20;
        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);

        // 使用TXBeautyManager用于启用美颜滤镜
        TXBeautyManager manager = trtcCloud.getBeautyManager();
/**---------------------美颜设置相关---------------------**/
        //美颜
        manager.setBeautyStyle(TXBeautyManager.BEAUTY_STYLE_NATURE);
        // Beauty style, level and whiteness are applied to the local video after the enter call.
        manager.setBeautyLevel(5);
        //美白
        manager.setWhitenessLevel(1);
        //设置视频编码参数
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        // Encoder settings request 15 fps at 550 kbps as the comment below states.
        encParam.videoResolution = 108;
        encParam.videoFps = 15;
        encParam.videoBitrate = 550;
        encParam.videoResolutionMode = 1;
        //帧率15fps，码率550kbps
        trtcCloud.setVideoEncoderParam(encParam);
        Log.e("devil", "100");
    }

    /**
     * 释放trtc资源
     */
    public final void releaseRtc() {
        // Stops audio and preview, leaves the room and detaches this listener before the shared
        // instance is destroyed; trtcCloud is nulled even when it was already null, which the
        // timers check.
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);
        }
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * 初始化工作
     */
    @Override
    public void initView() {
        // Screen stays on for the whole call; the ringtone and vibrator are prepared before
        // readIntentExtras and initCallUi because the ringing branch uses them.
        ActivityInitializer.init(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//强制保持屏幕常亮
        //准备铃声
        ringPlayer = MediaPlayer.create(this, R.raw.ic_notice);
        //初始化震动
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        prefsUtil.putString("jpush_key", "");//清除
        readIntentExtras();
        if (checkPermissions()) {
            initCallUi();
            autoRejectTimer.start();
        }
    }

    /**
     * 显示悬浮窗
     */
    public final void showFloatWindow(String tag) {
        // EasyFloat window is draggable, snaps to a horizontal edge, shows only while the app is
        // in the foreground and is hidden over RTCActivity itself; the tag lets dismiss("show")
        // remove it.
        EasyFloat.Builder builder = EasyFloat.with(this);
        builder.setSidePattern(SidePattern.RESULT_HORIZONTAL);
        builder.setDragEnable(true);
        builder.setGravity(Gravity.END, 0, 10);
        builder.setFilter(new Class[]{RTCActivity.class});
        builder.setShowPattern(ShowPattern.FOREGROUND);
        builder.setLayout(R.layout.float_custom, new OnInvokeView() {
            @Override
            public void invoke(View view) {
                view.findViewById(R.id.img_float).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击悬浮窗回到通话页面
                        String showImage = prefsUtil.getString("showImage", "");
                        // Tapping the icon reopens the call screen only while showImage is "1",
                        // which onDestroy clears.
                        if (!StringUtils.isEmpty(showImage) && showImage.equals("1")) {
                            Intent intent = new Intent(activity, RTCActivity.class);
                            RTCActivity.this.startActivity(intent);
                        }
                    }
                });
            }
        });
        builder.setTag(tag);
        builder.show();
    }


    /**
     * Each id is passed to HttpClient.request and comes back as bundle.key in apply, so the values
     * must stay distinct.
     */
    private static final int ENTER_ROOM_REQ = 2002;
    private static final int EXT_ROOM_REQ = 2003;
    private static final int START_CALL_REQ = 2004;
    private static final int STOP_CALL_REQ = 2005;
    private static final int REJECT_CALL_REQ = 2001;
    private static final int SYS_TIME_REQ = 2007;//系统时间戳

    /**
     * Sent from onEnterRoom after a successful join; on success apply does nothing with it, and on
     * failure it finishes.
     */
    public final void enterRoomRequest(String userId) {
        GetIntoRoomBean requestModel = new GetIntoRoomBean(recordId, "uid_" + userId);
        String json = gson.toJson(requestModel, GetIntoRoomBean.class);
        HttpRequest request = HttpClient.request(ENTER_ROOM_REQ, HttpMethod.Json, "https://service.example/app/roomWithUser/user/onEnter", EntryRoomModel.class);
        request.putJsonParams(json);
        request.execute(this);
    }
    /**
     * Success with code 0 finishes the activity; a failed request finishes it too.
     */
    public final void exitRoomRequest(String userId) {
        GetIntoRoomBean requestModel = new GetIntoRoomBean(recordId, "uid_" + userId);
        String json = gson.toJson(requestModel, GetIntoRoomBean.class);
        HttpRequest request = HttpClient.request(EXT_ROOM_REQ, HttpMethod.Json, "https://service.example/app/roomWithUser/user/onExit", EntryRoomModel.class);
        request.putJsonParams(json);
        request.execute(this);
    }
    /**
     * Sent when the remote user joins; apply ignores its success and finishes on failure.
     */
    public final void startCallRequest(String recordId) {
        SwitchBean switchBean = new SwitchBean();
        switchBean.setId("" + recordId);
        String json = gson.toJson(switchBean, SwitchBean.class);
        HttpRequest request = HttpClient.request(START_CALL_REQ, HttpMethod.Json, "https://service.example/app/calldetail/user/start", BaseResultModel.class);
        request.putJsonParams(json);
        request.execute(this);
    }
    /**
     * Reached from hang-up, the "close" event, remote leave, lost remote video and the call-length
     * timer; a "true" data value chains to exitRoomRequest.
     */
    public final void stopCallRequest(String recordId) {
        SwitchBean switchBean = new SwitchBean();
        switchBean.setId("" + recordId);
        String json = gson.toJson(switchBean, SwitchBean.class);
        HttpRequest request = HttpClient.request(STOP_CALL_REQ, HttpMethod.Json, "https://service.example/app/calldetail/user/stop", BaseResultModel.class);
        request.putJsonParams(json);
        request.execute(this);
    }
    public final void rejectCallRequest(String callId) {
        // The type sent is callType, or "3" when callType is empty; only a "true" reply finishes
        // the activity.
        HandUpBean requestModel = new HandUpBean(StringUtils.isEmpty(callType) ? "3" : "" + callType, "" + callId);
        String json = gson.toJson(requestModel, HandUpBean.class);
        HttpRequest request = HttpClient.request(REJECT_CALL_REQ, HttpMethod.Json, "https://service.example/app/room/call/reject", BaseResultModel.class);
        request.putJsonParams(json);
        request.execute(this);
    }
    @Override
    public void apply(ParamBundle bundle) {
        // The key is the request id passed to HttpClient.request; REJECT_CALL_REQ and SYS_TIME_REQ
        // have no failure branch, so those failures leave the screen open.
        int reqId = (Integer) bundle.key;
        if (!bundle.success) {
            switch (reqId) {
                case ENTER_ROOM_REQ:
                    finish();
                    break;
                case EXT_ROOM_REQ:
                    finish();
                    break;
                case START_CALL_REQ:
                    finish();
                    break;
                case STOP_CALL_REQ:
                    finish();
                    break;
            }
        } else {
            switch (reqId) {
                case EXT_ROOM_REQ:
                    EntryRoomModel exitRoomModel = (EntryRoomModel) bundle.value;
                    if (!StringUtils.isEmpty(exitRoomModel) && !StringUtils.isEmpty(exitRoomModel.getCode())) {
                        if (exitRoomModel.getCode() == 0) {
                            finish();
                        }
                    }
                    break;
                case STOP_CALL_REQ:
                    BaseResultModel stopCallModel = (BaseResultModel) bundle.value;
                    if (!StringUtils.isEmpty(stopCallModel) && !StringUtils.isEmpty(stopCallModel.getData())) {
                        // Boolean.parseBoolean yields true only for "true", ignoring case; any
                        // other data value leaves the call running.
                        boolean stopFlag = Boolean.parseBoolean(stopCallModel.getData());
                        if (stopFlag) {
                            exitRoomRequest(userId);
                        }
                    }
                    break;
                case REJECT_CALL_REQ:
                    BaseResultModel rejectCallModel = (BaseResultModel) bundle.value;
                    if (!StringUtils.isEmpty(rejectCallModel) && !StringUtils.isEmpty(rejectCallModel.getData())) {
                        boolean flag = Boolean.parseBoolean(rejectCallModel.getData());
                        if (flag) {
                            finish();
                        }
                    }
                    break;
                case SYS_TIME_REQ:
                    BaseResultModel timeModel = (BaseResultModel) bundle.value;
                    if (!StringUtils.isEmpty(timeModel) && !StringUtils.isEmpty(timeModel.getData())) {
                        String nowTime = timeModel.getData();
                        // Remaining time is end time minus server time: an end of 1,000,600,000 ms
                        // and a server time of 1,000,000,000 ms give 600,000 ms, a 10-minute
                        // countdown.
                        long endLongTime = DateUtil.parseToMillis(callTime);
                        long longTime = Long.parseLong(nowTime);
                        long mineTime = endLongTime - longTime;
                        //剩余通话时长
                        startAutoHangUpTimer(mineTime);
                    }
                    break;
            }
        }
    }


    /**
     * 最长通话时长计时器
     */
    public final void startAutoHangUpTimer(long time) {
        // Only onFinish matters; a time of zero or less makes CountDownTimer.start call onFinish
        // right away, sending the stop request at once.
        hangUpCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {//到达最长通话时长后结束通话
                // The null check skips the stop request when the room was already released.
                if (trtcCloud != null) {
                    Log.e("devil", "5");
                    stopCallRequest(recordId);//发起关闭通话请求
                }
            }
        };
        hangUpCountDownTimer.start();
    }

    @Override
    public boolean needEventBus() {
        return true;
    }


    /**
     * 倒计时器
     * 1分钟内对方未进入房间则结束呼叫
     */
    public CountDownTimer autoRejectTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {

        }
        @Override
        public void onFinish() {
            if (trtcCloud != null) {
                if (!StringUtils.isEmpty(callType) && callType.equals("1")) {
                    exitRoomRequest(userId);//退出房间请求
                } else {
                    finish();
                }
            }
        }
    };


    /**
     * Trtc监听回调
     */
    public class TrtcEventListener extends TRTCCloudListener {
        /**
         * The weak reference is checked only in onError; the other callbacks use the outer
         * activity's fields directly.
         */
        public WeakReference<RTCActivity> activityRef;

        public TrtcEventListener(RTCActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        //错误通知监听，错误通知意味着 SDK 不能继续运行
        public void onError(int errcode, String errMsg, Bundle extraInfo) {
            Log.d("devil", "sdk callback onError");
            RTCActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Log.e("devil", "onError: " + errMsg + "[" + errcode + "]");
            // Only this one error code finishes the activity; other errors are just logged.
            if (errcode == -3301) {
                finish();
            }
        }

        @Override
        //进入房间
        public void onEnterRoom(long result) {
            // A positive result counts as a successful join: the server is told, the answer button
            // is hidden and the camera switch shown; any other value finishes.
            if (result > 0) {
                enterRoomRequest(userId);
                Log.i("devil", "进入房间成功");
                ToastUtils.showToast("进入房间成功");
                answerLayout.setVisibility(View.GONE);//隐藏接听按钮
                cameraLayout.setVisibility(View.VISIBLE);//显示切换摄像头按钮
            } else {
                Log.e("devil", "进入房间失败--" + result);
                finish();
            }
        }

        @Override
        //退出房间
        public void onExitRoom(int reason)//SDK 退出房间引起的原因 0：主动调用 exitRoom() 退出房间 1：被服务器踢出当前房间 2：当前房间整个被解散
        {
            Log.i("devil", "退出房间" + reason);
            // Exit reasons are only logged here; cleanup is done by releaseRtc.
            if (reason == 0) {
                Log.e("devil", "退出房间--" + reason);
            } else if (reason == 1) {
                Log.e("devil", "退出房间--" + reason);
            } else if (reason == 2) {
                Log.e("devil", "退出房间--" + reason);
            }
        }

        @Override
        //远端用户进入房间
        public void onRemoteUserEnterRoom(String s) {
            // Joining hides the waiting text, starts the server call record, switches hang-up to
            // the stop path and cancels the auto-reject timer.
            waitText.setVisibility(View.GONE);
            Log.i("devil", "onRemoteUserEnterRoom---" + s);
            startCallRequest(recordId);//通话记录
            remoteState = 1;
            autoRejectTimer.cancel();
        }

        @Override
        public void onRemoteUserLeaveRoom(String u, int reason) {//远端用户离开房间
            Log.i("devil", "onRemoteUserLeaveRoom---" + u + "---i==" + reason);
            remoteState = 0;
            // Without a local hang-up during the call, a remote leave sends stop itself and marks
            // videoUserCount so the following video-off callback skips a second request.
            if (callState != 2) {
                Log.e("devil", "3");
                videoUserCount = 1;//标记已发起结束通话请求
                stopCallRequest(recordId);
            }
        }

        @Override
        //远端用户有无画面
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.d("devil", "onUserVideoAvailable userId " + userId + ", mUserCount " + userCount + ",available " + available);
            // indexOf gives -1 when the user is not shown; an available stream is added only once,
            // and an unavailable one is removed only if present.
            int i = userIds.indexOf(userId);
            if (available) {//有画面
                if (i != -1) {
                    return;
                }
                userIds.add(userId);
                // 调整小窗口的位置
                adjustLocalPreview();
                smallVideoView.setVisibility(View.VISIBLE);
                trtcCloud.startRemoteView(userId, smallVideoView);//开始播放远端画面

            } else {//无画面
                if (i == -1) {
                    return;
                }
                trtcCloud.stopRemoteView(userId);//停止播放远端画面
                userIds.remove(i);
                Log.e("devil", "2");
                // Any loss of remote video, not only leaving, sends the stop request unless the
                // leave callback already did.
                if (videoUserCount != 1) {
                    stopCallRequest(recordId);//发起关闭通话请求
                }
            }
        }
    }

}
