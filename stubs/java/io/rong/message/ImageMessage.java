// Stands in for the IM SDK's ImageMessage (thumbnail, local and remote Uri).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "IM:Image", flag = 3)
public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = json(data);
        thumUri = uri(json, "thumUri");
        localUri = uri(json, "localUri");
        remoteUri = uri(json, "remoteUri");
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        return bytes("thumUri", thumUri, "localUri", localUri, "remoteUri", remoteUri);
    }
}
