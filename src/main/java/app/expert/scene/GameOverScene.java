package app.expert.scene;

import a.a.n.d.p;

import b.b.a.k.a.r;

import app.ads.QuizGame;
import app.progress.SaveManager;

import actors.Size;

import ui.enums.DialogType;

import ui.group.WidgetGroup;

import resources.GameCache;

import ui.widget.ImageWidget;

public class GameOverScene extends WidgetGroup {
    public GameOverScene() {
        name = "dead";
        ImageWidget imageWidget = new ImageWidget(GameCache.getTexture("white_box"));
        Size size = imageWidget.size;
        b.b.a.e graphics = p.l;
        size.width = ((b.b.a.k.a.l) graphics).b_4;
        size.height = ((b.b.a.k.a.l) graphics).c;
        imageWidget.layoutData.color.a(GameCache.colorFromRgba(0.0f, 0.0f, 0.0f, 50.0f));
        addChild(imageWidget);
        // Stays hidden until showWarning enables it.
        this.enabled = false;
    }

    public void showWarning() {
        this.enabled = true;
        QuizGame.Analytics.showMessage(GameCache.localize("warning"));
        QuizGame.Analytics.setType(DialogType.OK);
        // Each showWarning call binds onClick again.
        QuizGame.Analytics.okCallback.bind(this, "onClick", new Class[0]);
        QuizGame.Analytics.show(true);
    }

    public void onClick() {
        b.b.a.h net = p.p;
        String url = SaveManager.settings.get("dead");
        ((r) net).a(url);
        QuizGame.Analytics.show(true);
    }
}
