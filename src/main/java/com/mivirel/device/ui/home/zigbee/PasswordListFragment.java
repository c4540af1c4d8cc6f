/*
 * Shows one lock device's keys as a swipeable list, filtered by the key type given in the fragment
 * arguments. initData reads the arguments and asks the presenter for the list, and the presenter
 * answers through showPasswordList. That method refills passwordList, the list the adapter draws,
 * and shows or hides the empty view. Rows with key type 0 or 1 get a masked key with a reveal
 * toggle and, when active, a push switch that reports changes through the presenter. Swiping
 * offers delete, tapping an active row opens the editor, and any RefreshEvent on the bus reloads
 * the list.
 */
package com.mivirel.device.ui.home.zigbee;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.DateUtil;
import com.mivirel.device.base.util.DimenUtil;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.PasswordContract.PasswordActionListener;
import com.mivirel.device.control.PasswordContract.PasswordListView;
import com.mivirel.device.message.RefreshEvent;
import com.mivirel.device.models.PasswordListModel;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.presenter2.PasswordPresenter;
import com.mivirel.device.remote.PasswordRemote;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 密码列表Fragment
 */
public class PasswordListFragment extends BaseFragment<PasswordPresenter, PasswordRemote> implements PasswordListView {

    /**
     * Argument keys read in initData; PasswordSummaryFragment.addPasswordPage fills them when it
     * builds each page.
     */
    public static final String DEV_CODE_KEY = "devCode";
    public static final String COLOR_KEY = "color";
    /**
     * PasswordSummaryFragment writes the type under its own private constant with the same "type"
     * value, so the two strings must stay equal.
     */
    public static final String TYPE_KEY = "type";

    @Bind(R.id.tv_set_password)
    TextView passwordSetTv;
    @Bind(R.id.swipe_menu_list_view)
    SwipeMenuListView mMenuListView;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLayout;

    private String devCode = "";
    /**
     * 网关编码
     */
    private String gwCode = "";
    /**
     * Passed on to the set-password and edit-password screens; it is not used for drawing here.
     */
    private String color = "";
    /**
     * List filter: -1 keeps every key, 0 keeps key types 0 and -1, and any other value keeps only
     * that key type. It is also sent to the presenter on load and delete.
     */
    private int type;
    private CommonAdapter<PasswordModel> passwordAdapter = null;
    /**
     * Backing list for the adapter, and the list that click positions index into. It is cleared
     * and refilled in place and never replaced, so the adapter always sees the current contents.
     */
    private List<PasswordModel> passwordList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_list;
    }

    @Override
    protected void initView() {
        subscribeRefreshEvent();
        setupListListeners();
        // The adapter calls convert for each row, which casts the item and hands it to bindItem.
        passwordAdapter = new CommonAdapter(getActivity(), passwordList, R.layout.item_password_layout) {
            public void bindItem(ViewHolder holder, PasswordModel passwordModel) {
                // Stays gray unless the status switch picks the action color; the same color also
                // tints the masked key's background in bindPasswordItem.
                int statusColor = R.color.gray;
                setIconText(holder.getView(R.id.tv_face), "\ue6d3");
                setIconText(holder.getView(R.id.tv_status_icon), "\ue606");
                setIconText(holder.getView(R.id.tv_time_icon), "\ue62c");
                holder.setText(R.id.tv_name, passwordModel.getNickname());

                String status = "";
                // Statuses 0 and 1 are drawn in the action color. Statuses 2 to 4 stay gray. Any
                // other value leaves the status text empty but still uses the action color.
                switch (passwordModel.getStatus()) {
                    case 0:
                        status = getString(R.string.activation);
                        statusColor = R.color.action_color;
                        break;
                    case 1:
                        status = getString(R.string.using);
                        statusColor = R.color.action_color;
                        break;
                    case 2:
                        status = getString(R.string.wait_delete);
                        break;
                    case 3:
                        status = getString(R.string.deleted);
                        break;
                    case 4:
                        status = getString(R.string.invalid);
                        break;
                    default:
                        statusColor = R.color.action_color;
                        break;
                }
                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setTextColor(getResources().getColor(statusColor));
                tvStatus.setText(status);

                // Start and expire times are in seconds, while Date takes milliseconds. The L
                // suffix makes the product long, so 1700000000 becomes 1700000000000 without int
                // overflow.
                String startTime = DateUtil.formatDate(new Date(passwordModel.getStartTime() * 1000L));
                String endTime = DateUtil.formatDate(new Date(passwordModel.getExpireTime() * 1000L));
                holder.setText(R.id.tv_time, startTime + getString(R.string.to) + endTime);

                String iconStr = "\ue633";
                String passwordType = "";
                TextView passwordTypeTv = holder.getView(R.id.tv_password_type);
                TextView tvShow = holder.getView(R.id.tv_show);
                // Views are recycled, so visibility is set on every bind instead of being left
                // over from another row; bindPasswordItem shows the password and push switch
                // again.
                tvShow.setVisibility(View.VISIBLE);
                tvShow.setOnClickListener(null);
                holder.getView(R.id.tv_password).setVisibility(View.GONE);
                holder.getView(R.id.ll_switch).setVisibility(View.GONE);
                // Key types 0 and 1 show the type label and the masked key with its switch. Types
                // 3 and 4 hide the label and only change the icon. Other types keep the hidden
                // defaults set above.
                switch (passwordModel.getKeyType()) {
                    case 0:
                        passwordTypeTv.setVisibility(View.VISIBLE);
                        passwordType = getString(R.string.password_type_common);
                        bindPasswordItem(holder, passwordModel, tvShow, statusColor);

                        iconStr = "\ue633";
                        break;
                    case 1:
                        passwordTypeTv.setVisibility(View.VISIBLE);
                        passwordType = getString(R.string.password_type_dynamic);
                        bindPasswordItem(holder, passwordModel, tvShow, statusColor);

                        iconStr = "\ue633";
                        break;
                    case 3:
                        passwordTypeTv.setVisibility(View.GONE);
                        iconStr = "\ue616";
                        break;
                    case 4:
                        passwordTypeTv.setVisibility(View.GONE);
                        iconStr = "\ue6bd";
                        break;
                    default:
                        break;
                }
                // Runs after the switch, so each row ends with its key type's icon. For types 0
                // and 1 this is the same icon the reveal toggle uses for the masked state, which
                // matches the freshly masked text.
                setIconText(tvShow, iconStr);
                // The label text is written only when the key type made the label visible.
                if (passwordTypeTv.getVisibility() == View.VISIBLE) {
                    passwordTypeTv.setText(passwordType);
                }
            }

            @Override
            public void convert(ViewHolder holder, Object t) {
                PasswordModel passwordModel = (PasswordModel) t;
                bindItem(holder, passwordModel);
            }
        };
        mMenuListView.setAdapter(passwordAdapter);
        // gwCode is empty until the first showPasswordList call, so the set-password screen gets
        // an empty gateway code if tapped before the list loads.
        passwordSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startSetPassword(getActivity(), color, gwCode, devCode);
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the bundle built by PasswordSummaryFragment.addPasswordPage.
        type = getArguments().getInt(TYPE_KEY);
        devCode = getArguments().getString(DEV_CODE_KEY);
        color = getArguments().getString(COLOR_KEY);
        setIconText(passwordSetTv, "\ue63d");
        // Starts the load; the result arrives later through showPasswordList.
        refreshPasswordList();
    }

    public PasswordListFragment self() {
        return this;
    }

    @Override
    public void showPasswordList(PasswordListModel passwordListModel) {
        // The gateway code comes only with the list. It is then reused by the set, edit, delete
        // and push-switch calls.
        gwCode = passwordListModel.getGwCode();
        passwordList.clear();
        if (passwordListModel.getKeyList().size() > 0) {
            // Example: with type 4 and keys of types 0, 3 and 4, only the type-4 key is kept. With
            // type 0, keys of types 0 and -1 are kept.
            switch (type) {
                case -1:
                    passwordList.addAll(passwordListModel.getKeyList());
                    break;
                case 0:
                    for (PasswordModel passwordModel : passwordListModel.getKeyList()) {
                        if (passwordModel.getKeyType() == 0 || passwordModel.getKeyType() == -1){
                            passwordList.add(passwordModel);
                        }
                    }
                    break;
                default:
                    for (PasswordModel passwordModel : passwordListModel.getKeyList()) {
                        if (passwordModel.getKeyType() == type) {
                            passwordList.add(passwordModel);
                        }
                    }
                    break;
            }
            // The server list can be non-empty while the filter keeps nothing, so emptiness is
            // checked again after filtering.
            if (passwordList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            passwordAdapter.notifyDataSetChanged();
        } else {
            // The list was cleared above, so notifying here removes rows left from the previous
            // load.
            emptyLayout.setVisibility(View.VISIBLE);
            passwordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定密码项
     */
    private void bindPasswordItem(ViewHolder holder, final PasswordModel passwordModel, final TextView revealTv, final int statusColor) {
        // Made visible again here because bindItem hides it on every bind.
        final TextView tvPassword = holder.getView(R.id.tv_password);
        tvPassword.setVisibility(View.VISIBLE);
        String showPassword = passwordModel.getKey();
        String passwordEnd = "";
        // Only a six-character key is masked to its first two and last two characters, so 123456
        // shows as 12**56. A key of any other length is kept whole before the stars, so 1234 shows
        // as 1234**.
        if (!TextUtils.isEmpty(showPassword) && showPassword.length() == 6) {
            passwordEnd = showPassword.substring(4, 6);
            showPassword = showPassword.substring(0, 2);
        }
        // Final copies captured by the click listener, so it can restore the masked text without
        // recomputing it.
        final String passwordStart = showPassword;
        final String passwordFinalEnd = passwordEnd;
        tvPassword.setText(passwordStart + "**" + passwordFinalEnd);
        DeviceViewUtils.setBackgroundColorRes(tvPassword, statusColor);

        // Replaced on every bind, so a recycled row toggles the key of the model it now shows.
        revealTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle goes by the current text. If it contains ** the key is masked, so the
                // full key is shown; otherwise the masked form is restored.
                String hide = tvPassword.getText().toString().trim();
                if (hide.contains("**")) {
                    setIconText(revealTv, "\ue69f");
                    tvPassword.setText(passwordModel.getKey());
                } else {
                    setIconText(revealTv, "\ue633");
                    tvPassword.setText(passwordStart + "**" + passwordFinalEnd);
                }
            }
        });

        final LinearLayout switchGroup = holder.getView(R.id.ll_switch);
        // The push switch is offered only for status 0 or 1; other rows hide it.
        if (passwordModel.getStatus() == 0 || passwordModel.getStatus() == 1) {
            final SlideSwitch slideSwitch = holder.getView(R.id.slide_switch);
            switchGroup.setVisibility(View.VISIBLE);
            // A push value of 1 means on; any other value shows the switch off.
            if (passwordModel.getPush() == 1) {
                slideSwitch.setState(true);
            } else {
                slideSwitch.setState(false);
            }
            // Set on every bind so a recycled switch updates the model it now shows. Each slide
            // sends 1 on open and 0 on close.
            slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                @Override
                public void onOpen() {
                    changeKeyState(passwordModel, slideSwitch, 1);
                }

                @Override
                public void onClose() {
                    changeKeyState(passwordModel, slideSwitch, 0);
                }
            });
        } else {
            switchGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 切换密码开关状态
     */
    private void changeKeyState(final PasswordModel passwordModel, final SlideSwitch slideSwitch, final int state) {
        // Sends the new push state through the presenter with the current devCode and gwCode. On
        // success the switch stays where the user slid it.
        presenter.updatePassword(devCode, gwCode, passwordModel, state, new PasswordActionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                // 失败时恢复开关状态
                if (state == 1) {
                    slideSwitch.setState(false);
                } else {
                    slideSwitch.setState(true);
                }
            }
        });
    }

    //------------------------------------------功能方法-------------------------------------------

    private void subscribeRefreshEvent() {
        // Every PasswordListFragment subscribes, so one posted RefreshEvent reloads each open
        // page, whatever its type filter.
        addSubscription(RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(new ApiSubscriber<RefreshEvent>() {
            @Override
            public void onResult(RefreshEvent refreshEvent) {
                refreshPasswordList();
            }
        }));
    }

    /**
     * 刷新密码列表
     */
    private void refreshPasswordList() {
        // Loads for this devCode and type filter; the presenter delivers the result through
        // showPasswordList.
        presenter.loadPasswordList(devCode, type);
    }


    //------------------------------------------事件监听-------------------------------------------

    private void setupListListeners() {
        // The list calls this creator to build the swipe menu. The only item is delete, 90 dp wide
        // and converted to pixels for this screen.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DimenUtil.dip2px(getActivity(), 90.0F));
                deleteItem.setIcon(R.mipmap.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        mMenuListView.setMenuCreator(creator);
        mMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                // Index 0 is the only menu item, delete; position indexes passwordList, which backs
                // the adapter.
                switch (index) {
                    case 0:
                        PasswordModel passwordModel = passwordList.get(position);
                        // The type is passed along with the model, devCode and gwCode.
                        presenter.deletePassword(passwordModel, devCode, gwCode, type);
                        break;
                    default:
                        break;
                }
                // Returning false tells SwipeMenuListView to close the menu after the click.
                return false;
            }
        });
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PasswordModel passwordModel = passwordList.get(position);
                // Only active keys (status 0 or 1) open the editor; taps on other rows do nothing.
                if (passwordModel.getStatus() == 0 || passwordModel.getStatus() == 1) {
                    ActivityNavigator.startEditPassword(getActivity(), passwordModel, color, gwCode, devCode);
                }
            }
        });
    }

}
