/*
 * Holds session and schedule values as mutable fields behind getters and setters, and implements
 * Serializable so an instance can be written with Java object serialization. Every field is a
 * String except DepartmentId, an int that defaults to 0. The AdminId field is reached only through
 * getId and setId, not through accessors named after it.
 */
package cn.garteno.dylan.step.model;

import java.io.Serializable;

public class LoginData implements Serializable {
    private String Token;
    private String AdminId;
    private String EnablePhone;
    private String AmStartTime;
    private String PmEndTime;
    private String IsVacations;
    private String WorkWeek;
    private String IsPersonalTime;
    private int DepartmentId;
    private String storeName;
    private String storeId;

    public int getDepartmentId() {
        return DepartmentId;
    }

    /**
     * The parameter differs from the field only by the case of its first letter, so the bare
     * assignment sets the field.
     */
    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public String getIsPersonalTime() {
        return IsPersonalTime;
    }

    public void setIsPersonalTime(String isPersonalTime) {
        IsPersonalTime = isPersonalTime;
    }


    /**
     * Returns the AdminId field; code looking for getAdminId will find no such method, and setId
     * below is its writer.
     */
    public String getId() {
        return AdminId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setId(String id) {
        this.AdminId = id;
    }

    public String getEnablePhone() {
        return EnablePhone;
    }

    public void setEnablePhone(String enablePhone) {
        EnablePhone = enablePhone;
    }

    public String getAmStartTime() {
        return AmStartTime;
    }

    public void setAmStartTime(String amStartTime) {
        AmStartTime = amStartTime;
    }

    public String getPmEndTime() {
        return PmEndTime;
    }

    public void setPmEndTime(String pmEndTime) {
        PmEndTime = pmEndTime;
    }

    public String getIsVacations() {
        return IsVacations;
    }

    public void setIsVacations(String isVacations) {
        IsVacations = isVacations;
    }

    public String getWorkWeek() {
        return WorkWeek;
    }

    public void setWorkWeek(String workWeek) {
        WorkWeek = workWeek;
    }


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
