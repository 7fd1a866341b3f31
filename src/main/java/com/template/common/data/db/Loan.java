/*
 * Serializable record for one loan, with constants for its type and status and a getter and setter
 * for each field. Its field types match the columns that LoanDao writes and reads: boxed Long and
 * String fields may be null and are stored as NULL, while loanType and loanStatus are primitives
 * and are always written. The all-arguments constructor takes values in the same order as the
 * table columns, which lets LoanDao build an entity directly from a cursor row. The empty
 * constructor plus setters lets an existing instance be filled in place.
 */
package com.template.common.data.db;

import java.io.Serializable;

/**
 * entity class of table Loan
 */
public class Loan implements Serializable {
    /**
     * These two values are the ones defined for loanType; a Loan built with the empty constructor
     * has loanType 0, which matches neither.
     */
    public static final int TYPE_IN = 1;//借入
    public static final int TYPE_OUT = 2;//借出
    /**
     * These two values are the ones defined for loanStatus; an unset loanStatus is 0, which
     * matches neither.
     */
    public static final int STATUS_UNSETTLED = 1;//未结算
    public static final int STATUS_SETTLED = 2;//已结算
    /**
     * A fixed value keeps serialized instances readable across builds as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = 1L;
    /**
     * Null until the row is inserted; LoanDao then copies the SQLite row id in, and treats a null
     * id as having no key.
     */
    private Long id;
    private Long userId;
    private String title;//标题
    private String loanInName;//借入人姓名
    private String loanInPhone;//借入人电话
    private String loanOutName;//借出人姓名
    private String loanOutPhone;//借出人电话
    /**
     * Whole-number amount stored in an INTEGER column; null is allowed and stored as NULL.
     */
    private Long loanMoney;
    /**
     * Dates are kept as plain strings and written as TEXT; no parsing or format check happens
     * here.
     */
    private String loanInDate;//借入日期
    private String loanOutDate;//预计归还日期
    private String loanUse;//用途
    private int loanType;//类别，1-借入，2-借出
    private int loanStatus;//状态，1-未结算，2-已结算

    /**
     * Parameter order matches column indexes 0 through 12, so LoanDao.readEntity passes cursor
     * values by position; reordering parameters would silently swap fields.
     */
    public Loan(Long id, Long userId, String title, String loanInName, String loanInPhone, String loanOutName, String loanOutPhone, Long loanMoney, String loanInDate, String loanOutDate, String loanUse, int loanType, int loanStatus) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.loanInName = loanInName;
        this.loanInPhone = loanInPhone;
        this.loanOutName = loanOutName;
        this.loanOutPhone = loanOutPhone;
        this.loanMoney = loanMoney;
        this.loanInDate = loanInDate;
        this.loanOutDate = loanOutDate;
        this.loanUse = loanUse;
        this.loanType = loanType;
        this.loanStatus = loanStatus;
    }

    /**
     * Creates an empty instance to be filled through setters; object fields start null and
     * loanType and loanStatus start at 0.
     */
    public Loan() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by LoanDao after an insert, so a new entity gets its key from the row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLoanInName() {
        return loanInName;
    }

    public void setLoanInName(String loanInName) {
        this.loanInName = loanInName;
    }

    public String getLoanInPhone() {
        return loanInPhone;
    }

    public void setLoanInPhone(String loanInPhone) {
        this.loanInPhone = loanInPhone;
    }

    public String getLoanOutName() {
        return loanOutName;
    }

    public void setLoanOutName(String loanOutName) {
        this.loanOutName = loanOutName;
    }

    public String getLoanOutPhone() {
        return loanOutPhone;
    }

    public void setLoanOutPhone(String loanOutPhone) {
        this.loanOutPhone = loanOutPhone;
    }

    public Long getLoanMoney() {
        return loanMoney;
    }

    public void setLoanMoney(Long loanMoney) {
        this.loanMoney = loanMoney;
    }

    public String getLoanInDate() {
        return loanInDate;
    }

    public void setLoanInDate(String loanInDate) {
        this.loanInDate = loanInDate;
    }

    public String getLoanOutDate() {
        return loanOutDate;
    }

    public void setLoanOutDate(String loanOutDate) {
        this.loanOutDate = loanOutDate;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

    public int getLoanType() {
        return loanType;
    }

    public void setLoanType(int loanType) {
        this.loanType = loanType;
    }

    public int getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(int loanStatus) {
        this.loanStatus = loanStatus;
    }
}
