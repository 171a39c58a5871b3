/*
 * Carries address, birth, idcard, name and nation as strings, plus a list of attachment entries
 * and a Boolean result; every field is public, so the getters and setters are plain pass-throughs
 * that neither validate nor copy.
 */
package com.obberel.family.model.request;

import com.obberel.family.model.result.UploadImageModel;

import java.util.List;

public class AuthBean {
    /**
     * address : string
     * attachments : [{}]
     * birth : string
     * idcard : string
     * name : string
     * nation : string
     * result : true
     */

    public String address;
    public String birth;
    public String idcard;
    public String name;
    public String nation;
    /**
     * Boxed Boolean, so an instance whose setResult was never called holds null, and unboxing it
     * in a condition throws NullPointerException.
     */
    public Boolean result;
    /**
     * The element type is declared in UploadImageModel, so changes there change what this list
     * holds; the setter keeps the caller's own list reference.
     */
    public List<UploadImageModel.DataDTO> attachments;

    public String getAddress() {
        return address;
    }

    public List<UploadImageModel.DataDTO> getAttachments() {
        return attachments;
    }

    public String getBirth() {
        return birth;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public Boolean getResult() {
        return result;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttachments(List<UploadImageModel.DataDTO> attachments) {
        this.attachments = attachments;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
