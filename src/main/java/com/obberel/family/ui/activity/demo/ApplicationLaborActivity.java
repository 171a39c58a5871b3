/*
 * Manual identity verification form: the user captures the front and back of an ID card through a
 * camera screen, picks a personal photo, and types a name and ID number. The text watchers and
 * onActivityResult keep the submit button enabled only while all five values are present.
 * Submitting first asks the server whether the ID number is already verified. If it is not, apply
 * drives a chain that uploads the personal photo, front and back one at a time, collects each
 * returned attachment, then posts the name, number and attachments. A successful post stores
 * auto_status "5" and opens the result screen.
 */
package com.obberel.family.ui.activity.demo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocrlib.CameraExpActivity;
import com.baidu.ocrlib.R;
import com.baidu.ocrlib.utils.FileUtil;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.request.AuthBean;
import com.obberel.family.model.result.UploadImageModel;
import com.yuetian.xtool.imagepicker.bean.ImageItem;

import app.util2.ActivityInitializer;
import app.util2.ImageLoader;
import app.core.kit.helper.picker.PhotoSelector;
import app.core.kit.media.image.ImageFileUtils;
import app.net.HttpClient;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.TitleBar;
import app.ui.WithdrawalDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplicationLaborActivity extends BaseActivity implements ParamsCallback {
    public ImageView mImageFont;
    public ImageView mImageBack;
    public ImageView mImageIcon;
    public EditText mEtName;
    public EditText mEtCardId;
    public TextView mTvSubmit;
    public TextView mTvFront;
    public TextView mTvBack;

    /**
     * backUrl and frontUrl hold paths from the camera screen or values passed in the "bundle"
     * extra. personPhotoPath comes only from the picker, so a prefilled form still needs a photo
     * before it can be submitted.
     */
    public String backUrl,frontUrl,userName,cardId,personPhotoPath;
    public PhotoSelector photoSelector; //图片选择器
    public ArrayList<ImageItem> selectedImages; //选中的图片信息集合
    //可以设置多张
    public List<UploadImageModel.DataDTO> attachments;
    public File frontFile;
    public File backFile;
    public File personPhotoFile;
    /**
     * Position in the upload chain: 0 while the personal photo uploads, 1 for the front and 2 for
     * the back; apply reads it to pick the next request.
     */
    public int uploadStep = 0;

    /**
     * Both watchers apply the same rule after every edit: strip spaces from both fields, then
     * enable the submit button only when both card images, the photo path, the name and the ID
     * number are non-empty. For example, typing "1101 22" stores "110122".
     */
    public final void addTextWatchers() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The watcher on the name field also rereads the ID field, so both values stay
                // current whichever field changed.
                cardId = mEtCardId.getText().toString().replace(" ", "");
                userName = mEtName.getText().toString().replace(" ", "");
                if (!StringUtils.isEmpty(frontUrl) && !StringUtils.isEmpty(backUrl) && !StringUtils.isEmpty(personPhotoPath) && !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(cardId)) {
                    mTvSubmit.setBackground(getDrawable(R.drawable.shape_color4977e8_round12));
                    mTvSubmit.setClickable(true);
                    mTvSubmit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mTvSubmit.setBackground(getDrawable(R.drawable.shape_colordb_round12));
                    mTvSubmit.setClickable(false);
                    mTvSubmit.setTextColor(Color.parseColor("#707070"));
                }
            }
        });
        mEtCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                cardId = mEtCardId.getText().toString().replace(" ", "");
                userName = mEtName.getText().toString().replace(" ", "");
                if (!StringUtils.isEmpty(frontUrl) && !StringUtils.isEmpty(backUrl) && !StringUtils.isEmpty(personPhotoPath) && !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(cardId)) {
                    mTvSubmit.setBackground(getDrawable(R.drawable.shape_color4977e8_round12));
                    mTvSubmit.setClickable(true);
                    mTvSubmit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mTvSubmit.setBackground(getDrawable(R.drawable.shape_colordb_round12));
                    mTvSubmit.setClickable(false);
                    mTvSubmit.setTextColor(Color.parseColor("#707070"));
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.obberel.qqtel.R.layout.activity_application_labor;
    }

    @Override
    public void initView() {
        ActivityInitializer.init(this);
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("申请人工认证");
        titleBar.setLightTheme();

        photoSelector = new PhotoSelector(this);
        attachments = new ArrayList<>();
        Intent intent = getIntent();
        Log.i("devil","---------------------------111112------------------");
        // The prefill keys are read as they stand ("back_file", "font_url", "cardid", "userName");
        // a missing "bundle" extra leaves the form empty.
        if (!StringUtils.isEmpty(intent)) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (!StringUtils.isEmpty(bundle)) {
                backUrl = bundle.getString("back_file");
                frontUrl = bundle.getString("font_url");
                cardId = bundle.getString("cardid");
                userName = bundle.getString("userName");
                Log.i("devil", "---back_url---" + backUrl + "---url--" + frontUrl + "---cardid--" + cardId);

                // Runs before addTextWatchers, so filling the fields here does not recheck the
                // submit button; that waits for an edit or a returned result.
                fillExistingData();
            }
        }
        // Typing updates the submit button whether or not the form came prefilled.
        addTextWatchers();

    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i("devil", "requestCode=" + requestCode + "---resultCode=" + resultCode + "---data=" + data);
        // Camera results need RESULT_OK and a "filePath" extra; request code 100 fills the front
        // image and 200 the back, matching startCamera.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {//front
                Bundle bundle = data.getExtras();
                String filePath = bundle.getString("filePath");
                Log.i("devil", "file111_=" + filePath);
                frontUrl = "" + filePath;
                mTvFront.setVisibility(View.INVISIBLE);
                ImageLoader.load(this, filePath, mImageFont);
            } else if (requestCode == 200) {//back
                Bundle bundle = data.getExtras();
                String filePath = bundle.getString("filePath");
                mTvBack.setVisibility(View.INVISIBLE);
                Log.i("devil", "file22_=" + filePath);
                backUrl = "" + filePath;
                ImageLoader.load(this, filePath, mImageBack);
            }


        } else if (requestCode == 901 && data != null) {//选择图片回调
            selectedImages = (ArrayList<ImageItem>)  data.getSerializableExtra("extra_result_items");
            if (!StringUtils.isEmpty(selectedImages) && selectedImages.size() >= 1) {
                //从选择的图片中抽取出选择图片的存储地址
                Message msg = new Message();
                msg.what = 103;

                personPhotoPath = selectedImages.get(0).path;
                Log.i("devil", "--" + personPhotoPath);
                ImageLoader.load(this, personPhotoPath, mImageIcon);
            }
        }
            // Runs after every result, including a cancelled one, so the button state matches
            // whatever values are held now.
            userName = mEtName.getText().toString().replace(" ", "");
            cardId = mEtCardId.getText().toString().replace(" ", "");
            if (!StringUtils.isEmpty(frontUrl) && !StringUtils.isEmpty(backUrl) && !StringUtils.isEmpty(personPhotoPath) && !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(cardId)) {
                mTvSubmit.setBackground(getDrawable(R.drawable.shape_color4977e8_round12));
                mTvSubmit.setClickable(true);
                mTvSubmit.setTextColor(Color.parseColor("#ffffff"));
            } else {
                mTvSubmit.setBackground(getDrawable(R.drawable.shape_colordb_round12));
                mTvSubmit.setClickable(false);
                mTvSubmit.setTextColor(Color.parseColor("#707070"));
            }

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case com.obberel.qqtel.R.id.img_positive://正面
                startCamera(0);
                break;

            case com.obberel.qqtel.R.id.img_other_side://反面
                startCamera(1);
                break;
            case com.obberel.qqtel.R.id.img_icon:
                photoSelector.setShowCamera(false);
                photoSelector.setCrop(false);
                photoSelector.setMultiSelect(false);
                photoSelector.start();
                break;
            // The checks repeat the watcher rule one value at a time so the user learns which one
            // is missing, in the order name, ID number, front, back, personal photo.
            case com.obberel.qqtel.R.id.tv_submit:
                userName = mEtName.getText().toString().replace(" ", "");
                if (StringUtils.isEmpty(userName)) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }

                cardId = mEtCardId.getText().toString().replace(" ", "");
                if (StringUtils.isEmpty(cardId)) {
                    ToastUtils.showToast("请输入身份证号");
                    return;
                }
                if (StringUtils.isEmpty(frontUrl)) {
                    ToastUtils.showToast("请上传身份证正面");
                    return;
                }
                if (StringUtils.isEmpty(backUrl)) {
                    ToastUtils.showToast("请上传身份证反面");
                    return;
                }
                if (StringUtils.isEmpty(personPhotoPath)) {
                    ToastUtils.showToast("请上传个人正面照片");
                    return;
                }

                // The files are built before the verification request because apply reads these
                // fields later to run the upload chain.
                frontFile = ImageFileUtils.toFile(frontUrl);
                backFile = ImageFileUtils.toFile(backUrl);
                personPhotoFile = ImageFileUtils.toFile(personPhotoPath);
                checkIdCardAuthed();
                break;
            default:
                break;
        }
    }

    /**
     * i picks the card side: 0 gives the front content type and request code 100, and any other
     * value gives the back and 200. The same i is passed to FileUtil.getSaveFile to choose the
     * output file.
     */
    public final void startCamera(int i) {
        Intent intent = new Intent(activity, CameraExpActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication(), i).getAbsolutePath());
        intent.putExtra("nativeEnable", false);
        if (i == 0) {
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, 100);

        } else {
            intent.putExtra("contentType", "IDCardBack");
            startActivityForResult(intent, 200);
        }
    }

    /**
     * type is sent as the "purpose" form field; the chain uses 23 for the personal photo, 21 for
     * the front and 22 for the back. Every reply returns to apply under key 120101.
     */
    public final void uploadImage(File file, int type) {
        HttpClient.request(120101, HttpMethod.Post, "https://api.example/app/upload/single", UploadImageModel.class)
                .putParams("purpose", "" + type)
                .putParams("file", file)
                .isAutoToastInfo(false)
                .execute(this);

    }

    /**
     * Called only after the third upload reply, so attachments then holds all three images.
     */
    public final void submitAuth() {

        AuthBean authModel = new AuthBean();
        authModel.setAttachments(attachments);
        authModel.setIdcard(cardId);
        authModel.setName(userName);
        String params = gson.toJson(authModel, AuthBean.class);
        HttpClient.request(120102, HttpMethod.Json, "https://api.example/app/user/auth/admin/upload", LogOutModel.class)
                .putJsonParams(params)
                .execute(this);

    }

    /**
     * Rereads the ID field rather than relying on cardId, then posts it; the reply arrives in
     * apply under key 12.
     */
    public final void checkIdCardAuthed() {
        //校验身份证号是否已被认证
        cardId = mEtCardId.getText().toString().replace(" ", "");
        AuthBean authModel = new AuthBean();
        authModel.setIdcard(cardId);
        String idc = gson.toJson(authModel, AuthBean.class);
        HttpClient.request(12, HttpMethod.Json, "https://api.example/app/user/idcard/authed", LogOutModel.class)
                .putJsonParams(idc)
                .execute(this);

    }

    /**
     * Changes a view only for non-empty values, so missing extras leave the matching image and
     * field untouched.
     */
    public final void fillExistingData() {
        if (!StringUtils.isEmpty(frontUrl)) {
            ImageLoader.load(this, frontUrl, mImageFont);
            mTvFront.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(backUrl)) {
            ImageLoader.load(this, backUrl, mImageBack);
            mTvBack.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(userName))
            mEtName.setText(userName);
        if (!StringUtils.isEmpty(cardId))
            mEtCardId.setText(cardId);
    }

    @Override
    public void apply(ParamBundle bundle) {
        // Any reply not marked success hides the loading indicator and stops the chain where it
        // is.
        if (!bundle.success) {
            hideLoading();
            return;
        }
        switch ((Integer) bundle.key) {
            case 12:
                LogOutModel checkModel = (LogOutModel) bundle.value;
                // Boolean.parseBoolean treats only "true", in any letter case, as already
                // verified, so any other text starts the upload chain. An empty reply does
                // nothing.
                if (!StringUtils.isEmpty(checkModel) && !StringUtils.isEmpty(checkModel.getData())) {
                    boolean hasExist = Boolean.parseBoolean(checkModel.getData());
                    if (hasExist) {
                        String phone = prefsUtil.getString("customer_service_phone", "");
                        WithdrawalDialog withdrawalDialog = new WithdrawalDialog(activity);
                        withdrawalDialog.setTitleText("温馨提示");
                        withdrawalDialog.setContentText("身份信息已由其他用户认证，如有疑问，请联系客服: " + phone);
                        withdrawalDialog.show();
                    } else {

                        showLoading();
                        // A new chain starts from the first picture with no attachments left from
                        // an earlier, failed try.
                        attachments.clear();
                        uploadStep = 0;
                        uploadImage(personPhotoFile, 23);
                    }
                }
                break;
            case 120101:
                UploadImageModel model = (UploadImageModel) bundle.value;
                if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(model.getData())) {
                    attachments.add(model.getData());
                    // Trace: the personal photo reply moves the step from 0 to 1 and uploads the
                    // front. The front reply moves it from 1 to 2 and uploads the back. The back
                    // reply, at step 2, submits. An empty upload reply leaves the step unchanged
                    // and sends nothing further.
                    if (uploadStep == 0) {
                        uploadStep = 1;
                        uploadImage(frontFile, 21);
                    } else if (uploadStep == 1) {
                        uploadStep = 2;
                        uploadImage(backFile, 22);
                    } else {
                        submitAuth();

                    }
                }
                break;
            case 120102:
                hideLoading();
                LogOutModel logOutModel = (LogOutModel) bundle.value;
                if (!StringUtils.isEmpty(logOutModel) && logOutModel.getData() != null) {
                    ToastUtils.showToast("上传成功");
                    // auto_status "5" is neither empty nor "1", so SplashActivity routes this user
                    // past the authentication screens on the next launch.
                    prefsUtil.putString("auto_status", "5");
                    Intent intent = new Intent(this, CertificationResultsActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    finish();
                }
                break;

        }
    }
}
