/*
 * Returns one fragment per tab position, building it on the first request and keeping it in a
 * static map, so later calls for the same position reuse that instance.
 */
package com.calsalix.music;

import androidx.fragment.app.Fragment;

import com.calsalix.music.home.HomeFragment;
import com.calsalix.music.message.MsgFragment;
import com.calsalix.music.mine.MineFragment;

import java.util.HashMap;

public class FragmentFactory {
    private static HashMap<Integer, Fragment> savedFragment = new HashMap<>();

    public static Fragment getFragment(int position){
        Fragment fragment = savedFragment.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new MsgFragment();
                    break;
                case 2:
                    fragment = new MineFragment();
                    break;
            }
            // Positions other than 0 to 2 leave fragment null, so null is stored and returned for
            // them.
            savedFragment.put(position, fragment);
        }
        return fragment;
    }
}
