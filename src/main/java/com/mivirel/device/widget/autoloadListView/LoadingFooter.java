package com.mivirel.device.widget.autoloadListView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.mivirel.zhihuijia.R;

/**
 * The last row of an AutoLoadListView: says whether more is loading or the list has ended.
 */
public class LoadingFooter extends TextView {

    public enum LoadingFooterState {
        Idle, Loading, TheEnd
    }

    /**
     * Starts Idle, so the first scroll to the end can load.
     */
    private LoadingFooterState state = LoadingFooterState.Idle;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding is in pixels.
        setPadding(0, 24, 0, 24);
        setTextColor(getResources().getColor(R.color.gray_text));
        // Shows the Idle text; the field alone would leave the text unset.
        setState(LoadingFooterState.Idle);
    }

    public LoadingFooterState getState() {
        return state;
    }

    public void setState(LoadingFooterState state) {
        this.state = state;
        setText(state == LoadingFooterState.Loading ? R.string.loading
                : state == LoadingFooterState.TheEnd ? R.string.no_more : R.string.empty_text);
    }
}
