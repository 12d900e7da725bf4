// Stands in for the IM SDK's LocationMessage.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "IM:Location", flag = 3)
public class LocationMessage extends MessageContent {

    private final String poi;

    public LocationMessage(byte[] data) {
        poi = json(data).optString("poi");
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public byte[] encode() {
        return bytes("poi", poi);
    }
}
