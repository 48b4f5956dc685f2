// Stand-in for xUtils3's org.xutils.ImageManager (not on Maven Central); only what the app calls.
package org.xutils;

import android.widget.ImageView;

import org.xutils.image.ImageOptions;

public interface ImageManager {

    void bind(ImageView view, String url, ImageOptions options);
}
