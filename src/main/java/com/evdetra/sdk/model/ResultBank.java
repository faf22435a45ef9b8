/*
 * Adds the list of brands the reply carries to BaseModel's code and message.
 */
package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Supported banks (queryBrands) reply
 */
public class ResultBank extends BaseModel {
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }
}
