/*
 * Displays one image, from the URL passed as intent extra "0", in a zoomable PhotoView with a
 * close button that finishes the activity. Universal Image Loader is initialised with its default
 * configuration each time the view is built. It then loads the image with placeholder drawables
 * for loading, for an empty URL and for failure.
 */
package com.solrodor.easyclient.view.activity.index;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_image)
public class DialogImgActivity extends BaseActivity{
    @ViewInject(R.id.img)
    private PhotoView photoView;

    private String imageUrl;

    @Override
    protected void initView() {
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0xff04183a);
        }

        imageUrl=getIntent().getStringExtra("0");
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.img_onloading)
                .showImageForEmptyUri(R.mipmap.img_onfail)
                .showImageOnFail(R.mipmap.img_onfail)
                .build();
        photoView.a();
        // Raises the zoom limit to 100 times.
        photoView.setMaxScale(100f);
        // The view is looked up again by id and cast to ImageView; it is the same R.id.img view
        // injected into photoView.
        ImageLoader.getInstance().displayImage(imageUrl, (ImageView)findViewById(R.id.img),options);
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.close_iv)
    private void closeClick(View view){
        finish();
    }
}
