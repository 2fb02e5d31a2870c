/*
 * Serializable record of one account event: the operation performed, its outcome, and the profile
 * data involved, such as nickname, gender, birthday and a province, city and district code. Fields
 * start as null. Each setter stores its argument and returns this, so an instance is built in one
 * chained expression.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

public class AccountInfo implements Serializable{
    // 账号操作类型
    private AccountOperateType accountOperateType;
    // 账号操作结果
    private AccountOperateResult operateResult;
    // 昵称
    private String nikeName;
    // 性别
    private Gender gender;
    // 生日
    private String birthday;
    // 省
    private String provinceCode;
    // 市
    private String cityCode;
    // 区
    private String districtCode;

    public AccountOperateType getAccountOperateType() {
        return accountOperateType;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * AccountInfo().setAccountOperateType(AccountOperateType.LOGIN).setOperateResult(AccountOperateResult.SUCC).
     */
    public AccountInfo setAccountOperateType(AccountOperateType accountOperateType) {
        this.accountOperateType = accountOperateType;
        return this;
    }

    public AccountOperateResult getOperateResult() {
        return operateResult;
    }

    public AccountInfo setOperateResult(AccountOperateResult operateResult) {
        this.operateResult = operateResult;
        return this;
    }

    public String getNikeName() {
        return nikeName;
    }

    public AccountInfo setNikeName(String nikeName) {
        this.nikeName = nikeName;
        return this;
    }

    public Gender getGender() {
        return gender;
    }

    public AccountInfo setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Birthday is kept as free text, and its format is not checked here.
     */
    public AccountInfo setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * The province, city and district codes are independent strings; nothing here checks that a
     * city belongs to its province.
     */
    public AccountInfo setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public AccountInfo setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public AccountInfo setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    /**
     * String fields are wrapped in single quotes and enums print by name, so an unset nickname
     * shows as nikeName='null' while an unset gender shows as gender=null.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "accountOperateType=" + accountOperateType +
                ", operateResult=" + operateResult +
                ", nikeName='" + nikeName + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                '}';
    }
}
