/*
 * Runs an interactive session on the game by having JUnit run this class's own test, so the
 * Robolectric runner and the Config qualifiers set up the Android environment first. run reads one
 * command per line from standard input and drives a Device. After every command it checks whether
 * the app asked to start another activity; if it did, it pauses the launcher and marks it away
 * until back. The session ends on quit, at the end of input, or when the launcher is finishing.
 */
package com.prirario.milionquiz.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command: a short device console that runs the game under Robolectric and reads
 * commands from standard input: tap X Y, drag X1 Y1 X2 Y2, back, key NAME, wait SECONDS, screen,
 * restart, quit.
 * A page the game opens sends it to the background until the next back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class DeviceConsole {

    public static void main(String[] args) {
        // The exit code is 0 when the test passed, which quit and end of input both give, and 1
        // when it threw or failed.
        boolean ok = JUnitCore.runClasses(DeviceConsole.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    /** Lets the new start's frames run and prints its screen. */
    private static Device shown(Device device) throws InterruptedException {
        // the info server answers on other threads: give it a moment before the first frames
        Thread.sleep(1000);
        // Three seconds of clock after the real second let the replies posted meanwhile run in
        // frames.
        device.waitFor(3);
        System.out.print(device.screenText());
        return device;
    }

    @Test
    public void run() throws Exception {
        Device device = shown(Device.start());
        // a page the game opened is in front: the game is paused until back
        boolean away = false;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            // Splits on runs of whitespace after trimming; an empty line gives one empty word and
            // falls to the do-nothing case.
            String[] words = line.trim().split("\\s+");
            try {
                if (away && (words[0].equals("tap") || words[0].equals("drag") || words[0].equals("key"))) {
                    System.out.println("the game is in the background: back returns to it");
                    // Blanking the command turns it into the empty case, so nothing is sent to the
                    // paused game.
                    words[0] = "";
                }
                switch (words[0]) {
                    case "tap":
                        // Missing or non-numeric arguments throw here and are reported by the
                        // catch below, and the session goes on.
                        device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                        break;
                    case "drag":
                        device.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                                Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                        break;
                    case "back":
                        // Back while away resumes the paused launcher instead of sending a back
                        // key to it.
                        if (away) {
                            away = false;
                            device.controller.resume();
                            device.waitFor(0.3f);
                        } else {
                            device.back();
                        }
                        break;
                    case "key":
                        // an Android key name without KEYCODE_, e.g. W or ESCAPE
                        int code = KeyEvent.keyCodeFromString("KEYCODE_" + words[1]);
                        // keyCodeFromString gives KEYCODE_UNKNOWN for a name it does not know,
                        // which is reported instead of sent.
                        if (code == KeyEvent.KEYCODE_UNKNOWN) {
                            System.out.println("no such key: " + words[1]);
                        } else {
                            device.key(code);
                        }
                        break;
                    case "restart":
                        away = false;
                        // restart gives a new Device that replaces the old one; away is cleared
                        // because the new launcher is not paused.
                        device = shown(device.restart());
                        break;
                    case "screen":
                        System.out.print(device.screenText());
                        break;
                    case "wait":
                        device.waitFor(Float.parseFloat(words[1]));
                        break;
                    case "quit":
                        // Returning ends the test normally, so main exits with 0.
                        return;
                    case "":
                        break;
                    default:
                        System.out.println("commands: tap X Y, drag X1 Y1 X2 Y2, back, key NAME, wait SECONDS, screen, restart, quit");
                }
            } catch (RuntimeException e) {
                // Any RuntimeException from a command is printed, and the loop goes on to the
                // prompt.
                System.out.println("error: " + e);
            }
            // getNextStartedActivity takes the intent off the shadow application's queue, so each
            // started activity is reported once.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (opened != null) {
                System.out.println("opens " + opened.getDataString());
                // Pausing only when not yet away keeps a second page, opened while away, from
                // pausing the launcher twice.
                if (!away) {
                    away = true;
                    device.controller.pause();
                }
            }
            // Checked after every command, so a back that closes the game ends the session.
            if (device.launcher.isFinishing()) {
                System.out.println("the game has exited");
                return;
            }
            System.out.print("> ");
            System.out.flush();
        }
    }
}
