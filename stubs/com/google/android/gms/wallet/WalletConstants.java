package com.google.android.gms.wallet;

/**
 * Stand-in for Google Pay's (play-services-wallet) constants: the one the top-up's Drop-in request names, with its real
 * value (Braintree's GooglePayRequest writes 1 as "NOT_CURRENTLY_KNOWN").
 */
public class WalletConstants {
    public static final int TOTAL_PRICE_STATUS_NOT_CURRENTLY_KNOWN = 1;
}
