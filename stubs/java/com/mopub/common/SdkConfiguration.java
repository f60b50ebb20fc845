// Stand-in for the MoPub SDK's SdkConfiguration.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;
import java.util.Set;

public class SdkConfiguration {
    public final String adUnitId;
    public final MoPubLog.LogLevel logLevel;

    public SdkConfiguration(String adUnitId, Set<String> networkClasses,
                            MediationSettings[] mediationSettings, MoPubLog.LogLevel logLevel,
                            Map<String, String> networkConfiguration,
                            Map<String, String> mediationConfiguration,
                            boolean legitimateInterestAllowed, Map<String, String> requestOptions) {
        this.adUnitId = adUnitId;
        this.logLevel = logLevel;
    }
}
