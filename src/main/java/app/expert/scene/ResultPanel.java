/*
 * Builds and animates a four-column percentage bar chart. The constructor places four backgrounds
 * symmetrically about the center, with a bar and a cap over each, one letters image below them and
 * a percentage label above each. It then attaches a Fade and a Timer and leaves the panel
 * disabled. setBarPercents stores the targets, collapses the bars, hides the caps and starts the
 * fade-in. onFadeIn plays a sound, restarts the timer and shows the caps, onAnimationTick grows
 * the bars and label numbers with the timer's progress, and onAnimationEnd snaps everything to the
 * exact targets.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidSound;

import app.progress.GameSettings;
import app.theme.Colors;
import actors.Align;
import actors.Fade;
import actors.Timer;
import ui.enums.Anchor;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import ui.group.WidgetGroup;
import resources.FontLoader;
import resources.GameCache;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;

public class ResultPanel extends WidgetGroup {
   
    // The maximum height of the bar graphs will be based on the height of
    // the backgrounds image.
    public float barMaxHeight;
    
    /**
     * Target percentages for bars 1 to 4, in order. The tick and end handlers divide each one by
     * 100, so 100 gives a bar exactly barMaxHeight tall and 50 gives half of it.
     */
    public int[] barPercents = { 0, 0, 0, 0 };
    
    public ImageWidget bar1;
    public ImageWidget bar2;
    public ImageWidget bar3;
    public ImageWidget bar4;
    
    public ImageWidget cap1;
    public ImageWidget cap2;
    public ImageWidget cap3;
    public ImageWidget cap4;
    
    public LabelWidget label1;
    public LabelWidget label2;
    public LabelWidget label3;
    public LabelWidget label4;
    
    public ResultPanel() {
        
        // Create 4 background images, 2 left of the center and 2 right of it.
        // Create 4 bar images and align them to the bottom of each background.
        // Create 4 bar cap images on the bars. The cap positions are adjusted
        //    when the bars are scaled.
        // Create the letters image.
        // Create 4 percentage labels, one per background.
        // Create a fade animation.
        // Create a timing animation to adjust the bar graph heights from 0 to the final height.
        
        // Create a background image:
        Actor bg = new ImageWidget(GameCache.getTextureAtlas("pub_bg"));
        // Only the first background is sized here. The other three copy its width and height, so
        // each column, bar and label below derives from this one size.
        bg.size.setSize(GameCache.computeSize(0.294f, bg.size, null));
        // The four backgrounds sit at x offsets of -2.2, -0.73, +0.73 and +2.2 background widths.
        // That gives two columns on each side, mirrored about the center.
        bg.offset.offsetX = -bg.size.width * 2.2f;
        // Vertical offset is 30.5% of the display height, so a 1920-pixel screen gives about
        // 585.6. The other backgrounds reuse this value, so all columns share one baseline.
        bg.offset.offsetY = ((AndroidGraphics) Gdx.graphics).height * 0.305f;
        this.addChild(bg);
        
        // Create a background image:
        Actor bg1 = new ImageWidget(GameCache.getTextureAtlas("pub_bg"));
        bg1.size.width = bg.size.width;
        bg1.size.height = bg.size.height;
        bg1.offset.offsetX = -bg1.size.width * 0.73f;
        bg1.offset.offsetY = bg.offset.offsetY;
        this.addChild(bg1);
        
        // Create a background image:
        Actor bg2 = new ImageWidget(GameCache.getTextureAtlas("pub_bg"));
        bg2.size.width = bg.size.width;
        bg2.size.height = bg.size.height;
        bg2.offset.offsetX = bg2.size.width * 0.73f;
        bg2.offset.offsetY = bg.offset.offsetY;
        this.addChild(bg2);
        
        // Create a background image:
        Actor bg3 = new ImageWidget(GameCache.getTextureAtlas("pub_bg"));
        bg3.size.width = bg.size.width;
        bg3.size.height = bg.size.height;
        bg3.offset.offsetX = bg3.size.width * 2.2f;
        bg3.offset.offsetY = bg.offset.offsetY;
        this.addChild(bg3);
        
        // Create a bar graph image for the first background image:
        this.bar1 = new ImageWidget(GameCache.getTextureAtlas("pub_bar"));
        bar1.size.width = bg.size.width;
        bar1.size.height = bg.size.height;
        bar1.offset.offsetX = bg.offset.offsetX;
        // Moves the bar down by half the background height. Because the Align component below
        // anchors it at CENTER_BOTTOM, later height changes grow the bar from this point rather
        // than around its middle.
        bar1.offset.offsetY = bg.offset.offsetY - bg.size.height * 0.5f;
        bar1.attachComponent(new Align(bar1.size), true);
        bar1.getComponent(Align.class).alignment = Anchor.CENTER_BOTTOM;
        this.addChild(bar1);
        
        // Create a bar graph image for the second background image:
        this.bar2 = new ImageWidget(GameCache.getTextureAtlas("pub_bar"));
        bar2.size.width = bar1.size.width;
        bar2.size.height = bar1.size.height;
        bar2.offset.offsetX = bg1.offset.offsetX;
        bar2.offset.offsetY = bg1.offset.offsetY - bg1.size.height * 0.5f;
        bar2.attachComponent(new Align(bar2.size), true);
        bar2.getComponent(Align.class).alignment = Anchor.CENTER_BOTTOM;
        this.addChild(bar2);
        
        // Create a bar graph image for the third background image:
        this.bar3 = new ImageWidget(GameCache.getTextureAtlas("pub_bar"));
        bar3.size.width = bar1.size.width;
        bar3.size.height = bar1.size.height;
        bar3.offset.offsetX = bg2.offset.offsetX;
        bar3.offset.offsetY = bg2.offset.offsetY - bg2.size.height * 0.5f;
        bar3.attachComponent(new Align(bar3.size), true);
        bar3.getComponent(Align.class).alignment = Anchor.CENTER_BOTTOM;
        this.addChild(bar3);
        
        // Create a bar graph image for the fourth background image:
        this.bar4 = new ImageWidget(GameCache.getTextureAtlas("pub_bar"));
        bar4.size.width = bar1.size.width;
        bar4.size.height = bar1.size.height;
        bar4.offset.offsetX = bg3.offset.offsetX;
        bar4.offset.offsetY = bg3.offset.offsetY - bg3.size.height * 0.5f;
        bar4.attachComponent(new Align(bar4.size), true);
        bar4.getComponent(Align.class).alignment = Anchor.CENTER_BOTTOM;
        this.addChild(bar4);
        
        // Create the 4 cap images:
        this.cap1 = new ImageWidget(GameCache.getTextureAtlas("pub_bar_cap"));
        // The cap size is derived from the full-height bar. The other caps copy cap1 and start at
        // their bar's unshifted offset, so setBarPercents must recompute every cap's Y before the
        // caps are shown.
        cap1.size.setSize(GameCache.computeSizeHeightFirst(1.0f, cap1.size, bar1.size));
        cap1.offset.offsetX = bar1.offset.offsetX;
        cap1.offset.offsetY = bar1.offset.offsetY;
        this.addChild(cap1);
        
        this.cap2 = new ImageWidget(GameCache.getTextureAtlas("pub_bar_cap"));
        cap2.size.width = cap1.size.width;
        cap2.size.height = cap1.size.height;
        cap2.offset.offsetX = bar2.offset.offsetX;
        cap2.offset.offsetY = bar2.offset.offsetY;
        this.addChild(cap2);
        
        this.cap3 = new ImageWidget(GameCache.getTextureAtlas("pub_bar_cap"));
        cap3.size.width = cap1.size.width;
        cap3.size.height = cap1.size.height;
        cap3.offset.offsetX = bar3.offset.offsetX;
        cap3.offset.offsetY = bar3.offset.offsetY;
        this.addChild(cap3);
        
        this.cap4 = new ImageWidget(GameCache.getTextureAtlas("pub_bar_cap"));
        cap4.size.width = cap1.size.width;
        cap4.size.height = cap1.size.height;
        cap4.offset.offsetX = bar4.offset.offsetX;
        cap4.offset.offsetY = bar4.offset.offsetY;
        this.addChild(cap4);

        // Adjust the positions of the bars to be on the bottom of all the caps.
        bar1.offset.offsetY -= cap1.size.height;
        bar2.offset.offsetY = bar1.offset.offsetY;
        bar3.offset.offsetY = bar1.offset.offsetY;
        bar4.offset.offsetY = bar1.offset.offsetY;
        
        // Create the letters image
        Actor letters = new ImageWidget(GameCache.getTextureAtlas("pub_letters"));
        letters.size.setSize(GameCache.computeSizeHeightFirst(7.14f, letters.size, bg.size));
        letters.offset.offsetX = 0;
        // Places the letters image under the backgrounds: half a background height below their
        // offset, minus 44% of the letters' own height.
        letters.offset.offsetY = bg.offset.offsetY - bg.size.height * 0.50f - letters.size.height * 0.44f;
        this.addChild(letters);
        
        // Set the bar graph max height based on the bg image.
        barMaxHeight = bar1.size.height;
        
        // Create a label widget for the first bar
        label1 = new LabelWidget();
        label1.font = FontLoader.getFont("verdanab");
        label1.sizing = ScaleMode.FIXED;
        label1.fontScale = 0.28f;
        label1.size.width = bar1.size.width * 2f;
        label1.size.height = barMaxHeight * 0.07f;
        label1.offset.offsetX = bg.offset.offsetX;
        // Puts each label 53% of a background height above that background's offset, clear of its
        // top. The "10%" text is replaced before anything is shown.
        label1.offset.offsetY = bg.offset.offsetY + bg.size.height * 0.53f;
        label1.text = "10%";
        // Scales the shadow with the display height: a value of 960 gives 1.5, and 1920 gives 3.0.
        label1.shadowOffset = 1.5f * (((AndroidGraphics) Gdx.graphics).height / 960f);
        label1.layoutData.color.set(Colors.colorButtonText);
        label1.layoutText();
        this.addChild(label1);
        
        // Create a label widget for the second bar
        label2 = new LabelWidget();
        label2.font = FontLoader.getFont("verdanab");
        label2.sizing = ScaleMode.FIXED;
        label2.fontScale = 0.28f;
        label2.size.width = bar1.size.width * 2f;
        label2.size.height = barMaxHeight * 0.07f;
        label2.offset.offsetX = bg1.offset.offsetX;
        label2.offset.offsetY = bg1.offset.offsetY + bg1.size.height * 0.53f;
        label2.text = "10%";
        // Labels 2 to 4 reuse label1's display-scaled shadow, so all four labels render alike.
        label2.shadowOffset = label1.shadowOffset;
        label2.layoutData.color.set(Colors.colorButtonText);
        label2.layoutText();
        this.addChild(label2);
        
        // Create a label widget for the third bar
        label3 = new LabelWidget();
        label3.font = FontLoader.getFont("verdanab");
        label3.sizing = ScaleMode.FIXED;
        label3.fontScale = 0.28f;
        label3.size.width = bar1.size.width * 2f;
        label3.size.height = barMaxHeight * 0.07f;
        label3.offset.offsetX = bg2.offset.offsetX;
        label3.offset.offsetY = bg2.offset.offsetY + bg2.size.height * 0.53f;
        label3.text = "10%";
        label3.shadowOffset = label1.shadowOffset;
        label3.layoutData.color.set(Colors.colorButtonText);
        label3.layoutText();
        this.addChild(label3);
        
        // Create a label widget for the fourth bar
        label4 = new LabelWidget();
        label4.font = FontLoader.getFont("verdanab");
        label4.sizing = ScaleMode.FIXED;
        label4.fontScale = 0.28f;
        label4.size.width = bar1.size.width * 2f;
        label4.size.height = barMaxHeight * 0.07f;
        label4.offset.offsetX = bg3.offset.offsetX;
        label4.offset.offsetY = bg3.offset.offsetY + bg3.size.height * 0.53f;
        label4.text = "10%";
        label4.shadowOffset = label1.shadowOffset;
        label4.layoutData.color.set(Colors.colorButtonText);
        label4.layoutText();
        this.addChild(label4);
        
        // Create animations
        Fade fade = new Fade();
        fade.duration = 0.4f;
        // The tweens call the handlers by name and parameter types. The strings and Class arrays
        // must match the onFadeOut and onFadeIn signatures.
        fade.fadeOutTween.connect(this, "onFadeOut", new Class[]{Actor.class});
        fade.fadeInTween.connect(this, "onFadeIn", new Class[]{Actor.class});
        this.addComponent(fade);
        
        // A 1.5 s sine-eased timer with no delay. onFadeIn restarts it, and it then feeds progress
        // to onAnimationTick and finishes with onAnimationEnd.
        Timer timer = new Timer();
        timer.delay = 0f;
        timer.duration = 1.5f;
        timer.interpolation = Easing.SINE;
        timer.updateSignal.connect(this, "onAnimationTick", new Class[]{Actor.class, float.class});
        timer.finishSignal.connect(this, "onAnimationEnd", new Class[]{Actor.class});
        this.addComponent(timer);
        
        // Starts disabled. setBarPercents is the step that enables the panel and runs the fade-in
        // and bar animation.
        this.enabled = false;
    }
    
    /**
     * Sets the four target percentages and resets the chart to empty before the animation runs.
     * The bars return to zero height and the labels to "0%", so a repeat call replays from the
     * bottom rather than from the previous values.
     */
    public void setBarPercents(int bar1Value, int bar2Value, int bar3Value, int bar4Value) {
        this.enabled = true;
        
        barPercents[0] = bar1Value;
        barPercents[1] = bar2Value;
        barPercents[2] = bar3Value;
        barPercents[3] = bar4Value;
        
        this.label1.text = "0%";
        this.label1.layoutText();
        this.label2.text = "0%";
        this.label2.layoutText();
        this.label3.text = "0%";
        this.label3.layoutText();
        this.label4.text = "0%";
        this.label4.layoutText();
        
        bar1.size.height = 0;
        bar2.size.height = 0;
        bar3.size.height = 0;
        bar4.size.height = 0;
        // Rests each cap on top of its bar, 45% of a cap height above the bar's top. With height 0
        // it sits just over the base.
        cap1.offset.offsetY = bar1.offset.offsetY + bar1.size.height + cap1.size.height * 0.45f;
        cap2.offset.offsetY = bar2.offset.offsetY + bar2.size.height + cap2.size.height * 0.45f;
        cap3.offset.offsetY = bar3.offset.offsetY + bar3.size.height + cap3.size.height * 0.45f;
        cap4.offset.offsetY = bar4.offset.offsetY + bar4.size.height + cap4.size.height * 0.45f;
        // The caps stay hidden during the fade-in; onFadeIn enables them once the bars begin to
        // grow.
        cap1.enabled = false;
        cap2.enabled = false;
        cap3.enabled = false;
        cap4.enabled = false;
        
        // Only the Fade is started here. The bar timer waits for the onFadeIn callback, so the
        // bars do not grow while the panel is still fading in.
        getComponent(Fade.class).fadeIn();
    }

    /**
     * Called when the timer finishes. It writes the exact target heights and texts, because the
     * tick handler truncates: 75 × 0.99 = 74.25 would otherwise leave "74%" showing.
     */
    public void onAnimationEnd(Actor actor) {
        bar1.size.height = barPercents[0] / 100f * barMaxHeight;
        bar2.size.height = barPercents[1] / 100f * barMaxHeight;
        bar3.size.height = barPercents[2] / 100f * barMaxHeight;
        bar4.size.height = barPercents[3] / 100f * barMaxHeight;
        cap1.offset.offsetY = bar1.offset.offsetY + bar1.size.height + cap1.size.height * 0.45f;
        cap2.offset.offsetY = bar2.offset.offsetY + bar2.size.height + cap2.size.height * 0.45f;
        cap3.offset.offsetY = bar3.offset.offsetY + bar3.size.height + cap3.size.height * 0.45f;
        cap4.offset.offsetY = bar4.offset.offsetY + bar4.size.height + cap4.size.height * 0.45f;
        this.label1.text = this.barPercents[0] + "%";
        this.label1.layoutText();
        this.label2.text = this.barPercents[1] + "%";
        this.label2.layoutText();
        this.label3.text = this.barPercents[2] + "%";
        this.label3.layoutText();
        this.label4.text = this.barPercents[3] + "%";
        this.label4.layoutText();
    }

    public void onAnimationTick(Actor actor, float progress) {
        // Height is percent / 100 × barMaxHeight × progress. With 60%, a max of 400 and progress
        // 0.5, the bar is 120 tall and its label reads (int)(30.0) = "30%".
        bar1.size.height = barPercents[0] / 100f * barMaxHeight * progress;
        bar2.size.height = barPercents[1] / 100f * barMaxHeight * progress;
        bar3.size.height = barPercents[2] / 100f * barMaxHeight * progress;
        bar4.size.height = barPercents[3] / 100f * barMaxHeight * progress;
        // Caps are repositioned every tick so they ride on the top of the growing bars.
        cap1.offset.offsetY = bar1.offset.offsetY + bar1.size.height + cap1.size.height * 0.45f;
        cap2.offset.offsetY = bar2.offset.offsetY + bar2.size.height + cap2.size.height * 0.45f;
        cap3.offset.offsetY = bar3.offset.offsetY + bar3.size.height + cap3.size.height * 0.45f;
        cap4.offset.offsetY = bar4.offset.offsetY + bar4.size.height + cap4.size.height * 0.45f;
        this.label1.text = (int)(this.barPercents[0] * progress) + "%";
        this.label1.layoutText();
        this.label2.text = (int)(this.barPercents[1] * progress) + "%";
        this.label2.layoutText();
        this.label3.text = (int)(this.barPercents[2] * progress) + "%";
        this.label3.layoutText();
        this.label4.text = (int)(this.barPercents[3] * progress) + "%";
        this.label4.layoutText();
    }

    /**
     * Runs when the fade-in tween signals. It plays the sound at the user's volume setting.
     */
    public void onFadeIn(Actor actor) {
        ((AndroidSound) GameCache.getMusic("public2")).play(GameSettings.soundVolume);
        
        // Start the bar animation:
        getComponent(Timer.class).restart();
        // Caps are shown only now, at the restarted timer's zero progress, which matches the
        // zero-height placement from setBarPercents.
        cap1.enabled = true;
        cap2.enabled = true;
        cap3.enabled = true;
        cap4.enabled = true;
    }

    /**
     * Connected to the fade-out tween. It disables the panel again until the next setBarPercents
     * call.
     */
    public void onFadeOut(Actor actor) {
        this.enabled = false;
    }
}
