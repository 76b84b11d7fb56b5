/*
 * Stand-in for ImageLoader of the GalleryFinal library (cn.finalteam.galleryfinal), which is not
 * served. Written for this project: PickActivity shows the picked picture through it.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);
}
