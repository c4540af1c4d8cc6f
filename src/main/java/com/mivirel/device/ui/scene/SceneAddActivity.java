/*
 * Shows the scene type image passed in by the caller, and its add button opens the linkage
 * creation screen.
 */
package com.mivirel.device.ui.scene;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.zhihuijia.R;

public class SceneAddActivity extends BaseAppCatActivity implements View.OnClickListener{
    public static final String DATA_KEY = "data";
    @Bind(R.id.img_type)
    ImageView typeImage;

    private static int REQUEST_CODE = 1001;

    private int typeImageRes = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_type_add;
    }

    @Override
    protected void initViews() {
        setOnClickListeners(R.id.tv_add, R.id.tv_select);
        initToolbar();
        initStatusBar();
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.add_scene);
        // DATA_KEY carries a drawable resource id. A value of 0, which is also what an absent
        // extra yields, falls back to the scene_other mipmap.
        typeImageRes = getIntent().getIntExtra(DATA_KEY, 0);
        if (typeImageRes !=0){
            typeImage.setImageDrawable(getResources().getDrawable(typeImageRes));
        }else{
            typeImage.setImageDrawable(getResources().getDrawable(R.mipmap.scene_other));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // tv_add opens the linkage add screen under request code 1001.
            case R.id.tv_add:
                ActivityNavigator.openLinkageAdd(this,REQUEST_CODE);
                break;
        }
    }
}
