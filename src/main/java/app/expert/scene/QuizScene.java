/*
 * Builds one answer row out of a selected bar, a slider bar, an ok bar, a hint label, a feedback
 * label and a click target, all sized from the selected bar. A click while answerEnabled is set
 * fires selectSignal, starts the selected-bar wipe timer and plays a sound. Timer and Fade
 * components call back into this class by method name, so the onSelect*, onGood* and onEndFading
 * names and signatures must stay. The ok bar blinks through alternating fade callbacks, and the
 * feedback fade-in ends by notifying parent and endSignal.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidSound;

import app.progress.GameSettings;
import app.theme.Colors;

import actors.Align;
import actors.ClickTarget;
import actors.Fade;
import actors.Offset;
import actors.Size;
import actors.Timer;

import ui.enums.Anchor;
import ui.enums.Easing;
import ui.enums.ScaleMode;

import util.net.MethodCaller;

import ui.group.WidgetGroup;

import resources.FontLoader;
import resources.GameCache;

import ui.widget.Actor;
import ui.widget.Bar;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class QuizScene extends WidgetGroup {
    /**
     * Gates onSelectAnswer, and it starts false, so clicks are ignored until someone enables it.
     */
    public boolean answerEnabled;
    public String answerText;
    public int goodAnswerCount;
    public boolean locked;
    public MethodCaller endSignal;
    public LabelWidget feedbackLabel;
    public ImageWidget okBar;
    public QuizScene parent;
    public Bar selectedBar;
    public MethodCaller selectSignal;
    public Bar sliderBar;
    /**
     * Counts finished slider runs so that onSelectSliderEnd knows which rerun to start.
     */
    public int sliderDoneCount;
    public float sliderProgress;
    public float sliderWidth;
    public LabelWidget uburHint;

    /**
     * The bar textures are scaled to barHeight, and the group, labels and click target then derive
     * their sizes from the scaled selected bar.
     */
    public QuizScene(String str, float barHeight) {
        this.endSignal = new MethodCaller();
        this.selectSignal = new MethodCaller();
        this.answerEnabled = false;
        this.locked = false;
        this.goodAnswerCount = 0;
        this.answerText = str;
        this.selectedBar = new Bar(GameCache.getTextureAtlas("belka_zaznaczona"));
        this.selectedBar.name = "bag";
        Size size = this.selectedBar.size;
        // Keeps the aspect ratio and must run before height is overwritten, because it reads the
        // old height; a 400x50 region with barHeight 100 becomes 800x100.
        size.width = (barHeight / size.height) * size.width;
        size.height = barHeight;
        Bar bar = this.selectedBar;
        // The clip rectangle starts out covering the whole atlas region, and onSelectFadingTick
        // later narrows it.
        bar.clipRect = new Rectangle(0.0f, 0.0f, bar.region.i(), this.selectedBar.region.h());
        Bar bar2 = this.selectedBar;
        bar2.enabled = false;
        bar2.offset.offsetX = this.selectedBar.size.width * 0.5f;
        addChild(bar2);
        Size size2 = this.selectedBar.size;
        // The full selected-bar width is kept as the unit that onSelectSliderTick multiplies by
        // its position and step.
        this.sliderWidth = size2.width;
        Align align2 = new Align(size2);
        align2.alignment = Anchor.MID_RIGHT;
        this.selectedBar.addComponent(align2, true);
        // Fraction of sliderWidth that the slider occupies once fully grown; 0.1 gives 80 px on an
        // 800 px bar.
        this.sliderProgress = 0.1f;
        this.sliderBar = new Bar(GameCache.getTextureAtlas("belka_zaznaczona"));
        Bar bar3 = this.sliderBar;
        bar3.name = "slidery";
        Size size3 = bar3.size;
        Size size4 = this.selectedBar.size;
        float selectedWidth = size4.width;
        float selectedHeight = size4.height;
        size3.width = selectedWidth;
        size3.height = selectedHeight;
        bar3.clipRect = new Rectangle(0.0f, 0.0f, bar3.region.i(), this.sliderBar.region.h());
        Bar bar4 = this.sliderBar;
        bar4.enabled = false;
        bar4.offset.offsetX = bar4.size.width * 0.5f;
        addChild(bar4);
        Align align3 = new Align(this.sliderBar.size);
        align3.alignment = Anchor.MID_RIGHT;
        this.sliderBar.addComponent(align3, true);
        Timer timer = new Timer();
        timer.duration = 0.36f;
        timer.interpolation = Easing.LINEAR;
        timer.updateSignal.bind(this, "onSelectFadingTick", new Class[]{Actor.class, float.class});
        timer.finishSignal.bind(this, "onSelectFadingEnd", new Class[]{Actor.class});
        this.selectedBar.addComponent(timer, true);
        Timer timer2 = new Timer();
        // No duration is set here, and onSelectSliderEnd sets 0.45 and 0.5 seconds for the reruns.
        timer2.interpolation = Easing.LINEAR;
        timer2.updateSignal.bind(this, "onSelectSliderTick", new Class[]{Actor.class, float.class});
        timer2.finishSignal.bind(this, "onSelectSliderEnd", new Class[]{Actor.class});
        this.sliderBar.addComponent(timer2, true);
        this.okBar = new ImageWidget(GameCache.getTextureAtlas("belka_ok"));
        ImageWidget imageWidget = this.okBar;
        Size size5 = imageWidget.size;
        Size size6 = this.selectedBar.size;
        float okWidth = size6.width;
        float okHeight = size6.height;
        size5.width = okWidth;
        size5.height = okHeight;
        imageWidget.enabled = false;
        addChild(imageWidget);
        Fade fade = new Fade();
        fade.duration = 0.2f;
        // These two callbacks call each other's fades in turn, which produces the ok bar's blink
        // loop.
        fade.fadeInTween.bind(this, "onGoodFadeIn", new Class[]{Actor.class});
        fade.fadeOutTween.bind(this, "onGoodFadeOut", new Class[]{Actor.class});
        this.okBar.addComponent(fade, true);
        Size size7 = this.size;
        Size size8 = this.selectedBar.size;
        float rowWidth = size8.width;
        float rowHeight = size8.height;
        // The group takes the selected bar's size, and the hint, feedback label and click target
        // are all computed from it afterwards.
        size7.width = rowWidth;
        size7.height = rowHeight;
        this.uburHint = new LabelWidget();
        this.uburHint.font = FontLoader.getFont("ubur");
        LabelWidget labelWidget = this.uburHint;
        Size size9 = labelWidget.size;
        float groupHeight = this.size.height;
        float hintWidth = groupHeight * 0.5f;
        size9.width = hintWidth;
        size9.height = groupHeight * 0.27f;
        labelWidget.sizing = ScaleMode.BEST_FIT;
        Offset offset = labelWidget.offset;
        Size size10 = this.size;
        // For a 800x100 row the hint is 50x27, offsetX is -400 + 56 = -344 and offsetY is about
        // 2.16.
        offset.offsetX = ((-size10.width) * 0.5f) + (1.12f * size9.width);
        offset.offsetY = size9.height * 0.08f;
        labelWidget.layoutData.color.a(Colors.colorError);
        this.uburHint.shadowColor.a(Colors.colorSuccess);
        LabelWidget labelWidget2 = this.uburHint;
        // Shadow offset scales with the screen height (960 px reference)
        labelWidget2.shadowOffset = (((AndroidGraphics) Gdx.graphics).height / 960.0f) * 1.5f;
        labelWidget2.text = this.answerText;
        labelWidget2.layoutText();
        addChild(this.uburHint);
        Fade fade2 = new Fade();
        fade2.duration = 0.5f;
        this.uburHint.addComponent(fade2, true);
        this.feedbackLabel = new LabelWidget();
        this.feedbackLabel.font = FontLoader.getFont("ubur");
        LabelWidget labelWidget3 = this.feedbackLabel;
        Size size11 = labelWidget3.size;
        float feedbackWidth = this.size.width * 0.68f;
        float feedbackHeight = this.size.height * 0.6f;
        size11.width = feedbackWidth;
        size11.height = feedbackHeight;
        Offset offset2 = labelWidget3.offset;
        LabelWidget labelWidget4 = this.uburHint;
        float hintX = labelWidget4.offset.offsetX;
        float hintBarWidth = labelWidget4.size.width;
        // Places the feedback label to the right of the hint; with the 800x100 example it is 544
        // wide and offsetX is -344 + 45 + 272 = -27.
        offset2.offsetX = hintX + (0.9f * hintBarWidth) + (size11.width * 0.5f);
        offset2.offsetY = this.size.height * 0.05f;
        labelWidget3.shadowColor.a(Colors.colorSuccess);
        LabelWidget labelWidget5 = this.feedbackLabel;
        labelWidget5.shadowOffset = (((AndroidGraphics) Gdx.graphics).height / 960.0f) * 1.5f;
        addChild(labelWidget5);
        Fade fade3 = new Fade();
        fade3.duration = 0.5f;
        // Only the fade-in end is bound, so onEndFading runs each time the feedback label finishes
        // fading in.
        fade3.fadeInTween.bind(this, "onEndFading", new Class[]{Actor.class});
        this.feedbackLabel.addComponent(fade3, true);
        ClickTarget clickTarget = new ClickTarget();
        // The click target is given the group's own Size object rather than a copy, so its hit
        // area follows any later change to the row size.
        clickTarget.target = this.size;
        clickTarget.clickSignal.bind(this, "onSelectAnswer", new Class[]{Actor.class});
        addChild(clickTarget);
        // This runs last, because showFeedback reads the group size and font set above.
        showFeedback("Odpowiedz " + this.answerText);
    }

    /**
     * The feedback font is scaled from the row height: a 100 px row with a lineHeight of 30 gives
     * a fontScale of 45 / 30 = 1.5, with the label box set to 68% by 58% of the row.
     */
    public void showFeedback(String str) {
        LabelWidget labelWidget = this.feedbackLabel;
        Size size = this.size;
        float height = size.height;
        // Scales the font so 45% of the row height is divided by the font's data.lineHeight value.
        labelWidget.fontScale = (height * 0.45f) / labelWidget.font.data.lineHeight;
        labelWidget.sizing = ScaleMode.BEST_FIT;
        labelWidget.alignment = ui.enums.Align.MID_CENTER;
        Size size2 = labelWidget.size;
        size2.width = size.width * 0.68f;
        size2.height = height * 0.58f;
        labelWidget.text = str;
        labelWidget.layoutText();
    }

    /**
     * Snaps the wipe to its final state (full group width and full clip region), whatever progress
     * the last tick reported.
     */
    public void onSelectFadingEnd(Actor actor) {
        Bar bar = this.selectedBar;
        bar.size.width = this.size.width;
        bar.clipRect.set(0.0f, 0.0f, bar.region.i(), this.selectedBar.region.h());
    }

    /**
     * Progress runs from 0 to 1; the width grows and the clip keeps the right-hand part of the
     * region. With a 400 px region at 0.5, the clip starts at 200 and is 200 wide.
     */
    public void onSelectFadingTick(Actor actor, float progress) {
        Bar bar = this.selectedBar;
        bar.size.width = this.size.width * progress;
        Rectangle rectangle = bar.clipRect;
        rectangle.set((1.0f - progress) * bar.region.i(), 0.0f, this.selectedBar.region.i() * progress, this.selectedBar.region.h());
        // The hint turns gold near the end of the wipe, and showSelectedBar resets it to the error
        // colour before each run.
        if (progress > 0.9f) {
            this.uburHint.layoutData.color.a(Colors.colorGold);
        }
    }

    /**
     * Position is (step + 1) * progress, so with step 0.1 it runs from 0 to 1.1. Below 0.1 the
     * slider grows in place; after that it keeps 10% width and moves left. With sliderWidth 800
     * and progress 0.5, position is 0.55, the width is 80 and the offset moves left by 360.
     */
    public void onSelectSliderTick(Actor actor, float progress) {
        Actor slider;
        Size size;
        float step = this.sliderProgress;
        float position = (step + 1.0f) * progress;
        // The slider first grows, then moves left across the selected bar
        if (position < step) {
            slider = this.sliderBar;
            size = slider.size;
            size.width = this.sliderWidth * position;
            slider.offset.offsetX = this.selectedBar.offset.offsetX + this.sliderWidth;
        } else {
            slider = this.sliderBar;
            size = slider.size;
            size.width = this.sliderWidth * step;
            slider.offset.offsetX = (this.selectedBar.offset.offsetX + this.sliderWidth) - ((position - step) * this.sliderWidth);
        }
        Bar bar = this.sliderBar;
        // Ends the timer early as soon as the slider's offset falls below the selected bar's
        // offset plus its current width.
        if (bar.offset.offsetX < this.selectedBar.offset.offsetX + this.selectedBar.size.width) {
            bar.findChild(Timer.class).finish();
        }
        Bar bar2 = this.sliderBar;
        Rectangle rectangle = bar2.clipRect;
        rectangle.set((1.0f - position) * bar2.region.i(), 0.0f, this.sliderProgress * this.sliderBar.region.i(), this.sliderBar.region.h());
    }

    /**
     * goodAnswerCount is reset here to serve as the blink counter, and the given delay applies
     * only to this first fade-in because onGoodFadeIn overwrites it.
     */
    public void showOkButton(float delay) {
        this.goodAnswerCount = 0;
        this.okBar.findChild(Fade.class).delay = delay;
        this.okBar.enabled = true;
        this.okBar.findChild(Fade.class).fadeIn();
    }

    public void blink(float delay) {
        showOkButton(delay);
    }

    public void resetScreen() {
        hideAll();
    }

    /**
     * Only disables the widgets; running Timer and Fade components are left as they are.
     */
    public void hideAll() {
        hideFeedbackAndHint();
        this.okBar.enabled = false;
        this.selectedBar.enabled = false;
        this.sliderBar.enabled = false;
    }

    public void hideFeedbackAndHint() {
        this.feedbackLabel.enabled = false;
        this.uburHint.enabled = false;
    }

    /**
     * Restarts both fades and resets the colours, so a hint turned gold by an earlier wipe goes
     * back to the error colour.
     */
    public void showFeedbackAndHint() {
        this.feedbackLabel.enabled = true;
        this.uburHint.enabled = true;
        this.feedbackLabel.findChild(Fade.class).fadeIn();
        this.uburHint.findChild(Fade.class).fadeIn();
        this.uburHint.layoutData.color.a(Colors.colorError);
        this.feedbackLabel.layoutData.color.a(Colors.colorWarning);
    }

    /**
     * Restarts the wipe timer from zero on each selection, so repeated clicks replay the whole
     * animation.
     */
    public void showSelectedBar() {
        this.selectedBar.enabled = true;
        this.selectedBar.findChild(Timer.class).restart();
        this.uburHint.layoutData.color.a(Colors.colorError);
    }

    /**
     * With no parent set, only endSignal fires, and it fires with no arguments.
     */
    public void onEndFading(Actor actor) {
        QuizScene quizScene = this.parent;
        if (quizScene != null) {
            quizScene.showFeedbackAndHint();
        }
        this.endSignal.invoke(new Object[0]);
    }

    /**
     * The fade-in ends bump the count to 1, 2 and 3; after the first two the bar fades out after a
     * 0.15 s delay, and onGoodFadeOut fades it back in. At 3 the bar stays visible.
     */
    public void onGoodFadeIn(Actor actor) {
        this.okBar.findChild(Fade.class).delay = 0.15f;
        this.goodAnswerCount++;
        // Blink the ok bar three times
        if (this.goodAnswerCount < 3) {
            this.okBar.findChild(Fade.class).fadeOut();
        }
    }

    public void onGoodFadeOut(Actor actor) {
        // Clears the delay so that each fade back in starts at once, leaving the 0.15 s pause only
        // before fade-outs.
        this.okBar.findChild(Fade.class).delay = 0.0f;
        this.okBar.findChild(Fade.class).fadeIn();
    }

    /**
     * Only acts while answerEnabled is set. It passes this row to selectSignal, starts the wipe,
     * and plays the "zaznaczenie" sound at GameSettings.soundVolume through an AndroidSound cast.
     */
    public void onSelectAnswer(Actor actor) {
        if (this.answerEnabled) {
            this.selectSignal.invoke(this);
            showSelectedBar();
            Sound sound = GameCache.getMusic("zaznaczenie");
            float volume = GameSettings.soundVolume;
            ((AndroidSound) sound).play(volume);
        }
    }

    /**
     * Each finished run hides the slider by zeroing its width. The first end starts a 0.45 s rerun
     * and the second a 0.5 s rerun; nothing in this class resets sliderDoneCount, so later ends
     * start nothing.
     */
    public void onSelectSliderEnd(Actor actor) {
        this.sliderBar.size.width = 0.0f;
        this.sliderDoneCount++;
        if (this.sliderDoneCount == 1) {
            this.sliderProgress = 0.1f;
            this.sliderBar.findChild(Timer.class).duration = 0.45f;
            this.sliderBar.findChild(Timer.class).restart();
        }
        if (this.sliderDoneCount == 2) {
            this.sliderProgress = 0.1f;
            this.sliderBar.findChild(Timer.class).duration = 0.5f;
            this.sliderBar.findChild(Timer.class).restart();
        }
    }
}
