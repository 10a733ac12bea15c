// Stand-in for Google's ads SDK (not the real library).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
