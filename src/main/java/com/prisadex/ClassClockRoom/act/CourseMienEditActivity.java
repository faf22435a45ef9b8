/*
 * Shows one picture from the "url" extra, with a default banner on load error, and asks for
 * confirmation before deleting it. The confirm and cancel buttons get listener objects that hold
 * this activity. position and RESULT_SAVE are package-visible, so those listeners can reach them.
 */
package com.prisadex.ClassClockRoom.act;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseActivity;

/**
 * One picture of a course being published ("url"), at "pos" of its pictures. Deleting it, once
 * confirmed, returns RESULT_SAVE with "pos".
 */
public class CourseMienEditActivity extends BaseActivity implements View.OnClickListener {

	static final int RESULT_SAVE = 3;

	@ViewInject(R.id.backbutton)
	private View backButton;
	@ViewInject(R.id.tv_course_mien_delete)
	private View deleteButton;
	@ViewInject(R.id.iv_course_mien_picture)
	private ImageView pictureView;

	int position;

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_mien_edit;
	}

	@Override
	public void readIntent() {
		// Falls back to 0 when "pos" is absent.
		position = getIntent().getIntExtra("pos", 0);
	}

	@Override
	protected void initView() {
		Glide.with(this).load(getIntent().getStringExtra("url")).error(R.drawable.img_default_banner).into(pictureView);
	}

	@Override
	public void setListeners() {
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backbutton) {
			finish();
		} else if (v.getId() == R.id.tv_course_mien_delete) {
			new AlertDialog.Builder(this).setMessage(R.string.course_mien_delete_confirm)
					.setPositiveButton(R.string.course_ok, new MienEditOkListener(this))
					.setNegativeButton(R.string.course_cancel_button, new MienEditCancelListener(this)).show();
		}
	}
}
