/*
 * Shows liked items of one kind per adapter, chosen by the type given at construction: teachers,
 * courses, articles or themes, coded 1 to 4. Count, inflation, holder lookup and binding all
 * branch on that same type, so each instance only ever uses one row layout and one holder class.
 * Only the list for the chosen type is read; the other three may be null.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ParArticleDetial;
import com.prisadex.ClassClockRoom.bean.ParCourseDetial;
import com.prisadex.ClassClockRoom.bean.ParTeacherDetial;
import com.prisadex.ClassClockRoom.bean.ParThemeDetial;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

/**
 * 互动赞过
 */
public class PraiseAdapter extends BaseAdapter {

	private List<ParCourseDetial> courses;
	private List<ParTeacherDetial> teachers;
	private List<ParArticleDetial> articles;
	private List<ParThemeDetial> themes;
	/**
	 * Picks which list and layout this adapter uses; a value outside 1 to 4 gives a count of 0, so
	 * no rows are requested.
	 */
	private int type;
	
	private final int teacherType = 1;
	private final int courseType = 2;
	private final int articleType = 3;
	private final int themeType = 4;

	public PraiseAdapter(int type, List<ParCourseDetial> courses,
			List<ParTeacherDetial> teachers,
			List<ParThemeDetial> themes,
			List<ParArticleDetial> articles							
			) {
		this.type = type;		
		this.courses = courses;
		this.teachers = teachers;
		this.themes = themes;
		this.articles = articles;
	}

	@Override
	public int getCount() {
		int count = 0;
		switch (type) {
		case teacherType:
			if (teachers != null && teachers.size() > 0) {
				count = teachers.size();
			}
			break;
		case courseType:
			if (courses != null && courses.size() > 0) {
				count = courses.size();
			}
			break;
		case articleType:
			if (articles != null && articles.size() > 0) {
				count = articles.size();
			}
			break;
		case themeType:
			if (themes != null && themes.size() > 0) {
				count = themes.size();
			}
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; rows are reached through the type-specific lists inside getView,
		// not through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherViewHolder teacherHolder = null;
		CourseViewHolder courseHolder = null;
		ArticleViewHolder articleHolder = null;
		ThemeViewHolder themeHolder = null;

		// Only a new row is inflated and given a holder for the current type; a recycled row's tag
		// is cast back to that same holder class, which holds because one instance never changes
		// type.
		if (null == convertView) {

			switch (type) {
			case teacherType:
				convertView = View.inflate(ContextUtils.getAppContext(),
						R.layout.item_praise_for_teacher, null);
				teacherHolder = new TeacherViewHolder(this);
				teacherHolder.image = (ImageView) convertView
						.findViewById(R.id.iv_image);
				teacherHolder.name = (TextView) convertView
						.findViewById(R.id.tv_name);
				teacherHolder.tag = (TextView) convertView
						.findViewById(R.id.tv_tag);	
				convertView.setTag(teacherHolder);
				break;
			case courseType:
				convertView = convertView = View.inflate(ContextUtils.getAppContext(),
						R.layout.item_praise_for_course, null);
				courseHolder = new CourseViewHolder(this);
				courseHolder.image = (ImageView) convertView
						.findViewById(R.id.iv_course_image);
				courseHolder.name = (TextView) convertView
						.findViewById(R.id.tv_course_name);
				courseHolder.price = (TextView) convertView
						.findViewById(R.id.tv_price);
				courseHolder.layout = (RelativeLayout) convertView
						.findViewById(R.id.layout_share);
				convertView.setTag(courseHolder);
				break;
			case articleType:
				convertView = convertView = View.inflate(ContextUtils.getAppContext(),
						R.layout.item_praise_for_article, null);
				articleHolder = new ArticleViewHolder(this);
				articleHolder.image = (ImageView) convertView
						.findViewById(R.id.iv_article_image);
				articleHolder.title = (TextView) convertView
						.findViewById(R.id.tv_article_title);
				convertView.setTag(articleHolder);
				break;
			case themeType:
				// Themes reuse the course row layout, filling its title, image and publish-time
				// views instead of its price view.
				convertView = View.inflate(ContextUtils.getAppContext(),
						R.layout.item_praise_for_course, null);
				themeHolder = new ThemeViewHolder(this);
				themeHolder.image = (ImageView) convertView
						.findViewById(R.id.iv_course_image);
				themeHolder.title = (TextView) convertView
						.findViewById(R.id.tv_course_name);
				themeHolder.time = (TextView) convertView
						.findViewById(R.id.tv_publish_time);
				convertView.setTag(themeHolder);
				break;
			}

		} else {
			switch (type) {
			case teacherType:
				teacherHolder = (TeacherViewHolder) convertView.getTag();
				break;
			case courseType:
				courseHolder = (CourseViewHolder) convertView.getTag();
				break;
			case articleType:
				articleHolder = (ArticleViewHolder) convertView.getTag();
				break;
			case themeType:
				themeHolder = (ThemeViewHolder) convertView.getTag();
				break;
			}
		}
		
		switch (type) {
		case teacherType:
			if (teachers != null && teachers.size() > 0) {
				ParTeacherDetial teacher = teachers.get(position);
				if (teacher != null) {	
					
					// Supplier type 1 picks an icon by sex (1 and 2 each have their own icon, 0
					// clears it), and type 2 shows an organisation icon, all drawn to the right of
					// the name.
					if(1 == teacher.getSupplierType()){
						if (1 == teacher.getSex()) {
							Drawable boy = ContextUtils.getDrawable(R.drawable.boy);
							// Compound drawables are drawn only when they have bounds, so each
							// icon is sized to its minimum width and height first.
							boy.setBounds(0, 0, boy.getMinimumWidth(), boy.getMinimumHeight());
							teacherHolder.name.setCompoundDrawables(null, null, boy, null);
						} else if (2 == teacher.getSex()) {
							Drawable girl = ContextUtils.getDrawable(R.drawable.girl);
							girl.setBounds(0, 0, girl.getMinimumWidth(), girl.getMinimumHeight());
							teacherHolder.name.setCompoundDrawables(null, null, girl, null);
						} else if (teacher.getSex() == 0) {
							teacherHolder.name.setCompoundDrawables(null, null, null, null);
						}
					}else if(2 == teacher.getSupplierType()){
						Drawable boy = ContextUtils.getDrawable(R.drawable.icon_organization);
						boy.setBounds(0, 0, boy.getMinimumWidth(), boy.getMinimumHeight());
						teacherHolder.name.setCompoundDrawables(null, null, boy, null);
					}					
					
					// When the avatar is empty, the square placeholder is set to replace a picture
					// left from the row's earlier use.
					if (!StringUtil.isEmpty(teacher.getAvatar()))
						Glide.with(ContextUtils.getAppContext())
								.load(teacher.getAvatar())
								.into(teacherHolder.image);
					else
						teacherHolder.image.setImageResource(R.drawable.bg_placeholder_square);
					if (!StringUtil.isEmpty(teacher.getSupplierName()))
						teacherHolder.name.setText(teacher.getSupplierName());
					else
						teacherHolder.name.setText("");
					if (!StringUtil.isEmpty(teacher.getSupplierTag()))
						teacherHolder.tag.setText(teacher.getSupplierTag());
					else
						teacherHolder.tag.setText("");
				}
			}
			break;
		case courseType:
			if (courses != null && courses.size() > 0) {
				ParCourseDetial course = courses.get(position);
				if (course != null) {
					// The price view is made visible on every course bind.
					courseHolder.price.setVisibility(View.VISIBLE);
					if (!StringUtil.isEmpty(course.getCoursePic()))
						Glide.with(ContextUtils.getAppContext())
								.load(course.getCoursePic())
								.into(courseHolder.image);
					else
						courseHolder.image.setImageResource(R.drawable.bg_placeholder_short);
					if (!StringUtil.isEmpty(course.getCourseName()))
						courseHolder.name.setText(course.getCourseName());
					else
						courseHolder.name.setText("");
					// The price uses the shared price format only when a price string exists;
					// otherwise the view is blank but still visible.
					if (!StringUtil.isEmpty(course.getCoursePrice()))
						courseHolder.price.setText(String.format(
								ContextUtils.getString(R.string.price),
								course.getCoursePrice()));
					else
						courseHolder.price.setText("");
				}
			}
			break;
		case articleType:
			if (articles != null && articles.size() > 0) {
				ParArticleDetial article = articles.get(position);
				if (article != null) {
					if (!StringUtil.isEmpty(article.getListPicUrl()))
						Glide.with(ContextUtils.getAppContext())
								.load(article.getListPicUrl())
								.into(articleHolder.image);
					else
						articleHolder.image.setImageResource(R.drawable.bg_placeholder_short);
					if (!StringUtil.isEmpty(article.getTitle()))
						articleHolder.title.setText(article.getTitle());
					else
						articleHolder.title.setText("");
				}
			}
			break;
		case themeType:
			if (themes != null && themes.size() > 0) {
				ParThemeDetial theme = themes.get(position);
				if (theme != null) {
					// The publish-time view of the shared layout is made visible on every theme
					// bind.
					themeHolder.time.setVisibility(View.VISIBLE);
					if (!StringUtil.isEmpty(theme.getListPicUrl()))
						Glide.with(ContextUtils.getAppContext())
								.load(theme.getListPicUrl())
								.into(themeHolder.image);
					else
						themeHolder.image.setImageResource(R.drawable.bg_placeholder_short);
					if (!StringUtil.isEmpty(theme.getTitle()))
						themeHolder.title.setText(theme.getTitle());
					else
						themeHolder.title.setText("");
					if (!StringUtil.isEmpty(theme.getPublishTime()))
						themeHolder.time.setText("发布时间: "
								+ theme.getPublishTime());
					else
						themeHolder.time.setText("");
				}
			}
			break;
		}
		return convertView;
	}	

}
