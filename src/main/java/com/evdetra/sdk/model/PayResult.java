package com.evdetra.sdk.model;

/**
 * 第三方支付结果
 */
public class PayResult {

    /**
     * 支付宝 SDK 返回的结果串, 形如 resultStatus={9000};memo={...};result={...}
     */
    public static class AlipayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public AlipayResult(String rawResult) {
            if (rawResult == null) {
                return;
            }
            for (String part : rawResult.split(";")) {
                if (part.startsWith("resultStatus")) {
                    resultStatus = value(part, "resultStatus");
                } else if (part.startsWith("result")) {
                    result = value(part, "result");
                } else if (part.startsWith("memo")) {
                    memo = value(part, "memo");
                }
            }
        }

        private static String value(String part, String key) {
            String prefix = key + "={";
            if (!part.startsWith(prefix) || !part.endsWith("}")) {
                return "";
            }
            return part.substring(prefix.length(), part.length() - 1);
        }

        public String getResultStatus() {
            return resultStatus == null ? "" : resultStatus;
        }

        public String getResult() {
            return result;
        }

        public String getMemo() {
            return memo;
        }
    }
}
