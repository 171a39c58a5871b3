/*
 * Holds a name and provinceId together with paging info from BasePageModel.PageDTO, all as public
 * fields with pass-through accessors.
 */
package com.obberel.family.model.request;

import com.obberel.family.model.BasePageModel;

public class PrisonsBean {
    /**
     * name : string
     * provinceId : string
     */

    public String name;
    /**
     * Stays null unless setPageDTO is called; nothing here supplies a default page.
     */
    public BasePageModel.PageDTO pageDTO;
    public String provinceId;

    public String getName() {
        return name;
    }

    public BasePageModel.PageDTO getPageDTO() {
        return pageDTO;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageDTO(BasePageModel.PageDTO pageDTO) {
        this.pageDTO = pageDTO;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
