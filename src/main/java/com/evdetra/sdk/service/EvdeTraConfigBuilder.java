/*
 * Fluent configuration for starting the SDK: the signing and cipher keys, partner token, member
 * id, style colour and base URL. Each of these setters returns the builder, so calls can chain.
 * The callback and context setters return nothing and so end a chain. The getters read the values
 * back.
 */
package com.evdetra.sdk.service;

import android.content.Context;

/**
 * SDK start configuration
 */
public interface EvdeTraConfigBuilder {

    EvdeTraConfigBuilder setSignatureKey(String signatureKey);

    EvdeTraConfigBuilder setCipherKey(String cipherKey);

    EvdeTraConfigBuilder setPartnerToken(String partnerToken);

    EvdeTraConfigBuilder setMemberId(String memberId);

    EvdeTraConfigBuilder setStyleColor(int styleColor);

    /**
     * Colour given as separate red, green and blue parts.
     */
    EvdeTraConfigBuilder setStyleColor(int r, int g, int b);

    EvdeTraConfigBuilder setBaseUrl(String baseUrl);

    void setEvdeTraResult(IEvdeTraResult iEvdeTraResult);

    void setContext(Context context);

    Context getContext();

    String getMemberId();

    String getPartnerToken();

    String getSignatureKey();

    String getCipherKey();

    int getStyleColor();

    String getBaseUrl();

    IEvdeTraResult getEvdeTraResult();
}
