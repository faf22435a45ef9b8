/*
 * Holds the single DalmeliaCount, created eagerly when this class first loads.
 */
package matrix.sdk.count;

class SingletonInstance {
    static final DalmeliaCount instance = new DalmeliaCount();

    private SingletonInstance() {
    }
}
