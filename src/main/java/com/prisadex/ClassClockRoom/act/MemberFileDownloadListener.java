/*
 * Adapter from the FileDownloadListener interface to MemberDetailActivity. When the file is ready,
 * it is passed unchanged to handleDownloaded.
 */
package com.prisadex.ClassClockRoom.act;

import com.prisadex.ClassClockRoom.account.callback.FileDownloadListener;

import java.io.File;

/**
 * On download listener.
 */
class MemberFileDownloadListener
        implements FileDownloadListener
{
    
    private final MemberDetailActivity activity;
    
    MemberFileDownloadListener(MemberDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onFileReady(File file)
    {
        activity.handleDownloaded(file);
    }
}
