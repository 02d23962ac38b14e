// Stand-in for Google Mobile Ads' initialization status (not served here): carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real class's getAdapterStatusMap.
 */
public class InitializationStatus {
}
