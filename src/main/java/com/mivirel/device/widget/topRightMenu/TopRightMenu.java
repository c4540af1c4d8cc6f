package com.mivirel.device.widget.topRightMenu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up menu under the top-right button: one row per item; a tap closes it and reports the
 * row's index.
 */
public class TopRightMenu {

    public interface OnMenuItemClickListener {
        void onItemClick(int itemIndex);
    }

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final LinearLayout content;
    private List<TopRightMenuItem> menuItems = new ArrayList<>();
    private OnMenuItemClickListener onItemClickListener;
    private boolean showIcon = true;
    private boolean dimBackground;

    public TopRightMenu(Activity activity) {
        this.activity = activity;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // PopupWindow(View) starts with zero width and height, so setWidth and setHeight must be
        // called before showAt or nothing appears.
        popupWindow = new PopupWindow(content);
        // A fully transparent background; the white comes from the content layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Restores full opacity however the popup closes, also when it was never dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public TopRightMenu setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    public TopRightMenu setHeight(int height) {
        popupWindow.setHeight(height);
        return this;
    }

    public TopRightMenu setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public TopRightMenu setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
        return this;
    }

    public TopRightMenu setOutsideTouchable(boolean outsideTouchable) {
        popupWindow.setOutsideTouchable(outsideTouchable);
        return this;
    }

    public TopRightMenu setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public TopRightMenu setAnimStyle(int animStyle) {
        popupWindow.setAnimationStyle(animStyle);
        return this;
    }

    /**
     * The list is kept by reference and read at the next showAt; null there throws.
     */
    public TopRightMenu setMenuItems(List<TopRightMenuItem> menuItems) {
        this.menuItems = menuItems;
        return this;
    }

    public TopRightMenu setOnItemClickListener(OnMenuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void showAt(View anchor, int xOff, int yOff) {
        // Rows are rebuilt on every show, so changes to the items or to showIcon apply next time.
        content.removeAllViews();
        for (int i = 0; i < menuItems.size(); i++) {
            final int index = i;
            View row = LayoutInflater.from(activity).inflate(R.layout.item_top_right_menu, content, false);
            TextView iconTv = (TextView) row.findViewById(R.id.tv_icon);
            iconTv.setText(menuItems.get(i).getIcon());
            iconTv.setVisibility(showIcon ? View.VISIBLE : View.GONE);
            ((TextView) row.findViewById(R.id.tv_name)).setText(menuItems.get(i).getText());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, so the window's opacity is back before the listener opens
                    // anything else.
                    popupWindow.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            // Height 0 with weight 1 shares the popup height evenly: 300 px and 3 items give rows
            // of 100 px.
            content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        if (dimBackground) {
            setBackgroundAlpha(0.7f);
        }
        // Gravity.END lines the popup's end edge up with the anchor's.
        popupWindow.showAsDropDown(anchor, xOff, yOff, Gravity.END);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
