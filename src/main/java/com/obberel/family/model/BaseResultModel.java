package com.obberel.family.model;

/**
 * The same single-value envelope, under the name the call screens use.
 */
public class BaseResultModel extends LogOutModel {
}
