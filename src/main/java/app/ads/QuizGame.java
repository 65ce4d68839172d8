/*
 * Sets up the whole game when the backend calls create(): it publishes the backend objects through
 * Engine, makes the sprite batch and a pixel camera, loads strings, fonts, every file under
 * images, sounds and music, the colours, the save and the stored preferences, then stacks the
 * screens and the dialog into one WidgetGroup. The setters run before create(), since
 * loadPreferences decodes through the object setCodec stored and create() ends by calling
 * refresh() on the one setListener stored. Each render() acts the stage inside one batch
 * begin/end, runs the queued layouts, restacks the overlays, fires the bound banner call and
 * re-shows the warning.
 */
package app.ads;

import com.badlogic.gdx.Gdx;

import android.content.res.AssetManager;
import app.expert.scene.GameOverScene;
import app.expert.scene.QuestionBank;
import app.menu.AdScreen;
import app.menu.BaseScreen;
import app.menu.CountdownPopup;
import app.menu.MenuController;
import app.menu.MessageBox;
import app.progress.GameSettings;
import app.progress.SaveManager;
import app.resources.engine.core.Engine;
import app.theme.Colors;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import quiz.game.core.PurchaseHandler;
import quiz.game.core.SettingsSink;
import resources.FontLoader;
import resources.GameCache;
import ui.enums.DialogType;
import ui.group.WidgetGroup;
import ui.shared.Globals;
import ui.shared.SharedState;
import util.net.MethodCaller;

import java.io.IOException;
import java.util.HashMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The game's main class: the engine calls create() once, then render() every frame.
 */
public class QuizGame implements ApplicationListener {
    /**
     * The one modal dialog behind the static dialog calls.
     */
    public static MessageBox messageBox;

    public SettingsSink settingsSink;
    public PurchaseHandler purchaseHandler;
    public String tag;

    /**
     * Built in create() and null until then; render() and resume() use them, so the backend must
     * call create() first.
     */
    public MenuController menuController;
    public AdScreen adScreen;
    public GameOverScene gameOverScene;

    public void setSettingsSink(SettingsSink settingsSink) {
        this.settingsSink = settingsSink;
    }

    /**
     * Stores the listener in GameSettings.mainMenu, whose refresh() is the last step of create().
     */
    public void setListener(AdController listener) {
        GameSettings.mainMenu = listener;
    }

    /**
     * Stored in GameSettings.adsManager; loadPreferences passes each stored a0, a1 and a2 string
     * through its localize before comparing or parsing it.
     */
    public void setCodec(Localizer codec) {
        GameSettings.adsManager = codec;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPurchaseHandler(PurchaseHandler purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
    }

    @Override
    public void create() {
        // One chained assignment stores Gdx.graphics in both Engine.application and Engine.app, so
        // the two fields always name the same object.
        Engine.application = Engine.app = Gdx.graphics;
        Engine.graphics = Gdx.gl;
        Engine.input = Gdx.input;
        Engine.log = Gdx.app;
        Engine.platform = Gdx.net;
        Gdx.input.setCatchBackKey(true);

        Globals.skin = new SpriteBatch();
        // clip areas are given in screen pixels, so the camera maps pixels onto the screen as they are
        OrthographicCamera camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // setToOrtho with false keeps y pointing up, with (0,0) at the bottom-left corner and one
        // unit per screen pixel.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Globals.batch = camera;
        // widgets at offset (0,0) are hit-tested and clipped at the screen's centre: draw them there too
        Globals.position = new Vector2(Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.5f);

        // I18NBundle resolves the base handle strings/strings to strings.properties and its
        // locale-suffixed variants.
        GameCache.localizer = I18NBundle.createBundle(Gdx.files.internal("strings/strings"));
        FontLoader.loadFonts();
        // loadAssets throws IllegalStateException when a folder can't be listed, so create() stops
        // before any screen is built.
        loadAssets();
        loadColors();

        // effects play at full volume unless the save has sound off
        GameSettings.soundVolume = 1f;
        SaveManager.load();

        // authToken must be set before loadPreferences, which compares the decoded a0 and a2
        // values against it.
        GameSettings.authToken = "https://play.google.com/store/apps/details?id=com.prirario.milionquiz";
        GameSettings.accountId = "pl";
        loadPreferences();

        QuestionBank.load();

        // Children are added in this order: main screen, countdown popup, ad screen, game-over
        // scene, then the message box.
        WidgetGroup stage = GameCache.stage = new WidgetGroup();
        menuController = new MenuController();
        BaseScreen mainScreen = menuController.buildMenu();
        stage.addChild(mainScreen);
        CountdownPopup splash = new CountdownPopup();
        splash.previous = mainScreen;
        stage.addChild(splash);
        adScreen = new AdScreen();
        stage.addChild(adScreen);
        gameOverScene = new GameOverScene();
        stage.addChild(gameOverScene);
        messageBox = new MessageBox();
        // Analytics keeps the dialog's ok and yes events, so they exist only once messageBox is
        // built on the line above.
        Analytics.okCallback = messageBox.okEvent;
        Analytics.yesCallback = messageBox.yesEvent;
        stage.addChild(messageBox);

        // the banner shows once it is loaded, unless a game starts first
        Globals.infoCaller.bind(adScreen, "show", new Class[0]);
        adScreen.loadInfo();
        // Needs the listener from setListener, since refresh() is called on GameSettings.mainMenu
        // with no null check.
        GameSettings.mainMenu.refresh();
    }

    /**
     * Keys each map by file name without extension, e.g. images/white_box.png becomes "white_box";
     * a second file with the same base name in one folder replaces the first. An IOException from
     * listing is rethrown as IllegalStateException.
     */
    private void loadAssets() {
        AssetManager assets = ((AndroidFiles) Gdx.files).assets;
        GameCache.textures = new HashMap<>();
        GameCache.textureAtlases = new HashMap<>();
        GameCache.regionsByName = new HashMap<>();
        GameCache.sounds = new HashMap<>();
        GameCache.musics = new HashMap<>();
        try {
            for (String file : assets.list("images")) {
                GameCache.textureAtlases.put(baseName(file), new Texture(Gdx.files.internal("images/" + file)));
            }
            for (String file : assets.list("sounds")) {
                GameCache.musics.put(baseName(file), Gdx.audio.newSound(Gdx.files.internal("sounds/" + file)));
            }
            for (String file : assets.list("music")) {
                GameCache.sounds.put(baseName(file), Gdx.audio.newMusic(Gdx.files.internal("music/" + file)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Assets missing", e);
        }
        // Copies the "white_box" entry into textures; if no such image was listed, HashMap stores
        // null under that key.
        GameCache.textures.put("white_box", GameCache.textureAtlases.get("white_box"));
    }

    private static String baseName(String file) {
        // Cuts at the last dot, so "a.b.ogg" gives "a.b"; a name with no dot makes lastIndexOf
        // return -1 and substring throw.
        return file.substring(0, file.lastIndexOf('.'));
    }

    /**
     * Each Color takes red, green, blue and alpha in 0..1; an alpha under 1, as in colorBackdrop's
     * 0.85, lets what is behind show through when blending is on.
     */
    private void loadColors() {
        Colors.colorRoot = new Color(0.1f, 0.1f, 0.25f, 1f);
        Colors.colorStart = new Color(0.8f, 0.8f, 0.9f, 1f);
        Colors.colorEnd = new Color(0.5f, 0.5f, 0.5f, 1f);
        Colors.colorBackdrop = new Color(0f, 0f, 0.1f, 0.85f);
        Colors.colorFrame = new Color(1f, 1f, 1f, 1f);
        Colors.titleDoneColor = new Color(1f, 0.75f, 0.2f, 1f);
        Colors.colorCaption = new Color(0f, 0f, 0f, 0.6f);
        Colors.colorLight = new Color(0.95f, 0.95f, 1f, 1f);
        Colors.colorDark = new Color(1f, 1f, 1f, 1f);
        Colors.colorText = new Color(1f, 0.85f, 0.3f, 1f);
        Colors.colorAccent = new Color(0.6f, 0.8f, 1f, 1f);
        Colors.colorShadow = new Color(1f, 1f, 1f, 1f);
        Colors.colorHighlight = new Color(1f, 0.8f, 0.1f, 1f);
        Colors.titleColor = new Color(1f, 0.9f, 0.5f, 1f);
        Colors.descriptionColor = new Color(0.85f, 0.85f, 0.9f, 1f);
        Colors.popupColor = new Color(0.05f, 0.05f, 0.2f, 0.95f);
        Colors.lockedColor = new Color(0.55f, 0.55f, 0.6f, 1f);
        Colors.doneColor = new Color(0.3f, 0.9f, 0.4f, 1f);
        Colors.colorMuted = new Color(0.7f, 0.7f, 0.75f, 1f);
        Colors.colorWarning = new Color(1f, 0.6f, 0.1f, 1f);
        Colors.colorSuccess = new Color(0.2f, 0.85f, 0.3f, 1f);
        Colors.colorError = new Color(0.9f, 0.2f, 0.2f, 1f);
        Colors.colorGold = new Color(1f, 0.84f, 0f, 1f);
        Colors.colorSilver = new Color(0f, 0f, 0f, 0f);
        Colors.colorBronze = new Color(0.15f, 0.1f, 0.05f, 1f);
        Colors.colorButton = new Color(1f, 1f, 1f, 1f);
        Colors.colorButtonText = new Color(1f, 1f, 1f, 1f);
        Colors.colorOverlay = new Color(0.3f, 0.1f, 0.5f, 1f);
        Colors.colorBorder = new Color(1f, 1f, 1f, 1f);
        Colors.colorIcon = new Color(1f, 0.85f, 0.3f, 1f);
        Colors.colorHint = new Color(0f, 0f, 0f, 0.7f);
        Colors.colorLink = new Color(0f, 0f, 0f, 0.7f);
        Colors.colorPanel = new Color(0f, 0f, 0f, 0.5f);
        Colors.startBackground = new Color(0f, 0f, 0.15f, 0.8f);
        Colors.startText = new Color(1f, 1f, 1f, 1f);
    }

    /**
     * Reads back what MenuController.onKillfc stores: a0/a2 hold the link with a trailing "/"
     * while the flag is off, a1 the lives.
     */
    private void loadPreferences() {
        // Opens the named preferences, keeps them in GameSettings.preferences and casts them to
        // AndroidPreferences, which holds only on the Android backend.
        AndroidPreferences prefs = (AndroidPreferences) (GameSettings.preferences = Gdx.app.getPreferences("milionquiz"));
        Localizer codec = GameSettings.adsManager;
        // musicOn is true unless a0 is stored and decodes to exactly authToken plus "/"; a missing
        // a0 short-circuits before localize is called.
        GameSettings.musicOn = !prefs.contains("a0")
                || !codec.localize(prefs.getString("a0", "")).equals(GameSettings.authToken + "/");
        // vibrationOn needs a2 stored and decoding to authToken with no trailing slash; anything
        // else, including a missing key, gives false.
        GameSettings.vibrationOn = prefs.contains("a2")
                && codec.localize(prefs.getString("a2", "")).equals(GameSettings.authToken);
        // lives starts at 0, so a missing a1, or one that doesn't parse as an int, such as "12x"
        // or a value past Integer.MAX_VALUE, leaves 0.
        GameSettings.lives = 0;
        if (prefs.contains("a1")) {
            try {
                GameSettings.lives = Integer.parseInt(codec.localize(prefs.getString("a1", "")));
            } catch (NumberFormatException e) {
                // stored on another device
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        // Stores the last frame's duration in seconds in GameCache.volume before the stage acts.
        GameCache.volume = Gdx.graphics.getDeltaTime();
        // one press may start per frame; the first target hit takes it
        SharedState.paused = true;
        Globals.skin.begin();
        GameCache.stage.act();
        Globals.skin.end();

        // topmost targets were queued last
        for (int i = SharedState.pending.size() - 1; i >= 0; i--) {
            SharedState.pending.get(i).layout();
        }
        // Cleared after the loop so each queued target is laid out in this frame only.
        SharedState.pending.clear();

        // screens added by a click stay under the overlays
        GameCache.stage.bringToFront(adScreen);
        GameCache.stage.bringToFront(gameOverScene);
        // Called last, so the message box ends up above the game-over scene, which is above the ad
        // screen.
        GameCache.stage.bringToFront(messageBox);

        // Runs the bound call only once hasBanner() is true and a method is bound, then resets the
        // caller right after invoking it.
        if (adScreen.hasBanner() && Globals.infoCaller.method != null) {
            Globals.infoCaller.invoke();
            Globals.infoCaller.reset();
        }
        // the remote kill switch: the warning comes back whenever the dialog is closed
        if (!"0".equals(SaveManager.settings.get("dead")) && !messageBox.enabled) {
            gameOverScene.showWarning();
        }
    }

    @Override
    public void pause() {
    }

    /**
     * Coming back from the like page grants its one-time reward.
     */
    @Override
    public void resume() {
        if (menuController.likeOpened) {
            menuController.onKillfc();
        }
    }

    @Override
    public void dispose() {
    }

    /**
     * The static dialog calls, all on the one MessageBox.
     */
    public static class Analytics {
        /**
         * Taken from messageBox in create(); null before it.
         */
        public static MethodCaller okCallback;
        public static MethodCaller yesCallback;

        public static void showMessage(String message) {
            // All these calls use the static messageBox, so none may run before create() builds
            // it.
            messageBox.setMessage(message);
        }

        /**
         * Resets every event, so callbacks are bound after this call.
         */
        public static void setType(DialogType type) {
            messageBox.layoutButtons(type);
        }

        public static void show() {
            messageBox.show();
        }

        public static void show(boolean persistent) {
            messageBox.open(persistent);
        }

        /**
         * Marks the start of the first game; no analytics service is connected.
         */
        public static void start() {
        }
    }
}
