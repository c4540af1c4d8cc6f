package com.mivirel.device.models;

import java.util.List;

public class RecordsModel extends BaseModel {

    /**
     * The records sit one level down, under data.values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordItemModel> values;

        public List<RecordItemModel> getValues() {
            return values;
        }
    }
}
