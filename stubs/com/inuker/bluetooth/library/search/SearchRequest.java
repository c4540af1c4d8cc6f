// Stand-in for the BluetoothKit library's SearchRequest: the scan's steps, of which the stand-in
// keeps their total time.
package com.inuker.bluetooth.library.search;

public class SearchRequest {

    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    /** How long the whole scan runs, in milliseconds. */
    public int getDuration() {
        return duration;
    }

    public static class Builder {

        private int duration;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration += duration * times;
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration) {
            return searchBluetoothLeDevice(duration, 1);
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
