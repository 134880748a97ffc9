/*
 * Preference key strings; renaming one leaves values saved under the old key unread.
 */
package com.calsalix.music.base;

/**
 * SharedPreferences keys.
 */
public class SPConstant {
    public static final String IS_FIRST_INTO = "is_first_into";
    public static final String USER_ID = "user_id";
    public static final String USER_AVATAR = "user_avatar";
    public static final String ONLY_ID = "only_id";
}
