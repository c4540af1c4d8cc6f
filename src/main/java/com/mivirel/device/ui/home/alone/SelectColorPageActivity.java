/*
 * Lets the user pick a device color from a grid of swatches and send it to the server. The grid
 * adapter's convert records the selected row's color resource and position. initData reads the
 * device code, type and type model from the intent, shows the logo and loads the color list.
 * Tapping an unselected swatch moves the selection and tints the logo background. The confirm text
 * turns the selected color into hex for changeColor, which on success posts a DeviceChangedEvent
 * and closes the screen.
 */
package com.mivirel.device.ui.home.alone;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.models.local.ColorModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class SelectColorPageActivity extends BaseAppCatActivity implements View.OnClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_logo_back)
    LinearLayout logoBackLayout;
    @Bind(R.id.img_logo)
    ImageView logoImage;
    /**
     * Built in init over colors; initData and the click listener call notifyDataSetChanged after
     * changing that list.
     */
    BaseRecyclerViewAdapter<ColorModel> colorAdapter = null;
    private List<ColorModel> colors = new ArrayList<>();
    /**
     * Position of the selected row as last seen by convert; the click listener reads the old
     * selection from here.
     */
    private int selectedIndex = 0;
    private String devCode = "";
    private String devType = "";
    /**
     * A color resource id, not an ARGB value, since onClick and the click listener pass it to
     * getResources().getColor. It is set only when convert binds a selected row.
     */
    private int selectedColor = 0;
    private DeviceTypeModel deviceTypeModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_color;
    }

    @Override
    protected void init() {
        initToolbar();
        addClickListeners(R.id.tv_sure);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        colorAdapter = new BaseRecyclerViewAdapter<ColorModel>(this, colors, R.layout.item_select_color) {
            @Override
            protected void convert(RecyclerViewHolder holder, ColorModel data) {
                RelativeLayout relativeLayout = holder.getView(R.id.rl_color);
                DeviceViewUtils.setBackgroundColorRes(relativeLayout, data.getColor());
                holder.setText(R.id.tv_color_name, data.getName());
                TextView select = holder.getView(R.id.tv_select);
                // Binding a selected row is what updates selectedColor and selectedIndex, so both
                // follow the rows as they are drawn rather than the click itself.
                if (data.isSelect()) {
                    selectedColor = data.getColor();
                    selectedIndex = holder.getPosition();
                    select.setVisibility(View.VISIBLE);
                    setIconFont(select, "\ue604");
                } else {
                    select.setVisibility(View.GONE);
                }
            }
        };
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                ColorModel model = (ColorModel) item;
                // A tap on the swatch that is already selected does nothing.
                if (!model.isSelect()) {
                    // Clears the flag on the row at selectedIndex. Each model is removed and put
                    // back at its own index, so the list order stays the same.
                    ColorModel oldModel = colors.get(selectedIndex);
                    int index = colors.indexOf(oldModel);
                    oldModel.setSelect(false);
                    colors.remove(index);
                    colors.add(index, oldModel);
                    int position = colors.indexOf(item);
                    model.setSelect(true);
                    colors.remove(position);
                    colors.add(position, model);
                    // Redrawing runs convert again, which moves selectedColor and selectedIndex to
                    // the newly flagged row.
                    colorAdapter.notifyDataSetChanged();
                    // model.getColor() is a resource id; it is resolved here to the actual color
                    // for the preview.
                    logoBackLayout.setBackgroundColor(getResources().getColor(model.getColor()));

                }
            }


        });
        recyclerView.setAdapter(colorAdapter);

    }

    public static final String EXTRA_DEV_CODE = "devCode", EXTRA_DEV_TYPE = "devType", EXTRA_DEV_TYPE_MODEL = "devTypeModel";

    /**
     * Needs devType from initData: if EXTRA_DEV_TYPE is missing, devType is null and the equals
     * call below throws.
     */
    public void changeColor(String colorValue) {
        showLoading(getString(R.string.modifying));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        int requestType = 12;
        // 1203S devices are addressed by MAC and use a different request type
        if (devType.equals(DeviceTypeCodes.CODE_1203S)) {
            jsonObject.put("devMac", devCode);
            requestType = 27;
        } else {
            jsonObject.put("devCode", devCode);
        }
        jsonObject.put("color", colorValue);
        // The loading dialog shown at the start is dismissed in both onResult and onError.
        addSubscription(ServiceProvider.getMainService().modifyColor(ServiceProvider.buildRequestBody(requestType, jsonObject)).compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model) {
                        dismissLoading();
                        ToastUtils.show(model.getRetMsg());
                        // Only a zero return code counts as success. Any other code just shows the
                        // server message and keeps the screen open.
                        if (model.getRetCode() == 0) {
                            // Posted on RxBus before finishing, so DeviceChangedEvent subscribers
                            // learn of the change.
                            RxBus.getInstance().post(new DeviceChangedEvent());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                }));
    }

    @Override
    protected void initData() {
        setToolbarTitle(R.string.connect_success);
        deviceTypeModel = getIntent().getParcelableExtra(EXTRA_DEV_TYPE_MODEL);
        devType = getIntent().getStringExtra(EXTRA_DEV_TYPE);
        // Falls back to the local item_other image when there is no type model or its icon is
        // empty.
        if (deviceTypeModel != null && !TextUtils.isEmpty(deviceTypeModel.getIndexIcon())) {
            BluetoothHolder.newImageLoader().loadImage(this, logoImage, deviceTypeModel.getIndexIcon());
        } else {
            logoImage.setImageDrawable(getResources().getDrawable(R.mipmap.item_other));
        }
        devCode = getIntent().getStringExtra(EXTRA_DEV_CODE);
        // Replaces any earlier entries with the list from DeviceViewUtils and redraws the grid.
        colors.clear();
        colors.addAll(DeviceViewUtils.getColorModels());
        colorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Send the selected color resource as an RRGGBB hex string
                changeColor(String.format("%06X", 0xFFFFFF & getResources().getColor(selectedColor)));
                break;
        }
    }
}
