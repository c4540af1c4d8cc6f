/*
 * Shows one message, passed as a Parcelable extra under DATA_KEY: its notice content and time,
 * with a toolbar title chosen from the message type.
 */
package com.mivirel.device.ui.mine.message;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.models.local.MessageModel;
import com.mivirel.zhihuijia.R;

public class MessageDetailActivity extends BaseAppCatActivity {

    public static final String DATA_KEY = "data";
    @Bind(R.id.tv_content)
    TextView contentTv;
    @Bind(R.id.tv_time)
    TextView timeTv;


    private MessageModel message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initStatusBar();
    }

    @Override
    protected void initData() {
        message = getIntent().getParcelableExtra(DATA_KEY);

        // Content and time are set only when the notice exists and has non-empty content;
        // otherwise both views keep what the layout gives them.
        if (message.getNotice()!=null&&!TextUtils.isEmpty(message.getNotice().getContent())){
            contentTv.setText(message.getNotice().getContent());
            timeTv.setText(message.getTime());
        }

        // Types 1 to 3 map to the same titles as the message list; any other type leaves the title
        // empty.
        String title="";
        switch (message.getMsgType()){
            case 1:
                title=getString(R.string.message_safe);
                break;
            case 2:
                title=getString(R.string.message_project);
                break;
            case 3:
                title=getString(R.string.message_service);
                break;
            default:
                break;
        }
        setToolbarTitle(title);
    }
}
