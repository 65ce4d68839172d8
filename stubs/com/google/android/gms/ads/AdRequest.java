// Stand-in for Google Mobile Ads' AdRequest (+Builder); field a is the internal request a load takes.
package com.google.android.gms.ads;

public class AdRequest {
    /** The internal request handed to the ad's loader. */
    public static final class Params {
    }

    public final Params a;

    /**
     * The builder carries nothing over: every request gets an empty Params, whereas the library's
     * builder sets keywords and extras.
     */
    private AdRequest(Builder builder) {
        a = new Params();
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
