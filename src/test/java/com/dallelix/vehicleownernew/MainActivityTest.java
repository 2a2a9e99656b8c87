package com.dallelix.vehicleownernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsUnderTheApplication() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertSame(RuntimeEnvironment.getApplication(), VollyAppController.getInstance());
        assertEquals("Search Vehicle Owner", activity.searchText.getText().toString());
    }
}
