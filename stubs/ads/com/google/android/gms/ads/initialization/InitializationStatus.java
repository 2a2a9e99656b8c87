// Stand-in for Google Mobile Ads (not rebuilt here): the status carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real interface's getAdapterStatusMap method.
 */
public interface InitializationStatus {
}
