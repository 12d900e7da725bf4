// Stands in for the IM SDK's push client; no vendor push channel reaches this device.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    public static void setPushConfig(PushConfig config) {
    }
}
