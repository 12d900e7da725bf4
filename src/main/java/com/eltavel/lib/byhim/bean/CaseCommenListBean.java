/*
 * Holds one entry of a case list: author details such as doctor, hospital and department names,
 * plus title, content and four counters. Its getters and setters store and return values
 * unchanged. It implements Serializable, and because no serialVersionUID is declared, Java derives
 * one from the class structure, so changing the fields makes older serialized copies unreadable.
 */
package com.eltavel.lib.byhim.bean;

import java.io.Serializable;

public class CaseCommenListBean implements Serializable {

    /**
     * Two separate string identifiers are kept, uuid and caseUuid, and nothing here links them or
     * requires them to match.
     */
    private String uuid;
    /**
     * Stored as a raw long with no unit conversion, and an unset value reads as 0.
     */
    private long createTime;
    private String tags;
    private String title;
    private String content;
    private String doctorId;
    private String doctorName;
    private String hosName;
    private String depName;
    private String headImageUrl;
    /**
     * Kept as a String rather than a boolean, so callers must compare it against whatever text the
     * data source supplies, and an unset value reads as null.
     */
    private String isFriend;
    /**
     * The four counters are primitive ints, so a missing value reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int readNum;
    private int likeNum;
    private int commentNum;
    private int repasteNum;
    private String caseUuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getHosName() {
        return hosName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDepName() {
        return depName;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setRepasteNum(int repasteNum) {
        this.repasteNum = repasteNum;
    }

    public int getRepasteNum() {
        return repasteNum;
    }

    public void setCaseUuid(String caseUuid) {
        this.caseUuid = caseUuid;
    }

    public String getCaseUuid() {
        return caseUuid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null string prints
        // as 'null' inside the quotes, for example title='null'.
        return "CaseCommenListBean{" +
                "uuid='" + uuid + '\'' +
                ", createTime=" + createTime +
                ", tags='" + tags + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", hosName='" + hosName + '\'' +
                ", depName='" + depName + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", isFriend='" + isFriend + '\'' +
                ", readNum=" + readNum +
                ", likeNum=" + likeNum +
                ", commentNum=" + commentNum +
                ", repasteNum=" + repasteNum +
                ", caseUuid='" + caseUuid + '\'' +
                '}';
    }
}
