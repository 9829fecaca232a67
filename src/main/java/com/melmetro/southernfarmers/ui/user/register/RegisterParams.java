/*
 * Holds the values of a registration request as public mutable fields, each paired with a plain
 * getter and setter, so callers can use either the accessors or the fields directly. Nothing is
 * validated or defaulted here: unset String fields stay null and the two int fields stay 0 until
 * assigned.
 */
package com.melmetro.southernfarmers.ui.user.register;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * at its Java default, and values are filled in afterwards.
 */
public class RegisterParams {
    public String nickName;
    public String phone;
    public String password;
    public String avatar;
    public String cityId;
    public String address;
    public String companyName;
    public String countyId;
    public String duty;
    public String specialty;
    public String employeeNum;
    public String enterpriseName;
    /**
     * Unlike most fields this is an int, so an unset scale reads as 0 rather than null, and a
     * caller cannot tell an unchosen value from an explicit 0.
     */
    public int enterpriseScale;
    public String enterpriseScope;
    /**
     * Also an int; this class gives no meaning to the numbers and checks no range, so any int is
     * stored as given.
     */
    public int identity;
    public String industry;
    public String inviteCode;
    public String provinceId;
    /**
     * Spelled with a capital V, and the accessors getVCode and setVCode keep that spelling, unlike
     * the lower-camel style of the other fields.
     */
    public String VCode;

    /**
     * Each getter returns the field's current value as is; because the fields are public, a value
     * written straight to the field is what the getter reports.
     */
    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getDuty() {
        return duty;
    }

    public String getEmployeeNum() {
        return employeeNum;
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

    public int getIdentity() {
        return identity;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getVCode() {
        return VCode;
    }

    /**
     * Setters store the argument unchanged, including null or an empty string, with no trimming or
     * checks.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseScale(int enterpriseScale) {
        this.enterpriseScale = enterpriseScale;
    }

    public void setEnterpriseScope(String enterpriseScope) {
        this.enterpriseScope = enterpriseScope;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setVCode(String VCode) {
        this.VCode = VCode;
    }
}
