/*
 * Lazy singleton through a holder class: the instance is created when getInstance first loads
 * SingletonInstance. recordError and updateError do nothing.
 */
package matrix.sdk.count;

class ErrorRecordManager {
    public static ErrorRecordManager getInstance() {
        return ErrorRecordManager.SingletonInstance.instance;
    }

    private static class SingletonInstance {
        static final ErrorRecordManager instance = new ErrorRecordManager();

        private SingletonInstance() {
        }
    }

    public void recordError(String error, int code) {
    }

    public void updateError() {
    }
}
