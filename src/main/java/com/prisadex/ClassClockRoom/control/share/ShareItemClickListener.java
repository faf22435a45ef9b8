package com.prisadex.ClassClockRoom.control.share;

import android.view.View;
import android.widget.AdapterView;

import com.prisadex.ClassClockRoom.bean.ShareLocalModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * A tap on a platform of the sheet: the sheet closes and the content goes to that platform, the
 * store's cached content for share type 6 and the server's content for the other types.
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {

    /** The platforms in the order of ShareDialog.labels. */
    private static final SHARE_MEDIA[] MEDIA = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.SMS};

    final ShareDialog dialog;
    final List<ShareLocalModel> models;

    ShareItemClickListener(ShareDialog dialog, List<ShareLocalModel> models) {
        this.dialog = dialog;
        this.models = models;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = models.get(position).getName();
        for (int i = 0; i < ShareDialog.labels.length; i++) {
            if (ShareDialog.labels[i].equals(name)) {
                dialog.dialog.dismiss();
                if (dialog.shareType == 6) {
                    dialog.shareTo(MEDIA[i]);
                } else {
                    dialog.shareByMedia(MEDIA[i]);
                }
                return;
            }
        }
    }
}
