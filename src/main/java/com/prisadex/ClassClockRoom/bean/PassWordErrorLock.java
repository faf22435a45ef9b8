package com.prisadex.ClassClockRoom.bean;

/**
 * The wrong accompany passwords entered in a row: after MAX_ERRORS of them the password page is
 * locked for LOCK_MINUTES from the last one. Kept as JSON in the preferences.
 */
public class PassWordErrorLock {
    static final int MAX_ERRORS = 5;
    static final int LOCK_MINUTES = 30;

    private int errorCount;
    private long datetime;

    /** Counts wrong attempts; a lock that has run out starts the count again. */
    public void addErrorCount(int count) {
        if (errorCount >= MAX_ERRORS && !isLock()) {
            errorCount = 0;
        }
        errorCount += count;
    }

    /** The time of the last wrong attempt, in milliseconds. */
    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public boolean isLock() {
        return errorCount >= MAX_ERRORS && System.currentTimeMillis() - datetime < LOCK_MINUTES * 60000L;
    }

    /** The minutes left until the lock ends, at least 1 while locked. */
    public int getSurplusTime() {
        long left = LOCK_MINUTES * 60000L - (System.currentTimeMillis() - datetime);
        return (int) Math.max(1, (left + 59999) / 60000);
    }

    /** The attempts left before the lock. */
    public int getSurplusNum() {
        return Math.max(0, MAX_ERRORS - errorCount);
    }
}
