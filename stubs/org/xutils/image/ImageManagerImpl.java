// Stand-in for xUtils3's image loader (not on Maven Central): hands the work to Universal Image Loader.
package org.xutils.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.ImageManager;

public final class ImageManagerImpl implements ImageManager {

    /** Shows the image through Universal Image Loader if it has been initialised; otherwise does nothing. */
    @Override
    public void bind(ImageView view, String url, ImageOptions options) {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.displayImage(url, view);
        }
    }
}
