/*
 * Groups the two parties of a detail view, an applicant and a recipient. Each is held in its own
 * nested bean with the same six fields: display name, head image URL, hospital id, registered
 * hospital name, department id and department name. The outer object only stores and returns the
 * two references.
 */
package com.eltavel.lib.byhim.bean;

public class DetailInfoBody {

    /**
     * Both references start null, so callers must check them before reading nested fields.
     */
    private ApplicantBean applicant;
    private RecipientBean recipient;

    public ApplicantBean getApplicant() {
        return applicant;
    }

    public void setApplicant(ApplicantBean applicant) {
        this.applicant = applicant;
    }

    public RecipientBean getRecipient() {
        return recipient;
    }

    public void setRecipient(RecipientBean recipient) {
        this.recipient = recipient;
    }

    /**
     * String fields start as empty strings and id fields as 0, so an applicant whose values were
     * never set yields "" and 0 rather than null, though a setter can still store null.
     */
    public static class ApplicantBean {

        private String displayName="";
        private String headImageUrl="";
        /**
         * Hospital and department ids are longs here, unlike the int ids in ContractEntity and
         * FriendsDetailEntity, so copying them into an int field needs a narrowing cast.
         */
        private long hospitalId;
        private String regHospitalName="";
        private long hospitalDeptId;
        private String hospitalDeptName="";

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getRegHospitalName() {
            return regHospitalName;
        }

        public void setRegHospitalName(String regHospitalName) {
            this.regHospitalName = regHospitalName;
        }

        public long getHospitalDeptId() {
            return hospitalDeptId;
        }

        public void setHospitalDeptId(long hospitalDeptId) {
            this.hospitalDeptId = hospitalDeptId;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public void setHospitalDeptName(String hospitalDeptName) {
            this.hospitalDeptName = hospitalDeptName;
        }


    }

    /**
     * RecipientBean repeats ApplicantBean field for field but shares no supertype with it. Code
     * that handles both must treat them as distinct types, and a field added to one is not added
     * to the other.
     */
    public static class RecipientBean {

        private String displayName="";
        private String headImageUrl="";
        private long hospitalId;
        private String regHospitalName="";
        private long hospitalDeptId;
        private String hospitalDeptName="";

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getRegHospitalName() {
            return regHospitalName;
        }

        public void setRegHospitalName(String regHospitalName) {
            this.regHospitalName = regHospitalName;
        }

        public long getHospitalDeptId() {
            return hospitalDeptId;
        }

        public void setHospitalDeptId(long hospitalDeptId) {
            this.hospitalDeptId = hospitalDeptId;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public void setHospitalDeptName(String hospitalDeptName) {
            this.hospitalDeptName = hospitalDeptName;
        }
    }

}
