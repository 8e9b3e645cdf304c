// Stand-in for the Adjust SDK (not served by the registry): plain, logs what it is handed.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
