/*
 * Runnable that carries a message to the main thread and shows it there as a long toast.
 * ContextUtils posts it when called off the main thread.
 */
package com.prisadex.ClassClockRoom.util;

final class LongToastTask implements Runnable {
    final String message;

    LongToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ContextUtils.showLongToastNow(message);
    }
}
