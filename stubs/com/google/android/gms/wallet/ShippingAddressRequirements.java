package com.google.android.gms.wallet;

import java.util.ArrayList;

/**
 * Stand-in for Google Pay's (play-services-wallet) shipping requirements: Braintree's GooglePayRequest names the class
 * when it is read back from a parcel (the Drop-in request travels to DropInActivity that way). The app asks for no
 * shipping address, so none is ever made.
 */
public final class ShippingAddressRequirements {
    private final ArrayList<String> allowedCountryCodes = new ArrayList<>();

    private ShippingAddressRequirements() {
    }

    public ArrayList<String> getAllowedCountryCodes() {
        return allowedCountryCodes;
    }
}
