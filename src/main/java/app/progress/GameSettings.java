/*
 * Process-wide static state with no methods: the ad controller and localizer references, player
 * flags such as sound volume and lives, an auth token and account id, and a libGDX Preferences
 * handle.
 */
package app.progress;

import app.ads.AdController;
import app.ads.Localizer;

import com.badlogic.gdx.Preferences;

public class GameSettings {
    public static AdController mainMenu;
    public static Localizer adsManager;

    public static boolean rated;
    public static boolean musicOn;
    public static int lives;
    public static float soundVolume;
    public static boolean vibrationOn;
    public static boolean tutorialDone;
    public static String authToken;
    public static String accountId;

    public static Preferences preferences;
}
