package com.soldenia.common.byh.entity.response;

import java.util.List;

/**
 * One page of group members; role 1 = group owner.
 */
public class MembersPageBean {
    private List<GroupMembersEntity> pageData;
    private int role;

    public List<GroupMembersEntity> getPageData() {
        return pageData;
    }

    public int getRole() {
        return role;
    }
}
