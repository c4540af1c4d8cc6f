/*
 * Lets the user pick an address on a Baidu map and sends it back over RxBus. initViews sets up the
 * SDK, the map and the location client, then starts locating. The first location fix centres the
 * map at zoom 18, shows its address, places a marker and only then turns on tap handling. A tap on
 * the map or on a POI starts a reverse-geocode HTTP call on a background thread, and its result
 * updates the address field on the UI thread. Confirm posts an AddressEvent with the current
 * address and closes the screen.
 */
package com.mivirel.device.ui;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import android.util.Log;
import android.view.View;
import android.widget.TextView;


import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.message.AddressEvent;
import com.mivirel.device.models.local.LocationModel;
import com.mivirel.device.utils.location.LocationCallback;
import com.mivirel.device.UrlConfig;
import com.mivirel.zhihuijia.R;
import com.google.gson.Gson;

import java.io.IOException;

public class BaiduMapActivity extends BaseAppCatActivity implements View.OnClickListener {
    @Bind(R.id.bmapView)
    MapView mapView;
    @Bind(R.id.tv_location_icon)
    TextView locationIconTv;
    @Bind(R.id.tv_location)
    TextView locationTv;
    private BaiduMap baiduMap = null;
    private LocationClient locationClient= null;
    /**
     * The first fix clears this, and every later fix returns early from onLocation.
     */
    boolean firstLocate = true;
    /**
     * This is the value posted on confirm. It stays empty until a tap is reverse-geocoded, because
     * the first fix only sets the label.
     */
    private String address = "";
    private BitmapDescriptor markerIcon = null;
    private MarkerOptions markerOptions = null;

    /**
     * Created on the first reverseGeocode call and reused by later calls.
     */
    private OkHttpClient httpClient = null;
    /**
     * The coordinates go between geocodeUrl and geocodeSuffix. For example, a point at 39.9, 116.4
     * yields ...location=39.9,116.4&output=json&pois=0&mcode=...
     */
    private String geocodeUrl = UrlConfig.mapApiUrl + "geocoder/v2/?ak=YOUR_BAIDU_AK&location=";
    private String geocodeSuffix = "&output=json&pois=0&mcode=YOUR_BAIDU_MCODE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initViews() {
        SDKInitializer.initialize(getApplicationContext());
        setClickListeners(new int[] {R.id.btn_back, R.id.tv_sure});
        initMap();
        // initLocation must run before setLocationOption and start, because both use the
        // locationClient that initLocation creates.
        initLocation();
        setLocationOption();
        locationClient.start();
    }

    @Override
    protected void initTitleBar() {
        setIconText(locationIconTv, "\ue61c");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_sure:
                RxBus.getInstance().post(new AddressEvent(address));
                finish();
                break;
        }
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
    }
    private void initLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new LocationCallback() {
            @Override
            public void onStatusChanged(String s, int i) {

            }

            @Override
            public void onLocation(BDLocation location) {
                // The mapView check stops work after unbind has cleared the views.
                if (location == null || mapView == null || !firstLocate) {
                    return;
                }
                firstLocate = false;
                // The address comes from setIsNeedAddress(true). This line updates only the label,
                // not the address field.
                locationTv.setText(location.getAddress().address);

                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                float zoom = 18f;
                builder.target(latLng).zoom(zoom);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // The marker and the tap listener are installed only after the first fix, so taps
                // before that do nothing.
                initMapListener(latLng);
            }
        });
    }

    private void initMapListener(LatLng latLng) {
        updateMarker(latLng);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                Log.d("click:", "onMapClick");
                reverseGeocode(point, "", false);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(final MapPoi poi) {
                Log.d("click:", "onMapPoiClick");
                // A POI tap appends the POI name to the formatted address, while a plain tap
                // appends the semantic description.
                reverseGeocode(poi.getPosition(), poi.getName(), true);
                return false;
            }
        });
    }

    /**
     * Each tap starts a new thread with a blocking HTTP call. Overlapping taps can finish in any
     * order, and the last response to arrive sets address.
     */
    private void reverseGeocode(final LatLng latLng, final String name, final boolean isPoi){
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().build();
        }
        final Request request = new Request.Builder()
                .url(geocodeUrl + latLng.latitude + "," + latLng.longitude + geocodeSuffix)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = httpClient.newCall(request).execute();
                    final LocationModel model = new Gson().fromJson(response.body().string(), LocationModel.class);
                    response.body().close();
                    // Only a non-null result object leads to a UI update. Otherwise the tap leaves
                    // the label and the address unchanged.
                    if (model != null && model.getResult() != null) {
                        // address and locationTv are changed only on the UI thread, never from the
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isPoi)
                                    address = model.getResult().getFormatted_address() + name;
                                else
                                    address = model.getResult().getFormatted_address() + model.getResult().getSematic_description();
                                locationTv.setText(address);
                            }
                        });
                    }
                } catch (IOException e) {
                    // On a network failure a toast is shown and address keeps its previous value.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getString(R.string.network_illegal));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The icon and MarkerOptions are built once and then only repositioned. Each call still adds a
     * new overlay with addOverlay.
     */
    private void updateMarker(LatLng latLng) {
        if (markerIcon == null) {
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.position);
        }
        if (markerOptions == null) {
            markerOptions = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(true);
        } else {
            markerOptions.position(latLng);
        }
        baiduMap.addOverlay(markerOptions);
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");//设置坐标类型
        // Requests a new fix every 1000 ms, but only the first one is used because of firstLocate.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the map view is destroyed.
        locationClient.stop();
        // Before super.onDestroy, which unbinds mapView.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map view pauses and resumes together with the activity, each time after the super
        // call.
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
