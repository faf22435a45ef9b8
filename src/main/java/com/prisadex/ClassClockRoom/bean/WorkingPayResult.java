/*
 * Extends BaseEntity and adds data, four strings for the wallet SDK. Data has only getters, so
 * values arrive as the reply sent them; data is null when the reply carried none, so check code
 * and data before reading.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

/**
 * The reply to getWorkingKey: the signed-in user's keys for the wallet SDK.
 */
public class WorkingPayResult extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String memberId;
        private String partnerToken;
        private String signatureKey;
        private String cipherKey;

        public String getMemberId() {
            return memberId;
        }

        public String getPartnerToken() {
            return partnerToken;
        }

        public String getSignatureKey() {
            return signatureKey;
        }

        public String getCipherKey() {
            return cipherKey;
        }
    }
}
