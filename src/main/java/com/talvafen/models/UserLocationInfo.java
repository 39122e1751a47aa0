/*
 * A mutable holder for a location fix and the parts of its geocoded address. The values are stored
 * exactly as the setters receive them, with no check.
 */
package com.talvafen.models;

/**
 * Where the device is, from the last location fix and its geocoded address.
 */
public class UserLocationInfo {
    /**
     * A primitive double, 0.0 until setLatitude is called; the same holds for longitude.
     */
    private double latitude;

    private double longitude;

    /**
     * The address parts are null until they are set, and null is also accepted by their setters.
     */
    private String addressLine;

    private String district;

    private String city;

    private String state;

    private String postalCode;

    private String countryCode;

    private String countryName;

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

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
