/*
 * Wraps a single DevModelBean that describes one device model. It holds image and icon strings,
 * model, product and device-type names, numeric ids, creation and modification times, and two int
 * flags. Neither class is Parcelable or validates anything. Every getter returns the stored value,
 * so unset Strings come back null and unset numbers come back 0.
 */
package com.mivirel.device.models;

public class DeviceTypeInfoModel extends BaseModel {

    private DevModelBean devModel;

    public DevModelBean getDevModel() {
        return devModel;
    }

    public void setDevModel(DevModelBean devModel) {
        this.devModel = devModel;
    }

    /**
     * DeviceTypeModel has fields with the same names but keeps them as Strings, while this class
     * keeps createTime and modifyTime as long and id as int. Values therefore cannot be passed
     * between the two classes without conversion.
     */
    public static class DevModelBean {

        private String connGif;
        private String connImg;
        /**
         * createTime and modifyTime are longs, so a number beyond the int range fits. This class
         * applies no unit or time zone to them.
         */
        private long createTime;
        private String deviceType;
        /**
         * factoryId and id are plain ints that default to 0 when never set. Nothing here treats 0
         * as invalid.
         */
        private int factoryId;
        private int id;
        private String indexIcon;
        private String modelName;
        private long modifyTime;
        private String productName;
        /**
         * removed and showInApp are ints rather than booleans. The app gives no meaning to their
         * values.
         */
        private int removed;
        private int showInApp;
        private String typeIcon;

        public String getConnGif() {
            return connGif;
        }

        public String getConnImg() {
            return connImg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getFactoryId() {
            return factoryId;
        }

        public int getId() {
            return id;
        }

        public String getIndexIcon() {
            return indexIcon;
        }

        public String getModelName() {
            return modelName;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getProductName() {
            return productName;
        }

        public int getRemoved() {
            return removed;
        }

        public int getShowInApp() {
            return showInApp;
        }

        public String getTypeIcon() {
            return typeIcon;
        }

        public void setConnGif(String connGif) {
            this.connGif = connGif;
        }

        public void setConnImg(String connImg) {
            this.connImg = connImg;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setFactoryId(int factoryId) {
            this.factoryId = factoryId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndexIcon(String indexIcon) {
            this.indexIcon = indexIcon;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRemoved(int removed) {
            this.removed = removed;
        }

        public void setShowInApp(int showInApp) {
            this.showInApp = showInApp;
        }

        public void setTypeIcon(String typeIcon) {
            this.typeIcon = typeIcon;
        }
    }
}
