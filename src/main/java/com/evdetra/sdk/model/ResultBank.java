package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * 支持的银行 (queryBrands) 响应
 */
public class ResultBank extends BaseModel {
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }
}
