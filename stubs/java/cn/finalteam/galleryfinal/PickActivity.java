/*
 * Stand-in screen of the GalleryFinal library (cn.finalteam.galleryfinal), which is not served;
 * the real library has its own gallery and crop screens. Written for this project: it hands the
 * choice to the system's pick intent (ACTION_PICK of images) or capture intent
 * (ACTION_IMAGE_CAPTURE, whose thumbnail comes back in the result's "data" extra), crops the picture
 * to a centred square of the configured size when FunctionConfig asks for it, saves it as a JPEG in
 * the cache dir, shows it, and calls the callback with its path when "确定" is tapped.
 * Views: title android.R.id.title, picture android.R.id.icon, confirm button android.R.id.button1.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickActivity extends Activity {

    static final String EXTRA_MODE = "cn.finalteam.galleryfinal.mode";
    static final String EXTRA_REQUEST_CODE = "cn.finalteam.galleryfinal.requestCode";
    static final int MODE_GALLERY = 0;
    static final int MODE_CAMERA = 1;
    private static final int REQUEST_SYSTEM = 1;

    private int mode;
    private int requestCode;
    private ImageView imageView;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(mode == MODE_CAMERA ? "拍照" : "相册");
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setBackgroundColor(GalleryFinal.getCoreConfig().getThemeConfig().getTitleBarBgColor());
        imageView = new ImageView(this);
        imageView.setId(android.R.id.icon);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);

        // On recreation, when savedInstanceState is set, the system screen is not started again;
        // its result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent intent = mode == MODE_CAMERA
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_SYSTEM);
        }
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request != REQUEST_SYSTEM) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            fail("已取消选择图片");
            return;
        }
        CoreConfig config = GalleryFinal.getCoreConfig();
        try {
            Bitmap bitmap = null;
            if (mode == MODE_CAMERA) {
                bitmap = data.getParcelableExtra("data");
            } else if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            if (bitmap == null) {
                fail("图片读取失败,请重新选择");
                return;
            }
            FunctionConfig function = config.getFunctionConfig();
            if (function.isForceCrop() || function.isCropSquare()) {
                bitmap = cropSquare(bitmap, function.getCropWidth(), function.getCropHeight());
            }
            File file = new File(getCacheDir(), "galleryfinal_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photoPath = file.getAbsolutePath();
            config.getImageLoader().displayImage(this, photoPath, imageView, null, bitmap.getWidth(), bitmap.getHeight());
        } catch (IOException | SecurityException e) {
            fail("图片读取失败,请重新选择");
        }
    }

    private static Bitmap cropSquare(Bitmap source, int width, int height) {
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, width > 0 ? width : side, height > 0 ? height : side, true);
    }

    /**
     * Nothing reaches the caller until this tap, and the tap does nothing while no picture has
     * been saved.
     */
    private void confirm() {
        if (photoPath == null) {
            return;
        }
        List<PhotoInfo> result = new ArrayList<>();
        result.add(new PhotoInfo(photoPath));
        GalleryFinal.getCallback().onHanlderSuccess(requestCode, result);
        finish();
    }

    private void fail(String message) {
        GalleryFinal.getCallback().onHanlderFailure(requestCode, message);
        finish();
    }
}
