/*
 * Shows section headings, special-topic pictures and teacher cards mixed in one list.
 * getItemViewType maps each item's class to a row type. getView then either inflates a row and
 * tags it with a holder for that type or takes the tagged holder from a recycled view, and a
 * second class check binds the item. Because getViewTypeCount reports three types, the list only
 * passes back a recycled view of the same type, which keeps the holder casts consistent.
 */
package com.prisadex.ClassClockRoom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.SpecialTecherInfo;
import com.prisadex.ClassClockRoom.bean.TeacherInfoBean;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {

    private LayoutInflater inflater = LayoutInflater.from(ContextUtils.getAppContext());
    /**
     * Holds String, SpecialTecherInfo and TeacherInfoBean items side by side, and their order is
     * the row order.
     */
    private List<Object> items;

    public TeacherAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // An item of any other class keeps type 0, so it gets a text row that no branch below
        // binds.
        int type = 0;
        Object item = items.get(position);
        if (item instanceof String) {
            type = 0;
        } else if (item instanceof SpecialTecherInfo) {
            type = 1;
        } else if (item instanceof TeacherInfoBean) {
            type = 2;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherTextHolder textHolder = null;
        TeacherSpecialHolder specialHolder = null;
        TeacherInfoHolder infoHolder = null;
        int type = getItemViewType(position);
        // One holder is set per call, chosen by type. The other two stay null and are not read,
        // because binding checks the same classes that chose the type.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.view_teacher_text, parent, false);

                    textHolder = new TeacherTextHolder(this);
                    textHolder.textView = (TextView) convertView.findViewById(R.id.text);
                    textHolder.linkView = (TextView) convertView.findViewById(R.id.text_link);
                    textHolder.dividerView = (View) convertView.findViewById(R.id.divider);

                    convertView.setTag(textHolder);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.view_teacher_special, parent, false);

                    specialHolder = new TeacherSpecialHolder(this);
                    specialHolder.imageView = (ImageView) convertView.findViewById(R.id.special_image);

                    convertView.setTag(specialHolder);
                    break;

                case 2:
                    convertView = inflater.inflate(R.layout.view_teacher_info, parent, false);

                    infoHolder = new TeacherInfoHolder(this);
                    infoHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
                    infoHolder.sexView = (ImageView) convertView.findViewById(R.id.sex);
                    infoHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                    infoHolder.tagView = (TextView) convertView.findViewById(R.id.tag);
                    infoHolder.orgView = (TextView) convertView.findViewById(R.id.org);
                    infoHolder.courseView = (TextView) convertView.findViewById(R.id.course);

                    convertView.setTag(infoHolder);
                    break;

                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    textHolder = (TeacherTextHolder) convertView.getTag();
                    break;

                case 1:
                    specialHolder = (TeacherSpecialHolder) convertView.getTag();
                    break;

                case 2:
                    infoHolder = (TeacherInfoHolder) convertView.getTag();
                    break;

                default:
                    break;
            }
        }

        Object item = items.get(position);
        if (item instanceof String) {
            // A heading that contains 专题 hides its link text, and every other heading shows it.
            if (item.toString().contains("专题")) {
                textHolder.linkView.setVisibility(View.GONE);
            } else {
                textHolder.linkView.setVisibility(View.VISIBLE);
            }
            // The first row shows no divider, while a heading at any later position, for example
            // position 3, shows one.
            if (position != 0) {
                textHolder.dividerView.setVisibility(View.VISIBLE);
            } else {
                textHolder.dividerView.setVisibility(View.GONE);
            }

            textHolder.textView.setText(item.toString());
        } else if (item instanceof SpecialTecherInfo) {
            String imageUrl = ((SpecialTecherInfo) item).getPic();
            // A blank picture URL skips loading, so a recycled special row keeps its previous
            // image.
            if (StringUtil.isNotBlank(imageUrl)) {
                Glide.with(ContextUtils.getAppContext()).load(imageUrl)
                        .into(specialHolder.imageView);
            }
        } else if (item instanceof TeacherInfoBean) {
            TeacherInfoBean info = (TeacherInfoBean) item;

            Glide.with(ContextUtils.getAppContext()).load(info.getAvatar())
                    .into(infoHolder.avatarView);

            // A null or empty name shows 无数据 in its place.
            if (info.getName() != null && !"".equals(info.getName())) {
                infoHolder.nameView.setText(info.getName());
            } else {
                infoHolder.nameView.setText("无数据");
            }

            // Only the first comma-separated tag is shown, so "a,b" shows "a", while "" or ",b"
            // give an empty first part and hide the tag. getTags must not be null, because split
            // is called on it.
            if ("".equals(info.getTags().split(",")[0])) {
                infoHolder.tagView.setVisibility(View.GONE);
            } else {
                infoHolder.tagView.setVisibility(View.VISIBLE);
                infoHolder.tagView.setText(info.getTags().split(",")[0]);
            }

            // An empty organisation name shows 个人老师 in place of the prefixed name.
            if (!"".equals(info.getOrg_name())) {
                infoHolder.orgView.setText("所属机构:" + info.getOrg_name());
            } else {
                infoHolder.orgView.setText("个人老师");
            }

            // An empty course text still keeps the course prefix, followed by 无数据.
            if (!"".equals(info.getCourse_info())) {
                infoHolder.courseView.setText("开设课程:" + info.getCourse_info());
            } else {
                infoHolder.courseView.setText("开设课程:无数据");
            }
            // Sex "0" hides the icon, and "1" or "2" picks the male or female image. Any other
            // value shows the icon with whatever image the view already held.
            if ("0".equals(info.getSex())) {
                infoHolder.sexView.setVisibility(View.GONE);
            } else {
                if ("1".equals(info.getSex())) {
                    infoHolder.sexView.setImageResource(R.drawable.teacher_male);
                } else if ("2".equals(info.getSex())) {
                    infoHolder.sexView.setImageResource(R.drawable.teacher_female);
                }
                infoHolder.sexView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

}
