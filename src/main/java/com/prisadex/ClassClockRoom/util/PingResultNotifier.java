/*
 * Runnable posted to the UI thread after a HostPingTask finishes. It passes the static
 * NetworkUtils.reachable flag to that task's callback.
 */
package com.prisadex.ClassClockRoom.util;

class PingResultNotifier implements Runnable {
    final HostPingTask task;

    PingResultNotifier(HostPingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onResult(NetworkUtils.reachable);
    }
}
