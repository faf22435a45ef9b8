package com.prisadex.ClassClockRoom;

/**
 * Robolectric runs the tests with this application in place of BaseApplication (a "Test" class
 * of the manifest's application is taken automatically): the server replacement and the settings
 * that point at it are set before the app starts, since the analytics counter and the push
 * service connect while it starts.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        TestServer.start();
        super.onCreate();
    }
}
