/*
 * Stand-in for GalleryFinal of the GalleryFinal library (cn.finalteam.galleryfinal), which is not
 * served. Written for this project from its callers: open* starts PickActivity, which goes through
 * the system's pick or capture intent and calls the callback back with the saved picture's path.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static OnHanlderResultCallback callback;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback resultCallback) {
        open(requestCode, resultCallback, PickActivity.MODE_GALLERY);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback resultCallback) {
        open(requestCode, resultCallback, PickActivity.MODE_CAMERA);
    }

    private static void open(int requestCode, OnHanlderResultCallback resultCallback, int mode) {
        callback = resultCallback;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PickActivity.class);
        intent.putExtra(PickActivity.EXTRA_MODE, mode);
        intent.putExtra(PickActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /** The callback given to the latest open* call. */
    static OnHanlderResultCallback getCallback() {
        return callback;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
