/*
 * Stand-in for the Google Mobile Ads SDK ad request: it carries nothing, as the stand-in ads need
 * no targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
