/*
 * Runs the ID-card step of real-name verification. On start it configures the face SDK, then
 * fetches an OCR access token, and in parallel checks for an app update and fetches the server
 * time. The user photographs both card sides through a capture screen. Once both image paths are
 * set, the next button runs OCR on the front side, then on the back side. It then checks the
 * expiry date against the server time, validates the number, and asks the server whether the card
 * is already authenticated. Finally it opens a face detection or liveness screen. The optional
 * update path downloads an APK on a worker thread and reports to the UI through progressHandler
 * messages 1, 2 and 3.
 */
package com.obberel.family.ui.activity.demo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocrlib.CameraExpActivity;
import com.baidu.ocrlib.FaceDetectExpActivity;
import com.baidu.ocrlib.FaceLivenessExpActivity;
import com.baidu.ocrlib.IdCardInputActivity;
import com.baidu.ocrlib.manager.ConsoleConfigManager;
import com.baidu.ocrlib.model.ConsoleConfig;
import com.baidu.ocrlib.utils.FileUtil;
import com.baidu.ocrlib.utils.IDCardUtil;
import com.obberel.family.ProjectApplication;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.BaseResultModel;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.request.AuthBean;
import com.obberel.family.model.result.UpdateModel;
import com.obberel.family.model.result.UpdateModel.DataDTO;
import com.obberel.qqtel.R;
import com.obberel.qqtel.model.Uploadbean;

import app.util2.ActivityInitializer;
import app.util2.ImageLoader;
import app.util2.DateUtil;
import app.util2.PrefsUtils;
import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.net.ssl.SslUtils;
import app.util.DeviceUtils;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.TitleBar;
import app.ui.WithdrawalDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public class AuthenticationTwoActivity extends BaseActivity implements View.OnClickListener{

    private TextView textFront,textBack;
    private ImageView frontImageView,backImageView;
    private ImageView animImage;
    private TextView btnNext;
    /**
     * Assigned in initView before initFaceSdk runs, because the SDK setup and the config reads
     * take this context.
     */
    public Context context;

    /**
     * Both paths must be non-empty before onActivityResult enables the next button. They are
     * stored as "" + filePath, so a missing extra becomes the text "null" rather than null.
     */
    private String frontImagePath = null;
    private String backImagePath = null;
    /**
     * Re-read from ConsoleConfigManager by applyFaceConfig and again on every capture request, so
     * the latest console config is always used.
     */
    private ConsoleConfig consoleConfig;
    private String logTag = "devil";

    /**
     * Side values returned by the capture screen under "idCardSide". They are passed unchanged to
     * setIdCardSide for each OCR call.
     */
    private String positiveSide,otherSide;
    /**
     * Filled from the front-side OCR result. Used by validateIdCard, the server auth check and the
     * extras for the face screens.
     */
    private String idNumber;
    private String userName;
    /**
     * Stays null until the first next-button click, which lets stopRotateAnimation skip safely
     * before then.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * 0 while SDK setup is pending, 1 after a face SDK or OCR token failure, 2 once a non-empty
     * OCR token arrives. onClick opens the card camera only in state 2.
     */
    private int initState = 0;

    /**
     * Stays 0 until fetchServerTime gets a response. recognizeBackSide compares it directly with
     * the parsed expiry date, so both must use the same unit.
     */
    private long serverTime;

    /**
     * Reads the response data as a decimal long via Long.parseLong. An empty body or empty data
     * leaves serverTime unchanged.
     */
    private void fetchServerTime() {
        HttpRequest<HttpMethod, BaseResultModel> req = HttpClient.request(HttpMethod.Json, "https://api.example/app/demo/timestamp", BaseResultModel.class);
        req.execute(new ParamsCallback<HttpMethod, BaseResultModel>() {
            @Override
            public void apply(ParamBundle<HttpMethod, BaseResultModel> bundle) {
                BaseResultModel bean = bundle.value;
                if (StringUtils.isEmpty(bean) || StringUtils.isEmpty(bean.getData())) return;
                serverTime = Long.parseLong(bean.getData());
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_two;
    }

    @Override
    public void initView() {
        // The title bar is set up here, before the SDK and views, so it appears even if SDK setup
        // fails.
        ActivityInitializer.init(this);
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("实名认证");
        titleBar.setLightTheme();

        // Must come before initFaceSdk, which hands context to ConsoleConfigManager and
        // FaceSDKManager.initialize.
        context = this;
        initFaceSdk();
        bindViews();

        // Shows a loading indicator that the callback hides on both success and failure.
        checkAppUpdate();//检查app是否需要升级

        fetchServerTime();//获取服务器时间
    }

    /**
     * 安装包下载目录和保存路径
     */
    @SuppressLint("SdCardPath")
    private static final String downloadDir = StorageUtils.getAppRootDirectory();
    /**
     * apkFilePath is built once at class load from the APK directory plus this name. The download
     * writes to that path and installApk reads the same path.
     */
    private static String apkFileName = "obberel_ksdh.apk";
    private static String apkFilePath = StorageUtils.getApkDirectory() + apkFileName;

    private TextView progressText;
    private ProgressBar progressBar;
    private PopupWindow updatePopup;
    private LinearLayout progressLayout,buttonLayout;

    /**
     * Written by the download thread and read on the UI thread when progressHandler handles
     * message 1.
     */
    private int downloadProgress;
    /**
     * 下载目录
     *
     * @return the download dir
     */
    public static String getDownloadDir() {
        return downloadDir;
    }

    /**
     * apk保存路径
     *
     * @return apk file path
     */
    public static String getApkFilePath() {
        return apkFilePath;
    }

    /**
     * 下载apk，进度通过progressHandler通知界面
     */
    private String downloadUrl = "";
    /**
     * A new Thread is created per update click, so a retry after failure starts a fresh download
     * that overwrites the file.
     */
    private Thread downloadThread;
    /**
     * Checked after each written chunk. When true the loop ends without sending message 2, so no
     * install starts.
     */
    private boolean downloadCancelled = false;
    /**
     * Validates the URL, opens an HTTPS or HTTP connection by scheme, and streams the body into
     * the APK file 2048 bytes at a time. It posts message 1 after every read, 2 when the stream
     * ends, and 3 on a MalformedURLException or IOException.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                StringUtils.checkUrl(downloadUrl);

                int endIndex = downloadUrl.indexOf(":");
                String httpSchemes = downloadUrl.substring(0, endIndex);
                URL url = new URL(downloadUrl);

                URLConnection conn;
                int fileSize;
                InputStream inputStream;
                if (httpSchemes.equals("https")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) conn).connect();
                    // fileSize is the Content-Length value and is used only to compute the
                    // progress percentage.
                    fileSize = conn.getContentLength();
                    inputStream = conn.getInputStream();
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                    ((HttpURLConnection) conn).connect();
                    fileSize = conn.getContentLength();
                    inputStream = conn.getInputStream();
                }


                Environment.getExternalStorageDirectory();
                File file = new File(getDownloadDir());
                // mkdir creates only the last directory level of the download directory.
                if (!file.exists()) file.mkdir();

                File apkFile = new File(getApkFilePath());
                // FileOutputStream truncates any earlier APK at this path before writing.
                FileOutputStream outputStream = new FileOutputStream(apkFile);

                byte[] buffer = new byte[2048];
                int len = -1;
                int downloadSize = 0;

                while (true) {
                    len = inputStream.read(buffer);
                    downloadSize += len;

                    // With fileSize 8192, after two full reads downloadSize is 4096, giving (4096
                    // / 8192) * 100 = 50.
                    downloadProgress = (int) (((float) downloadSize / fileSize) * 100);
                    progressHandler.sendEmptyMessage(1);
                    // 读取结束，通知安装
                    if (len < 1) {
                        // The handler dismisses the popup and installs the APK when it gets this
                        // message.
                        progressHandler.sendEmptyMessage(2);
                        break;
                    } else {
                        outputStream.write(buffer, 0, len);
                    }

                    if (downloadCancelled) {
                        break;
                    }
                }
                outputStream.close();
                inputStream.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                progressHandler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                progressHandler.sendEmptyMessage(3);
            }
        }
    };

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity. The
     * download thread touches views only by sending it messages.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 更新下载进度
                    Log.i(logTag, "progress----" + downloadProgress);
                    // progressBar and progressText are assigned in showUpdateDialog, so these
                    // messages rely on the dialog having been built first.
                    progressBar.setProgress(downloadProgress);
                    progressText.setText("安装进度：" + downloadProgress + "%");
                    break;
                case 2:// 下载完成，安装apk
                    updatePopup.dismiss();

                    installApk();
                    break;
                case 3:// 下载失败：按钮回来，可以再试
                    // Swapping the layouts back lets the user tap update again to retry.
                    progressLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    ToastUtils.showToast("下载失败");
                    break;
            }
        }
    };

    /**
     * 请求服务器上的版本信息
     */
    private void checkAppUpdate() {
        // Every branch of the callback calls hideLoading before it returns.
        showLoading();
        Uploadbean bean = new Uploadbean("2.0.4", 1, 1);
        // The request body is the JSON form of this fixed Uploadbean.
        String json = gson.toJson(bean, Uploadbean.class);
        HttpRequest<Integer, UpdateModel> req = HttpClient.request(Integer.valueOf(120121), HttpMethod.Json, "https://api.example/app/admin/deviceVersion/one", UpdateModel.class);
        req.isBindToLifecycle(false).isUseCommonParams(true).putJsonParams(json);

        req.execute(new ParamsCallback<Integer, UpdateModel>() {
            @Override
            public void apply(ParamBundle<Integer, UpdateModel> bundle) throws PackageManager.NameNotFoundException {
                // On failure, only code 9999 shows the server message. Any other failure ends
                // silently.
                if (!bundle.success) {
                    hideLoading();
                    UpdateModel bean = bundle.value;
                    if (bean != null && bean.getCode() == 9999) {
                        ToastUtils.showToast(bean.getMsg());
                    }
                    return;
                }else {
                    hideLoading();
                }

                UpdateModel bean = bundle.value;
                // A missing body, data or version ends the check without any toast.
                if (StringUtils.isEmpty(bean) || StringUtils.isEmpty(bean.getData())) return;
                DataDTO data = bean.getData();

                if (StringUtils.isEmpty(data.getVersion())) return;

                // checkVersion may throw NameNotFoundException, which this callback's apply
                // signature declares.
                checkVersion(data);
            }
        });
    }

    /**
     * 展示更新提示框
     *
     * @param data
     */
    private void showUpdateDialog(UpdateModel.DataDTO data) {
        // The dialog's progress views are stored in fields so progressHandler can update them from
        // later messages.
        View inflate = LayoutInflater.from(AuthenticationTwoActivity.this).inflate(R.layout.dialog_update, null);
        final TextView content = (TextView) inflate.findViewById(R.id.tv_update_content);
        final TextView update = (TextView) inflate.findViewById(R.id.tv_update);
        final TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        progressBar = (ProgressBar) inflate.findViewById(R.id.progress2);
        progressText = (TextView) inflate.findViewById(R.id.tv_progress_num);
        progressLayout = (LinearLayout) inflate.findViewById(R.id.lin_progress);
        buttonLayout = (LinearLayout) inflate.findViewById(R.id.lin_btn);


        // The overrides dim the activity to alpha 0.3 on show and restore 1.0 on dismiss. This
        // keeps the dimming tied to the popup however it is closed, whether by cancel, download
        // completion or the toggle below.
        updatePopup = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                popupHelper.setBackgroundAlpha(AuthenticationTwoActivity.this, 1.0f);
            }

            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                popupHelper.setBackgroundAlpha(AuthenticationTwoActivity.this, 0.3f);
                super.showAtLocation(parent, gravity, x, y);
            }
        };
        updatePopup.setTouchable(true);
        // With empty data the popup is built but never shown, and downloadUrl keeps its previous
        // value.
        if (!StringUtils.isEmpty(data)) {
            downloadUrl = data.getFileUrl();
            content.setText("" + data.getUpdateContent());
            updatePopup.setFocusable(true);
            // 可选更新才显示取消按钮
            if (!StringUtils.isEmpty(data.getUpdateMode())) {
                if (data.getUpdateMode()) {
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    cancel.setVisibility(View.GONE);
                }
            }

            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the buttons during the download. Message 3 restores them.
                    buttonLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);

                    startDownloadThread();
                }
            });
            // 取消升级时记录次数和日期
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(logTag, "----取消升级");

                    // Setting the count to 1 with today's date makes checkVersion skip the dialog
                    // while updateMode is true, until the stored date is cleared.
                    prefsUtil.putInt("updata_num", 1);
                    prefsUtil.putString("updata_time", "" + DateUtil.getCurrentDate());

                    updatePopup.dismiss();
                }
            });


            // Anchoring on frontImageView only supplies the window token. If the popup is already
            // showing, this call dismisses it instead.
            if (!updatePopup.isShowing()) {
                updatePopup.showAtLocation(frontImageView, Gravity.CENTER, 0, 0);
            } else {
                updatePopup.dismiss();
            }
        }
    }
    /**
     * 开启下载线程
     */
    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * 安装下载好的apk
     */
    private void installApk() {
        File apkFile = new File(getApkFilePath());
        // If no APK exists at the path, nothing is launched and no activity is finished.
        if (!apkFile.exists()) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.obberel.qqtel.fileprovider", apkFile);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(i);

        // Finishes whatever activity ProjectApplication reports as topmost, after the installer
        // has been started.
        BaseActivity activity = (BaseActivity) ProjectApplication.getTopActivity();
        activity.finish();
    }

    /**
     * 升级检测
     *
     * @throws PackageManager.NameNotFoundException
     */
    private void checkVersion(DataDTO data) throws PackageManager.NameNotFoundException {
        String apkName = "com.obberel.qqtel";
        // getPackageInfo throws NameNotFoundException if that package is not installed, and the
        // exception propagates to the request callback.
        PackageInfo info = getPackageManager().getPackageInfo(apkName, 0);
        int versionCode = info.versionCode;
        String versionName = info.versionName;

                String newVersion = data.getVersion();
                if (StringUtils.isEmpty(newVersion)) return;

                // Only a result of 1 enters the update path. Any other value shows the
                // already-latest toast.
                int result = DeviceUtils.compareVersion(newVersion, versionName);
                if (result == 1) {
                    // The stored cancel date and today's date are split on "-", and the first
                    // three fields are compared one by one. If today's value is larger in any
                    // field, for example day 21 against a stored 20, the cancel count and date are
                    // cleared. This requires getCurrentDate to produce at least three numeric
                    // fields separated by "-".
                    String getTime = prefsUtil.getString("updata_time", "");
                    if (!StringUtils.isEmpty(getTime)) {
                        String currentTime = DateUtil.getCurrentDate();
                        String[] split = currentTime.split("-");
                        String[] getSplit = getTime.split("-");
                        if (Integer.parseInt(split[0]) > Integer.parseInt(getSplit[0])) {
                            prefsUtil.putInt("updata_num", 0);
                            prefsUtil.putString("updata_time", "");
                        }
                        if (Integer.parseInt(split[1]) > Integer.parseInt(getSplit[1])) {
                            prefsUtil.putInt("updata_num", 0);
                            prefsUtil.putString("updata_time", "");
                        }
                        if (Integer.parseInt(split[2]) > Integer.parseInt(getSplit[2])) {
                            prefsUtil.putInt("updata_num", 0);
                            prefsUtil.putString("updata_time", "");
                        }
                    }

                    // This is 0 unless cancel was pressed and no reset happened since.
                    int updateNum = prefsUtil.getInt("updata_num", 0);
                    if (!StringUtils.isEmpty(data)) {
                        // With updateMode false the dialog shows every time. With true it shows
                        // only while updateNum is 0.
                        if (data.getUpdateMode() == false) {
                            showUpdateDialog(data);
                        } else {
                            if (updateNum == 0) {
                                showUpdateDialog(data);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast("已是最新版");
                }
    }


    /**
     * 初始化人脸SDK，成功后再初始化OCR
     */
    private void initFaceSdk() {
        // If the console config is missing, initState stays 0, so the capture buttons keep showing
        // the initializing toast.
        boolean result = applyFaceConfig();
        if (!result) {
            ToastUtils.showToast("初始化失败 = json配置文件解析出错");
        } else {
            FaceSDKManager.getInstance().initialize(context, com.baidu.ocrlib.model.Config.licenseID, com.baidu.ocrlib.model.Config.licenseFileName,
                    new IInitCallback() {

                        @Override
                        public void initFailure(final int errCode, final String msg) {
                            // The failure work is posted to the UI thread, so the initState write
                            // and the toast happen where onClick reads the state.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(logTag, "初始化失败 = " + errCode + " " + msg);
                                    ToastUtils.showToast("初始化失败111 = " + errCode + ", " + msg);

                                    initState = 1;
                                }
                            });

                        }

                        @Override
                        public void initSuccess() {

                            // Face SDK success alone does not change initState. It moves to 2 only
                            // after the OCR token arrives.
                            initOcrToken();
                        }
                    });
        }
    }

    private void initOcrToken(){
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(final AccessToken result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty token leaves initState at 0 with no toast.
                        String token = result.getAccessToken();
                        Log.e(logTag, "result = " + result.toString());
                        if (!TextUtils.isEmpty(token)) {
                            Log.e(logTag, "初始化成功");
                            ToastUtils.showToast("初始化成功");

                            initState = 2;

                            // The token is saved in preferences under "baidu_token".
                            PrefsUtils.putString(context,"baidu_token",token);
                        }
                    }
                });

            }

            @Override
            public void onError(final OCRError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(logTag, "初始化失败  2222= " + error.getMessage());
                        ToastUtils.showToast("初始化失败 = " + error.getMessage());

                        initState = 1;
                    }
                });

            }
        }, getApplicationContext());
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        frontImageView = (ImageView) findViewById(R.id.img_positive);
        backImageView = (ImageView) findViewById(R.id.img_other_side);

        textFront = (TextView) findViewById(R.id.text_front);
        textBack = (TextView) findViewById(R.id.text_back);

        animImage = (ImageView) findViewById(R.id.image_anim);

        // The id comes from the ocrlib R class, and onClick compares against that same id.
        btnNext = (TextView) findViewById(com.baidu.ocrlib.R.id.btn_next);
        btnNext.setOnClickListener(this);
        // The button starts non-clickable. onActivityResult enables it once both images exist.
        btnNext.setClickable(false);

        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    /**
     * 身份证拍照返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 100 and 200 equal the 0x64 and 0xC8 that openIdCardCapture uses for front and
        // back.
        super.onActivityResult(requestCode, resultCode, data);
        // The button state below is recomputed on every result, including cancelled captures.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {// 正面
                Bundle bundle = data.getExtras();
                String filePath = bundle.getString("filePath");

                positiveSide = bundle.getString("idCardSide");
                Log.i("devil", "file111_=" + filePath);

                frontImagePath = "" + filePath;
                textFront.setVisibility(View.INVISIBLE);
                ImageLoader.load(this, filePath, frontImageView);
            } else if (requestCode == 200) {// 反面
                Bundle bundle = data.getExtras();
                String filePath = bundle.getString("filePath");

                otherSide = bundle.getString("idCardSide");

                textBack.setVisibility(View.INVISIBLE);
                Log.i("devil", "file22_=" + filePath);
                backImagePath = "" + filePath;
                ImageLoader.load(this, filePath, backImageView);
            }
        }

        //两面都拍好后才能点击下一步
        if (StringUtils.isEmpty(frontImagePath) || StringUtils.isEmpty(backImagePath)) {
            // Context.getDrawable(int) needs API 21, which is why NewApi is suppressed on this
            // method.
            btnNext.setBackground(getDrawable(com.baidu.ocrlib.R.drawable.shape_colordb_round12));
            btnNext.setClickable(false);
            btnNext.setTextColor(Color.parseColor("#707070"));
        }else {
            btnNext.setBackground(getDrawable(com.baidu.ocrlib.R.drawable.shape_color4977e8_round12));
            btnNext.setClickable(true);
            btnNext.setTextColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The next button can only fire after onActivityResult has made it clickable with both
        // paths set.
        if (id == com.baidu.ocrlib.R.id.btn_next) {
            animImage.setVisibility(View.VISIBLE);

            // Only the front side is sent here. The back side is recognized only after the front
            // result has status "normal".
            recognizeFrontSide(positiveSide, frontImagePath);

            startRotateAnimation(animImage);
        } else if (id == R.id.img_positive) {
            // Each capture button checks initState the same way: 0 waits, 1 reports failure, and
            // only 2 opens the camera.
            if (initState == 0) {
                ToastUtils.showToast("初始化中，请稍候...");
                return;
            } else if (initState == 1) {
                ToastUtils.showToast("百度初始化失败");
                return;
            } else if (initState == 2) {
                openIdCardCapture(0);
            }
        } else if (id == R.id.img_other_side) {
            if (initState == 0) {
                ToastUtils.showToast("初始化中，请稍候...");
                return;
            } else if (initState == 1) {
                ToastUtils.showToast("百度初始化失败");
                return;
            } else if (initState == 2) {
                openIdCardCapture(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the face SDK that initFaceSdk initialized.
        FaceSDKManager.getInstance().release();
    }

    /**
     * 停止旋转动画
     */
    private void stopRotateAnimation() {
        // When the animator was never created this does nothing, and the spinner stays as it is.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.end();
            animImage.setVisibility(View.GONE);

        }
    }

    /**
     * 跳转人脸检测，开启动作活体时走活体检测
     */
    private void startFaceVerify() {
        Intent intent = new Intent();
        // In liveness mode both image paths are passed along with the name and number. Plain face
        // detection gets only the name and number.
        if (ConsoleConfigManager.getInstance(context).getConfig().isOpenActionLive()) {
            intent.setClass(context, FaceLivenessExpActivity.class);
            intent.putExtra("username", userName);
            intent.putExtra("idNumber", idNumber);
            intent.putExtra("username", userName);
            intent.putExtra("idNumber",idNumber);
            intent.putExtra("idImagePath",frontImagePath);
            intent.putExtra("back_file",backImagePath);
            Log.i(logTag,"---back_url--two---"+backImagePath);
            startActivity(intent);
        } else {

            intent.setClass(context, FaceDetectExpActivity.class);
            intent.putExtra("username", userName);
            intent.putExtra("idNumber", idNumber);
            startActivity(intent);
        }
    }

    private void startRotateAnimation(ImageView rotateImage) {
        // One full 0 to 360 degree turn per 1000 ms, restarting indefinitely until
        // stopRotateAnimation cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(rotateImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setRepeatMode(Animation.RESTART);
        rotateAnimator.start();
    }

    /**
     * 正面需要设置side
     */
    private void recognizeFrontSide(String side,String filePath) {
        // Sends the front image with its side value and direction detection on. Every callback
        // result is handled on the UI thread.
        IDCardParams idCardParams = new IDCardParams();
        idCardParams.setImageFile(new File(filePath));
        idCardParams.setIdCardSide(side);

        idCardParams.setDetectDirection(true);

        OCR.getInstance(AuthenticationTwoActivity.this).recognizeIDCard(idCardParams, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result returns at once, and the spinner keeps turning.
                        if (result == null) return;
                        stopRotateAnimation();

                        Log.i(logTag, "result" + String.valueOf(result));

                        // Only status "normal" stores the name and number and goes on to the back
                        // side. Other statuses map to retake toasts.
                        if ("normal".equals(result.getImageStatus())) {
                            WordSimple wordSimple = result.getIdNumber();
                            WordSimple words = result.getName();

                            if (wordSimple != null) {
                                idNumber = wordSimple.getWords();
                            }

                            if (words != null) {
                                userName = words.getWords();
                            }

                            //正面识别成功后识别反面
                            recognizeBackSide(otherSide,backImagePath);
                        } else {
                            String msg = "";
                            if ("reversed_side".equals(result.getImageStatus())) {

                                msg = "请采集身份证正面信息";
                            } else if ("non_idcard".equals(result.getImageStatus()) ||
                                    "other_type_card".equals(result.getImageStatus()) ||
                                    "unknown".equals(result.getImageStatus())) {
                                msg = "请采集正确的身份证信息";
                            } else if ("blurred".equals(result.getImageStatus()) ||
                                    "over_exposure".equals(result.getImageStatus()) ||
                                    "over_dark".equals(result.getImageStatus())) {
                                msg = "身份证照片质量低，请重新采集";
                            }

                            // For a status not listed above, msg stays "", so an empty toast is
                            // shown.
                            ToastUtils.showToast("" + msg);
                        }
                    }
                });

            }

            @Override
            public void onError(final OCRError error) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) return;

                        stopRotateAnimation();
                        // These codes end silently. Codes 216200 and 216633 ask the user to
                        // recapture, and any other code is shown as a number.
                        if (error.getErrorCode() == 216630
                                || error.getErrorCode() == 216634
                                || error.getErrorCode() == 282000
                                || error.getErrorCode() == 282100
                                || error.getErrorCode() == 282102
                                || error.getErrorCode() == 282112
                                || error.getErrorCode() == 283504) {
                            // 这些错误码不提示

                        } else if (error.getErrorCode() == 216200 ||
                                error.getErrorCode() == 216633) {
                            ToastUtils.showToast("身份证信息识别错误，请重新采集");
                        } else {
                            ToastUtils.showToast("err_code=" + error.getErrorCode());
                        }
                    }
                });

            }
        });
    }

    /**
     * 反面需要设置side
     *
     * @param side
     */
    private void recognizeBackSide(String side,String filePath) {
        // Uses the same OCR request as the front side, but its result path checks the sign and
        // expiry dates instead of the name and number.
        IDCardParams idCardParams = new IDCardParams();
        idCardParams.setImageFile(new File(filePath));
        Log.i("devil","--"+side+"/////--"+otherSide);
        idCardParams.setIdCardSide(side);

        idCardParams.setDetectDirection(true);

        OCR.getInstance(AuthenticationTwoActivity.this).recognizeIDCard(idCardParams, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(final IDCardResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) return;
                        stopRotateAnimation();

                        Log.i(logTag,"result--"+result.toString());

                        //没有签发日期说明不是身份证反面
                        if (StringUtils.isEmpty(result.getSignDate())) {
                            ToastUtils.showToast("请上传正确的身份证背面照片");
                            return;
                        }


                        //有效期截止日期
                        String endTime = result.getExpiryDate().toString();
                        if (StringUtils.isEmpty(endTime)){
                            ToastUtils.showToast("请上传正确的身份证背面照片");
                            return;
                        }

                        if (!StringUtils.isEmpty(endTime)) {
                            // The literal "长期" means a long-term card with no end date, so it
                            // skips the date comparison.
                            if (endTime.equals("长期")) {
                            validateIdCard();
                            } else {
                                // The expiry text is parsed as an eight-digit yyyyMMdd value
                                // before comparison.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                long endTimes = DateUtil.parseDate(endTime, sdf);

                                //与服务器时间比较是否过期
                                if (serverTime < endTimes) {
                                    validateIdCard();
                                } else {
                                    ToastUtils.showToast("请上传有效的身份证照片");
                                }
                            }
                        } else {
                            ToastUtils.showToast("请上传正确的身份证背面照片");
                        }
                    }
                });

            }

            @Override
            public void onError(final OCRError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) return;
                        stopRotateAnimation();
                        Log.i(logTag, "error---" + error.toString());
                        // Same code handling as the front-side error path.
                        if (error.getErrorCode() == 216630
                                || error.getErrorCode() == 216634
                                || error.getErrorCode() == 282000
                                || error.getErrorCode() == 282100
                                || error.getErrorCode() == 282102
                                || error.getErrorCode() == 282112
                                || error.getErrorCode() == 283504) {
                            // 这些错误码不提示

                        } else if (error.getErrorCode() == 216200 ||
                                error.getErrorCode() == 216633) {
                            ToastUtils.showToast("身份证信息识别错误，请重新采集");
                        } else {
                            ToastUtils.showToast("err_code=" + error.getErrorCode());
                        }
                    }
                });

            }
        });
    }


    /**
     * 打开身份证拍照界面
     *
     * @param type 0 正面，1 反面
     */
    private void openIdCardCapture(int type) {
        // The config is re-read on each tap. A null config shows the failure toast and opens
        // nothing.
        consoleConfig = ConsoleConfigManager.getInstance(context).getConfig();

        if (consoleConfig == null) {
            ToastUtils.showToast("百度初始化失败");
            return;
        }



        // useOcr 1 opens the camera screen. For example, type 0 saves to FileUtil's type-0 file,
        // sets "IDCardFront" and uses request code 0x64, which is 100. Any other useOcr value
        // opens manual input.
        if (consoleConfig.getUseOcr() == 1) {
            Intent intent = new Intent(context, CameraExpActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication(), type).getAbsolutePath());
            intent.putExtra("nativeToken", OCR.getInstance(this).getLicense());
            intent.putExtra("nativeEnable", false);
            if (type == 0) {
                intent.putExtra("contentType", "IDCardFront");

                startActivityForResult(intent, 0x64);
            } else {
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, 0xC8);
            }
        } else {
            // This screen is started without a result code, so no image path comes back and the
            // next button stays disabled by this path.
            startActivity(new Intent(context,IdCardInputActivity.class));
        }
    }

    /**
     * 把控制台配置应用到人脸SDK
     *
     * @return 配置是否读取成功
     */
    private boolean applyFaceConfig() {
        // Returns false only when the console config is missing, and then the face config is not
        // written.
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        consoleConfig = ConsoleConfigManager.getInstance(context).getConfig();
        if (consoleConfig == null) {
            return false;
        }

        // These thresholds and liveness actions are copied from the console config. The lines
        // after them set fixed values, such as a minimum face size of 200, a 480 by 640 crop and a
        // detection module time of 15 * 1000 = 15000.
        faceConfig.setBlurnessValue(consoleConfig.getBlur());
        faceConfig.setBrightnessValue(consoleConfig.getIllumination());
        faceConfig.setBrightnessMaxValue(consoleConfig.getMaxIllumination());
        faceConfig.setOcclusionLeftEyeValue(consoleConfig.getLeftEyeOcclu());
        faceConfig.setOcclusionRightEyeValue(consoleConfig.getRightEyeOcclu());
        faceConfig.setOcclusionNoseValue(consoleConfig.getNoseOcclu());
        faceConfig.setOcclusionMouthValue(consoleConfig.getMouthOcclu());
        faceConfig.setOcclusionLeftContourValue(consoleConfig.getLeftCheekOcclu());
        faceConfig.setOcclusionRightContourValue(consoleConfig.getRightCheekOcclu());
        faceConfig.setOcclusionChinValue(consoleConfig.getChinOcclu());
        faceConfig.setHeadPitchValue(consoleConfig.getPitch());
        faceConfig.setHeadYawValue(consoleConfig.getYaw());
        faceConfig.setHeadRollValue(consoleConfig.getRoll());
        faceConfig.setLivenessTypeList(consoleConfig.getActions());
        faceConfig.setLivenessRandom(consoleConfig.isFaceVerifyRandom());
        faceConfig.setSecType(consoleConfig.getSecType());
        faceConfig.setMinFaceSize(200);
        faceConfig.setNotFaceValue(0.6f);
        faceConfig.setEyeClosedValue(0.7f);
        faceConfig.setCacheImageNum(3);
        faceConfig.setSound(true);
        faceConfig.setScale(1.0f);
        faceConfig.setCropHeight(640);
        faceConfig.setCropWidth(480);
        faceConfig.setEnlargeRatio(1.5f);
        faceConfig.setOutputImageType(1);
        faceConfig.setTimeDetectModule(15 * 1000);
        faceConfig.setFaceFarRatio(0.4f);
        faceConfig.setFaceClosedRatio(1.0f);

        // This is written before initFaceSdk calls initialize, so the SDK starts with these
        // values.
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
        return true;
    }

    /**
     * 身份证验证
     */
    private void validateIdCard()  {

        try {
            // A valid number goes on to the server auth check. An invalid one shows a retake
            // toast. A ParseException is only logged, with no toast.
            boolean isIdCardNum = IDCardUtil.checkIdCardNum(idNumber);
            if (isIdCardNum) {

                requestIdCardAuth();

                return;
            } else {  //身份证不合法,需重新拍照

                ToastUtils.showToast("身份证号不合法,请重新拍照识别");

                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /*
        检查身份证是否已被其他用户认证
     */
    private void requestIdCardAuth(){
        // Sends the OCR number to the server. Only a successful response under key 12 is handled,
        // and failures end silently.
        AuthBean bean = new AuthBean();
        bean.setIdcard(idNumber);
        String json = gson.toJson(bean, AuthBean.class);
        HttpRequest<Integer, LogOutModel> request = HttpClient.request(
                Integer.valueOf(12),
                HttpMethod.Json,
                "https://api.example/app/user/idcard/authed",
                LogOutModel.class)
                .putJsonParams(json);
        request.execute(new ParamsCallback<Integer, LogOutModel>() {
            @Override
            public void apply(ParamBundle<Integer, LogOutModel> bundle) {
                if (!bundle.success) return;
                if (bundle.key.intValue() == 12) {
                    LogOutModel mode = bundle.value;
                    if (StringUtils.isEmpty(mode) || StringUtils.isEmpty(mode.getData())) return;

                    // Boolean.parseBoolean treats anything other than "true" (case-insensitive) as
                    // false, which leads to face verification.
                    boolean idCardAuthed = Boolean.parseBoolean(mode.getData());

                    if (idCardAuthed){
                        // The customer service phone comes from preferences and is empty if none
                        // was saved.
                        String phone = prefsUtil.getString("customer_service_phone", "");
                        WithdrawalDialog dialog = new WithdrawalDialog(activity);
                        dialog.setTitleText("温馨提示");
                        dialog.setContentText("身份信息已由其他用户认证，如有疑问，请联系客服: " + phone);
                        dialog.show();
                    }else {
                        //身份证合法，检测是否是真人；
                        startFaceVerify();
                    }
                }
            }
        });
    }



}
