// Stands in for the IM SDK's vendor push channel type.
package io.rong.push;

public enum PushType {
    XIAOMI, MEIZU, HUAWEI, OPPO;

    public String getName() {
        return name();
    }
}
