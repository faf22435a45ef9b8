/*
 * Turns taps reported by the theme page's WebViewClient into screens started from the owning
 * fragment. Theme, subject and person taps all go through openThemePage, which bundles a url type,
 * a content type, the id and a title for ThemeWebAboutActivity. Store and class taps start their
 * own detail screens and pass only the id, under different extra keys. Each screen is started from
 * the fragment rather than its activity.
 */
package com.prisadex.ClassClockRoom.fragment;

import android.content.Intent;

import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.act.CourseDetailActivity;
import com.prisadex.ClassClockRoom.act.SupplierDetailActivity;
import com.prisadex.ClassClockRoom.act.ThemeWebAboutActivity;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.web.ThemeWebViewClient;

/**
 * Opens what the theme tab's page asks for: the theme's detail (24), a subject (26, liked as a
 * subject), a person (25, liked as content), an organization's page or a class's page.
 */
class ThemeWebViewCallback implements ThemeWebViewClient.OnMenuclick {

    final ThemeTemplateFragment fragment;

    ThemeWebViewCallback(ThemeTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(String name, String url, String id) {
        // The theme detail sends no content type, so the contentType extra is put with a null
        // value.
        openThemePage(24, null, id, name);
    }

    @Override
    public void onRoomSubjectDetailClick(String id, String title, String desc) {
        openThemePage(26, "3", id, title);
    }

    @Override
    public void onRoomClick(String id, String name) {
        Intent intent = new Intent(fragment.getActivity(), SupplierDetailActivity.class);
        intent.putExtra("id", id);
        fragment.startActivity(intent);
    }

    @Override
    public void onPersonClick(String id, String name) {
        openThemePage(25, "2", id, name);
    }

    @Override
    public void onClassDetailClick(String id, String name) {
        // The course screen gets its id under "COURSE_ID", not under "id" as the other screens do.
        Intent intent = new Intent(fragment.getActivity(), CourseDetailActivity.class);
        intent.putExtra("COURSE_ID", id);
        fragment.startActivity(intent);
    }

    private void openThemePage(int urlType, String contentType, String id, String title) {
        Intent intent = new Intent(fragment.getActivity(), ThemeWebAboutActivity.class);
        // The key of the url type extra comes from a string resource, while the other three keys
        // are literals.
        intent.putExtra(ContextUtils.getString(R.string.url_type), urlType);
        intent.putExtra("contentType", contentType);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        fragment.startActivity(intent);
    }
}
