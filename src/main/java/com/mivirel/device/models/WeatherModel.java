package com.mivirel.device.models;

import java.util.List;

/**
 * The weather answer: per place, the forecast by day.
 */
public class WeatherModel {

    /**
     * Nothing here assigns results or daily, so both stay null until filled from outside; check
     * them before indexing.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<DailyBean> daily;

        public List<DailyBean> getDaily() {
            return daily;
        }
    }

    public static class DailyBean {

        /**
         * High and low are strings; parse them before comparing.
         */
        private String high;

        private String low;

        private String text_day;

        private String text_night;

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public String getText_day() {
            return text_day;
        }

        public String getText_night() {
            return text_night;
        }
    }
}
