/*
 * Checks FragmentFactory's mapping of positions 0, 1 and 2 to the home, message and mine fragments
 * under Robolectric.
 */
package com.calsalix.music;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calsalix.music.home.HomeFragment;
import com.calsalix.music.message.MsgFragment;
import com.calsalix.music.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {

    @Test
    public void samePositionGivesSameFragment() {
        assertTrue(FragmentFactory.getFragment(0) instanceof HomeFragment);
        // Two calls for the same position must give the very same object, so a repeated position
        // may not build a new fragment.
        assertSame(FragmentFactory.getFragment(0), FragmentFactory.getFragment(0));
        assertTrue(FragmentFactory.getFragment(1) instanceof MsgFragment);
        assertTrue(FragmentFactory.getFragment(2) instanceof MineFragment);
    }
}
