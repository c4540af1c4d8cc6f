/*
 * Declares an MVP contract whose model and view add nothing to DeviceApi and DeviceView, and whose
 * presenter's initialize does nothing, leaving all behaviour to subclasses.
 */
package com.mivirel.device.contract;

import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;

public interface EmptyContract {
    interface EmptyModel extends DeviceApi {
    }

    interface EmptyView extends DeviceView {

    }

    abstract class EmptyPresenter extends BaseDevicePresenter<EmptyModel, EmptyView> {

        @Override
        public void initialize() {

        }
    }
}
