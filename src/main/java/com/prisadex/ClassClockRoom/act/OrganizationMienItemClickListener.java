/*
 * Handles taps on the organization mien image grid. Nothing happens while imageList is null. When
 * type is "2", the last position starts a PhotoUploader, or requests storage permissions first,
 * and other positions open OrganizationMienEditActivity for a result with edit_flag set; for any
 * other type, each position opens the same screen through startActivity with no edit flag.
 */
package com.prisadex.ClassClockRoom.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import com.prisadex.ClassClockRoom.account.photo.PhotoUploader;
import com.prisadex.ClassClockRoom.util.PermissionUtils;

class OrganizationMienItemClickListener implements OnItemClickListener {

    final OrganizationMienActivity activity;

    OrganizationMienItemClickListener(OrganizationMienActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		if (this.activity.imageList != null) {
			if ("2".equals(this.activity.type)) {
                // the last item adds a new picture
                if (pos == this.activity.imageList.size() - 1) {
                    if (!PermissionUtils.checkPermissionsDenied(PermissionUtils.STORAGE_PERMISSIONS)) {
                        new PhotoUploader(this.activity, this.activity.photoListener).start();
                        return;
                    }
                    // When permissions are missing, the uploader is not started on this tap; the
                    // user has to tap again after granting.
                    PermissionUtils.requestPermissions(this.activity, PermissionUtils.STORAGE_PERMISSIONS);
                    return;
                }
                Intent intent = new Intent(this.activity, OrganizationMienEditActivity.class);
                intent.putExtra("bean", this.activity.bean);
                intent.putExtra("pos", pos);
                intent.putExtra("title", "机构风采");
                intent.putExtra("edit_flag", true);
                // Request code 0 ties the editor's result back to this activity.
                this.activity.startActivityForResult(intent, 0);
                return;
            }
            Intent i = new Intent(this.activity, OrganizationMienEditActivity.class);
            i.putExtra("bean", this.activity.bean);
            i.putExtra("pos", pos);
            i.putExtra("title", "机构风采");
            this.activity.startActivity(i);
		}
	}

}
