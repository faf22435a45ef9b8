/*
 * Holds MessegeObserver, the callback that Agent calls with each message.
 */
package matrix.sdk.count;

public class MyObserver
{

    public MyObserver()
    {
    }

    public static interface MessegeObserver
    {

        public abstract void handle(String s);
    }
}
