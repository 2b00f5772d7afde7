/*
 * Fluent wrapper over AlertDialog.Builder. Title, message, buttons and inline views go straight to
 * the platform builder, while full-content views, width ratio and transparency are held in fields
 * and applied to the window only in show(). build() must run before show(), since dialog stays
 * null until then. The button listeners are registered before any dialog exists and read the
 * dialog field when clicked, so they receive whatever build() last created.
 */
package com.valrira.primaryscience.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Builds an android.app.AlertDialog. build() makes the dialog, show() shows it with the width ratio
 * and transparency applied, create() does both and returns the showing dialog.
 */
public class MyDailogBuilder {

    public interface CancelClickListener {
        void onClick(AlertDialog dialog);
    }

    public interface SettingClickListener {
        void onClick(AlertDialog dialog);
    }

    private final Context context;
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View contentView;
    /**
     * Zero by default; show() resizes only for values above zero, so otherwise the dialog keeps
     * its own width.
     */
    private float widthRatio;
    private boolean transparent;

    public MyDailogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public MyDailogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyDailogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /** fill: the view is the whole dialog content; otherwise it sits inside the standard dialog. */
    public MyDailogBuilder setView(View view, boolean fill) {
        if (fill) {
            // Not handed to the builder; show() swaps it in as the window's whole content after
            // the dialog has laid out its own.
            contentView = view;
        } else {
            builder.setView(view);
        }
        return this;
    }

    public MyDailogBuilder setWidthRatio(float ratio) {
        widthRatio = ratio;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public MyDailogBuilder setTransparent() {
        transparent = true;
        return this;
    }

    public MyDailogBuilder setNegativeButton(String text, final CancelClickListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(dialog);
            }
        });
        return this;
    }

    public MyDailogBuilder setDefaultNegativeButton() {
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        return this;
    }

    public MyDailogBuilder setPositiveButton(String text, final SettingClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClick(dialog);
            }
        });
        return this;
    }

    /**
     * Each call makes a new dialog from the same builder and overwrites the field.
     */
    public MyDailogBuilder build() {
        dialog = builder.create();
        return this;
    }

    public AlertDialog show() {
        // The AlertDialog installs its own layout when first shown, so the window changes below
        // must come after this call or that layout would replace them.
        dialog.show();
        Window window = dialog.getWindow();
        if (contentView != null) {
            window.setContentView(contentView);
        }
        if (transparent) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (widthRatio > 0) {
            // Example: a display 1080 pixels wide and ratio 0.8 give 864 pixels; the cast drops
            // any fraction, and the height wraps the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public AlertDialog create() {
        return build().show();
    }
}
