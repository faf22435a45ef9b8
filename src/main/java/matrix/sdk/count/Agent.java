/*
 * Broadcasts strings to registered observers. getAgent lazily creates one shared Agent under the
 * class lock. notifyMessageObserver passes the string to each observer's handle in registration
 * order, on the caller's thread.
 */
package matrix.sdk.count;

import java.util.ArrayList;

public class Agent {
    private static Agent agent;
    private ArrayList<MyObserver.MessegeObserver> messageObervers = new ArrayList();

    public static synchronized Agent getAgent() {
        if (agent == null) {
            agent = new Agent();
        }
        return agent;
    }

    /**
     * Duplicates are kept, so an observer added twice is called twice, and each remove drops one
     * copy.
     */
    public void addMessageObserver(MyObserver.MessegeObserver o) {
        if (this.messageObervers != null) {
            this.messageObervers.add(o);
        }
    }

    public void notifyMessageObserver(String msg) {
        if (this.messageObervers != null) {
            for (int i = 0; i < this.messageObervers.size(); i++) {
                this.messageObervers.get(i).handle(msg);
            }
        }
    }

    public void removeMessageObserver(MyObserver.MessegeObserver o) {
        if (this.messageObervers != null) {
            this.messageObervers.remove(o);
        }
    }
}
