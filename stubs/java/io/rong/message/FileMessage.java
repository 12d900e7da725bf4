// Stands in for the IM SDK's FileMessage.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "IM:File", flag = 3)
public class FileMessage extends MessageContent {

    private final Uri fileUrl;

    public FileMessage(byte[] data) {
        fileUrl = uri(json(data), "fileUrl");
    }

    public Uri getFileUrl() {
        return fileUrl;
    }

    @Override
    public byte[] encode() {
        return bytes("fileUrl", fileUrl);
    }
}
