/*
 * Five compile-time int constants, valued 2131296256 to 2131296262, identify named integer
 * entries; no field here holds 2131296257 or 2131296260.
 */
package com.evdetra.sdk;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131296258;
    public static final int abc_config_activityShortDur = 2131296259;
    public static final int abc_max_action_buttons = 2131296256;
    public static final int cancel_button_image_alpha = 2131296261;
    public static final int status_bar_notification_info_maxnum = 2131296262;
}
