// Stands in for the IM SDK's InformationNotificationMessage (the grey notice bar; stored, not counted).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "IM:InfoNtf", flag = 1)
public class InformationNotificationMessage extends MessageContent {

    private String message;

    private InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        message = json(data).optString("message");
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage content = new InformationNotificationMessage();
        content.message = message;
        return content;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return bytes("message", message);
    }
}
