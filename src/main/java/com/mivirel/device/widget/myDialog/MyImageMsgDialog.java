package com.mivirel.device.widget.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivirel.device.base.util.DimenUtil;
import com.mivirel.zhihuijia.R;

/**
 * A picture above a message, with a cancel button when a cancel listener is set.
 */
public class MyImageMsgDialog {

    private final Context context;
    private final Dialog dialog;
    private final ImageView imageView;
    private final TextView msgView;
    private final TextView cancelView;

    public MyImageMsgDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The white background is on the content, not the window.
        content.setBackgroundColor(context.getResources().getColor(R.color.white));
        imageView = new ImageView(context);
        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextColor(context.getResources().getColor(R.color.black));
        cancelView = new TextView(context);
        cancelView.setText(R.string.cancel);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, 24, 0, 24);
        cancelView.setTextColor(context.getResources().getColor(R.color.action_color));
        // Hidden until a cancel listener is set.
        cancelView.setVisibility(View.GONE);
        // The image is 80 dp square until setImageSize.
        content.addView(imageView, new LinearLayout.LayoutParams(DimenUtil.dp2px(context, 80), DimenUtil.dp2px(context, 80)));
        content.addView(msgView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(cancelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.setPadding(24, 24, 24, 24);
        dialog.setContentView(content);
    }

    public MyImageMsgDialog builder() {
        return this;
    }

    public MyImageMsgDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public MyImageMsgDialog setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        return this;
    }

    public MyImageMsgDialog setImageSize(int widthDp, int heightDp) {
        // The cast holds because the image was added with LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = DimenUtil.dp2px(context, widthDp);
        params.height = DimenUtil.dp2px(context, heightDp);
        // Setting the params again makes the view lay out at the new size.
        imageView.setLayoutParams(params);
        return this;
    }

    public MyImageMsgDialog setImageMargins(int topDp, int bottomDp) {
        return setMargins(imageView, topDp, bottomDp);
    }

    public MyImageMsgDialog setMsgMargins(int topDp, int bottomDp) {
        return setMargins(msgView, topDp, bottomDp);
    }

    /**
     * Converts dp to px and changes only the top and bottom margins; left and right are kept.
     */
    private MyImageMsgDialog setMargins(View view, int topDp, int bottomDp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = DimenUtil.dp2px(context, topDp);
        params.bottomMargin = DimenUtil.dp2px(context, bottomDp);
        view.setLayoutParams(params);
        return this;
    }

    public MyImageMsgDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The cancel button closes the dialog, then tells the listener. */
    public MyImageMsgDialog setOnCancelClickListener(final View.OnClickListener listener) {
        // The listener must not be null; it is called without a check when cancel is tapped.
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the listener runs.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Lets callers change the image beyond these setters.
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Unlike the other dialogs' show, returns this.
     */
    public MyImageMsgDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
