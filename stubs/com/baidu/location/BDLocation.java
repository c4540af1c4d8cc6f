// Stand-in for the Baidu location SDK's BDLocation: a position with its address.
package com.baidu.location;

public class BDLocation {
    private static final Address EMPTY_ADDRESS = new Address.Builder().build();

    private Address address;
    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    public Address getAddress() {
        return address != null ? address : EMPTY_ADDRESS;
    }

    public void setAddr(Address address) {
        this.address = address;
    }

    public String getAddrStr() {
        return getAddress().address;
    }

    public String getProvince() {
        return getAddress().province;
    }

    public String getCity() {
        return getAddress().city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
