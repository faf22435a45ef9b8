package com.evdetra.sdk;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.evdetra.sdk.service.EvdeTraConfigBuilder;
import com.evdetra.sdk.service.IEvdeTraResult;

/**
 * @function:SDK 初始化配置
 */
public class EvdeTraConfiguration implements EvdeTraConfigBuilder {
    private String _memberId;
    private String _partnerToken;
    private IEvdeTraResult mEvdeTraResult;
    private Context mContext;
    private String _baseurl;
    /** styleColor 样式色值 (a colour value; the default is the red of R.color.red_do1632)*/
    private int styleColor;
    /**  _signatureKey 签名Key*/
    private String _signatureKey;
    /**  _cipherKey 加密Key*/
    private String _cipherKey;

    /**
     * 构造
     * @param context
     */
    public EvdeTraConfiguration(Context context) {
        // The context is kept for the life of this configuration; setContext replaces it.
        this.mContext = context;
        if (context != null) {
            this.styleColor = ContextCompat.getColor(context, R.color.red_do1632);
        }
    }

    /**
     * @function:签名Key
     * @param signatureKey
     */
    @Override
    public EvdeTraConfigBuilder setSignatureKey(String signatureKey) {
        _signatureKey = signatureKey;
        return this;
    }

    /**
     * @function:加密Key
     * @param cipherKey
     */
    @Override
    public EvdeTraConfigBuilder setCipherKey(String cipherKey) {
        _cipherKey = cipherKey;
        return this;
    }

    /**
     * @function:设置合作方token
     * @param partnerToken
     */
    @Override
    public EvdeTraConfigBuilder setPartnerToken(String partnerToken) {
        this._partnerToken = partnerToken;
        return this;
    }
    /**
     * @function:设置合作方会员id
     * @param memberId
     */
    @Override
    public EvdeTraConfigBuilder setMemberId(String memberId) {
        this._memberId = memberId;
        return this;
    }


    /**
     * 样式色值
     * @param styleColor
     * @return
     */
    @Override
    public EvdeTraConfigBuilder setStyleColor(int styleColor) {
        // A colour value (e.g. 0xFFD01632), as getStyleColor's readers use it.
        this.styleColor = styleColor;
        return this;
    }

    /**
     * 样式色值
     * @param r
     * @param g
     * @param b
     * @return
     */
    @Override
    public EvdeTraConfigBuilder setStyleColor(int r,int g,int b){
        // Color.rgb sets alpha to 255 and packs the three components, each expected in 0–255;
        // rgb(255, 0, 0) gives 0xFFFF0000.
        this.styleColor = Color.rgb(r,g,b);
        return this;
    }
    /**
     * @function:设置接口域名地址
     * @param baseUrl
     */
    @Override
    public EvdeTraConfigBuilder setBaseUrl(String baseUrl) {
        _baseurl = baseUrl;
        return this;
    }


    /**
     * 注册回调
     * @param iEvdeTraResult
     */
    @Override
    public void setEvdeTraResult(IEvdeTraResult iEvdeTraResult) {
        // EvdeTraManager.setEvdeTraResult forwards here only once init has stored this builder;
        // before that the callback is dropped.
        this.mEvdeTraResult = iEvdeTraResult;
    }

    /**
     * 获取Context
     * @return
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * 获取MemberId
     * @return
     */
    @Override
    public String getMemberId() {
        return _memberId;
    }

    /**
     * 获取PartnerToken
     * @return
     */
    @Override
    public String getPartnerToken() {
        return _partnerToken;
    }

    /**
     * 获取签名key
     * @return
     */
    @Override
    public String getSignatureKey(){
        return _signatureKey;
    }

    /**
     * 获取加密key
     * @return
     */
    @Override
    public String getCipherKey() {
        return _cipherKey;
    }

    /**
     * 设置Context
     * @param context
     */
    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * 获取样式色值
     * @return
     */
    @Override
    public int getStyleColor(){
        return styleColor;
    }
    /**
     * 获取BaseUrl
     * @return
     */
    @Override
    public String getBaseUrl() {
        return _baseurl;
    }

    /**
     * 获取支付结果回调
     * @return
     */
    @Override
    public IEvdeTraResult getEvdeTraResult() {
        return mEvdeTraResult;
    }
}
