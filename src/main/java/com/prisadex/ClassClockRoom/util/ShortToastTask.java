/*
 * Runnable that carries a message to the main thread and shows it there as a short toast.
 * ContextUtils posts it when called off the main thread.
 */
package com.prisadex.ClassClockRoom.util;

final class ShortToastTask implements Runnable {
    final String message;

    ShortToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ContextUtils.showShortToastNow(message);
    }
}
