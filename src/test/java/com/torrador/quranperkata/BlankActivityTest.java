package com.torrador.quranperkata;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlankActivityTest {
    @Test
    public void showsTheBlankLayout() {
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class).setup().get();
        assertNotNull(blank.findViewById(R.id.blank));
    }
}
