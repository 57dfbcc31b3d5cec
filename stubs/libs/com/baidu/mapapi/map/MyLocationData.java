// Stand-in for the Baidu map SDK: MyLocationData.
package com.baidu.mapapi.map;

public class MyLocationData {
    public final double latitude;
    public final float direction;

    MyLocationData(double latitude, float direction) {
        this.latitude = latitude;
        this.direction = direction;
    }

    public static class Builder {
        private double latitude;
        private float direction;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Longitude is dropped in this stub, while the Baidu SDK's MyLocationData keeps it.
         */
        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, direction);
        }
    }
}
