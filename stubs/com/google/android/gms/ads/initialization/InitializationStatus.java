/*
 * Stands in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus.
 * The stand-in SDK has no adapters, so there is nothing to report.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
