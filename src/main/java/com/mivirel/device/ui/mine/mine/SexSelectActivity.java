package com.mivirel.device.ui.mine.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.zhihuijia.R;

/**
 * Picks the sex, 1 man or 2 woman; a tap hands it back as "sex".
 */
public class SexSelectActivity extends BaseAppCatActivity implements View.OnClickListener {
    public static final String EXTRA_SEX = "sex";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex_select;
    }

    @Override
    protected void initView() {
        initToolbar();
        showBackButton();
        setTitleText(R.string.mine_info_sex);
        // 0, or any value other than 1 or 2, leaves both rows unchecked.
        int sex = getIntent().getIntExtra(EXTRA_SEX, 0);
        ((CheckedTextView) findViewById(R.id.tv_man)).setChecked(sex == 1);
        ((CheckedTextView) findViewById(R.id.tv_woman)).setChecked(sex == 2);
        setClickViews(new int[]{R.id.tv_man, R.id.tv_woman});
    }

    @Override
    public void onClick(View v) {
        // Only the two rows have this listener, so any view other than the man row returns 2.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SEX, v.getId() == R.id.tv_man ? 1 : 2));
        finish();
    }
}
