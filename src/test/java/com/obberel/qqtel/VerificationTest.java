package com.obberel.qqtel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import com.baidu.ocrlib.CameraExpActivity;
import com.baidu.ocrlib.FaceLivenessExpActivity;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.activity.demo.AuthenticationTwoActivity;
import com.obberel.family.ui.activity.demo.CertificationResultsActivity;
import com.yuetian.xtool.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.dialog.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity verification: automatic (ID card OCR, then the face check) and manual upload.
 */
public class VerificationTest extends AppTestBase {

    /**
     * Written as the photographed card; the name and ID number come back in the automatic-flow
     * assertions.
     */
    private static final String FRONT = "side=front\nname=吴八\nidNumber=510107199208150026\n";
    private static final String BACK = "side=back\nsignDate=20150101\nexpiryDate=20350101\n";
    /**
     * Counts the pictures made in this test, giving each a unique file name and a later timestamp.
     */
    private int pictures;

    /** Puts a picture in the device's Pictures folder, the newest one. */
    private File picture(String content) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + (++pictures) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        // Each picture is one second newer than the last, so the latest written is the newest; the
        // third gets 1700000003000.
        file.setLastModified(1700000000000L + pictures * 1000L);
        return file;
    }

    /** The screen opened the camera: the card is photographed and the shot returned. */
    private void photograph(Activity from, String card) throws IOException {
        // The picture must exist before the camera screen is launched, because that screen hands
        // back the newest one.
        picture(card);
        Intent request = nextIntent(from);
        CameraExpActivity camera = launch(CameraExpActivity.class, request);
        click(button(camera));
        // Robolectric does not pass results between activities, so the camera's result is
        // delivered to the caller by hand.
        shadowOf(from).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle();
    }

    private void pickPhoto(ApplicationLaborActivity labor) throws IOException {
        File photo = picture("a portrait");
        click(labor.mImageIcon);
        Intent request = nextIntent(labor);
        ImageGridActivity gallery = launch(ImageGridActivity.class, request);
        // The photo is picked from the gallery, so the portrait needs no camera shot.
        gallery.pick(photo);
        shadowOf(labor).receiveResult(request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        settle();
    }

    private static Button button(Activity activity) {
        // Assumes the button is the last child of the screen's root layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (Button) root.getChildAt(root.getChildCount() - 1);
    }

    /** The pictures first, then the name and the ID number typed. */
    private ApplicationLaborActivity fillManualForm(String name, String idNumber) throws IOException {
        ApplicationLaborActivity labor = launch(ApplicationLaborActivity.class);
        click(labor.mImageFont);
        photograph(labor, FRONT);
        click(labor.mImageBack);
        photograph(labor, BACK);
        pickPhoto(labor);
        labor.mEtName.setText(name);
        labor.mEtCardId.setText(idNumber);
        return labor;
    }

    private void assertSentForReview(ApplicationLaborActivity labor, String phone) {
        assertEquals("上传成功", toast());
        // The local status and the server's status both change; three attachments are the front,
        // the back and the portrait.
        assertEquals("5", prefs().getString("auto_status", null));
        Intent result = nextIntent(labor);
        assertEquals(CertificationResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("type", 0));
        // The form closes itself after opening the results screen.
        assertTrue(labor.isFinishing());
        assertEquals("2", server.user(phone).get("status").getAsString());
        assertEquals(3, server.user(phone).getAsJsonArray("attachments").size());
    }

    @Test
    public void manualVerificationUploadsThePicturesAndWaitsForReview() throws IOException {
        signedIn("13800000003");
        ApplicationLaborActivity labor = fillManualForm("周七", "440106198511221238");
        assertTrue(labor.mTvSubmit.isClickable());

        click(labor.mTvSubmit);

        assertSentForReview(labor, "13800000003");
        assertEquals("440106198511221238", server.user("13800000003").get("idCard").getAsString());
    }

    @Test
    public void aSubmitStoppedByAFailedUploadStartsAgainFromTheFirstPicture() throws IOException {
        signedIn("13800000003");
        ApplicationLaborActivity labor = fillManualForm("周七", "440106198511221238");
        // The front picture's bytes are kept so the file can be restored after the failed attempt.
        File front = new File(labor.frontUrl);
        byte[] shot = Files.readAllBytes(front.toPath());
        // Without the front file the first upload fails, and the server status stays unchanged.
        front.delete();

        click(labor.mTvSubmit);
        assertEquals("1", server.user("13800000003").get("status").getAsString());

        Files.write(front.toPath(), shot);
        // The retry uploads every picture again, and the server still ends with exactly three
        // attachments.
        click(labor.mTvSubmit);

        assertSentForReview(labor, "13800000003");
    }

    @Test
    public void manualFormNamesTheFirstMissingField() {
        signedIn("13800000003");
        ApplicationLaborActivity labor = launch(ApplicationLaborActivity.class);
        click(labor.mTvSubmit);
        // The checks run in a fixed order: the name is reported first, then the pictures.
        assertEquals("请输入姓名", toast());

        labor.mEtName.setText("周七");
        labor.mEtCardId.setText("440106198511221238");
        click(labor.mTvSubmit);
        assertEquals("请上传身份证正面", toast());
        // A missing picture stops the submit before any verification request reaches the server.
        assertTrue(server.log().toString().indexOf("idcard/authed") < 0);
    }

    @Test
    public void anIdNumberAlreadyVerifiedByAnotherUserShowsTheCustomerServicePhone() throws IOException {
        signedIn("13800000003");
        // The phone number shown in the tip is read from this stored preference.
        prefs().edit().putString("customer_service_phone", "400-800-1234").commit();
        ApplicationLaborActivity labor = fillManualForm("周七", "110101199003074477");

        click(labor.mTvSubmit);

        Dialog tip = dialog();
        assertTrue(texts(tip.getWindow().getDecorView()).toString().contains("身份信息已由其他用户认证，如有疑问，请联系客服: 400-800-1234"));
        assertEquals("1", server.user("13800000003").get("status").getAsString());
    }

    @Test
    public void aFailedUpdateCheckLeavesNoLoadingIndicator() {
        // With no version entry the update check fails, and its loading dialog must still be
        // dismissed.
        server.state.remove("version");
        signedIn("13800000004");
        launch(AuthenticationTwoActivity.class);

        assertFalse(LoadingDialog.instance != null && LoadingDialog.instance.isShowing());
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsGivesTheUpdateButtonBack() {
        JsonObject version = server.state.getAsJsonObject("version");
        version.addProperty("version", "2.0.5");
        version.addProperty("updateMode", false);
        version.addProperty("fileUrl", "/files/missing.apk");
        signedIn("13800000004");
        AuthenticationTwoActivity auth = launch(AuthenticationTwoActivity.class);
        // The popup field is not reachable from the test, so it is read by reflection.
        View popup = ((PopupWindow) ReflectionHelpers.getField(auth, "updatePopup")).getContentView();

        click(popup.findViewById(R.id.tv_update));
        waitUntil(() -> popup.findViewById(R.id.lin_btn).isShown());

        assertEquals("下载失败", toast());
        assertFalse(popup.findViewById(R.id.lin_progress).isShown());
    }

    @Test
    public void withoutTheFaceSdkLicenceAutomaticVerificationCannotStart() {
        signedIn("13800000004");
        AuthenticationTwoActivity auth = launch(AuthenticationTwoActivity.class);

        click(auth, R.id.img_positive);

        assertEquals("百度初始化失败", toast());
        // Without the licence no camera screen is started.
        assertEquals(null, nextIntent(auth));
    }

    @Test
    public void automaticVerificationReadsTheCardAndHandsTheFaceCheckToManualReview() throws IOException {
        signedIn("13800000004");
        AuthenticationTwoActivity auth = launch(AuthenticationTwoActivity.class);
        // The face SDK's licence is not here; the test starts behind that check.
        ReflectionHelpers.setField(auth, "initState", 2);
        click(auth, R.id.img_positive);
        photograph(auth, FRONT);
        click(auth, R.id.img_other_side);
        photograph(auth, BACK);

        click(auth, com.baidu.ocrlib.R.id.btn_next);
        // The next screen is started asynchronously after the card is read.
        waitUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);

        Intent face = nextIntent(auth);
        assertEquals(FaceLivenessExpActivity.class.getName(), face.getComponent().getClassName());
        // The ID number read from the front of the card is passed on to the face check.
        assertEquals("510107199208150026", face.getStringExtra("idNumber"));
        FaceLivenessExpActivity check = launch(FaceLivenessExpActivity.class, face);
        click(button(check));
        // After the face check the manual form opens with the name already filled in, but the
        // portrait must still be picked.
        ApplicationLaborActivity labor = (ApplicationLaborActivity) next(check);
        assertEquals("吴八", labor.mEtName.getText().toString());
        pickPhoto(labor);

        click(labor.mTvSubmit);

        assertSentForReview(labor, "13800000004");
    }
}
