package com.prirario.milionquiz.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class SmokeTest {
    @Test
    public void starts() {
        long t = System.nanoTime();
        Device device = Device.start();
        System.out.println("start took " + (System.nanoTime() - t) / 1e6);
        t = System.nanoTime();
        device.waitFor(3);
        System.out.println("3s took " + (System.nanoTime() - t) / 1e6);
        System.out.print(device.screenText());
        device.tap("\"" );
    }
}
