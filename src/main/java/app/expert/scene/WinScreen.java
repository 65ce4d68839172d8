/*
 * Shows an end-of-round result overlay: a character image, a large bar with the prize text and two
 * smaller bars with time and points, where the points row is added only when
 * QuestionBank.defaultSet is true. The constructor builds every widget sized from the screen
 * height and leaves the group disabled. show() fills the labels from GameScreen and QuestionBank
 * state, fades the group in and restarts a 0.4 s Timer whose ticks widen each bar's two halves.
 * act() counts timeLeft down, and once it goes negative a tap on the screen-sized mask fades the
 * group out. onFadeOut then hides it and invokes the effects MethodCaller.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;
import actors.Align;
import actors.ClickTarget;
import actors.Fade;
import actors.Timer;
import app.progress.GameSettings;
import app.progress.SaveManager;
import app.theme.Colors;
import com.badlogic.gdx.math.Rectangle;
import resources.FontLoader;
import resources.GameCache;
import ui.enums.Anchor;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import ui.group.WidgetGroup;
import ui.widget.Actor;
import ui.widget.Bar;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import util.net.MethodCaller;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class WinScreen extends WidgetGroup {
    /**
     * Each bar is drawn as two Bars from one atlas. This one shows the drawable region starting at
     * half of drawable.i() and is anchored MID_LEFT; belkaWinOverlay shows the region starting at
     * 0 and is anchored MID_RIGHT. The two small bars repeat the same pairing.
     */
    public Bar belkaWin;
    public Bar belkaWinOverlay;
    public Bar smallBelkaLeft;
    public Bar smallBelkaLeftOverlay;
    public Bar smallBelkaRight;
    public Bar smallBelkaRightOverlay;
    /**
     * onFadeOut runs this after hiding the screen. clickListener refers to this same MethodCaller
     * instance, so anything registered through either field runs there.
     */
    public MethodCaller effects = new MethodCaller();
    public MethodCaller clickListener = effects;
    /**
     * act() sets this once timeLeft drops below zero, and show() clears it. onMaskClick ignores
     * taps while it is false.
     */
    public boolean finished = false;
    public LabelWidget prizeLabel;
    public LabelWidget timeLabel;
    public LabelWidget pointsLabel;
    /**
     * show() resets this countdown to 1.1, and every act() call lowers it by GameCache.volume.
     */
    public float timeLeft;

    public WinScreen() {
        // The mask has alpha 0 and is never added as a child. Its screen-sized box gives this
        // group its size and is the hit area of the ClickTarget below.
        ImageWidget mask = new ImageWidget(GameCache.getTexture("white_box"));
        mask.layoutData.color.a(1.0f, 1.0f, 1.0f, 0.0f);
        // Gdx.graphics is cast to AndroidGraphics here and below, so constructing this screen
        // under any other backend throws ClassCastException.
        mask.size.width = ((AndroidGraphics) Gdx.graphics).width;
        mask.size.height = ((AndroidGraphics) Gdx.graphics).height;
        this.size.width = mask.size.width;
        this.size.height = mask.size.height;
        this.belkaWin = new Bar(GameCache.getTextureAtlas("belka_win"));
        this.belkaWin.size.setSize(GameCache.computeSize(0.097f, belkaWin.size, null));
        // The width is halved because the bar appears as two Bars anchored side by side, each
        // taking half.
        this.belkaWin.size.width = this.belkaWin.size.width * 0.5f;
        this.belkaWin.offset.offsetX = 0.0f;
        // Offsets are fractions of screen height; on a 1920-pixel-high screen this offsetY is
        // -403.2.
        this.belkaWin.offset.offsetY = -(((AndroidGraphics) Gdx.graphics).height * 0.21f);
        // These bounds already show the final half-region. Once the Timer runs, onBelkaWinShowTick
        // overwrites them on each update.
        this.belkaWin.bounds = new Rectangle(this.belkaWin.drawable.i() * 0.5f, 0.0f, this.belkaWin.drawable.i() * 0.5f, this.belkaWin.drawable.h());
        addChild(this.belkaWin);
        Align align = new Align(this.belkaWin.size);
        align.alignment = Anchor.MID_LEFT;
        this.belkaWin.addComponent(align, true);
        this.belkaWinOverlay = new Bar(GameCache.getTextureAtlas("belka_win"));
        this.belkaWinOverlay.size.width = this.belkaWin.size.width;
        this.belkaWinOverlay.size.height = this.belkaWin.size.height;
        this.belkaWinOverlay.offset.offsetX = this.belkaWin.offset.offsetX;
        this.belkaWinOverlay.offset.offsetY = this.belkaWin.offset.offsetY;
        this.belkaWinOverlay.bounds = new Rectangle(0.0f, 0.0f, this.belkaWin.drawable.i() * 0.5f, this.belkaWin.drawable.h());
        addChild(this.belkaWinOverlay);
        align = new Align(this.belkaWinOverlay.size);
        align.alignment = Anchor.MID_RIGHT;
        this.belkaWinOverlay.addComponent(align, true);

        // Each update passes the float t to onBelkaWinShowTick, and the finish calls
        // onBelkaWinShowEnd. The name strings and parameter types match those method signatures,
        // so renaming either method breaks the binding.
        Timer timer = new Timer();
        timer.duration = 0.4f;
        timer.interpolation = Easing.ROOT;
        timer.updateSignal.add(this, "onBelkaWinShowTick", Actor.class, Float.TYPE);
        timer.finishSignal.add(this, "onBelkaWinShowEnd", Actor.class);
        addComponent(timer);

        ImageWidget gubert = new ImageWidget(GameCache.getTextureAtlas("hubert_win"));
        // show() finds this image by its name to swap its drawable, so the name must stay
        // "gubert".
        gubert.name = "gubert";
        gubert.size.setSize(GameCache.computeSize(0.5f, gubert.size, null));
        // Shifted by 0.86 of the half-bar width.
        gubert.offset.offsetX = - this.belkaWin.size.width * 0.86f;
        gubert.offset.offsetY = -(((AndroidGraphics) Gdx.graphics).height * 0.24f);

        addChild(gubert);
        addChild(this.belkaWin);
        addChild(this.belkaWinOverlay);

        smallBelkaLeft = new Bar(GameCache.getTextureAtlas("belka_mala_win"));
        smallBelkaLeft.size.setSize(GameCache.computeSize(0.055f, smallBelkaLeft.size, null));
        smallBelkaLeft.size.width = smallBelkaLeft.size.width * 0.5f;
        smallBelkaLeft.offset.offsetX = 0.0f;
        smallBelkaLeft.offset.offsetY = belkaWin.offset.offsetY - ((AndroidGraphics) Gdx.graphics).height*0.1f;
        smallBelkaLeft.bounds = new Rectangle(smallBelkaLeft.drawable.i() * 0.5f, 0.0f, smallBelkaLeft.drawable.i() * 0.5f, smallBelkaLeft.drawable.h());
        // The points bar, its overlay and both points labels are added only when defaultSet is
        // true. They are still built, so those fields are never null and setPoints works either
        // way.
        if(QuestionBank.defaultSet)
            addChild(smallBelkaLeft);
        align = new Align(smallBelkaLeft.size);
        align.alignment = Anchor.MID_LEFT;
        smallBelkaLeft.addComponent(align, true);
        smallBelkaLeftOverlay = new Bar(GameCache.getTextureAtlas("belka_mala_win"));
        smallBelkaLeftOverlay.size.width = smallBelkaLeft.size.width;
        smallBelkaLeftOverlay.size.height = smallBelkaLeft.size.height;
        smallBelkaLeftOverlay.offset.offsetX = smallBelkaLeft.offset.offsetX;
        smallBelkaLeftOverlay.offset.offsetY = smallBelkaLeft.offset.offsetY;
        smallBelkaLeftOverlay.bounds = new Rectangle(0.0f, 0.0f, smallBelkaLeft.drawable.i() * 0.5f, smallBelkaLeft.drawable.h());
        if(QuestionBank.defaultSet)
            addChild(smallBelkaLeftOverlay);
        align = new Align(smallBelkaLeftOverlay.size);
        align.alignment = Anchor.MID_RIGHT;
        smallBelkaLeftOverlay.addComponent(align, true);

        smallBelkaRight = new Bar(GameCache.getTextureAtlas("belka_mala_win"));
        // The time bar copies the points bar's size, so both small bars match even when the points
        // bar is not shown.
        smallBelkaRight.size.width = smallBelkaLeft.size.width;
        smallBelkaRight.size.height = smallBelkaLeft.size.height;
        smallBelkaRight.offset.offsetX = 0.0f;
        // Offset a further -0.082 of screen height from the points bar. The block at the end of
        // the constructor shifts this row when there is no points row.
        smallBelkaRight.offset.offsetY = smallBelkaLeft.offset.offsetY - ((AndroidGraphics) Gdx.graphics).height*0.082f;
        smallBelkaRight.bounds = new Rectangle(smallBelkaRight.drawable.i() * 0.5f, 0.0f, smallBelkaRight.drawable.i() * 0.5f, smallBelkaRight.drawable.h());
        addChild(smallBelkaRight);
        align = new Align(smallBelkaRight.size);
        align.alignment = Anchor.MID_LEFT;
        smallBelkaRight.addComponent(align, true);
        smallBelkaRightOverlay = new Bar(GameCache.getTextureAtlas("belka_mala_win"));
        smallBelkaRightOverlay.size.width = smallBelkaRight.size.width;
        smallBelkaRightOverlay.size.height = smallBelkaRight.size.height;
        smallBelkaRightOverlay.offset.offsetX = smallBelkaRight.offset.offsetX;
        smallBelkaRightOverlay.offset.offsetY = smallBelkaRight.offset.offsetY;
        smallBelkaRightOverlay.bounds = new Rectangle(0.0f, 0.0f, smallBelkaRight.drawable.i() * 0.5f, smallBelkaRight.drawable.h());
        addChild(smallBelkaRightOverlay);
        align = new Align(smallBelkaRightOverlay.size);
        align.alignment = Anchor.MID_RIGHT;
        smallBelkaRightOverlay.addComponent(align, true);

        LabelWidget winLabel = new LabelWidget();
        winLabel.name = "win_label";
        winLabel.font = FontLoader.getFont("verdana");
        winLabel.sizing = ScaleMode.BEST_FIT;
        winLabel.size.width = this.smallBelkaRight.size.width * 2.0f;
        winLabel.size.height = this.smallBelkaRight.size.height * 0.22f;
        winLabel.offset.offsetX = 0.0f;
        // Each label's offset is derived from the bar it sits on, so moving a bar's offset before
        // this point moves its labels too.
        winLabel.offset.offsetY = this.belkaWin.offset.offsetY + this.belkaWin.size.height * 0.26f;
        winLabel.text = GameCache.localize("prize_win_label");
        winLabel.layoutData.color.a(Colors.colorBorder);
        winLabel.layoutText();
        addChild(winLabel);

        prizeLabel = new LabelWidget();
        prizeLabel.font = FontLoader.getFont("level_highlighted");
        prizeLabel.sizing = ScaleMode.BEST_FIT;
        prizeLabel.size.width = this.belkaWin.size.width * 1.65f;
        prizeLabel.size.height = this.belkaWin.size.height * 0.32f;
        prizeLabel.offset.offsetX = 0.0f;
        prizeLabel.offset.offsetY = this.belkaWin.offset.offsetY + this.belkaWin.size.height * 0.02f;
        // Placeholder until show() writes the prize text.
        prizeLabel.text = "0";
        prizeLabel.layoutText();
        addChild(prizeLabel);

        LabelWidget lb = new LabelWidget();
        lb.font = FontLoader.getFont("verdana");
        lb.size.width = this.smallBelkaRight.size.width * 2.0f;
        lb.size.height = this.smallBelkaRight.size.height * 0.2f;
        lb.sizing = ScaleMode.BEST_FIT;
        lb.offset.offsetX = 0.0f;
        lb.offset.offsetY = this.smallBelkaRight.offset.offsetY + this.smallBelkaRight.size.height * 0.7f;
        lb.text = GameCache.localize("prize_time_label");
        lb.layoutData.color.a(Colors.colorBorder);
        lb.layoutText();
        addChild(lb);

        timeLabel = new LabelWidget();
        timeLabel.font = FontLoader.getFont("verdanab");
        timeLabel.sizing = ScaleMode.BEST_FIT;
        timeLabel.size.width = this.smallBelkaRight.size.width * 2.0f;
        timeLabel.size.height = this.smallBelkaRight.size.height * 0.24f;
        timeLabel.offset.offsetX = 0.0f;
        timeLabel.offset.offsetY = this.smallBelkaRight.offset.offsetY + this.smallBelkaRight.size.height * 0.02f;
        timeLabel.layoutData.color.a(Colors.colorIcon);
        // The shadow offset scales with screen height against a 960-pixel baseline: on a
        // 1920-pixel-high screen it is 1920/960*1.5 = 3.0.
        timeLabel.shadowOffset = (((AndroidGraphics) Gdx.graphics).height/960.0f) * 1.5f;
        timeLabel.shadowColor.a(Colors.colorHint);
        addChild(timeLabel);

        LabelWidget pointsCaption = new LabelWidget();
        pointsCaption.font = FontLoader.getFont("verdana");
        pointsCaption.size.width = this.smallBelkaRight.size.width * 2.0f;
        pointsCaption.size.height = this.smallBelkaRight.size.height * 0.2f;
        pointsCaption.sizing = ScaleMode.BEST_FIT;
        pointsCaption.offset.offsetX = 0.0f;
        pointsCaption.offset.offsetY = this.smallBelkaLeft.offset.offsetY + this.smallBelkaLeft.size.height * 0.7f;
        pointsCaption.text = GameCache.localize("prize_points_label");
        pointsCaption.layoutData.color.a(Colors.colorBorder);
        pointsCaption.layoutText();
        if(QuestionBank.defaultSet)
            addChild(pointsCaption);

        pointsLabel = new LabelWidget();
        pointsLabel.font = FontLoader.getFont("verdanab");
        pointsLabel.sizing = ScaleMode.BEST_FIT;
        pointsLabel.size.width = this.smallBelkaLeft.size.width * 2.0f;
        pointsLabel.size.height = this.smallBelkaLeft.size.height * 0.24f;
        pointsLabel.offset.offsetX = 0.0f;
        pointsLabel.offset.offsetY = this.smallBelkaLeft.offset.offsetY + this.smallBelkaLeft.size.height * 0.02f;
        pointsLabel.layoutData.color.a(Colors.colorIcon);
        pointsLabel.shadowOffset = (((AndroidGraphics) Gdx.graphics).height/960.0f) * 1.5f;
        pointsLabel.shadowColor.a(Colors.colorHint);
        if(QuestionBank.defaultSet)
            addChild(pointsLabel);

        // When the fade-out finishes, onFadeOut hides the group and fires the effects callback.
        Fade fade = new Fade();
        fade.fadeOutTween.add(this, "onFadeOut", Actor.class);
        fade.duration = 0.6f;
        addComponent(fade);

        ClickTarget clickTarget = new ClickTarget();
        // The click area is the mask's screen-sized box, so a tap anywhere on screen reaches
        // onMaskClick.
        clickTarget.target = mask.size;
        clickTarget.consumeInput = true;
        clickTarget.clickSignal.add(this, "onMaskClick", Actor.class);
        addComponent(clickTarget);
        // Without the points row, shift the time row by one small bar height
        if(!QuestionBank.defaultSet) {
            float height = smallBelkaRight.size.height;
            lb.offset.offsetY += height;
            timeLabel.offset.offsetY += height;
            smallBelkaRight.offset.offsetY += height;
            smallBelkaRightOverlay.offset.offsetY += height;
        }
        // Starts disabled; show() enables it.
        enabled = false;
    }

    /**
     * Sets the final layout of all three bar pairs. These are the values onBelkaWinShowTick gives
     * at t = 1, so the end state does not depend on the last tick landing exactly on 1.
     */
    public void onBelkaWinShowEnd(Actor actor) {
        belkaWin.bounds.set(belkaWin.drawable.i() * 0.5f, 0.0f, belkaWin.drawable.i() * 0.5f, belkaWin.drawable.h());
        belkaWinOverlay.bounds.set(0.0f, 0.0f, belkaWin.drawable.i() * 0.5f, belkaWin.drawable.h());
        belkaWinOverlay.size.width = belkaWin.size.width;
        smallBelkaLeft.bounds.set(smallBelkaLeft.drawable.i() * 0.5f, 0.0f, smallBelkaLeft.drawable.i() * 0.5f, smallBelkaLeft.drawable.h());
        smallBelkaLeftOverlay.bounds.set(0.0f, 0.0f, smallBelkaLeft.drawable.i() * 0.5f, smallBelkaLeft.drawable.h());
        smallBelkaLeftOverlay.size.width = smallBelkaLeft.size.width;
        smallBelkaRight.bounds.set(smallBelkaRight.drawable.i() * 0.5f, 0.0f, smallBelkaRight.drawable.i() * 0.5f, smallBelkaRight.drawable.h());
        smallBelkaRightOverlay.bounds.set(0.0f, 0.0f, smallBelkaRight.drawable.i() * 0.5f, smallBelkaRight.drawable.h());
        smallBelkaRightOverlay.size.width = smallBelkaRight.size.width;
    }

    /**
     * For each pair, the base bar's region starts at i*0.5 + i*(1-t)*0.5 with a fixed width, while
     * the overlay's region width and on-screen width grow with t. With drawable.i() = 200: at t =
     * 0, 0.5 and 1 the base region starts at 200, 150 and 100. Over the same steps the overlay
     * region width goes 0, 50, 100, and its on-screen width goes 0, half, then all of the base
     * bar's width.
     */
    public void onBelkaWinShowTick(Actor actor, float t) {
        this.belkaWin.bounds.set(this.belkaWin.drawable.i() * 0.5f + (this.belkaWin.drawable.i() * (1.0f - t) * 0.5f), 0.0f, this.belkaWin.drawable.i() * 0.5f, this.belkaWin.drawable.h());
        this.belkaWinOverlay.size.width = this.belkaWin.size.width * t;
        this.belkaWinOverlay.bounds.set(0.0f, 0.0f, this.belkaWinOverlay.drawable.i() * 0.5f * t, this.belkaWinOverlay.drawable.h());

        this.smallBelkaLeft.bounds.set(this.smallBelkaLeft.drawable.i() * 0.5f + (this.smallBelkaLeft.drawable.i() * (1.0f - t) * 0.5f), 0.0f, this.smallBelkaLeft.drawable.i() * 0.5f, this.smallBelkaLeft.drawable.h());
        this.smallBelkaLeftOverlay.size.width = this.smallBelkaLeft.size.width * t;
        this.smallBelkaLeftOverlay.bounds.set(0.0f, 0.0f, this.smallBelkaLeftOverlay.drawable.i() * 0.5f * t, this.smallBelkaLeftOverlay.drawable.h());
        this.smallBelkaRight.bounds.set(this.smallBelkaRight.drawable.i() * 0.5f + (this.smallBelkaRight.drawable.i() * (1.0f - t) * 0.5f), 0.0f, this.smallBelkaRight.drawable.i() * 0.5f, this.smallBelkaLeft.drawable.h());
        this.smallBelkaRightOverlay.size.width = this.smallBelkaRight.size.width * t;
        this.smallBelkaRightOverlay.bounds.set(0.0f, 0.0f, this.smallBelkaRightOverlay.drawable.i() * 0.5f * t, this.smallBelkaRightOverlay.drawable.h());
    }

    /**
     * Integer division already floors non-negative values, so Math.floor leaves the result
     * unchanged. Seconds are not zero-padded: 125 gives 2 minutes and 125 - 120 = 5, shown as "2m
     * 5s", and 61 gives "1m 1s".
     */
    public static String formatTime(int time) {
        int minutes = (int) Math.floor(time/60);
        return minutes +"m "+(time-minutes*60)+"s";
    }

    public void setPoints(int score) {
        // Runs even when pointsLabel was never added to the group.
        pointsLabel.text = ""+score;
        pointsLabel.layoutText();
    }

    @Override
    public void act() {
        super.act();
        // How long taps stay blocked depends on the GameCache.volume value and how often act() is
        // called.
        timeLeft-=GameCache.volume;
        // The finished flag makes this block run once per show(): it unlocks onMaskClick and may
        // request an interstitial.
        if(timeLeft < 0 && !finished) {
            finished = true;
            // Needs GameSettings.musicOn and a level above the "minl" setting. That setting must
            // hold an integer string, or Integer.parseInt throws NumberFormatException, including
            // on null.
            if(GameSettings.musicOn && GameScreen.level > Integer.parseInt(SaveManager.settings.get("minl"))) {
                GameSettings.mainMenu.showInterstitial();
            }
        }
    }

    public void showTime(int time) {
        // For example, showTime(125) shows "2m 5s".
        timeLabel.text = formatTime(time);
        timeLabel.layoutText();
    }

    public void hide() {
        // Called from onFadeOut; show() re-enables the group.
        enabled = false;
    }

    public void show() {
        enabled = true;
        finished = false;
        // With finished false and timeLeft at 1.1, taps are ignored until act() has counted
        // timeLeft below zero.
        timeLeft = 1.1f;
        // The cast truncates GameScreen.time to whole seconds, so 125.9 shows as "2m 5s".
        showTime((int) GameScreen.time);
        setPoints(GameScreen.score);
        // At level 0 or below the text is QuestionBank.lostText. At level n it is the index of
        // levels entry n - 1, so level 3 reads levels.get(2). The " zł" suffix is added only with
        // the default set.
        prizeLabel.text = (GameScreen.level > 0 ? QuestionBank.levels.get(GameScreen.level-1).index : QuestionBank.lostText)+(QuestionBank.defaultSet ? " zł" : "");
        prizeLabel.layoutText();
        ImageWidget gubert = (ImageWidget) findChild("gubert");
        // A level below 1 picks "hubert_lost", a level equal to levels.size() picks
        // "hubert_milion", and any other level picks "hubert_win".
        gubert.setDrawable(
                GameCache.getTextureAtlas(GameScreen.level < 1 ? "hubert_lost" : (GameScreen.level == QuestionBank.levels.size() ? "hubert_milion" : "hubert_win")));
        // Restarting the Timer replays the bar-opening animation on every show.
        findComponent(Fade.class).fadeIn();
        findComponent(Timer.class).restart();
    }

    public void onFadeOut(Actor actor) {
        // Hiding comes before the callback, so handlers invoked through effects see the screen
        // already disabled.
        hide();
        effects.invoke();
    }

    public void onMaskClick(Actor actor) {
        // Taps before act() sets finished are dropped.
        if(!finished) return;
        // While the Fade reports running, further taps do not call fadeOut again.
        if(!findComponent(Fade.class).isRunning())
            findComponent(Fade.class).fadeOut();
    }

}
