/*
 * Holds a list of parameter conditions. Each ConditionModel has an integer condition and parameter
 * id, a text description, an Integer list of values, and two fields typed only as Object. The
 * outer class extends BaseModel and adds only the list. Both classes are plain getter/setter
 * holders with no checks, so any field may be null or zero when never set.
 */
package com.mivirel.device.models;

import java.util.List;

public class DevParamModel extends BaseModel {
    private List<ConditionModel> devParamList;

    public List<ConditionModel> getDevParamList() {
        return devParamList;
    }

    public void setDevParamList(List<ConditionModel> devParamList) {
        this.devParamList = devParamList;
    }

    public static class ConditionModel {
        private int condition;
        /**
         * control and unit are declared as Object, so a reader must check the runtime type before
         * casting. No getter converts them.
         */
        private Object control;
        private String describe;
        private int paramId;
        private Object unit;
        private List<Integer> values;

        public int getCondition() {
            return condition;
        }

        public Object getControl() {
            return control;
        }

        public String getDescribe() {
            return describe;
        }

        public int getParamId() {
            return paramId;
        }

        public Object getUnit() {
            return unit;
        }

        public List<Integer> getValues() {
            return values;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public void setControl(Object control) {
            this.control = control;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setParamId(int paramId) {
            this.paramId = paramId;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public void setValues(List<Integer> values) {
            this.values = values;
        }
    }
}
