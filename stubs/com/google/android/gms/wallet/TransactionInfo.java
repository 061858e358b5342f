package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Pay's (play-services-wallet) transaction details: what the top-up's Drop-in request carries in its
 * GooglePayRequest (price status and currency) and what Braintree reads back or parcels with it. Google Pay itself is
 * never available here: the wallet's Wallet and PaymentsClient are left out, and Braintree's GooglePayCapabilities and
 * GooglePayClient.isReadyToPay answer "not available" when they are missing, so Drop-in offers no Google Pay.
 */
public final class TransactionInfo implements Parcelable {
    private final int totalPriceStatus;
    private final String currencyCode;

    private TransactionInfo(int totalPriceStatus, String currencyCode) {
        this.totalPriceStatus = totalPriceStatus;
        this.currencyCode = currencyCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getTotalPriceStatus() {
        return totalPriceStatus;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /** The app sets no price (its status is not currently known). */
    public String getTotalPrice() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalPriceStatus);
        dest.writeString(currencyCode);
    }

    public static final Creator<TransactionInfo> CREATOR = new Creator<TransactionInfo>() {
        @Override
        public TransactionInfo createFromParcel(Parcel in) {
            return new TransactionInfo(in.readInt(), in.readString());
        }

        @Override
        public TransactionInfo[] newArray(int size) {
            return new TransactionInfo[size];
        }
    };

    public static final class Builder {
        private int totalPriceStatus;
        private String currencyCode;

        private Builder() {
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            this.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            return new TransactionInfo(totalPriceStatus, currencyCode);
        }
    }
}
