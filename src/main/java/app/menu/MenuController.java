/*
 * Builds the menu's widget tree and handles its events. buildMenu creates a main screen holding
 * three animated panels: buttons, best score and trophies. It binds each button click and panel
 * event, by method name, to a handler in this class, and stores the panels in fields that every
 * handler reads, so buildMenu must run before any handler. The handlers switch panels through
 * dismiss, layoutText and next, fill the score labels from SaveManager, save the sound and rated
 * settings, create the game screen on first use, and grant a one-time reward kept in preferences.
 */
package app.menu;

import com.badlogic.gdx.Gdx;

import actors.Fade;
import android.content.SharedPreferences;
import app.ads.QuizGame.Analytics;
import app.button.MenuButton;
import app.button.SoundToggle;
import app.expert.scene.GameScreen;
import app.expert.scene.QuestionBank;
import app.expert.scene.WinScreen;
import app.progress.GameSettings;
import app.progress.SaveManager;
import app.progress.TrophyRecord;
import app.theme.Colors;
import app.trophy.TrophyItem;
import app.trophy.TrophyPopup;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidNet;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.AndroidSound;
import resources.FontLoader;
import resources.GameCache;
import scene.Group;
import ui.enums.DialogType;
import ui.enums.ScaleMode;
import ui.grid.Button;
import ui.grid.GridItem;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;

/**
 * The menu controller class.
 */
public class MenuController {
	/**
	 * The game screen.
	 */
	public GameScreen gameScreen;

	/**
	 * The button menu group.
	 */
	public AnimatedPanel buttonGroup;

	/**
	 * The high score group.
	 */
	public AnimatedPanel scoreGroup;

	/**
	 * The trophies group.
	 */
	public AnimatedPanel trophiesGroup;

	/**
	 * Set once the like page was opened; the reward waits for the return from it.
	 */
	public boolean likeOpened;

	/**
	 * Handles best score show event.
	 */
	public void onBestScoreShow() {
		// One full display width is given to each value label before it is laid out again, so the
		// new text is fitted to the whole row.
		float w = ((AndroidGraphics) Gdx.graphics).width;

		// display high score
		LabelWidget valueText = (LabelWidget) scoreGroup.findChild("value_points");
		// The four value labels are found by the names given in buildMenu; renaming one there
		// makes findChild here come up empty.
		valueText.text = SaveManager.bestScore.points;
		valueText.size.width = w;
		valueText.layoutText();

		// display win prize
		int level = Integer.parseInt(SaveManager.bestScore.level);
		valueText = (LabelWidget) scoreGroup.findChild("value_win");
		// Stored levels count from 1 and the list from 0. Level 3 reads levels.get(2).index; level
		// 0 or below gives "0 zł". Text that is not an integer makes parseInt throw.
		valueText.text = level > 0 ? QuestionBank.levels.get(level - 1).index
				+ " zł" : "0 zł";
		valueText.size.width = w;
		valueText.layoutText();

		// display time
		level = Integer.parseInt(SaveManager.bestScore.time);
		valueText = (LabelWidget) scoreGroup.findChild("value_time");
		// The local level is reused to hold the parsed best time, which goes to
		// WinScreen.formatTime.
		valueText.text = WinScreen.formatTime(level);
		valueText.size.width = w;
		valueText.layoutText();

		// display date
		valueText = (LabelWidget) scoreGroup.findChild("value_date");
		valueText.size.width = w;
		valueText.text = SaveManager.bestScore.date;
		valueText.layoutText();
	}

	/**
	 * Builds the menu.
	 *
	 * @return The main screen
	 */
	public BaseScreen buildMenu() {

		MainMenuScreen mainScreen = new MainMenuScreen();

		// create button menu
		AnimatedPanel buttonMenu = buttonGroup = new AnimatedPanel();

		// create exit label
		ExitScreen exitLabel = new ExitScreen();
		// The exit label is added first, because the ads offset below is measured from its offset
		// and height.
		buttonMenu.addChild(exitLabel);

		// create ads button
		MenuButton adsButton = new MenuButton();
		adsButton.name = "ads_button";
		adsButton.size.setSize(GameCache.computeSize(0.065f, adsButton.size,
				null));
		adsButton.setText(GameCache.localize("ads_button"));
		adsButton.offset.offsetX = adsButton.size.width * 0.009f;
		// Equals the exit label's top minus 0.7 ads heights. With exit offset -410.88, exit height
		// 57.6 and button height 50: -410.88 + 57.6 - 35 = -388.28.
		adsButton.offset.offsetY = adsButton.size.height * 0.3f
				+ (exitLabel.offset.offsetY + exitLabel.size.height)
				- adsButton.size.height * 1.0f;
		// Handlers are bound by name and parameter types, so renaming a handler or changing its
		// signature must be matched in every bind string.
		adsButton.clickListener.bind(this, "onAdsClick", new Class[] { Actor.class });

		// create editor button
		MenuButton editorButton = new MenuButton();
		editorButton.name = "editor_button";
		// Every later button copies the ads button's size and x offset, so the whole column
		// follows the sizing done just above.
		editorButton.resize(adsButton.size.width, adsButton.size.height);
		editorButton.setText(GameCache.localize("editor_button"));
		editorButton.offset.offsetX = adsButton.offset.offsetX;
		editorButton.offset.offsetY = adsButton.offset.offsetY
				+ editorButton.size.height * 1.05f;
		editorButton.clickListener.bind(this, "onTrophiesClick", new Class[] { Actor.class });
		// After this shift the editor offset sits 0.55 heights above ads. Following the example:
		// ads -388.28, editor -360.78, trophies -308.28, best -255.78, play -203.28, each step
		// being 1.05 heights.
		editorButton.offset.offsetY -= editorButton.size.height * 0.5f;

		// create trophies button
		MenuButton trophiesButton = new MenuButton();
		trophiesButton.name = "trophies_button";
		trophiesButton.resize(adsButton.size.width, adsButton.size.height);
		trophiesButton.setText(GameCache.localize("trophies_button"));
		trophiesButton.offset.offsetX = adsButton.offset.offsetX;
		trophiesButton.offset.offsetY = editorButton.offset.offsetY
				+ trophiesButton.size.height * 1.05f;
		trophiesButton.clickListener.bind(this, "onTrophiesClick", new Class[] { Actor.class });
		buttonMenu.addChild(trophiesButton);

		// create high score button
		MenuButton hsButton = new MenuButton();
		hsButton.name = "best_button";
		hsButton.resize(adsButton.size.width, adsButton.size.height);
		hsButton.setText(GameCache.localize("best_button"));
		hsButton.offset.offsetX = adsButton.offset.offsetX;
		hsButton.offset.offsetY = trophiesButton.offset.offsetY
				+ hsButton.size.height * 1.05f;
		hsButton.clickListener.bind(this, "onBestClick", new Class[] { Actor.class });
		buttonMenu.addChild(hsButton);

		// create play button
		MenuButton playButton = new MenuButton();
		playButton.name = "play_button";
		playButton.resize(adsButton.size.width, adsButton.size.height);
		playButton.setText(GameCache.localize("play_button"));
		playButton.offset.offsetX = adsButton.offset.offsetX;
		playButton.offset.offsetY = hsButton.offset.offsetY
				+ playButton.size.height * 1.05f;
		playButton.clickListener.bind(this, "onPlayClick", new Class[] { Actor.class });
		buttonMenu.addChild(playButton);

		// The rate button is created only when this SaveManager check holds; it then sits one
		// play-button height above play.
		if (SaveManager.isDateBefore("firstrun")) {
			// create rate button
			Button rateButton = new Button();
			rateButton.background.setDrawable(GameCache
					.getTextureAtlas("ocen"));

			// The size is first set to the texture's own size, because computeFitWidth receives
			// the current size as input.
			rateButton.size.width = rateButton.background.drawable.getWidth();
			rateButton.size.height = rateButton.background.drawable.getHeight();

			rateButton.size.setSize(GameCache.computeFitWidth(0.30f, 0.06f,
					rateButton.size, null));

			// position
			rateButton.offset.offsetY = playButton.offset.offsetY
					+ playButton.size.height;

			rateButton.clickListener.bind(this, "onRateClick", new Class[] { Actor.class });
			buttonMenu.addChild(rateButton);
		}

		// create sound toggle
		SoundToggle soundToggle = new SoundToggle();

		soundToggle.size.setSize(GameCache.computeFitWidth(0.28f, 0.05f,
				soundToggle.size, null));

		// position
		soundToggle.offset.offsetX = -((AndroidGraphics) Gdx.graphics).width * 0.5f
				+ soundToggle.size.width * 0.55f;
		// Placed near the negative end of the width span. The like button mirrors it at the positive
		// end with a 0.6 width margin.
		soundToggle.offset.offsetY = -((AndroidGraphics) Gdx.graphics).height * 0.5f
				+ soundToggle.size.height * 0.80f;
		soundToggle.clickListener.bind(this, "onSoundClick", new Class[] { Actor.class });

		// The stored "sound" value of "1" means on, the same value onSoundClick writes. Volume is
		// set to match here, so the saved choice applies from the start.
		soundToggle.setSoundOn(SaveManager.settings.get("sound").equals("1"));
		GameCache.setAllSoundVolume(soundToggle.isSoundOn() ? 1 : 0);
		buttonMenu.addChild(soundToggle);

		// create like button
		Button rate = new Button();
		rate.background.setDrawable(GameCache.getTextureAtlas("fblike2"));

		rate.size.width = rate.background.drawable.getWidth();
		rate.size.height = rate.background.drawable.getHeight();

		rate.size.setSize(GameCache.computeFitWidth(0.28f, 0.05f, rate.size,
				null));

		// position
		rate.offset.offsetY = -((AndroidGraphics) Gdx.graphics).height * 0.5f
				+ rate.size.height * 0.80f;
		// Mirrors the sound toggle at the right edge, 0.6 button widths in, at the same height.
		rate.offset.offsetX = ((AndroidGraphics) Gdx.graphics).width * 0.5f
				- rate.size.width * 0.6f;

		rate.clickListener.bind(this, "onKillf", new Class[] { Actor.class });
		buttonMenu.addChild(rate);

		// add animations
		buttonMenu.animated = true;

		// create high score
		AnimatedPanel scoreMenu = scoreGroup = new AnimatedPanel();
		// The score panel's values come from onBestScoreShow each time the panel's show event
		// fires, not here.
		scoreMenu.showEvent.bind(this, "onBestScoreShow", new Class[0]);

		float w = ((AndroidGraphics) Gdx.graphics).width;
		int h = ((AndroidGraphics) Gdx.graphics).height;

		// One spacing unit is used for the whole score layout. With h = 960 it is 20.16, so the
		// date label sits at -480 + 100.8 = -379.2.
		float labelSpacing = h * 0.021f;

		// create date label
		LabelWidget dateLabel = new LabelWidget();
		dateLabel.sizing = ScaleMode.BEST_FIT;
		dateLabel.font = FontLoader.getFont("ubur");
		dateLabel.layoutData.color.set(Colors.colorAccent);
		dateLabel.size.width = w;
		dateLabel.size.height = h * 0.021f;
		dateLabel.offset.offsetY = -h * 0.5f + labelSpacing * 5;
		dateLabel.text = GameCache.localize("label_date");
		dateLabel.shadowColor.set(Colors.colorCaption);
		// The shadow offset scales with display height: 1.5 at a height of 960, 2.0 at 1280.
		dateLabel.shadowOffset = ((AndroidGraphics) Gdx.graphics).height / 960f * 1.5f;
		dateLabel.layoutText();
		scoreMenu.addChild(dateLabel);

		// create date value label
		LabelWidget valueLabel = new LabelWidget();
		valueLabel.name = "value_date";
		valueLabel.sizing = ScaleMode.BEST_FIT;
		valueLabel.font = FontLoader.getFont("ubub");
		valueLabel.layoutData.color.set(Colors.colorShadow);
		valueLabel.size.width = w;
		valueLabel.size.height = h * 0.021f;
		valueLabel.offset.offsetY = dateLabel.offset.offsetY - labelSpacing * 2;
		// Placeholder text lets the label be laid out now; onBestScoreShow replaces it with the
		// saved date.
		valueLabel.text = "                ";
		valueLabel.layoutText();
		scoreMenu.addChild(valueLabel);

		// create time label
		LabelWidget timeLabel = new LabelWidget();
		timeLabel.fontScale = dateLabel.fontScale;
		timeLabel.font = dateLabel.font;
		timeLabel.layoutData.color.set(Colors.colorAccent);
		timeLabel.size.width = dateLabel.size.width;
		timeLabel.size.height = dateLabel.size.height;
		// Each caption is six spacing units above the one before it, and each value is two units
		// below its caption. With h = 960: time -258.24, win -137.28, points -16.32.
		timeLabel.offset.offsetY = dateLabel.offset.offsetY + labelSpacing * 6;
		timeLabel.text = GameCache.localize("label_time");
		timeLabel.layoutText();
		timeLabel.shadowColor.set(Colors.colorCaption);
		timeLabel.shadowOffset = dateLabel.shadowOffset;
		scoreMenu.addChild(timeLabel);

		// create time value label
		LabelWidget timeValue = new LabelWidget();
		timeValue.name = "value_time";
		timeValue.fontScale = valueLabel.fontScale;
		timeValue.font = valueLabel.font;
		timeValue.layoutData.color.set(Colors.colorShadow);
		timeValue.size.width = valueLabel.size.width;
		timeValue.size.height = valueLabel.size.height;
		timeValue.offset.offsetY = timeLabel.offset.offsetY
				- labelSpacing * 2;
		timeValue.text = "                ";
		timeValue.layoutText();
		scoreMenu.addChild(timeValue);

		// create win label
		LabelWidget winLabel = new LabelWidget();
		winLabel.fontScale = dateLabel.fontScale;
		winLabel.font = dateLabel.font;
		winLabel.layoutData.color.set(Colors.colorAccent);
		winLabel.size.width = dateLabel.size.width;
		winLabel.size.height = dateLabel.size.height;
		winLabel.offset.offsetY = timeLabel.offset.offsetY + labelSpacing * 6;
		winLabel.text = GameCache.localize("label_win");
		winLabel.layoutText();
		winLabel.shadowColor.set(Colors.colorCaption);
		winLabel.shadowOffset = dateLabel.shadowOffset;
		scoreMenu.addChild(winLabel);

		// create win value label
		LabelWidget winValue = new LabelWidget();
		winValue.name = "value_win";
		winValue.fontScale = valueLabel.fontScale;
		winValue.font = valueLabel.font;
		winValue.layoutData.color.set(Colors.colorShadow);
		winValue.size.width = valueLabel.size.width;
		winValue.size.height = valueLabel.size.height;
		winValue.offset.offsetY = winLabel.offset.offsetY
				- labelSpacing * 2;
		winValue.text = "                ";
		winValue.layoutText();
		scoreMenu.addChild(winValue);

		// create points label
		LabelWidget pointsLabel = new LabelWidget();
		pointsLabel.fontScale = dateLabel.fontScale;
		pointsLabel.font = dateLabel.font;
		pointsLabel.layoutData.color.set(Colors.colorAccent);
		pointsLabel.size.width = dateLabel.size.width;
		pointsLabel.size.height = dateLabel.size.height;
		pointsLabel.offset.offsetY = winLabel.offset.offsetY + labelSpacing * 6;
		pointsLabel.text = GameCache.localize("label_points");
		pointsLabel.layoutText();
		pointsLabel.shadowColor.set(Colors.colorCaption);
		pointsLabel.shadowOffset = dateLabel.shadowOffset;
		scoreMenu.addChild(pointsLabel);

		// create points value label
		LabelWidget pointsValue = new LabelWidget();
		pointsValue.name = "value_points";
		pointsValue.sizing = ScaleMode.BEST_FIT;
		pointsValue.font = FontLoader.getFont("ubub");
		pointsValue.layoutData.color.set(Colors.colorHighlight);
		pointsValue.size.width = valueLabel.size.width;
		pointsValue.size.height = valueLabel.size.height;
		pointsValue.offset.offsetY = pointsLabel.offset.offsetY
				- pointsValue.size.height * 1.6f;
		pointsValue.text = "                ";
		pointsValue.layoutText();
		scoreMenu.addChild(pointsValue);

		// create trophies menu
		AnimatedPanel trophiesMenu = trophiesGroup = new AnimatedPanel();
		// The show event hides the list, the shown event re-enables it and fades it in, and the
		// hide event disables it again.
		trophiesMenu.showEvent.bind(this, "onTrophiesShow", new Class[0]);
		trophiesMenu.hideEvent.bind(this, "onTrophiesHide", new Class[0]);
		trophiesMenu.shownEvent.bind(this, "onTrophiesMenuFadeIn", new Class[0]);

		// create background image
		ImageWidget backgroundImage = new ImageWidget(GameCache
				.getTextureAtlas("tlo_menu"));
		backgroundImage.name = "background_image";
		backgroundImage.size.setSize(GameCache.computeSize(1.0f,
				backgroundImage.size, null));
		trophiesMenu.addChild(backgroundImage);

		// create trophies list
		TrophyPopup trophyList = new TrophyPopup(((AndroidGraphics) Gdx.graphics).width,
				((AndroidGraphics) Gdx.graphics).height, true);
		trophyList.name = "list";
		trophyList.offset.offsetY = ((AndroidGraphics) Gdx.graphics).height * 0.01f;
		trophiesMenu.addChild(trophyList);

		GridItem topSpacer = new GridItem();
		topSpacer.name = "top";

		topSpacer.size.width = trophyList.size.width * 0.85f;
		topSpacer.size.height = trophyList.size.height * 0.03f;
		GridItem bottomSpacer = new GridItem();
		bottomSpacer.name = "bottom";
		// Both spacers share one size object, so resizing either one resizes both.
		bottomSpacer.size = topSpacer.size;

		// Table order is top spacer, one TrophyItem per SaveManager.trophies entry in that list's
		// order, then bottom spacer; onTrophiesShow depends on this order when it pairs cells with
		// records.
		trophyList.addToTable(topSpacer);

		// populate list view
		for (TrophyRecord tr : SaveManager.trophies) {
			TrophyItem item = new TrophyItem(tr.trophyId);
			trophyList.addToTable(item);
		}

		trophyList.addToTable(bottomSpacer);
		trophyList.layoutText();
		trophyList.setAlpha(1);

		trophyList.offset.offsetX = 0;

		// add background mask
		ImageWidget maskImage = new ImageWidget(GameCache.getTextureAtlas("tlo_menu_mask"));
		maskImage.name = "background_image_mask";
		// The mask is sized from the background image's size, so both cover the same area.
		maskImage.size.setSize(GameCache.computeSize(1.0f,
				backgroundImage.size, null));
		trophiesMenu.addChild(maskImage);

		// create trophies label
		valueLabel = new LabelWidget();
		valueLabel.sizing = ScaleMode.BEST_FIT;
		valueLabel.font = FontLoader.getFont("ubub");
		valueLabel.layoutData.color.set(Colors.titleColor);
		valueLabel.size.width = w;
		valueLabel.size.height = h * 0.025f;
		// Places the header 2.5 header heights below the top edge. With h = 960 the height is 24,
		// giving 480 - 60 = 420.
		valueLabel.offset.offsetY = h * 0.5f - valueLabel.size.height * 2.5f;
		valueLabel.text = GameCache.localize("trophies_header");
		valueLabel.layoutText();
		valueLabel.shadowColor.set(Colors.colorCaption);
		valueLabel.shadowOffset = ((AndroidGraphics) Gdx.graphics).height / 960f * 2.0f;
		trophiesMenu.addChild(valueLabel);

		// add components
		mainScreen.addChild(buttonMenu);
		mainScreen.addChild(scoreMenu);
		mainScreen.addChild(trophiesMenu);

		// enable master menu
		buttonMenu.enabled = true;

		// Only the button panel is enabled here; the score and trophies panels are reached through
		// their click handlers.
		return mainScreen;
	}

	/**
	 * Grants a one-time reward of five lives and stores the encoded values.
	 */
	public void onKillfc() {

		// vibrationOn marks the reward as given: it is set to true below, so every later call
		// returns here.
		if (GameSettings.vibrationOn) {
			// do not reward user again
			return;
		}

		GameSettings.lives += 5;

		GameSettings.musicOn = false;
		GameSettings.vibrationOn = true;

		// clamp lives
		if (GameSettings.lives < 0) {
			// The clamp only acts when lives was already below -5 or the addition overflowed.
			GameSettings.lives = 0;
		}

		AndroidPreferences prefs = (AndroidPreferences) GameSettings.preferences;
		String e;

		// store encoded values
		e = GameSettings.authToken + (GameSettings.musicOn ? "" : "/");
		prefs.putString("a0", GameSettings.adsManager.encode(e));

		e = Integer.toString(GameSettings.lives);
		prefs.putString("a1", GameSettings.adsManager.encode(e));

		e = GameSettings.authToken + (GameSettings.vibrationOn ? "" : "/");
		prefs.putString("a2", GameSettings.adsManager.encode(e));

		// commit pending edits now
		SharedPreferences.Editor editor = prefs.editor;
		// The pending editor is applied and cleared right away so these three values are written
		// without waiting for another save.
		if (editor != null) {
			editor.apply();
			prefs.editor = null;
		}

		// The confirmation dialog is shown only after the values are stored.
		Analytics.showMessage(GameCache.localize("fb_grats"));
		Analytics.setType(DialogType.OK);
		Analytics.show();
	}

	/**
	 * Handles ads button click.
	 *
	 * @param sender
	 *            The sender object
	 */
	public void onAdsClick(Actor sender) {
	}

	/**
	 * Handles high score button click.
	 *
	 * @param sender
	 *            The sender object
	 */
	public void onBestClick(Actor sender) {
		// The button panel is dismissed and the score panel shown. The button panel is recorded as
		// the score panel's next, the same pattern onTrophiesClick uses.
		buttonGroup.dismiss();
		scoreGroup.layoutText();
		scoreGroup.next = buttonGroup;
	}

	/**
	 * Handles game load event.
	 */
	public void onGameLoad() {
		GameScreen s = gameScreen;

		// The game screen is created once and then reused. The button panel's screen becomes its
		// next, it is added under that screen's own screen, and Analytics.start runs only on this
		// first creation.
		if (s == null) {
			s = gameScreen = new GameScreen();
			Group root = buttonGroup.screen;
			s.next = (BaseScreen) root;
			root.screen.addChild(s);

			Analytics.start();
		}

		// layoutText runs on every call, so the existing game screen is shown again on later
		// plays.
		s.layoutText();
	}

	/**
	 * Handles like button click.
	 *
	 * @param sender
	 *            The sender object
	 */
	public void onKillf(Actor sender) {
		// The flag is set before the page is opened.
		likeOpened = true;
		((AndroidNet) Gdx.net).openURI("https://www.facebook.com/examplepage/");
	}

	/**
	 * Handles play button click.
	 *
	 * @param sender
	 *            The sender object
	 */
	public void onPlayClick(Actor sender) {
		// The button panel's screen is disabled before the game loads, so its buttons stop taking
		// input while the game screen is up.
		buttonGroup.screen.enabled = false;

		onGameLoad();
	}

	/**
	 * Handles rate button click.
	 *
	 * @param sender
	 *            The sender object
	 */
	public void onRateClick(Actor sender) {
		// A click sound plays at the current sound volume, which is 0 while sound is off.
		Sound sound = GameCache.getMusic("klik");
		((AndroidSound) sound).play(GameSettings.soundVolume);

		// open the stored link
		Net net = Gdx.net;
		((AndroidNet) net).openURI(GameSettings.authToken);

		// set rated flag and save settings file
		SaveManager.settings.put("rated", "1");
		// The "rated" flag is saved through the settings file, like the sound setting.
		SaveManager.save();
	}

	/**
	 * Handles sound button click.
	 *
	 * @param sender
	 *            The sender object
	 */
	public void onSoundClick(Actor sender) {
		// The toggle's current state decides the branch. "1" or "0" is stored to match the value
		// buildMenu reads at startup.
		SoundToggle soundToggle = (SoundToggle) sender;

		if (soundToggle.isSoundOn()) {
			SaveManager.settings.put("sound", "1");
			GameSettings.soundVolume = 1.0f;
			GameCache.setAllSoundVolume(1.0f);
		} else {
			SaveManager.settings.put("sound", "0");

			GameSettings.soundVolume = 0;
			GameCache.setAllSoundVolume(0);
			// Turning sound off also stops any sound or music already playing, not just future
			// ones.
			GameCache.stopAllSounds();
			GameCache.stopAllMusic();
		}

		// save settings file
		SaveManager.save();
	}

	/**
	 * Handles trophies button click.
	 *
	 * @param sender
	 *            The sender object
	 */
	public void onTrophiesClick(Actor sender) {
		// Same panel switch as onBestClick, toward the trophies panel. The editor button is bound
		// here too.
		buttonGroup.dismiss();
		trophiesGroup.layoutText();
		trophiesGroup.next = buttonGroup;
	}

	/**
	 * Handles trophies hide event.
	 */
	public void onTrophiesHide() {
		((TrophyPopup) trophiesGroup.findChild("list")).enabled = false;
	}

	/**
	 * Handles trophies fade in complete event.
	 */
	public void onTrophiesMenuFadeIn() {
		// Runs when the fade-in ends: the list takes input again and its Fade child fades in.
		TrophyPopup p = (TrophyPopup) trophiesGroup.findChild("list");
		p.enabled = true;
		p.findChild(Fade.class).fadeIn();
	}

	/**
	 * Handles trophies show event.
	 */
	public void onTrophiesShow() {
		TrophyPopup p = (TrophyPopup) trophiesGroup.findChild("list");

		// hide trophies list on animation
		p.enabled = false;

		// update trophies status, skipping the top and bottom spacers
		int size = p.table.cells.size() - 1;
		for (int i = 1; i < size; i++) {
			TrophyItem it = (TrophyItem) p.table.cells.get(i);
			TrophyRecord rec = SaveManager.trophies.get(i - 1);

			// Score and target are stored as text; a value that is not an integer makes parseInt
			// throw.
			int score = Integer.parseInt(rec.score);
			int target = Integer.parseInt(rec.maxValue);

			it.setProgressText(score, target);
			it.setDone(score < target);

			// These three trophy ids get their done state set again from score >= target.
			if (rec.trophyId.equals("zabojcza_predkosc")
					|| rec.trophyId.equals("zolw")
					|| rec.trophyId.equals("blyskawica")) {
				it.setDone(score >= target);
			}
		}
	}
}
