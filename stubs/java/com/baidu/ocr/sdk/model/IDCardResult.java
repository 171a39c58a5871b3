package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's ID card result. imageStatus is "normal" for a readable card of the
 * side asked for, "reversed_side" for the other side, and "non_idcard" for anything else.
 */
public class IDCardResult {

    public String imageStatus;
    public WordSimple name;
    public WordSimple idNumber;
    public WordSimple signDate;
    public WordSimple expiryDate;

    public String getImageStatus() {
        return imageStatus;
    }

    public WordSimple getName() {
        return name;
    }

    public WordSimple getIdNumber() {
        return idNumber;
    }

    public WordSimple getSignDate() {
        return signDate;
    }

    public WordSimple getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String toString() {
        return "IDCardResult{" + imageStatus + ", " + name + ", " + idNumber + ", " + signDate + ", " + expiryDate + "}";
    }
}
