package com.melmetro.southernfarmers.ui.user;

/**
 * 用户
 * The signed-in user (or an expert shown through the same shape). It is saved whole with AnyPref,
 * which stores only public, non-static, non-final fields, so every field is public.
 */
public class User {

    public String userId;
    /**
     * The phone number the user signs in with.
     */
    public String account;
    public String nickName;
    public String avatar;
    /**
     * The user-type code (TypeSwitch); 9 is an expert.
     */
    public int identity;
    /**
     * 1 male, 2 female.
     */
    public int sex;
    /**
     * 1 signed in today, 2 not yet.
     */
    public int isSign;
    public int signCount;
    public int grade;
    public int coin;
    /**
     * Ids of the followed labels, comma-joined.
     */
    public String label;
    /**
     * Invite code.
     */
    public String code;
    /**
     * 2 marks an anchor who may go live; read directly by UserSessionManager.
     */
    public int isAnchor;
    public String address;
    /**
     * Region codes of the local t_city table.
     */
    public String provinceCode;
    public String cityCode;
    public String regionCode;
    public String alliance;
    public String companyName;
    public String duty;
    public String specialty;
    public String employeeNum;
    public String industry;
    public String enterpriseName;
    /**
     * A scale code (TypeSwitch).
     */
    public int enterpriseScale;
    /**
     * Scope codes, as TypeSwitch writes them.
     */
    public String enterpriseScope;
    /**
     * Expert profile: filled when this user is shown as an expert.
     */
    public String typeLabel;
    public String industryLabel;
    public String workPhone;
    public String direction;
    public String introduce;
    public int answerCount;
    public int problemCount;
    /**
     * 1 when the caller follows this expert, 2 when not.
     */
    public int isAttention;

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public int getSex() {
        return sex;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAlliance() {
        return alliance;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDuty() {
        return duty;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public String getIndustry() {
        return industry;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getEnterpriseScale() {
        return enterpriseScale;
    }

    public String getEnterpriseScope() {
        return enterpriseScope;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public String getIndustryLabel() {
        return industryLabel;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getDirection() {
        return direction;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getProblemCount() {
        return problemCount;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
