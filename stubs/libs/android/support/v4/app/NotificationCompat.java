// Stands in for android.support.v4.app.NotificationCompat (support library v4): its Builder hands
// each setting to a framework android.app.Notification.Builder. From API 26 on, notifications go
// to one default channel, which build() creates when it is missing.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class NotificationCompat {

    /** The id of the channel used from API 26 on. */
    static final String DEFAULT_CHANNEL_ID = "default";

    public static class Builder {
        private final Context context;
        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            this.context = context;
            this.builder = new Notification.Builder(context);
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** The accent color; the framework has it from API 21. */
        public Builder setColor(int argb) {
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setColor(argb);
            }
            return this;
        }

        public Notification build() {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null && manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                    CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
                    manager.createNotificationChannel(new NotificationChannel(
                            DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
                }
                builder.setChannelId(DEFAULT_CHANNEL_ID);
            }
            return builder.build();
        }
    }
}
