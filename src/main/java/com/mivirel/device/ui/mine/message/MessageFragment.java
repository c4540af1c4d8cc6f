/*
 * Lists stored messages of one type, read from the local cache under the key message_list, and
 * clears them on request. The type comes from the fragment arguments in initData: 5 means every
 * message, and any other value keeps only the messages whose getMsgType equals it. messages is
 * shared with the adapter, so loading and clearing change it in place, then notify the adapter and
 * update the empty image. MessageActivity calls clearByType through getSelf with the page
 * position, which is mapped to a type before the cache is changed.
 */
package com.mivirel.device.ui.mine.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.anupcowkur.reservoir.ReservoirDeleteCallback;
import com.anupcowkur.reservoir.ReservoirGetCallback;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.utils.DataCache;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageFragment extends BaseFragment {

    private static final String TYPE_KEY = "type";
    @Bind(R.id.img_empty)
    ImageView emptyImg;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;

    CommonAdapter<MessageModel> adapter = null;

    private List<MessageModel> messages = new ArrayList<>();
    /**
     * Stays 1 until initData reads the argument.
     */
    private int messageType = 1;

    private MessageFragment self = this;

    private void loadMessages(final int type) {
        // Reads the whole cached list each time; the filtering happens here, not in the cache.
        DataCache.getInstance().loadTyped("message_list", new ReservoirGetCallback<List<MessageModel>>() {
            @Override
            public void onFailure(Exception exception) {

            }

            @Override
            public void onSuccess(List<MessageModel> msg) {
                // The cached list is reversed before filtering, so its last entry appears at the
                // top.
                Collections.reverse(msg);
                messages.clear();
                if (type == 5) {
                    messages.addAll(msg);
                } else {
                    for (int i = 0; i < msg.size(); i++) {
                        MessageModel messageModel = msg.get(i);
                        if (type == messageModel.getMsgType()) {
                            messages.add(messageModel);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty image follows the filtered count, not the cached one; for example, a
                // cache of three type-2 messages shows the image on the type-1 tab.
                if (messages.size() > 0) {
                    emptyImg.setVisibility(View.GONE);
                } else {
                    emptyImg.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs right after loadTyped is called, not inside its callback.
        swipeRefresh.setRefreshing(false);
    }

    private void clearMessages(final int type) {
        // Shared by both clear paths; it applies the same removal to the list on screen.
        final ReservoirDeleteCallback cleared = new ReservoirDeleteCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(getString(R.string.clear_success));
                if (5 == type) {
                    messages.clear();
                } else {
                    // Iterates from the end so a removal does not shift entries still to be
                    // checked; removing index 3 leaves indexes 0 to 2 where they were.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (messages.get(i).getMsgType() == type) {
                            messages.remove(i);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                // Only shows the empty image; the non-empty case leaves it as it was, since
                // clearing cannot add messages.
                if (messages.size() == 0) {
                    emptyImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Exception exception) {

            }
        };
        // Type 5 drops the whole cache key; other types rewrite the cache without that type and
        // then run the same callback.
        if (5 == type) {
            DataCache.getInstance().clear("message_list", cleared);
        } else {
            // Keeps the cached messages of the other types.
            DataCache.getInstance().loadTyped("message_list", new ReservoirGetCallback<List<MessageModel>>() {
                @Override
                public void onFailure(Exception exception) {
                }

                @Override
                public void onSuccess(List<MessageModel> msg) {
                    // For example, a cache of types [1, 2, 1] cleared with type 1 keeps [2].
                    List<MessageModel> kept = new ArrayList<>();
                    for (MessageModel message : msg) {
                        if (message.getMsgType() != type) {
                            kept.add(message);
                        }
                    }
                    DataCache.getInstance().putList(kept, "message_list");
                    // Called right after putList returns, with no callback from the write itself.
                    cleared.onSuccess();
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages(messageType);
            }
        });
        // Built over the messages field itself, so changes made there show after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<MessageModel>(getActivity(), messages, R.layout.item_message) {

            public void bindMessage(ViewHolder holder, MessageModel model) {
                holder.setText(R.id.tv_time, model.getTime());

                String title = "";
                switch (model.getMsgType()) {
                    case 1:
                        title = getString(R.string.message_safe);
                        break;
                    case 2:
                        title = getString(R.string.message_project);
                        break;
                    case 3:
                        title = getString(R.string.message_service);
                        break;
                    default:
                        break;
                }
                holder.setText(R.id.tv_title, title);
                // A missing notice gives empty content text rather than leaving the field unset.
                if (model.getNotice() != null) {
                    holder.setText(R.id.tv_content, model.getNotice().getContent());
                } else {
                    holder.setText(R.id.tv_content, "");
                }
            }

            @Override
            public void convert(ViewHolder holder, MessageModel model) {
                bindMessage(holder, model);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into messages, the same list the adapter shows.
                ActivityNavigator.openMessageDetail(getActivity(), messages.get(position));
            }
        });
    }

    @Override
    protected void initData() {

        // The arguments must carry the type; MessageActivity sets it on every tab.
        messageType = getArguments().getInt(TYPE_KEY);

        loadMessages(messageType);

    }

    /**
     * Maps a tab position to a message type: 0 becomes 5 (all), 1 to 3 stay the same, and any
     * other position does nothing.
     */
    public void clearByType(int position) {
        switch (position) {
            case 0:
                clearMessages(5);
                break;
            case 1:
                clearMessages(1);
                break;
            case 2:
                clearMessages(2);
                break;
            case 3:
                clearMessages(3);
                break;
        }
    }

    /**
     * Returns self, which is this from construction; the null check sets it again if it is ever
     * null.
     */
    public MessageFragment getSelf() {
        if (self == null) {
            this.self = this;
        }
        return self;
    }
}
