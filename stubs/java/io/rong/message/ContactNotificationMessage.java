// Stands in for the IM SDK's ContactNotificationMessage (stored, not counted).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "IM:ContactNtf", flag = 1)
public class ContactNotificationMessage extends MessageContent {

    private final String message;

    public ContactNotificationMessage(byte[] data) {
        message = json(data).optString("message");
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        return bytes("message", message);
    }
}
