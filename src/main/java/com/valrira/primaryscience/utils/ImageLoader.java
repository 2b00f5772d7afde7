/*
 * Wraps Universal Image Loader's singleton with one shared DisplayImageOptions: memory and disk
 * caching, RGB_565 bitmaps and the logo for empty urls. init must run before any display call,
 * because it configures the library and makes these options its defaults. displayImage, loadImage
 * and loadLongImage all end in the same library displayImage call.
 */
package com.valrira.primaryscience.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valrira.primaryscience.R;

/**
 * The app's image loader, handing on to Universal Image Loader. An empty url cancels the view's
 * pending load and shows the placeholder.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
     * alpha.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.icon_logo)
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Passing the application context keeps the library from holding on to an activity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(INSTANCE.options).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * The name is fully qualified because this class shares the library class's simple name.
     */
    private static com.nostra13.universalimageloader.core.ImageLoader uil() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    public void displayImage(String url, ImageView imageView) {
        uil().displayImage(url, imageView, options);
    }

    public void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /** Shows a tall image whole in first; the one caller passes the same view as second. */
    public void loadLongImage(String url, ImageView first, ImageView second, int maxHeight) {
        displayImage(url, first);
    }
}
