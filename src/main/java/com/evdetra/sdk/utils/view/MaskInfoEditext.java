/*
 * Edit field that displays a masked certificate name or number while keeping the raw value. Each
 * setter stores the raw value, computes its mask with StringUtils and shows that mask. Each getter
 * returns the raw value as long as the field's text still equals the stored mask, and otherwise
 * returns whatever was typed.
 */
package com.evdetra.sdk.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evdetra.sdk.utils.StringUtils;

/**
 * 类描述：显示证件信息和名字信息掩码的输入框
 */

public class MaskInfoEditext extends EdiTextWithDel {
    private String certName = "";
    private String certNum = "";
    private String certMaskName = "";
    private String certMaskNum = "";


    public MaskInfoEditext(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 设置显示的 认证姓名的掩码
     */
    public void setMaskCerName(String name) {
        certName = name;
        certMaskName = StringUtils.maskcertName(certName);
        setText(certMaskName);
    }

    /**
     * 设置显示的 证件号码的掩码
     */
    public void setMaskCertNum(String number) {
        certNum = number;
        certMaskNum = StringUtils.maskcertNum(certNum);
        setText(certMaskNum);
    }


    /**
     * 得到姓名：仍显示掩码时返回原姓名，否则返回输入的内容
     */
    public String getMaskCerName() {
        // If a name was set and left untouched, the text equals the mask and the stored name comes
        // back; after any edit, the text no longer matches and the edited text is returned.
        return (certMaskName.equals(getText().toString())) ? certName : getText().toString();

    }

    /**
     * 得到证件号码：仍显示掩码时返回原号码，否则返回输入的内容
     */
    public String getMaskCerNum() {
        // Same rule for the number: an unchanged mask gives back the stored number, and any other
        // text is returned as typed.
        return (certMaskNum.equals(getText().toString())) ? certNum : getText().toString();
    }
}
