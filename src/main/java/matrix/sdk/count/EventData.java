package matrix.sdk.count;

/**
 * How many events of one kind are kept before they are uploaded.
 */
class EventData {
    int limitCount;

    EventData(EventDataType type, int storedCount, int limitCount) {
        this.limitCount = limitCount;
    }
}
