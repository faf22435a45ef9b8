/*
 * Parses a pay app's raw result string; AlipayResult keeps only the resultStatus part.
 */
package com.evdetra.sdk.model;

/**
 * Results of the third-party pay apps
 */
public class PayResult {

    /**
     * The result string the Alipay SDK returns, like resultStatus={9000};memo={...};result={...}
     */
    public static class AlipayResult {
        private String resultStatus;

        public AlipayResult(String rawResult) {
            if (rawResult == null) {
                return;
            }
            // Each ';'-separated part is checked; a later resultStatus part overwrites an earlier
            // one, and a null input leaves the status null, which getResultStatus reports as
            // empty.
            for (String part : rawResult.split(";")) {
                if (part.startsWith("resultStatus")) {
                    resultStatus = value(part, "resultStatus");
                }
            }
        }

        private static String value(String part, String key) {
            String prefix = key + "={";
            if (!part.startsWith(prefix) || !part.endsWith("}")) {
                return "";
            }
            // For "resultStatus={9000}" the prefix "resultStatus={" and the closing brace are cut
            // off, giving "9000".
            return part.substring(prefix.length(), part.length() - 1);
        }

        public String getResultStatus() {
            return resultStatus == null ? "" : resultStatus;
        }
    }
}
