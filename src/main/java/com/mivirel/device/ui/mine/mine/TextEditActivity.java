package com.mivirel.device.ui.mine.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.zhihuijia.R;

/**
 * Edits one text of the profile (the field named by "key"); confirming hands it back as
 * "content".
 */
public class TextEditActivity extends BaseAppCatActivity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_CONTENT = "content";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_edit;
    }

    @Override
    protected void initView() {
        initToolbar();
        showBackButton();
        // Only the key "signature" gives the signature title; any other key, or none, shows the
        // nickname title.
        setTitleText("signature".equals(getIntent().getStringExtra(EXTRA_KEY))
                ? R.string.mine_info_signature : R.string.mine_info_nickname);
        final EditText content = (EditText) findViewById(R.id.et_content);
        content.setText(getIntent().getStringExtra(EXTRA_TEXT));
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so an edit that only adds spaces counts as unchanged.
                // It is then refused with a toast and the screen stays open. An empty text is
                // handed back if the original was not empty. When no "text" extra was given,
                // nothing equals it and every text is returned.
                String text = content.getText().toString().trim();
                if (text.equals(getIntent().getStringExtra(EXTRA_TEXT))) {
                    ToastUtils.show(getString(R.string.please_select_content));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTENT, text));
                finish();
            }
        });
    }
}
