package com.soldenia.common.byh.entity.response;

/**
 * Upload result: the public URL of the file.
 */
public class UpImgEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
