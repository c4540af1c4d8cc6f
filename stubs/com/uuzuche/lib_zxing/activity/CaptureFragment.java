// Stand-in for the lib_zxing library's CaptureFragment: shows the capture layout and passes on
// whatever a run or test hands to deliver() as the camera's decoded result.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback callback;

    public CaptureFragment() {
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt(CodeUtils.LAYOUT_ID, 0) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        // No layout id gives an empty view, not the library's capture layout.
        return new FrameLayout(inflater.getContext());
    }

    public void deliver(String result) {
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onAnalyzeSuccess(null, result);
        } else {
            callback.onAnalyzeFailed();
        }
    }
}
