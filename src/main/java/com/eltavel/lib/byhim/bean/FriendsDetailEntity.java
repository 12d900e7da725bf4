/*
 * Holds one doctor's full profile: identity and contact data, credential fields, account balance,
 * specialty and profession, and three department groupings, each given as an id plus a name. Every
 * getter returns its field unchanged and every setter stores its argument as is, with no
 * validation, so nothing keeps an id consistent with its name. Ten fields are typed Object, which
 * leaves their runtime type to whatever code fills them.
 */
package com.eltavel.lib.byhim.bean;

public class FriendsDetailEntity {

    /**
     * The int fields id, organId, gender, stdFirstDeptId, stdSecondDeptId, hospitalDeptId and
     * doctorType read as 0 when never set, which cannot be told apart from a stored 0.
     */
    private int id;
    private int organId;
    private String name;
    /**
     * Typed Object although ContractEntity holds a hospitalId as an int, so callers must check the
     * runtime type before casting it to a number.
     */
    private Object hospitalId;
    private Object personalizedSignature;
    private String headPortrait;
    private String contactMobile;
    private String registerMobile;
    /**
     * A binary double, so decimal amounts such as 0.1 are held only approximately, and comparing
     * or summing balances needs rounding to the wanted number of places.
     */
    private double balance;
    private Object email;
    private int gender;
    /**
     * The credential number and type are separate Strings, and the setters do not check that they
     * belong together.
     */
    private String credNo;
    private String credType;
    /**
     * Date of birth is stored as a String with no format enforced, so parsing it is left to the
     * caller.
     */
    private String dob;
    private Object nation;
    private Object realnameId;
    private Object areaCode;
    private Object position;
    /**
     * The first and second standard department pairs are independent of hospitalDeptId and
     * hospitalDeptName, so setting one pair leaves the others unchanged.
     */
    private int stdFirstDeptId;
    private String stdFirstDeptName;
    private String speciality;
    private Object profile;
    private String profession;
    private String professionCode;
    private String badgeUrl;
    /**
     * credFront and credBack are separate Strings, with no check that both are set together.
     */
    private String credFront;
    private String credBack;
    private int stdSecondDeptId;
    private String stdSecondDeptName;
    private int hospitalDeptId;
    private String hospitalDeptName;
    private int doctorType;
    /**
     * Both timestamps are typed Object with no conversion, so their form depends entirely on what
     * was stored.
     */
    private Object createTime;
    private Object updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrganId() {
        return organId;
    }

    public void setOrganId(int organId) {
        this.organId = organId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    /**
     * Returns the stored Object as is, so a value set through setHospitalId(Object) may be any
     * type, including null.
     */
    public Object getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Object hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Object getPersonalizedSignature() {
        return personalizedSignature;
    }

    public void setPersonalizedSignature(Object personalizedSignature) {
        this.personalizedSignature = personalizedSignature;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    /**
     * Returns 0.0 when no balance was ever set.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Accepts any int, and no range check limits gender to particular codes.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCredNo() {
        return credNo;
    }

    public void setCredNo(String credNo) {
        this.credNo = credNo;
    }

    public String getCredType() {
        return credType;
    }

    public void setCredType(String credType) {
        this.credType = credType;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Object getNation() {
        return nation;
    }

    public void setNation(Object nation) {
        this.nation = nation;
    }

    public Object getRealnameId() {
        return realnameId;
    }

    public void setRealnameId(Object realnameId) {
        this.realnameId = realnameId;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public int getStdFirstDeptId() {
        return stdFirstDeptId;
    }

    public void setStdFirstDeptId(int stdFirstDeptId) {
        this.stdFirstDeptId = stdFirstDeptId;
    }

    public String getStdFirstDeptName() {
        return stdFirstDeptName;
    }

    public void setStdFirstDeptName(String stdFirstDeptName) {
        this.stdFirstDeptName = stdFirstDeptName;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public Object getProfile() {
        return profile;
    }

    public void setProfile(Object profile) {
        this.profile = profile;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public String getCredFront() {
        return credFront;
    }

    public void setCredFront(String credFront) {
        this.credFront = credFront;
    }

    public String getCredBack() {
        return credBack;
    }

    public void setCredBack(String credBack) {
        this.credBack = credBack;
    }

    public int getStdSecondDeptId() {
        return stdSecondDeptId;
    }

    public void setStdSecondDeptId(int stdSecondDeptId) {
        this.stdSecondDeptId = stdSecondDeptId;
    }

    public String getStdSecondDeptName() {
        return stdSecondDeptName;
    }

    public void setStdSecondDeptName(String stdSecondDeptName) {
        this.stdSecondDeptName = stdSecondDeptName;
    }

    public int getHospitalDeptId() {
        return hospitalDeptId;
    }

    public void setHospitalDeptId(int hospitalDeptId) {
        this.hospitalDeptId = hospitalDeptId;
    }

    public String getHospitalDeptName() {
        return hospitalDeptName;
    }

    public void setHospitalDeptName(String hospitalDeptName) {
        this.hospitalDeptName = hospitalDeptName;
    }

    /**
     * doctorType is a bare int code, and no constants or checks restrict which values it may hold.
     */
    public int getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(int doctorType) {
        this.doctorType = doctorType;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
