/*
 * Shows one reservation option with its name, unit, guide price and an editable count, and keeps
 * that count stored under the option id in the application's reservation count map. bindData
 * starts from the recommended count and the minus and plus clicks step it. onTextChanged runs on
 * every text change, including those the clicks make, and clamps the count to the option's max
 * while setting the button states. Option id 8 is also capped by the userLimit given to the
 * constructor.
 */
package com.prisadex.ClassClockRoom.adapter.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisadex.ClassClockRoom.BaseApplication;
import com.prisadex.ClassClockRoom.R;
import com.prisadex.ClassClockRoom.bean.ReservationThree.Desc;
import com.prisadex.ClassClockRoom.util.ContextUtils;
import com.prisadex.ClassClockRoom.util.StringUtil;

import java.util.Map;

public class ReservationDescHolder extends BindableHolder<Desc> implements TextWatcher, View.OnClickListener {

    private TextView nameText;
    private TextView unitText;
    private TextView feeText;
    private ImageView plusButton;
    private ImageView minusButton;
    private EditText countInput;
    private Desc desc;

    /**
     * An extra cap that applies only to option id 8.
     */
    private int userLimit;

    public ReservationDescHolder(Context context, int limit) {
        super(context);
        this.userLimit = limit;
    }

    @Override
    public View createView(Context context) {
        View itemView = View.inflate(context, R.layout.adapter_reservation_desc, null);

        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        unitText = (TextView) itemView.findViewById(R.id.tv_unit);
        feeText = (TextView) itemView.findViewById(R.id.tv_fee);
        plusButton = (ImageView) itemView.findViewById(R.id.iv_plus);
        minusButton = (ImageView) itemView.findViewById(R.id.iv_minus);
        countInput = (EditText) itemView.findViewById(R.id.et_count);

        return itemView;
    }

    @Override
    public void bindData() {

        desc = getData();

        if (desc == null) return;

        // 选项名称
        nameText.setText(desc.getName());
        // 预约单位
        String unit = String.format(ContextUtils.getString(R.string.reservation_unit), desc.getUnit());
        unitText.setText(unit);
        // 指导价
        Float fee = Float.valueOf(desc.getFee());
        // A fee of 0 shows the consultation text instead of a price.
        if (fee == 0) {
            feeText.setText(R.string.consultation_required);
        } else {
            BaseApplication applicationContext = (BaseApplication) ContextUtils.getAppContext().getApplicationContext();
            String text = applicationContext.getResources().getString(R.string.reservation_fee);
            String feeStr = String.format(text, desc.getFee(), desc.getUnit());
            feeText.setText(feeStr);
        }

        int id = Integer.valueOf(desc.getId());
        int count = desc.getRecommend();
        // A recommended count of 0 or less shows the plain minus icon and the active plus icon.
        if (count <= 0) {
            minusButton.setImageResource(R.drawable.icon_minus_default);
            plusButton.setImageResource(R.drawable.icon_plus_checked);
        } else {
            // Example: id 8, userLimit 4 and recommend 4 give the plain plus icon. Only the icon
            // changes here; the button stays enabled.
            if (id == 8 && userLimit > 0) {
                if (count >= userLimit || count >= desc.getMax()) {
                    plusButton.setImageResource(R.drawable.icon_plus_default);
                }
            }
            // minus按钮
            minusButton.setImageResource(R.drawable.icon_minus_checked);

        }
        // 设置编辑框中的数值
        countInput.setText(String.valueOf(count));
        BaseApplication application = (BaseApplication) ContextUtils.getAppContext().getApplicationContext();
        // Records the shown count even if the user never edits it.
        application.getReservationCounts().put(desc.getId(), count);

        // 点击加减
        countInput.addTextChangedListener(this);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        String countStr = countInput.getText().toString().trim();

        // Blank text counts as 0.
        int count = 0;
        if (StringUtil.isNotBlank(countStr)) {
            count = Integer.valueOf(countStr);
        }

        int id = Integer.valueOf(desc.getId());

        switch (v.getId()) {
            case R.id.iv_minus:
                Map<String, Integer> map = ((BaseApplication) ContextUtils.getAppContext().getApplicationContext()).getReservationCounts();
                // Example: id 8, userLimit 3 and text "5" give count 3, which is then shown as 2.
                if (id == 8 && userLimit < count) {
                    count = userLimit;
                }
                // A count of 0 or less is written back unchanged.
                if (count <= 0) {
                    minusButton.setImageResource(R.drawable.icon_minus_default);
                } else {
                    count -= 1;
                    minusButton.setImageResource(R.drawable.icon_minus_checked);
                }
                countInput.setText(String.valueOf(count));
                // The map is also written by onTextChanged, which the setText above triggers.
                map.put(desc.getId(), count);
                break;

            case R.id.iv_plus:
                BaseApplication applicationContext = (BaseApplication) ContextUtils.getAppContext().getApplicationContext();
                map = applicationContext.getReservationCounts();
                if (desc != null) {
                    // 最大值
                    int max = desc.getMax();
                    // Example with max 10: count 4 becomes 5, and count 10 shows the toast and
                    // stays 10. With id 8, userLimit 3 and count 3, the count stays 3 and plus is
                    // disabled.
                    if (id == 8 && userLimit <= count) {
                        max = userLimit;
                        plusButton.setImageResource(R.drawable.icon_plus_default);
                        plusButton.setEnabled(false);
                    } else if (count >= max) {
                        String toastMsg = String.format(applicationContext.getResources().getString(R.string.less_than_max), max, desc.getUnit());
                        Toast.makeText(applicationContext, toastMsg, Toast.LENGTH_SHORT).show();
                        plusButton.setImageResource(R.drawable.icon_plus_default);
                    } else {
                        max = count + 1;
                        plusButton.setImageResource(R.drawable.icon_plus_checked);
                    }
                    // In every branch, max now holds the new count.
                    countInput.setText(String.valueOf(max));
                    map.put(desc.getId(), max);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        BaseApplication applicationContext = (BaseApplication) ContextUtils.getAppContext().getApplicationContext();
        Map<String, Integer> map = applicationContext.getReservationCounts();

        String countStr = s.toString().trim();

        int countInt = 0;
        if (StringUtil.isBlank(countStr)) countInt = 0;
        else
            countInt = Integer.valueOf(countStr);

        if (desc != null) {
            // 最大值
            int max = desc.getMax();

            // A negative count is replaced with the recommended count.
            if (countInt < 0) {
                countInput.setText(String.valueOf(desc.getRecommend()));
                countInt = desc.getRecommend();
            }

            // Plus is disabled at max, and for option "8" also at userLimit.
            if (countInt >= max || (desc.getId().equals("8") && countInt >= userLimit)) {
                plusButton.setImageResource(R.drawable.icon_plus_default);
                plusButton.setEnabled(false);
            } else {
                plusButton.setImageResource(R.drawable.icon_plus_checked);
                plusButton.setEnabled(true);
            }

            if (countInt <= 0) {
                minusButton.setImageResource(R.drawable.icon_minus_default);
                minusButton.setEnabled(false);
            } else {
                minusButton.setImageResource(R.drawable.icon_minus_checked);
                minusButton.setEnabled(true);
            }

            // Example with max 5 and typed "9": a toast appears and the text becomes "5". The
            // nested callback for "5" stores 5, and this call then stores 5 again.
            if (countInt > max) {
                String toastMsg = String.format(applicationContext.getResources().getString(R.string.less_than_max), max, desc.getUnit());
                Toast.makeText(applicationContext, toastMsg, Toast.LENGTH_SHORT).show();
                countInput.setText(String.valueOf(max));
                countInt = max;
            }
            map.put(desc.getId(), countInt);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
