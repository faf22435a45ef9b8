package matrix.sdk.count;

/**
 * How many events of one kind are stored, and how many are kept before they are uploaded.
 */
class EventData {
    final EventDataType type;
    int storedCount;
    int limitCount;

    EventData(EventDataType type, int storedCount, int limitCount) {
        this.type = type;
        this.storedCount = storedCount;
        this.limitCount = limitCount;
    }
}
