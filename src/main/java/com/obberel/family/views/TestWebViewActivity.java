/*
 * Hosts a web page in a WebView and bridges it to native features through an object that page
 * scripts see as android. The page can ask for a photo, a gallery pick or an ID-card camera shot.
 * onActivityResult records the resulting file path in handedPaths and passes it back by calling
 * the page's getFilePathAndroid function. The page may then call uploadImage with that path, and
 * apply receives the server reply and calls getFromAndroid with the returned URL. File inputs in
 * the page go through the system content chooser, whose result is handed to the stored
 * ValueCallback.
 */
package com.obberel.family.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.ocrlib.CameraExpActivity;
import com.baidu.ocrlib.utils.FileUtil;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.result.UploadImageModel;
import com.obberel.qqtel.R;
import com.yuetian.xtool.imagepicker.bean.ImageItem;

import app.ui.PictureSelectDialog;
import app.ui.TitleBar;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.core.kit.helper.picker.PhotoSelector;
import app.core.kit.media.image.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TestWebViewActivity extends BaseActivity implements ParamsCallback {


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_x5webview;
    }

    public EditText mEtHtml;
    public ProgressBar progressBar_web;

    public WebView webView;

    public TitleBar titleBar;
    public String homeUrl;
    public PhotoSelector imagePicker;
    public PictureSelectDialog photoDialog;
    public ValueCallback<Uri> filePathCallback;//5.0以下的sdk版本使用，获取返回值
    public ValueCallback<Uri[]> filePathCallbacks;//5.0以上的sdk版本使用 获取返回值
    /**
     * The latest picker result; only its first item is used.
     */
    public ArrayList<ImageItem> selectedImages;
    // The files this screen handed to the page; the bridge uploads only these.
    public Set<String> handedPaths = new HashSet<>();
    // The page on show; the bridge hands the session token only to the app's own hosts.
    public volatile String pageUrl;

    public JsInterface jsInterface;

    @Override
    public void initView() {
        // The page to show and its title come with the intent; a start without a page opens the
        // default one.
        homeUrl=getIntent().getStringExtra("url");
        if(StringUtils.isEmpty(homeUrl)){
            homeUrl="https://www.baidu.com";
        }
        String title=getIntent().getStringExtra("title");
        imagePicker=new PhotoSelector(this);

        titleBar = new TitleBar(this);
        titleBar.setLightTheme();
        titleBar.setLeftVisibility(View.GONE);
        if(!StringUtils.isEmpty(title)){
            titleBar.setTitleText(null==(title)?"":(title)+"");
        }

        progressBar_web = findViewById(R.id.progressBar_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Added before the first loadUrl, so the home page already sees the bridge.
        addJsInterface();

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages may not load HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);//设置WebView自适应屏幕大小


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  // 证书有误时不加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Keeps pageUrl on the page now loading, which getToken checks. This runs on the
                // UI thread while bridge calls read the field from another thread.
                pageUrl = s;
            }
        });
        webView.setWebChromeClient(new ProgressChromeClient(activity, progressBar_web));
        // Set before loading, so getToken sees the home URL even before onPageStarted fires.
        pageUrl = homeUrl;
        webView.loadUrl(homeUrl);


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 1004 from requests 900 and 901 carry a list of ImageItem under
        // extra_result_items; both branches pass the first path to the page.
        if (resultCode == 1004 && data != null) {
            if (requestCode == 900) {

                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!StringUtils.isEmpty(selectedImages)) {
                    if (selectedImages.size() >= 1) {
                        ImageItem imageItem = selectedImages.get(0);
                        String headImageUrl = imageItem.path;
                        handedPaths.add(headImageUrl);
                        // The path is placed inside a double-quoted JavaScript string and becomes
                        // getFilePathAndroid's argument.
                        webView.loadUrl("javascript:getFilePathAndroid(\"" + headImageUrl + "\")");
                    }
                }
            } else if (requestCode == 901) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (!StringUtils.isEmpty(selectedImages)) {
                    if (selectedImages.size() >= 1) {
                        Message msg = new Message();
                        msg.what = 103;

                        ImageItem imageItem = selectedImages.get(0);
                        String headImageUrl = imageItem.path;
                        handedPaths.add(headImageUrl);
                        webView.loadUrl("javascript:getFilePathAndroid(\"" + headImageUrl + "\")");
                    }
                }
            }
        }
        // Any result other than RESULT_OK ends here, including the 1004 results handled above. A
        // pending file chooser is answered with null so the page's file input is released and can
        // be used again.
        if (resultCode != RESULT_OK) {
            //点击相机后取消直接返回
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;

            }
            return;
        }
        switch (requestCode) {
            // 100 and 200 are the front and back ID-card requests from launchIdCardCamera; the
            // saved file path comes back under filePath.
            case 100:
            case 200:
                String checkString = data.getExtras().getString("filePath");
                Log.i("devil", "file111_=" + checkString);
                handedPaths.add(checkString);
                String url = "javascript:getFilePathAndroid(\"" + checkString + "\")";
                webView.loadUrl(url);
                break;
            // Request 0 is the file chooser from onShowFileChooser; the chosen content URI goes to
            // the callback that matches the API level.
            case 0://相册
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Uri[] results = {data.getData()};
                    filePathCallbacks.onReceiveValue(results);
                } else {
                    Uri result = data.getData();
                    filePathCallback.onReceiveValue(result);
                }
                break;
            default:
                break;
        }
    }

    public void addJsInterface() {
        jsInterface = new JsInterface();
        webView.addJavascriptInterface(jsInterface, "android");//设置js调用java对象，android是一个标签，js通过android.方法名调用原生方法
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches both clients and turns off scripts, so callbacks from the WebView no longer
        // reach this activity once it is destroyed.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only leaves the screen when there is no earlier
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void closeActivity() {
        finish();
    }

    public void search(View view) {
       // Spaces are stripped from the typed text, so "a b.com" loads "ab.com".
       String html= mEtHtml.getText().toString().replace(" ","");
       if(!StringUtils.isEmpty(html)){
           webView.loadUrl(html);
       }
    }

    /**
     * Page scripts call each method as android.name; the calls arrive on a thread other than the
     * UI thread, which is why the view-touching methods post to runOnUiThread.
     */
    public class JsInterface {

        //关闭网页
        @JavascriptInterface
        public void CloseActivity() {
            finish();
        }


        @JavascriptInterface
        public String getToken() {
            String token = prefsUtil.getString("REQ_TOKEN", "");
            // Returns the stored token only when one exists and the whole pageUrl matches
            // HttpClient.HOSTS, followed by nothing or by a path. Otherwise the page gets the
            // literal text "token is null", not an empty string.
            if (!StringUtils.isEmpty(token) && pageUrl != null && pageUrl.matches(HttpClient.HOSTS + "(/.*)?")) {
                return "" + token;
            }
            return "token is null";
        }

        @JavascriptInterface
        public String getAppName() {
            return getString(com.moor.imkf.R.string.app_name);
        }


        @JavascriptInterface
        public void setWebTitle(final String title) {
            // The title bar is a view, so the change is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setTitleText(title);
                }
            });

        }

        //打开证件相机 0正面 其他反面
        @JavascriptInterface
        public void openCamera(final int type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    launchIdCardCamera(type);
                }
            });
        }

        //选择本地图片
        @JavascriptInterface
        public void SelectImage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPhotoDialog();
                }
            });
        }

        @JavascriptInterface
        public void toAction(int type) {
        }

        @JavascriptInterface
        public String getCustomerTelephone() {
            // Returns the text "null" when no number is stored; getComplaintTelePhone does the
            // same.
            return prefsUtil.getString("customer_service_phone", "null");
        }

        @JavascriptInterface
        public String getComplaintTelePhone() {
            return prefsUtil.getString("complaint_phone", "null");

        }
        //上传图片供H5使用
        @JavascriptInterface
        public void uploadImage(final String path, final int purpose) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A path not recorded in handedPaths is dropped with no reply and no loading
                    // shown.
                    if (!handedPaths.contains(path)) {
                        return;
                    }
                    showLoading();
                    Log.e("devil","path0==="+path);
                    Log.e("devil","purpose==="+purpose);

                    File file = ImageFileUtils.toFile(path);
                    // The reply arrives in apply under key 101010, which also hides the loading
                    // shown above.
                    uploadFile(file, purpose);
                }
            });
        }

        @JavascriptInterface
        public String getVersionName() {
            return "2.0.4";
        }
    }

    @Override
    public void apply(ParamBundle bundle) {
        // Loading is hidden first, whatever the outcome. On failure the reply value is shown in a
        // toast; on success with key 101010 the uploaded file's URL goes to the page's
        // getFromAndroid function.
        hideLoading();
        if(!bundle.success){
            UploadImageModel uploadImageModel = (UploadImageModel) bundle.value;
            if (!StringUtils.isEmpty(uploadImageModel)) {
                ToastUtils.showToast("error"+uploadImageModel.toString());
            }
            return;
        }
        switch ((Integer) bundle.key) {
            case 101010:
                UploadImageModel uploadImageModel = (UploadImageModel) bundle.value;
                if (!StringUtils.isEmpty(uploadImageModel)&&!StringUtils.isEmpty(uploadImageModel.getData()) ) {
                    String jsonString= gson.toJson(uploadImageModel.getData(), UploadImageModel.DataDTO.class);
                    jsonString.replace("\"","'");
                    webView.loadUrl("javascript:getFromAndroid(\"" + uploadImageModel.getData().getUrl() +"\")");
                }
                break;

        }
    }



    /**
     * Drives the progress bar and routes page alerts and file inputs to native UI.
     */
    public class ProgressChromeClient extends WebChromeClient {
        public Context context;
        public ProgressBar progressBar;

        public ProgressChromeClient(Context context, ProgressBar progressBar) {
            this.context = context;
            this.progressBar = progressBar;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and reappears for any lower value, so a new load shows it
            // again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks console messages as handled, so the WebView does not log them
            // itself.
            return true;

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            // Confirming lets the page's alert call return; without it the script would stay
            // blocked waiting for a reply.
            result.confirm();
            return true;
        }


        // android 5.0以上回调
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Stored so onActivityResult can answer request 0. Returning true tells the WebView
            // the chooser is shown and this callback will be answered.
            filePathCallbacks = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 0);
            return true;
        }
    }

    /**
     * 显示选择拍摄还是手机相册中选择的Dialog
     */
    public final void showPhotoDialog() {
        // Replaces any dialog still on screen with a new one. The gallery choice opens
        // single-select with cropping and no camera; the camera choice opens with the camera and
        // no cropping.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }

        photoDialog = new PictureSelectDialog(this, "拍照", "从手机相册中选择");
        photoDialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        photoDialog.setLocalPickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (photoDialog != null && photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                imagePicker.setShowCamera(false);
                imagePicker.setCrop(true);
                imagePicker.setMultiSelect(false);
                imagePicker.start();
            }
        });
        photoDialog.setTakePhotoListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (photoDialog != null && photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                imagePicker.setMultiSelect(false);
                imagePicker.setShowCamera(true);
                imagePicker.setCrop(false);
                imagePicker.start();

            }
        });

        photoDialog.show();
    }

    //百度证件相机
    public final void launchIdCardCamera(int Id) {
        // The output file depends on the side. Side 0 uses request 100 and any other value uses
        // 200, and onActivityResult handles both the same way.
        Intent intent = new Intent(activity, CameraExpActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication(), Id).getAbsolutePath());
        intent.putExtra("nativeEnable", false);
        if (Id == 0) {
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, 100);

        } else {
            intent.putExtra("contentType", "IDCardBack");
            startActivityForResult(intent, 200);
        }
    }

    public final void uploadFile(File file, int purpose) {
        // Sends the file and its purpose under request key 101010. This activity is the callback,
        // so the reply lands in apply.
        HttpRequest httpRequest = HttpClient.request(
                 101010,
                HttpMethod.Post,
                "https://api.example/app/upload/single",
                UploadImageModel.class);
        httpRequest.putParams("purpose", "" + purpose);
        httpRequest.putParams("file", file);
        httpRequest.execute(this);

    }
}
