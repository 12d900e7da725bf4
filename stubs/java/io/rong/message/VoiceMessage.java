// Stands in for the IM SDK's VoiceMessage.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "IM:Voice", flag = 3)
public class VoiceMessage extends MessageContent {

    private final Uri uri;

    public VoiceMessage(byte[] data) {
        uri = uri(json(data), "uri");
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public byte[] encode() {
        return bytes("uri", uri);
    }
}
