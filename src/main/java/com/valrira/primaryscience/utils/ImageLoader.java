package com.valrira.primaryscience.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The app's image loader, handing on to Universal Image Loader. An empty url leaves the view as it is. */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(INSTANCE.options).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    private static com.nostra13.universalimageloader.core.ImageLoader uil() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    public void displayImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            uil().displayImage(url, imageView, options);
        }
    }

    public void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /**
     * Loads a tall image. If, scaled to the width of first, it is higher than maxHeight and second is
     * another view, the top maxHeight goes into first and the rest into second; otherwise first
     * shows it whole.
     */
    public void loadLongImage(String url, final ImageView first, final ImageView second, final int maxHeight) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        uil().loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int viewWidth = first.getWidth() > 0 ? first.getWidth() : first.getResources().getDisplayMetrics().widthPixels;
                int cut = (int) ((long) maxHeight * w / viewWidth);
                if (first == second || cut <= 0 || cut >= h) {
                    first.setImageBitmap(bitmap);
                    return;
                }
                first.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, w, cut));
                second.setImageBitmap(Bitmap.createBitmap(bitmap, 0, cut, w, h - cut));
                second.setVisibility(View.VISIBLE);
            }
        });
    }
}
