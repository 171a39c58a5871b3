package app.core.kit.helper.picker;

import android.app.Activity;
import android.content.Intent;

import com.yuetian.xtool.imagepicker.ui.ImageGridActivity;

/**
 * Opens the image picker for the screen; the pictures come back to its onActivityResult with
 * request code 901, result code 1004 and the extra "extra_result_items".
 */
public class PhotoSelector {

    /**
     * Compare with this in onActivityResult to tell picker results from other requests.
     */
    public static final int REQUEST_CODE = 901;

    public final Activity activity;
    public boolean showCamera;
    public boolean crop;
    public boolean multiSelect;

    public PhotoSelector(Activity activity) {
        this.activity = activity;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * The three flags are read only here, so set them before calling start. Each call opens a new
     * picker under code 901.
     */
    public void start() {
        Intent intent = new Intent(activity, ImageGridActivity.class)
                .putExtra("show_camera", showCamera)
                .putExtra("crop", crop)
                .putExtra("multi_select", multiSelect);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
