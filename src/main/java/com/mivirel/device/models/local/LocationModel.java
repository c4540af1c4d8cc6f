package com.mivirel.device.models.local;

/**
 * The map service's reverse-geocoding answer: the address of a point and a description of where
 * it lies.
 */
public class LocationModel {
    private int status;
    /**
     * result is null unless filled, so check it before reading the address fields.
     */
    private Result result;

    public static class Result {
        private String formatted_address;
        private String sematic_description;

        public String getFormatted_address() {
            return formatted_address;
        }

        public String getSematic_description() {
            return sematic_description;
        }
    }

    public int getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }
}
