package com.prisadex.ClassClockRoom.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: phone number, password, nickname, e-mail.
 */
public class ValidateUtil {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 18 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,18}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** 4 to 16 characters. */
    public static boolean isNickname(String nickname) {
        return nickname != null && nickname.length() >= 4 && nickname.length() <= 16;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
