/*
 * Builds a scripted dialogue overlay: four speech bubbles stacked down the screen, alternating
 * sides, followed by a block of up to three text lines. The constructor lays everything out once
 * from screen size and attaches Fade components plus one position Tween. setLines fills the text
 * block, fades each part in with staggered delays and starts the Tween. onEndMoving then chains
 * four more upward moves so the group scrolls as each new bubble appears. act plays the "expert"
 * sound at most twice per setLines, paced by a timer that onFadeOut parks far below zero.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;
import actors.Fade;
import actors.Tween;
import app.progress.GameSettings;
import app.theme.Colors;
import com.badlogic.gdx.backends.android.AndroidSound;
import resources.FontLoader;
import resources.GameCache;
import scene.Component;
import ui.enums.Align;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import ui.group.WidgetGroup;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Positive offsetY moves an actor up, as the downward stacking of the bubbles (each offsetY minus
 * the one above) shows.
 */
public class ExpertScene extends WidgetGroup {
	
	public WidgetGroup bubble1 = new WidgetGroup();	
	public WidgetGroup bubble2 = new WidgetGroup();
	public WidgetGroup bubble3 = new WidgetGroup();
	public WidgetGroup bubble4 = new WidgetGroup();
	/**
	 * Holds three backgrounds bg_1..bg_3 and three labels text_1..text_3; setLines shows only the
	 * ones matching its line count.
	 */
	public WidgetGroup lines = new WidgetGroup();
	/**
	 * Animates this group's own position; restarted for each scroll step by setLines and
	 * onEndMoving.
	 */
	public Tween mover;
	
	
	
	public ExpertScene(){
	
		Fade fade = new Fade();
		fade.duration = 0.2f;
		// Fade-out ends in onFadeOut, which disables the overlay and parks the sound timer.
		fade.fadeOutTween.connect(this, "onFadeOut", new Class[]{Actor.class});
		fade.fadeInTween.connect(this, "onFadeIn", new Class[]{Actor.class});
		this.addComponent(fade);
		
		AndroidGraphics eng = (AndroidGraphics) Gdx.graphics;
		// Both margins scale with screen height, e.g. 1000 px high gives marginX 8 and textMarginX
		// 14.
		float marginX = eng.height*0.008f;
		float textMarginX = eng.height*0.014f;
		
		// first label of bubble 1, its layout values are shared by the other labels
		LabelWidget firstLabel;
		
		//dymek 1
		{
		Actor cloud = new ImageWidget(GameCache.getTextureAtlas("chmurka_1"));
		cloud.size.setSize(GameCache.computeSize(0.0495f, cloud.size, null));
		bubble1.size.width = cloud.size.width;
		bubble1.size.height = cloud.size.height;
		// Puts the bubble's centre at 34% of screen width right of the group origin; bubble2
		// mirrors this to the left.
		bubble1.position.offsetX = eng.width*0.34f - cloud.size.width*0.5f;
		bubble1.position.offsetY = eng.height*0.085f;
		bubble1.addChild(cloud);
		
		LabelWidget label = new LabelWidget();
		firstLabel = label;
        label.font = FontLoader.getFont( "verdana" ); 
        label.sizing = ScaleMode.FIXED; 
        label.alignment = Align.MID_RIGHT;
        label.position.offsetY = bubble1.size.height*0.06f;
        label.size.width = bubble1.size.width - textMarginX*2;
        label.size.height = bubble1.size.height;
        label.fontScale = 0.33f;
        label.text = GameCache.localize("expert_dymek1");
        // Shadow offset grows with screen height: 1920 px gives 1920/960*1.5 = 3.
        label.shadowOffset = ((AndroidGraphics) Gdx.graphics).height/960f*1.5f;
        label.style.color.a( Colors.colorBronze );
        label.outlineColor.a( Colors.colorButton );
        label.layoutText();
        bubble1.addChild(label);
		this.addChild(bubble1);
		}
		
		//dymek 2
		{
		Actor cloud = new ImageWidget(GameCache.getTextureAtlas("chmurka_2"));
		// Bubble 2 copies bubble 1's size instead of computing its own, so both clouds match
		// exactly.
		cloud.size.width = bubble1.size.width;
		cloud.size.height = bubble1.size.height;
		bubble2.size.width = cloud.size.width;
		bubble2.size.height = cloud.size.height;
		bubble2.position.offsetX = -eng.width*0.34f + cloud.size.width*0.5f;
		// Stacks below bubble 1 with a marginX gap.
		bubble2.position.offsetY = bubble1.position.offsetY - bubble1.size.height - marginX;
		bubble2.addChild(cloud);
		
		LabelWidget label = new LabelWidget();
        label.font = FontLoader.getFont( "verdana" ); 
        label.sizing = ScaleMode.FIXED; 
        label.alignment = Align.MID_LEFT;
        label.position.offsetY = firstLabel.position.offsetY;
        label.size.width = bubble2.size.width - textMarginX*2;
        label.size.height = bubble2.size.height;
        label.fontScale = firstLabel.fontScale;
        label.text = GameCache.localize("expert_dymek2");
        label.shadowOffset = firstLabel.shadowOffset;
        label.style.color.a( Colors.colorBronze );
        label.outlineColor.a( Colors.colorButton );
        label.layoutText();
        bubble2.addChild(label);
		this.addChild(bubble2);
		}
		
		//dymek 3
		{
		Actor cloud = new ImageWidget(GameCache.getTextureAtlas("chmurka_3"));
		cloud.size.setSize(GameCache.computeSize(0.085f, cloud.size, null));
		bubble3.size.width = cloud.size.width;
		bubble3.size.height = cloud.size.height;
		bubble3.position.offsetX = eng.width*0.34f - cloud.size.width*0.5f;
		// Centre-to-centre distance is half of each bubble's height plus marginX, so the edges sit
		// one margin apart.
		bubble3.position.offsetY = bubble2.position.offsetY -bubble2.size.height*0.5f - bubble3.size.height*0.5f - marginX ;
		bubble3.addChild(cloud);	
		
		LabelWidget label = new LabelWidget();
        label.font = FontLoader.getFont( "verdana" ); 
        label.sizing = ScaleMode.FIXED; 
        label.alignment = Align.MID_RIGHT;
        label.position.offsetX = -textMarginX;
        // Bubble 3 holds two lines, one raised and one lowered from the shared label offset, each
        // in 40% of the bubble's height.
        label.position.offsetY = firstLabel.position.offsetY + bubble3.size.height*0.15f;
        label.size.width = bubble3.size.width;
        label.size.height = bubble3.size.height*0.4f;
        label.fontScale = firstLabel.fontScale;
        // The localized string must contain a line break, since the second label reads index 1 of
        // the same split.
        label.text = GameCache.localize("expert_dymek3").split("\n")[0];
        label.shadowOffset = firstLabel.shadowOffset;
        label.style.color.a( Colors.colorBronze );
        label.outlineColor.a( Colors.colorButton );
        label.layoutText();
        bubble3.addChild(label);
        
        label = new LabelWidget();
        label.font = FontLoader.getFont( "verdana" ); 
        label.sizing = ScaleMode.FIXED; 
        label.alignment = Align.MID_RIGHT;
        label.position.offsetX = -textMarginX;
        label.position.offsetY = firstLabel.position.offsetY - bubble3.size.height*0.17f;
        label.size.width = bubble3.size.width;
        label.size.height = bubble3.size.height*0.4f;
        label.fontScale = firstLabel.fontScale;
        label.text = GameCache.localize("expert_dymek3").split("\n")[1];
        label.shadowOffset = firstLabel.shadowOffset;
        label.style.color.a( Colors.colorBronze );
        label.outlineColor.a( Colors.colorButton );
        label.layoutText();
        bubble3.addChild(label);
		this.addChild(bubble3);	
		}
		
		//dymek 4
		{
		Actor cloud = new ImageWidget(GameCache.getTextureAtlas("chmurka_4"));
		cloud.size.setSize(GameCache.computeSize(0.05f, cloud.size, null));
		bubble4.size.width = cloud.size.width;
		bubble4.size.height = cloud.size.height;
		bubble4.position.offsetX = eng.width*0.34f - cloud.size.width*0.5f;
		bubble4.position.offsetY = bubble3.position.offsetY -bubble3.size.height*0.5f - bubble4.size.height*0.5f - marginX ;
		bubble4.addChild(cloud);	
		
		LabelWidget label = new LabelWidget();
        label.font = FontLoader.getFont( "verdana" ); 
        label.sizing = ScaleMode.FIXED; 
        label.alignment = Align.MID_RIGHT;
        label.position.offsetX = -textMarginX;
        label.position.offsetY = firstLabel.position.offsetY;
        label.size.width = bubble4.size.width;
        label.size.height = bubble4.size.height;
        label.fontScale = firstLabel.fontScale;
        label.text = GameCache.localize("expert_dymek4");
        label.shadowOffset = firstLabel.shadowOffset;
        label.style.color.a( Colors.colorBronze );
        label.outlineColor.a( Colors.colorButton );
        label.layoutText();
        bubble4.addChild(label);
		this.addChild(bubble4);	
		}
		
		//linijki text
		//bazowa
		{
		// The tallest background, sized for three lines, fixes the group's initial size and
		// position; setLines later shrinks the height to the chosen background.
		Actor line = new ImageWidget(GameCache.getTextureAtlas("chmurka_53"));
		((ImageWidget)line).name = "bg_3";
		line.size.setSize(GameCache.computeSize(0.11f, line.size, null));
		lines.size.width = line.size.width;
		lines.size.height = line.size.height;
		lines.position.offsetX = -eng.width*0.34f + line.size.width*0.5f;
		lines.position.offsetY = bubble4.position.offsetY -bubble4.size.height*0.5f - lines.size.height*0.5f - marginX ;
		lines.addChild(line);
		
		line = new ImageWidget(GameCache.getTextureAtlas("chmurka_52"));
		((ImageWidget)line).name = "bg_2";
		line.size.setSize(GameCache.computeSize(0.084f, line.size, null));
		line.position.offsetX = 0;
		// Moves the shorter background up by half the height difference so its top edge lines up
		// with bg_3's top.
		line.position.offsetY = (lines.size.height - line.size.height)*0.5f;
		lines.addChild(line);
		
		line = new ImageWidget(GameCache.getTextureAtlas("chmurka_51"));
		((ImageWidget)line).name = "bg_1";
		line.size.setSize(GameCache.computeSize(0.055f, line.size, null));
		line.position.offsetX = 0;
		line.position.offsetY = (lines.size.height - line.size.height)*0.5f;
		lines.addChild(line);
		
		LabelWidget text = new LabelWidget();
		text.name = "text_3";
        text.font = FontLoader.getFont( "verdana" ); 
        text.sizing = ScaleMode.FIXED; 
        text.alignment = Align.MID_LEFT;
        text.position.offsetX = textMarginX;
        // text_3 is the top row; setLines fills text_3, text_2, text_1 in that order, top to
        // bottom.
        text.position.offsetY = firstLabel.position.offsetY + bubble3.size.height*0.32f;
        text.size.width = lines.size.width;
        text.size.height = lines.size.height;
        text.fontScale = firstLabel.fontScale;
        // Placeholder text; setLines overwrites it before anything is shown.
        text.text = "linia1";
        text.shadowOffset = firstLabel.shadowOffset;
        text.style.color.a( Colors.colorBronze );
        text.outlineColor.a( Colors.colorButton );
        text.layoutText();
        lines.addChild(text);
        
        text = new LabelWidget();
        text.name = "text_2";
        text.font = FontLoader.getFont( "verdana" ); 
        text.sizing = ScaleMode.FIXED; 
        text.alignment = Align.MID_LEFT;
        text.position.offsetX = textMarginX;
        text.position.offsetY = firstLabel.position.offsetY;
        text.size.width = lines.size.width;
        text.size.height = lines.size.height;
        text.fontScale = firstLabel.fontScale;
        text.text = "linia2";
        text.shadowOffset = firstLabel.shadowOffset;
        text.style.color.a( Colors.colorBronze );
        text.outlineColor.a( Colors.colorButton );
        text.layoutText();
        lines.addChild(text);
        
        text = new LabelWidget();
        text.name = "text_1";
        text.font = FontLoader.getFont( "verdana" ); 
        text.sizing = ScaleMode.FIXED; 
        text.alignment = Align.MID_LEFT;
        text.position.offsetX = textMarginX;
        text.position.offsetY = firstLabel.position.offsetY - bubble3.size.height*0.32f;
        text.size.width = lines.size.width;
        text.size.height = lines.size.height;
        text.fontScale = firstLabel.fontScale;
        text.text = "linia3";
        text.shadowOffset = firstLabel.shadowOffset;
        text.style.color.a( Colors.colorBronze );
        text.outlineColor.a( Colors.colorButton );
        text.layoutText();
        lines.addChild(text);
        
		 this.addChild(lines);	
		}
		
		//fade ins
		fade = new Fade();
		// Fade delays 0.2, 0.75, 1.5, 2.2 and 3.5 s line up with the start times of the scroll
		// steps chained by mover and onEndMoving.
		fade.interpolation = Easing.SINE;
		fade.duration = 0.3f;
		fade.delay = 0.2f;
		bubble1.addComponent(fade);
		fade = new Fade();
		fade.interpolation = Easing.SINE;
		fade.duration = 0.3f;
		fade.delay = 0.75f;
		bubble2.addComponent(fade);
		fade = new Fade();
		fade.interpolation = Easing.SINE;
		fade.duration = 0.3f;
		fade.delay = 1.5f;
		bubble3.addComponent(fade);
		fade = new Fade();
		fade.interpolation = Easing.SINE;
		fade.duration = 0.3f;
		fade.delay = 2.2f;
		bubble4.addComponent(fade);
		fade = new Fade();
		fade.interpolation = Easing.SINE;
		fade.duration = 0.3f;
		fade.delay = 3.5f;
		// Only the last fade reports its fade-in, so bubblesVisible turns true after the whole
		// sequence.
		fade.fadeInTween.connect(this, "onDymkiFadeIn", new Class[]{Actor.class});
		lines.addComponent(fade);
	
		mover = new Tween(this.position);
		mover.interpolation = Easing.SINE;
		mover.duration = 0.2f;
		// Each finished move calls onEndMoving, which queues the next scroll step.
		mover.finishedSignal.connect(this, "onEndMoving", new Class[]{Component.class});
        addComponent(mover);
        
		// Starts hidden; setLines enables it.
		enabled = false;
	}
	
	
	/**
	 * Expects text_ to hold one to three lines joined by "\n". An empty string still splits into
	 * one element and shows one empty row. Example: "a\nb" gives text_3 = "a", text_2 = "b", and
	 * bg_2 visible with its height.
	 */
	public void setLines(String text_){
		enabled = true;
		// Resets the per-show state so act restarts the sound pacing and bubblesVisible waits for
		// the new fade-in.
		bubblesVisible = false;
		timer = 0;
		phase = 0;
		getComponent(Fade.class).fadeIn();
		String[] args = text_.split("\n");
		
		// Everything is hidden first so rows left over from a longer earlier call don't stay
		// visible.
		lines.findChild("text_1").enabled = false;
		lines.findChild("text_2").enabled = false;
		lines.findChild("text_3").enabled = false;
		lines.findChild("bg_1").enabled = false;
		lines.findChild("bg_2").enabled = false;
		lines.findChild("bg_3").enabled = false;
		
		if(args.length == 1){
			lines.findChild("text_3").enabled = true;
			((LabelWidget)lines.findChild("text_3")).text = args[0];
			((LabelWidget)lines.findChild("text_3")).layoutText();
		}
		if(args.length == 2){
			lines.findChild("text_3").enabled = true;
			((LabelWidget)lines.findChild("text_3")).text = args[0];
			((LabelWidget)lines.findChild("text_3")).layoutText();
			lines.findChild("text_2").enabled = true;
			((LabelWidget)lines.findChild("text_2")).text = args[1];
			((LabelWidget)lines.findChild("text_2")).layoutText();
		}
		
		if(args.length == 3){
			lines.findChild("text_3").enabled = true;
			((LabelWidget)lines.findChild("text_3")).text = args[0];
			((LabelWidget)lines.findChild("text_3")).layoutText();
			lines.findChild("text_2").enabled = true;
			((LabelWidget)lines.findChild("text_2")).text = args[1];
			((LabelWidget)lines.findChild("text_2")).layoutText();
			lines.findChild("text_1").enabled = true;
			((LabelWidget)lines.findChild("text_1")).text = args[2];
			((LabelWidget)lines.findChild("text_1")).layoutText();
		}	
		
		//find correct height
		lines.size.height = ((ImageWidget)lines.findChild("bg_"+args.length)).size.height;
		// The background index equals the line count, so bg_1, bg_2 or bg_3 matches the rows
		// shown.
		lines.findChild("bg_"+args.length).enabled = true;
		
		//fadein
		bubble1.getComponent(Fade.class).fadeIn();
		bubble2.getComponent(Fade.class).fadeIn();
		bubble3.getComponent(Fade.class).fadeIn();
		bubble4.getComponent(Fade.class).fadeIn();
		lines.getComponent(Fade.class).fadeIn();
        
        mover.startValue.x=0;
        // Starts one bubble height below the rest position and rises to 1% of screen height. After
        // the 0.2 s delay and 0.2 s move, it ends at 0.4 s.
        mover.startValue.y=-bubble1.size.height + ((AndroidGraphics) Gdx.graphics).height*0.010f;
        mover.endValue.x=0;
        mover.endValue.y=((AndroidGraphics) Gdx.graphics).height*0.010f;
		mover.delay=0.2f;
		mover.reset();
		
		// Resets the counter that onEndMoving advances after each finished move.
		stage = 0;
	}
	
	
	
	public int stage;
	
	/**
	 * Each stage lifts the group by the height of the next element plus 0.8% of screen height, so
	 * the newest bubble scrolls into view. Start times follow from the delays: 0.4 + 0.35 = 0.75
	 * s, then 0.95 + 0.55 = 1.5, then 1.7 + 0.5 = 2.2, then 2.4 + 1.1 = 3.5. Each matches the fade
	 * delay of the element being revealed. From stage 5 on, nothing restarts and the group stays
	 * put.
	 */
	public void onEndMoving(Component source){
		
		stage++;
		
		if(stage==1){
        // Starts from the current position so consecutive steps add up instead of jumping back.
        mover.startValue.x=position.offsetX;
        mover.startValue.y=position.offsetY;
        mover.endValue.x=0;
        mover.endValue.y=position.offsetY + bubble2.size.height + ((AndroidGraphics) Gdx.graphics).height*0.008f;
		mover.delay=0.35f;
		mover.reset();
		}
		
		if(stage==2){
        mover.startValue.x=position.offsetX;
        mover.startValue.y=position.offsetY;
        mover.endValue.x=0;
        mover.endValue.y=position.offsetY + bubble3.size.height + ((AndroidGraphics) Gdx.graphics).height*0.008f;
		mover.delay=0.55f;
		mover.reset();
		}
		
		if(stage==3){
        mover.startValue.x=position.offsetX;
        mover.startValue.y=position.offsetY;
        mover.endValue.x=0;
        mover.endValue.y=position.offsetY + bubble4.size.height + ((AndroidGraphics) Gdx.graphics).height*0.008f;
		mover.delay=0.5f;
		mover.reset();
		}
		
		if(stage==4){
        mover.startValue.x=position.offsetX;
        mover.startValue.y=position.offsetY;
        mover.endValue.x=0;
        // Uses the lines height that setLines set to the chosen background, so the last step
        // depends on the line count.
        mover.endValue.y=position.offsetY + lines.size.height + ((AndroidGraphics) Gdx.graphics).height*0.008f;
		mover.delay=1.1f;
		mover.reset();
		}
		
	}
	
	/**
	 * Starts far below zero so no sound plays until setLines resets it to 0.
	 */
	public float timer = -99999;
	public int phase = 0;
	public boolean bubblesVisible = false;
	
	@Override
	public void act(){
		super.act();
		
		// Timer grows by GameCache.volume on each act call.
		timer += GameCache.volume;
		// phase goes 0 to 1 once timer passes 0.7, then 1 to 2 once it passes 3.3. Each step plays
		// the sound once, and phase 2 plays nothing more. The 3.3 check comes before the phase-0
		// check, so if both thresholds are crossed in the same call, only one play happens.
		if(timer>0.7f){
			if(timer>3.3f ){
				if(phase == 1 ){
					phase++;
					((AndroidSound) GameCache.getMusic("expert")).play(GameSettings.soundVolume);
					
				}
			}
			if(phase == 0 ){
				phase++;
				((AndroidSound) GameCache.getMusic("expert")).play(GameSettings.soundVolume);
			}
			
			
		}
		
	}
	
	
	public void onFadeOut(Actor source){
		enabled = false;
		// Parks the timer so act plays nothing until the next setLines.
		timer = -99999;
		
	}
	
	public void onFadeIn(Actor source){
		
	}
	
	public void onDymkiFadeIn(Actor source){
		// Set when the lines group signals its fade-in; setLines clears it again.
		bubblesVisible = true;
		
	}
	
	
	

	
	
}
