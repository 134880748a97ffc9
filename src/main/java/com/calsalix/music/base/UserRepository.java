/*
 * Singleton that reads and writes the user id and avatar through SPUtils on every call, caching
 * nothing in memory, so values survive app restarts.
 */
package com.calsalix.music.base;

import com.calsalix.music.util.SPUtils;

/**
 * The logged-in user's id and avatar, kept across starts.
 */
public class UserRepository {
    private static final UserRepository INSTANCE = new UserRepository();

    public static UserRepository getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        // Falls back to an empty string, not null, when no id has been saved.
        return SPUtils.getInstance().getString(SPConstant.USER_ID, "");
    }

    public void saveUserId(String userId) {
        SPUtils.getInstance().putString(SPConstant.USER_ID, userId);
    }

    public String getUserAvatar() {
        return SPUtils.getInstance().getString(SPConstant.USER_AVATAR, "");
    }

    public void saveUserAvatar(String avatar) {
        SPUtils.getInstance().putString(SPConstant.USER_AVATAR, avatar);
    }
}
