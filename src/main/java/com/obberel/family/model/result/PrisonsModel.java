package com.obberel.family.model.result;

import java.util.List;

/**
 * Prisons of a province, data being the list itself as in ProvincesModel.
 */
public class PrisonsModel {
    public int code;
    public String msg;
    public String cipher;
    public List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        public String id;
        public String name;
        public String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
