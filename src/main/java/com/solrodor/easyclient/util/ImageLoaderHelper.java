/*
 * Wraps Universal Image Loader: init configures the global loader, and display picks a URI for
 * local paths, web URLs or missing images and shows it with shared options that use a default
 * icon, memory and disk caching and rounded corners. init must run before display, since the
 * library rejects display calls on an unconfigured loader.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solrodor.easyclient.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderHelper {

    public static ImageLoaderHelper instance;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public static ImageLoaderHelper getInstance(){

        // Created lazily on first call; the constructor is public too, but every instance shares
        // the one ImageLoader singleton.
        if (instance == null) instance = new ImageLoaderHelper();
        return instance;

    }

    public ImageLoaderHelper(){

        // RGB_565 uses half the memory per pixel of ARGB_8888 and drops transparency; the corner
        // radius is 20 pixels.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(20)) //RoundedBitmapDisplayer:圆角
                .build();

    }

    public void init(Context context){

        // Lowered thread priority and LIFO order make the most recently requested images load
        // first; disk cache files are named by the MD5 of the URI.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        imageLoader.init(configuration);

    }

    public void display(String imageURI, ImageView imageView){

        // Empty paths and DEFAULT_AVATAR are passed on as an empty URI, so the default icon is shown.
        if (isValidImagePath(imageURI)) {

            if(!imageURI.startsWith("http")) {

                imageLoader.displayImage("file://" +imageURI, imageView,displayOptions);

            } else {

                imageLoader.displayImage(imageURI, imageView,displayOptions);

            }

        } else {

            imageLoader.displayImage(null, imageView, displayOptions);

        }

    }

    public boolean isValidImagePath(String path) {
        return !TextUtils.isEmpty(path) && !path.equals("DEFAULT_AVATAR");

    }

    public void clearCache() {
        imageLoader.clearMemoryCache();
        imageLoader.clearDiscCache();

    }

}
