// Stands in for the IM SDK's RichContentMessage (title, text and picture).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "IM:RichContent", flag = 3)
public class RichContentMessage extends MessageContent {

    private final String title;
    private final String content;
    private final String imgUrl;

    public RichContentMessage(byte[] data) {
        JSONObject json = json(data);
        title = json.optString("title");
        content = json.optString("content");
        imgUrl = json.optString("imgUrl");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public byte[] encode() {
        return bytes("title", title, "content", content, "imgUrl", imgUrl);
    }
}
