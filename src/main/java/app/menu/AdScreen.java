/*
 * Shows a full-screen promotional banner fetched from a remote info service; tapping the image
 * opens a link and tapping the skip label closes the screen. loadInfo binds the shared
 * Callbacks.successCallback to onInfoSuccess and sends a GET request. onInfoSuccess parses the
 * pipe-separated reply, stores flags in SaveManager and picks a size code. The banner then comes
 * from a cached PNG through BannerLoadTask, or from a download thread whose Pixmap reaches
 * onImageSuccess. Either path builds the texture and calls layout on the render thread; show,
 * onSkip and onFadeOut then drive visibility through the Fade that layout adds.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.theme.Colors;
import app.progress.GameSettings;
import app.progress.SaveManager;
import resources.FontLoader;
import resources.GameCache;
import actors.ClickTarget;
import actors.Fade;
import ui.group.WidgetGroup;
import ui.enums.ScaleMode;
import util.net.Callbacks;
import util.net.GameInfoResponseHandler;
import util.net.ImageDownloader;
import util.net.MethodCaller;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;

import java.io.File;
import java.io.IOException;

public class AdScreen extends WidgetGroup {
    /**
     * Stays null until BannerLoadTask or onImageSuccess creates it on the render thread; hasBanner
     * only tests this field.
     */
    public Texture banner;
    public MethodCaller fadedEvent = new MethodCaller();
    public String bannerName;
    public String clickUrl;
    /**
     * One of "s", "m" or "l", set in onInfoSuccess and reused by onImageSuccess so the cached file
     * gets the same name.
     */
    public String sizeCode;

    public AdScreen() {
        enabled = false;
    }

    /**
     * Builds every child from the current screen size and screen.banner, so it must run after the
     * banner texture exists. Both load paths call it this way. Taps on the skip label go to onSkip
     * and taps on the banner go to onAdClick. The 0.2 s Fade added last is the component that show
     * and onSkip drive.
     */
    public static void layout(final AdScreen screen) {
        screen.size.width = Gdx.graphics.getWidth();
        screen.size.height = Gdx.graphics.getHeight();

        ImageWidget popupBg = new ImageWidget(GameCache.getTexture("white_box"));
        popupBg.layoutData.color.set(Colors.colorBackdrop);
        popupBg.size.width = Gdx.graphics.getWidth();
        popupBg.size.height = Gdx.graphics.getHeight();
        screen.addChild(popupBg);

        LabelWidget disable = new LabelWidget();
        disable.font = FontLoader.getFont("titillium_web_semibold");
        disable.sizing = ScaleMode.BEST_FIT;
        disable.size.width = 0.6f * Gdx.graphics.getWidth();
        disable.size.height = 0.03f * Gdx.graphics.getHeight();
        disable.offset.offsetX = 0;
        disable.offset.offsetY = -0.44f * Gdx.graphics.getHeight();
        disable.text = GameCache.localize("my_ad_skip");
        disable.layoutText();
        screen.addChild(disable);

        ClickTarget cta = new ClickTarget();
        cta.target = disable.size;
        cta.consumeInput = true;
        cta.clickSignal.bind(screen, "onSkip", new Class[]{Actor.class});
        disable.addComponent(cta, true);

        ImageWidget image = new ImageWidget(screen.banner);
        image.size.set(GameCache.computeSizeHeightFirst(0.94f, 0.82f, image.size, null));
        image.offset.offsetY = Gdx.graphics.getHeight() * 0.04f;
        screen.addChild(image);

        cta = new ClickTarget();
        cta.consumeInput = true;
        cta.target = image.size;
        cta.clickSignal.bind(screen, "onAdClick", new Class[]{Actor.class});
        image.addComponent(cta, true);

        final Fade fade = new Fade();
        fade.fadeOutTween.bind(screen, "onFadeOut", new Class[]{Actor.class});
        fade.duration = 0.2f;
        screen.addComponent(fade);
    }

    /**
     * The callback is bound before the request goes out, so the reply finds onInfoSuccess already
     * in place. GameSettings.accountId is sent as the lang parameter, and the quiz.info.url system
     * property overrides the base URL.
     */
    public void loadInfo() {
        Callbacks.successCallback.bind(this, "onInfoSuccess", new Class[]{String.class});

        String lang = GameSettings.accountId;

        String url = System.getProperty("quiz.info.url", "https://quiz.example/info/") + "simple.php?lang=" + lang;
        GameInfoResponseHandler httpHandler = new GameInfoResponseHandler();

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(url);
        Gdx.net.sendHttpRequest(httpRequest, httpHandler);
    }

    /**
     * A reply with fewer than six fields only sets rated and is logged. A "dead" status saves the
     * click URL under "dead" and stops before any banner work, while "alive" resets that entry to
     * "0". adf and minl are saved only when they differ from the stored values.
     */
    public void onInfoSuccess(String response) {
        GameSettings.rated = true;
        // banner name | click url | today | status | adf | minl
        String[] arr = response.split("\\|");

        Gdx.app.log("GameInfo", response);

        if (arr.length > 5) {
            SaveManager.setToday(arr[2]);
            bannerName = arr[0];
            clickUrl = arr[1];

            if (arr[3].equals("dead")) {
                SaveManager.settings.put("dead", this.clickUrl);
                SaveManager.save();
                return;
            }

            if (arr[3].equals("alive")) {
                if (!SaveManager.settings.get("dead").equals("0")) {
                    SaveManager.settings.put("dead", "0");
                    SaveManager.save();
                }
            }

            if (!arr[4].equals(SaveManager.settings.get("adf"))) {
                SaveManager.settings.put("adf", arr[4]);
                SaveManager.save();
            }

            if (!arr[5].equals(SaveManager.settings.get("minl"))) {
                SaveManager.settings.put("minl", arr[5]);
                SaveManager.save();
                Gdx.app.log("save", "arr5 " + arr[5]);
            }

            Gdx.app.log("save", SaveManager.settings.get("adf") + " / " + SaveManager.settings.get("minl"));

            // banner size chosen by screen pixel count
            sizeCode = "s";
            int resolution = Gdx.graphics.getWidth() * Gdx.graphics.getHeight();
            int mres = 500000;
            int lres = 930000;

            // The bounds are strict: 480x800 (384000 pixels) stays "s", 720x1280 (921600) becomes
            // "m" and 1080x1920 (2073600) becomes "l". Exactly 500000 pixels still gives "s".
            if (resolution > mres && resolution < lres) sizeCode = "m";

            if (resolution >= lres) sizeCode = "l";

            Gdx.app.log("GameInfo", "Ad size " + sizeCode);

            String file = "banners/" + bannerName + "_" + sizeCode + ".png";
            FileHandle f = Gdx.files.local(file);

            // bannerName comes from the network reply, so the resolved path must lie inside the
            // local banners folder before it is read or fetched.
            if (!isInBannerFolder(f)) {
                Gdx.app.log("GameInfo", "Invalid banner name " + bannerName);
                return;
            }

            // When a cached file exists, the load is queued for the render thread and the method
            // returns. If queuing throws, the file is deleted and the code falls through to
            // downloading.
            if (f.exists()) {
                try {
                    Gdx.app.postRunnable(new BannerLoadTask(this, f));
                    return;
                } catch (Exception e1) {
                    banner = null;
                    f.delete();
                    Gdx.app.log("GameInfo", "Failed banner load " + e1.getMessage());
                }
            } else {
                Gdx.app.log("GameInfo", "Load banner from url");
            }

            // Rebinding the shared callback before the thread starts routes the downloaded Pixmap
            // to onImageSuccess instead of onInfoSuccess.
            Callbacks.successCallback.bind(this, "onImageSuccess", new Class[]{Pixmap.class});

            String baseurl = System.getProperty("quiz.info.url", "https://quiz.example/info/") + "banners/";
            // The remote path mirrors the local name. For example, banner "b1" at size "m" is
            // fetched from banners/<accountId>/b1_m.png and later cached as banners/b1_m.png.
            String url = baseurl + GameSettings.accountId + "/" + bannerName + "_" + sizeCode + ".png";

            new Thread(new ImageDownloader(url)).start();
        }
    }

    /**
     * Compares canonical paths, so names whose ".." segments resolve outside banners are rejected.
     * The trailing separator keeps a sibling folder such as banners2 from passing, and any
     * IOException counts as outside.
     */
    private static boolean isInBannerFolder(FileHandle f) {
        try {
            String base = Gdx.files.local("banners").file().getCanonicalPath();
            String path = f.file().getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean hasBanner() {
        return banner != null;
    }

    /**
     * Depends on the Fade component that layout adds.
     */
    public void show() {
        enabled = true;
        getComponent(Fade.class).fadeIn();
    }

    /**
     * Opens the link, then closes through the same fade-out path as skipping.
     */
    public void onAdClick(Actor actor) {
        Gdx.net.openURI(clickUrl);
        onSkip(actor);
    }

    public void onFadeOut(Actor actor) {
        enabled = false;
        fadedEvent.invoke();
    }

    /**
     * Resets the shared callback so later invocations no longer reach this screen. Texture
     * creation, layout and the PNG write are posted to the render thread because libGDX GL objects
     * must be created there. The log at the end runs when the task is queued, not when it
     * finishes.
     */
    public void onImageSuccess(final Pixmap pixmap) {
        Callbacks.successCallback.reset();

        final FileHandle file = Gdx.files.local("banners/" + bannerName + "_" + sizeCode + ".png");
        if (!isInBannerFolder(file)) {
            Gdx.app.log("GameInfo", "Invalid banner name " + bannerName);
            return;
        }
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                banner = new Texture(new PixmapTextureData(pixmap, (Pixmap.Format) null, false, false, false));
                banner.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                layout(AdScreen.this);

                // cache the downloaded banner locally
                Pixmap saved = banner.getTextureData().consumePixmap();
                try {
                    // The writer's buffer is sized at 1.5 bytes per pixel, e.g. 600000 for a
                    // 400x1000 banner. The finally block releases both the writer and the consumed
                    // pixmap even when the write fails.
                    PixmapIO.PNG pw = new PixmapIO.PNG((int) (saved.getWidth() * saved.getHeight() * 1.5f));
                    try {
                        pw.setFlipY(false);
                        pw.setCompression(-1);
                        pw.write(file, saved);
                    } finally {
                        pw.dispose();
                        saved.dispose();
                    }
                } catch (IOException e) {
                    throw new GdxRuntimeException("Error writing PNG: " + file, e);
                }
            }
        });
        Gdx.app.log("GameInfo", "Banner loaded");
    }

    public void onSkip(Actor actor) {
        getComponent(Fade.class).fadeOut();
    }
}
