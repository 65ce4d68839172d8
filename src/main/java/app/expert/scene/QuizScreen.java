/*
 * Builds and drives a four-answer quiz screen. The constructor lays out four small bars stacked up
 * from the bottom, a big split bar that opens over the question, the question label, four
 * QuizScene answer rows and a give-up button, and it queues their timed tweens, fades and the
 * opening timer. showQuestion fills in the texts, picks the correct row at random and locks two of
 * the three wrong ones. resetScreen and lockScreen turn the widgets off and back on and restart
 * the animations. The handlers turn widget events into the four public MethodCaller signals.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;
import actors.Align;
import actors.Fade;
import actors.Timer;
import actors.Tween;
import app.theme.Colors;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Rectangle;
import resources.FontLoader;
import resources.GameCache;
import scene.Component;
import ui.enums.Anchor;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import ui.grid.Button;
import ui.group.WidgetGroup;
import ui.widget.Actor;
import ui.widget.Bar;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;
import util.net.MethodCaller;

public class QuizScreen extends WidgetGroup {

	public ImageWidget belkaA;
	public ImageWidget belkaB;
	public ImageWidget belkaC;
	public ImageWidget belkaD;
	public Bar bigBelka;
	public Bar bigBelkaRight;
	public LabelWidget questionLabel;
	public float textScale;
	public QuizScene labelA;
	public QuizScene labelB;
	public QuizScene labelC;
	public QuizScene labelD;
	public Button giveUpButton;

	/**
	 * These are static, so every QuizScreen shares them, and each call to showQuestion overwrites
	 * them with the new 1-based index and its row.
	 */
	public static int correctIndex;
	public static QuizScene correctAnswer;

	/**
	 * Outgoing signals: wrongSignal and goodSignal carry the chosen QuizScene, finishedSignal
	 * fires once the answers are enabled, and giveUpSignal fires on a give-up click.
	 */
	public MethodCaller wrongSignal = new MethodCaller();
	public MethodCaller goodSignal = new MethodCaller();
	public MethodCaller finishedSignal = new MethodCaller();
	public MethodCaller giveUpSignal = new MethodCaller();

	public QuizScreen() {

		Fade fade = new Fade();
		fade.interpolation = Easing.LINEAR;
		fade.duration = 0.25f;
		// When this top-level fade finishes fading out, onFadeOut disables the whole group.
		fade.fadeOutTween.bind(this, "onFadeOut", Actor.class);
		addChild(fade);
		// belka

		belkaA = new ImageWidget(GameCache.getTextureAtlas("belka_mala"));
		belkaA.name = "belkaA";
		float szerokosc = 0.0725f;
		float camY = 0.9f;
		// The bar size is computed from the atlas. B, C and D then copy A's width and height, so
		// all four rows match.
		belkaA.size.setSize(GameCache.computeFitHeight(szerokosc, camY,
				belkaA.size, null));

		belkaB = new ImageWidget(GameCache.getTextureAtlas("belka_mala"));
		belkaB.name = "belkaB";
		belkaB.size.width = belkaA.size.width;
		belkaB.size.height = belkaA.size.height;
		
		belkaC = new ImageWidget(GameCache.getTextureAtlas("belka_mala"));
		belkaC.name = "belkaC";
		belkaC.size.width = belkaA.size.width;
		belkaC.size.height = belkaA.size.height;
		
		belkaD = new ImageWidget(GameCache.getTextureAtlas("belka_mala"));
		belkaD.name = "belkaD";
		belkaD.size.width = belkaA.size.width;
		belkaD.size.height = belkaA.size.height;

		addChild(belkaD);
		addChild(belkaC);
		addChild(belkaB);
		addChild(belkaA);
		// The bars are stacked upward from near the bottom, each 0.98 of a height above the last,
		// so they overlap slightly. For example, with a screen height of 960 and a bar height of
		// 50, D=-440, C=-391, B=-342 and A=-293.
		belkaD.offset.offsetY = (-((AndroidGraphics) Gdx.graphics).height * 0.5f) + (belkaD.size.height * 0.8f);
		belkaC.offset.offsetY = belkaD.offset.offsetY
				+ (belkaC.size.height * 0.98f);
		belkaB.offset.offsetY = belkaC.offset.offsetY
				+ (belkaB.size.height * 0.98f);
		belkaA.offset.offsetY = belkaB.offset.offsetY
				+ (belkaA.size.height * 0.98f);

		// dodawanie belki wieksza

		bigBelka = new Bar(GameCache.getTextureAtlas("belka_duza"));
		float szerokoscBigBelka = 0.119f;
		float nachylenie = 1f;
		bigBelka.size.setSize(GameCache.computeFitHeight(szerokoscBigBelka,
				nachylenie, bigBelka.size, null));
		// Each half of the big bar is half the fitted width, so the two halves side by side make
		// up the full bar.
		bigBelka.size.width = bigBelka.size.width * 0.5f;
		bigBelka.offset.offsetX = 0;
		bigBelka.offset.offsetY = belkaA.offset.offsetY
				+ (bigBelka.size.height * 0.87f);

		bigBelka.bounds = new Rectangle((bigBelka.region.i() * 0.5f), 0, (bigBelka
				.region.i() * 0.5f), bigBelka.region.h());

		addChild(bigBelka);
		Align alignBigBelka = new Align(bigBelka.size);
		alignBigBelka.alignment = Anchor.MID_LEFT;
		bigBelka.addAction(alignBigBelka, true);

		// czesc prawa belka

		bigBelkaRight = new Bar(GameCache.getTextureAtlas("belka_duza"));
		bigBelkaRight.size.width = bigBelka.size.width;
		bigBelkaRight.size.height = bigBelka.size.height;
		bigBelkaRight.offset.offsetX = bigBelka.offset.offsetX;
		bigBelkaRight.offset.offsetY = bigBelka.offset.offsetY;
		bigBelkaRight.bounds = new Rectangle( 0, 0, (bigBelka.region.i() * 0.5f), bigBelka
				.region.h());

		addChild(bigBelkaRight);
		Align alignBigBelkaRight = new Align(bigBelkaRight.size);
		alignBigBelkaRight.alignment = Anchor.MID_RIGHT;
		bigBelkaRight.addAction(alignBigBelkaRight, true);

		Timer timer = new Timer();
		timer.duration = 0.6f;
		timer.interpolation = Easing.SINE;
		// Over 0.6 s, the timer drives onBelkaShowTick to open the big bar and then onBelkaShowEnd
		// to fix its final bounds.
		timer.updateSignal.bind(this, "onBelkaShowTick", Actor.class,
				float.class);
		timer.finishSignal.bind(this, "onBelkaShowEnd", Actor.class);
		bigBelka.addAction(timer, true);

		// belka a

		Tween belkATween = new Tween(belkaA.offset);
		belkATween.interpolation = Easing.ROOT;
		belkATween.duration = 0.4f;
		belkATween.delay = 0.45f;
		belkATween.endValue.x = belkaA.offset.offsetX;
		belkATween.endValue.y = belkaA.offset.offsetY;
		belkATween.startValue.x = belkaA.offset.offsetX;
		belkATween.startValue.y = bigBelka.offset.offsetY;
		// Only bar A's tween reports its end. That starts labelA's feedback and hint once A has
		// landed.
		belkATween.finishedSignal.bind(this, "onBelkiEndMoving",
				Component.class);
		belkaA.addAction(belkATween, true);

		Fade belkaAFade = new Fade();
		belkaAFade.interpolation = Easing.LINEAR;
		belkaAFade.duration = 0.4f;
		belkaAFade.delay = 0.45f;
		belkaA.addAction(belkaAFade, true);

		// belka b
		Tween belkaBTween = new Tween(belkaB.offset);
		belkaBTween.interpolation = Easing.ROOT;
		belkaBTween.duration = 0.4f;
		// The delays of 0.45, 0.70, 1.05 and 1.4 s bring A to D in one after another, and each
		// fade shares its tween's delay and duration.
		belkaBTween.delay = 0.70f;
		belkaBTween.endValue.x = belkaB.offset.offsetX;
		belkaBTween.endValue.y = belkaB.offset.offsetY;
		belkaBTween.startValue.x = belkaB.offset.offsetX;
		belkaBTween.startValue.y = belkaA.offset.offsetY;
		belkaB.addAction(belkaBTween, true);

		Fade belkaBFade = new Fade();
		belkaBFade.interpolation = Easing.LINEAR;
		belkaBFade.duration = 0.4f;
		belkaBFade.delay = 0.7f;
		belkaB.addAction(belkaBFade, true);

		// belka c
		Tween belkaCTween = new Tween(belkaC.offset);
		belkaCTween.interpolation = Easing.ROOT;
		belkaCTween.duration = 0.4f;
		belkaCTween.delay = 1.05f;
		belkaCTween.endValue.x = belkaC.offset.offsetX;
		belkaCTween.endValue.y = belkaC.offset.offsetY;
		belkaCTween.startValue.x = belkaC.offset.offsetX;
		belkaCTween.startValue.y = belkaB.offset.offsetY;
		belkaC.addAction(belkaCTween, true);

		Fade belkaCFade = new Fade();
		belkaCFade.interpolation = Easing.LINEAR;
		belkaCFade.duration = 0.4f;
		belkaCFade.delay = 1.05f;
		belkaC.addAction(belkaCFade, true);

		// belka d
		Tween belkaDTween = new Tween(belkaD.offset);
		belkaDTween.interpolation = Easing.ROOT;
		belkaDTween.duration = 0.4f;
		belkaDTween.delay = 1.4f;
		belkaDTween.endValue.x = belkaD.offset.offsetX;
		belkaDTween.endValue.y = belkaD.offset.offsetY;
		belkaDTween.startValue.x = belkaD.offset.offsetX;
		belkaDTween.startValue.y = belkaC.offset.offsetY;
		belkaD.addAction(belkaDTween, true);

		Fade belkaDFade = new Fade();
		belkaDFade.interpolation = Easing.LINEAR;
		belkaDFade.duration = 0.4f;
		belkaDFade.delay = 1.4f;
		belkaD.addAction(belkaDFade, true);

		// pytanie label
		questionLabel = new LabelWidget();
		questionLabel.name = "pytanie_label";
		questionLabel.font = FontLoader.getFont("ubur");
		// The font scale is set so that a line takes 17% of the big bar's height. For example,
		// 0.17*120/32 = 0.6375 for a bar height of 120 and a fontSize of 32.
		textScale = (((0.17f * bigBelka.size.height)) / FontLoader.fontSize);
		questionLabel.fontScale = textScale;
		questionLabel.sizing = ScaleMode.BEST_FIT;

		questionLabel.size.width = bigBelka.size.width * 1.96f;
		questionLabel.size.height = bigBelka.size.height * 0.74f;
		questionLabel.offset.offsetX = bigBelka.offset.offsetX;
		questionLabel.offset.offsetY = bigBelka.offset.offsetY
				+ (bigBelka.size.height * 0.04f);
		questionLabel.text = "Pytanie";
		questionLabel.layoutData.color.set(Colors.colorMuted);
		questionLabel.shadowColor.set(Colors.colorSuccess);
		// The shadow offset scales with screen height, giving 1.5 px at a height of 960 and 3 px
		// at 1920.
		questionLabel.shadowOffset = ((AndroidGraphics) Gdx.graphics).height / 960f * 1.5f;
		questionLabel.layoutText();
		addChild(questionLabel);

		Fade fadeText = new Fade();
		fadeText.duration = 0.5f;
		fadeText.delay = 0.15f;
		questionLabel.addAction(fadeText, true);

		// labelA
		labelA = new QuizScene("A:", belkaA.size.height);
		labelA.offset.offsetX = 0;
		labelA.offset.offsetY = belkaA.offset.offsetY;
		addChild(labelA);
		labelB = new QuizScene("B:", belkaB.size.height);
		labelB.offset.offsetX = 0;
		labelB.offset.offsetY = belkaB.offset.offsetY;
		addChild(labelB);
		labelC = new QuizScene("C:", belkaC.size.height);
		labelC.offset.offsetX = 0;
		labelC.offset.offsetY = belkaC.offset.offsetY;
		addChild(labelC);
		labelD = new QuizScene("D:", belkaD.size.height);
		labelD.offset.offsetX = 0;
		labelD.offset.offsetY = belkaD.offset.offsetY;
		addChild(labelD);

		// The parent links chain labelA to labelD. Only labelD's endSignal is bound here, and it
		// enables all the answers.
		labelA.parent = labelB;
		labelB.parent = labelC;
		labelC.parent = labelD;
		labelD.endSignal.bind(this, "onOdpowiedzDEndShow");

		// przycisk giveup
		giveUpButton = new Button();
		giveUpButton.background.setDrawable(GameCache
				.getTextureAtlas("giveup"));
		// The button is square, at 4.7% of screen height, for example 90.24 at a height of 1920.
		// It sits near the right edge of the big bar's right half.
		giveUpButton.size.height = ((AndroidGraphics) Gdx.graphics).height * 0.047f;
		giveUpButton.size.width = giveUpButton.size.height;

		giveUpButton.offset.offsetX = bigBelkaRight.offset.offsetX
				+ (bigBelkaRight.size.width * 0.85f);
		giveUpButton.offset.offsetY = bigBelkaRight.offset.offsetY
				+ (bigBelkaRight.size.height * 0.56f);

		giveUpButton.clickListener.bind(this, "onGiveupClick", Actor.class);
		Fade giveupFade = new Fade();
		giveupFade.interpolation = Easing.LINEAR;
		giveupFade.duration = 0.4f;
		// The fade waits 3 s. lockScreen later finds this fade with findChild(Fade.class).
		giveupFade.delay = 1.5f * 2f;
		giveUpButton.addChild(giveupFade);
		addChild(giveUpButton);
	}

	/**
	 * Fills the screen for one question. title becomes the question, and subtitle goes to the
	 * correct row. detail, label and hint go to the other three rows in A-to-D order. Before the
	 * text is laid out again, the text box is set to 1.7 × 0.66 of the big bar.
	 */
	public void showQuestion(ResultText question) {

		questionLabel.text=question.title;
		questionLabel.fontScale=textScale;
		questionLabel.sizing=ScaleMode.BEST_FIT;
		questionLabel.size.width=bigBelka.size.width*1.7f;
		questionLabel.size.height=bigBelka.size.height*0.66f;
		questionLabel.layoutText();

		// domyslnie kazda odpowiedz jest bledna
		labelA.selectSignal.bind(this, "onSelectWrong", QuizScene.class);
		labelB.selectSignal.bind(this, "onSelectWrong", QuizScene.class);
		labelC.selectSignal.bind(this, "onSelectWrong", QuizScene.class);
		labelD.selectSignal.bind(this, "onSelectWrong", QuizScene.class);


		// label z dobra odpowiedzia
		correctIndex = GameCache.randomInRange(1, 4);// los a,b,c lub d
		correctAnswer = getAnswer(correctIndex);// label A,B,C,D
		correctAnswer.showFeedback(question.subtitle);

		correctAnswer.selectSignal.bind(this, "onSelectGood", QuizScene.class);
		// The correct row is always left unlocked, so clearAnswerSelection never hides it.
		correctAnswer.locked = false;

		// zgasic, ukrycie podpowiedzi

			int randomLabel = GameCache.randomInRange(1, 3);
			// labelIndex counts only the wrong rows, and the one whose labelIndex equals
			// randomLabel stays unlocked. For example, with correctIndex=2 and randomLabel=3, A
			// gets detail and is locked, B is skipped, C gets label and is locked, and D gets hint
			// and stays unlocked.
			int labelIndex = 1;
			for (int i = 1; i < 5; i++) {

				// jesli correctIndex to utworzono correctanswwer
				if (i == correctIndex)
					continue;

				// przypisywanie odpowiedzi do answerA,B,C,D
				
				if (labelIndex == 1) {
					getAnswer(i).showFeedback(question.detail);
					getAnswer(i).locked = (randomLabel == 2 || randomLabel == 3);
				}
				if (labelIndex == 2) {
					getAnswer(i).showFeedback(question.label);
					getAnswer(i).locked = (randomLabel == 1 || randomLabel == 3);
				}
				if (labelIndex == 3) {
					getAnswer(i).showFeedback(question.hint);
					getAnswer(i).locked = (randomLabel == 1 || randomLabel == 2);
				}
				labelIndex++;
			}


	}

	/**
	 * These are the same bounds and width as onBelkaShowTick sets at value 1. After that, the
	 * question label is enabled and fades in.
	 */
	public void onBelkaShowEnd(Actor actor) {

		questionLabel.enabled = true;
		questionLabel.findChild(Fade.class).fadeIn();

		bigBelka.bounds.set((bigBelka.region.i() * 0.5f), 0, (bigBelka
				.region.i() * 0.5f), bigBelka.region.h());
		bigBelkaRight.bounds.set( 0, 0, (bigBelka.region.i() * 0.5f), bigBelka
				.region.h());
		bigBelkaRight.size.width = bigBelka.size.width;

	}

	/**
	 * value is the timer's eased progress. The left half's source window slides from i() back to
	 * i()*0.5, while the right half's width and source width grow by value. For example, with
	 * i()=200 and value=0.5, the left half starts at x=150 and the right half shows 50 source
	 * pixels at half width.
	 */
	public void onBelkaShowTick(Actor actor, float value) {
		bigBelka.bounds.set((bigBelka.region.i() * 0.5f) + ((1f - value)
				* (bigBelka.region.i() * 0.5f)), 0, (bigBelka.region.i() * 0.5f),
				bigBelka.region.h());
		bigBelkaRight.size.width = bigBelka.size.width * value;

		bigBelkaRight.bounds.set(0, 0, (bigBelkaRight.region.i() * 0.5f)
				* value, bigBelkaRight.region.h());

	}

	/**
	 * Maps 1, 2 and 3 to A, B and C. Any other index returns labelD.
	 */
	public QuizScene getAnswer(int index) {

		// jesli badaj odpowiedz o indeksie 1, to zwroc label A itp
		QuizScene answer;
		if (index == 1)
			answer = labelA;
		else if (index == 2)
			answer = labelB;
		else if (index == 3)
			answer = labelC;
		else
			answer = labelD;

		return answer;
	}

	/**
	 * Sets the same answerEnabled flag on all four rows.
	 */
	public void setAnswersEnabled(boolean enable) {
		labelA.answerEnabled = enable;
		labelB.answerEnabled = enable;
		labelC.answerEnabled = enable;
		labelD.answerEnabled = enable;
	}

	// zablokuj sceny
	public void resetScreen() {

		// Disables every bar, the button and the question, then resets each answer row and turns
		// answer input off.
		bigBelka.enabled = false;
		bigBelkaRight.enabled = false;
		belkaA.enabled = false;
		belkaB.enabled = false;
		belkaC.enabled = false;
		belkaD.enabled = false;
		giveUpButton.enabled = false;
		questionLabel.enabled = false;

		labelA.resetScreen();
		labelB.resetScreen();
		labelC.resetScreen();
		labelD.resetScreen();

		setAnswersEnabled(false);

	}

	// zablokuj, ukryc feedback i hint jesli locked
	public void clearAnswerSelection() {

		// Only the rows that showQuestion locked are hidden and disabled, which leaves the correct
		// row and one random wrong row active.
		if (labelA.locked) {
			labelA.hideFeedbackAndHint();
			labelA.answerEnabled = false;
		}
		if (labelB.locked) {
			labelB.hideFeedbackAndHint();
			labelB.answerEnabled = false;
		}
		if (labelC.locked) {
			labelC.hideFeedbackAndHint();
			labelC.answerEnabled = false;
		}
		if (labelD.locked) {
			labelD.hideFeedbackAndHint();
			labelD.answerEnabled = false;
		}

	}

	/**
	 * Enables the bars and button and replays the intro. The timer restarts, each small bar's
	 * tween resets and its fade fades in, and the button fades in.
	 */
	public void lockScreen() {
		bigBelka.enabled = true;
		bigBelkaRight.enabled = true;

		belkaA.enabled = true;
		belkaB.enabled = true;
		belkaC.enabled = true;
		belkaD.enabled = true;

		giveUpButton.enabled = true;

		bigBelka.findChild(Timer.class).restart();

		belkaA.findChild(Tween.class).reset();
		belkaA.findChild(Fade.class).fadeIn();

		belkaB.findChild(Tween.class).reset();
		belkaB.findChild(Fade.class).fadeIn();

		belkaC.findChild(Tween.class).reset();
		belkaC.findChild(Fade.class).fadeIn();

		belkaD.findChild(Tween.class).reset();
		belkaD.findChild(Fade.class).fadeIn();
		
		giveUpButton.findChild(Fade.class).fadeIn();
		// ukryc
		questionLabel.enabled = false;

		labelA.resetScreen();
		labelB.resetScreen();
		labelC.resetScreen();
		labelD.resetScreen();

	}

	// ----------------------------------------------------------------------------------------------------//
	// Region Handlers//
	// ----------------------------------------------------------------------------------------------------//

	public void onBelkiEndMoving(Component component) {
		// Called when bar A's slide-in tween finishes.
		labelA.showFeedbackAndHint();
	}

	public void onFadeOut(Actor actor) {
		this.enabled = false;
	}

	public void onGiveupClick(Actor actor) {

		giveUpSignal.invoke();
	}

	public void onOdpowiedzDEndShow() {
		// Called when labelD's endSignal fires. Answers become selectable before finishedSignal
		// goes out.
		setAnswersEnabled(true);
		finishedSignal.invoke();

	}

	public void onSelectGood(QuizScene answer) {
		// Passes the selected row on unchanged to listeners of goodSignal.
		goodSignal.invoke(answer);

	}

	public void onSelectWrong(QuizScene answer) {
		// Passes the selected row on unchanged to listeners of wrongSignal.
		wrongSignal.invoke(answer);
	}

}
