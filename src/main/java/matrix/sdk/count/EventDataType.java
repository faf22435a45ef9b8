package matrix.sdk.count;

/**
 * The kinds of events the counter records; get() is the type stored in the database.
 */
enum EventDataType {
    login(1), logout(2), client_start(3), register(4), pagepath(5), client_event(6);

    private final int type;

    EventDataType(int type) {
        this.type = type;
    }

    public int get() {
        return type;
    }

    /** The kind stored under the given type, or null. */
    public static EventDataType valueOf(int type) {
        for (EventDataType dataType : values()) {
            if (dataType.type == type) {
                return dataType;
            }
        }
        return null;
    }
}
