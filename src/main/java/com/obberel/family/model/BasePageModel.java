package com.obberel.family.model;

/**
 * Body of a paged list request.
 */
public class BasePageModel {
    public PageDTO pageDTO;
    /**
     * Boxed, so lists that do not set it send no purpose.
     */
    public Integer purpose;

    public void setPageDTO(PageDTO pageDTO) {
        this.pageDTO = pageDTO;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public static class PageDTO {
        public int pageNum;
        public int pageSize;

        public PageDTO(int pageNum, int pageSize) {
            this.pageNum = pageNum;
            this.pageSize = pageSize;
        }
    }
}
