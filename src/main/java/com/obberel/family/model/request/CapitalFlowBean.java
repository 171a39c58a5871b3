/*
 * Pairs a group value with paging info from BasePageModel.PageDTO; group is a String here, while
 * FlowDetailsModel.DataDTO holds group as an int.
 */
package com.obberel.family.model.request;

import com.obberel.family.model.BasePageModel;

public class CapitalFlowBean {

    /**
     * group : 0
     */

    public String group;
    public BasePageModel.PageDTO pageDTO;

    public String getGroup() {
        return group;
    }

    public BasePageModel.PageDTO getPageDTO() {
        return pageDTO;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setPageDTO(BasePageModel.PageDTO pageDTO) {
        this.pageDTO = pageDTO;
    }
}
