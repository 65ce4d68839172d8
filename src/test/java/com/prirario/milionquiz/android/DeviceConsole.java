package com.prirario.milionquiz.android;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: a short device console that runs the game under Robolectric and reads
 * commands from standard input: tap X Y, back, wait SECONDS, screen, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class DeviceConsole {

    public static void main(String[] args) {
        boolean ok = JUnitCore.runClasses(DeviceConsole.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = Device.start();
        // the info server answers on other threads: give it a moment before the first frames
        Thread.sleep(1000);
        device.waitFor(3);
        System.out.print(device.screenText());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "tap":
                        device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                        device.waitFor(Float.parseFloat(words[1]));
                        break;
                    case "screen":
                        System.out.print(device.screenText());
                        break;
                    case "quit":
                        return;
                    case "":
                        break;
                    default:
                        System.out.println("commands: tap X Y, back, wait SECONDS, screen, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            if (device.launcher.isFinishing()) {
                System.out.println("the game has exited");
                return;
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
