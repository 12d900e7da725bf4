package com.soldenia.doctor.libdata.http.bean;

/**
 * Row of the local conversation table: IM id, name, image and type of a user or group.
 */
public class ConversationBean {
    private String id;
    private String name;
    private String image;
    private Integer type;

    public ConversationBean() {
    }

    public ConversationBean(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
