package com.prisadex.ClassClockRoom.widget.circular;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.prisadex.ClassClockRoom.R;

/**
 * A button that shows a request in progress: progress 0 is the idle button with its own text,
 * 1-99 shows the progress (a waiting text in indeterminate mode, else the percentage).
 */
public class CircularProgressButton extends Button {

    private int progress;
    private boolean indeterminateProgressMode;
    private CharSequence idleText;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
    }

    public void setProgress(int progress) {
        if (this.progress == 0 && progress != 0) {
            idleText = getText();
        }
        this.progress = progress;
        if (progress == 0) {
            if (idleText != null) {
                setText(idleText);
            }
        } else if (progress > 0 && progress < 100) {
            setText(indeterminateProgressMode ? getContext().getString(R.string.circular_progress_waiting) : progress + "%");
        }
    }
}
