package com.prisadex.ClassClockRoom.act.accompany;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.base.BaseFragmentActivity;
import com.prisadex.ClassClockRoom.order.AccompanyPasswordFragment;
import com.prisadex.ClassClockRoom.util.PrefsUtil;
import com.prisadex.ClassClockRoom.util.StringUtil;
import com.prisadex.ClassClockRoom.util.net.request.AccompanyRequest;

/**
 * Opened from a class video push (extra "password"): the password page with the pushed password
 * filled in, asking at once for the state of the session it opens; the page then shows it as
 * after a confirm.
 */
public class AccompanyReadStatusActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany_read);
        String password = getIntent().getStringExtra("password");
        PrefsUtil.putString(this, getString(R.string.account_default_password), password);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.book_to_read, new AccompanyPasswordFragment());
        transaction.commit();
        AccompanyRequest.instance().loadVideoState(password, StringUtil.getMobile(), false);
    }
}
