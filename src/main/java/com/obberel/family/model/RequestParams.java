package com.obberel.family.model;

import java.io.File;
import java.util.Map;

/**
 * Supplies one request's parameters in three forms: a JSON string, files keyed by name and text
 * fields keyed by name.
 */
public interface RequestParams {

    /**
     * @return json参数
     */
    String getJsonParams();

    /**
     * 文件参数
     */
    Map<String, File> getFileParams();

    /**
     * 文本参数
     */
    Map<String, String> getStringParams();
}
