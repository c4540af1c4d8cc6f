// Stand-in for the Baidu location SDK's Address: an immutable postal address.
package com.baidu.location;

public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;

    private Address(Builder builder) {
        address = builder.address;
        // country is always null in this stub, while the SDK's Address carries a country.
        country = null;
        province = builder.province;
        city = builder.city;
        district = builder.district;
        street = builder.street;
    }

    public static class Builder {
        private String address;
        private String province;
        private String city;
        private String district;
        private String street;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
