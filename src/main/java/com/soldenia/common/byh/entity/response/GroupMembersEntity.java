package com.soldenia.common.byh.entity.response;

import java.io.Serializable;

/**
 * One group member; showType -1 = member, 13090 = "add" tile, 13091 = "remove" tile.
 */
public class GroupMembersEntity implements IndexableEntity, Serializable {
    private String displayName;
    private String doctorId;
    private String headImageUrl;
    private String rongCloudId;
    private int showType;
    private boolean selected;

    public String getDisplayName() {
        return displayName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRongCloudId() {
        return rongCloudId;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public GroupMembersEntity() {
        showType = -1;
    }

    public GroupMembersEntity(int showType) {
        this.showType = showType;
    }

    @Override
    public String getFieldIndexBy() {
        return displayName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        displayName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
