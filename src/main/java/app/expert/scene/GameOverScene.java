/*
 * Builds a disabled full-screen overlay and drives the dialog held in QuizGame.Analytics.
 * showWarning enables the overlay and shows the localized "warning" message with an OK button.
 * That button's callback is bound to onClick, which opens the address stored under "dead" in
 * SaveManager.settings and shows the dialog again.
 */
package app.expert.scene;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidNet;

import app.ads.QuizGame;
import app.progress.SaveManager;

import actors.Size;

import ui.enums.DialogType;

import ui.group.WidgetGroup;

import resources.GameCache;

import ui.widget.ImageWidget;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class GameOverScene extends WidgetGroup {
    public GameOverScene() {
        name = "dead";
        ImageWidget imageWidget = new ImageWidget(GameCache.getTexture("white_box"));
        Size size = imageWidget.size;
        Graphics graphics = Gdx.graphics;
        // The casts to AndroidGraphics tie this overlay to the Android backend, and it is sized
        // once to the screen size at construction.
        size.width = ((AndroidGraphics) graphics).width;
        size.height = ((AndroidGraphics) graphics).height;
        imageWidget.layoutData.color.a(GameCache.colorFromRgba(0.0f, 0.0f, 0.0f, 50.0f));
        addChild(imageWidget);
        this.enabled = false;
    }

    public void showWarning() {
        this.enabled = true;
        QuizGame.Analytics.showMessage(GameCache.localize("warning"));
        QuizGame.Analytics.setType(DialogType.OK);
        // The callback is bound by method name with no parameter types, so renaming onClick or
        // giving it parameters breaks the OK button.
        QuizGame.Analytics.okCallback.bind(this, "onClick", new Class[0]);
        QuizGame.Analytics.show(true);
    }

    public void onClick() {
        Net net = Gdx.net;
        String url = SaveManager.settings.get("dead");
        ((AndroidNet) net).openURI(url);
        QuizGame.Analytics.show(true);
    }
}
