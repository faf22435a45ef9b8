/*
 * Receives the trimmed download URL once the update button of the version update dialog is
 * accepted.
 */
package com.prisadex.ClassClockRoom.widget.dialog;

public interface UrlSelectListener {
    void onUrlSelected(String url);
}
