/*
 * Binds a model and view that add no methods of their own to BaseDevicePresenter, giving device
 * pages a presenter type to extend.
 */
package com.mivirel.device.contract;

import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;

public interface SimpleContract {

    interface SimpleModel extends DeviceApi {
    }

    interface SimpleView extends DeviceView {

    }

    abstract class SimplePresenter extends BaseDevicePresenter<SimpleModel, SimpleView> {

        @Override
        public void initialize() {

        }
    }
}
