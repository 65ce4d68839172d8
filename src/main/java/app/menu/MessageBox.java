/*
 * Provides a modal dialog with a message and up to two visible buttons over a full-screen backdrop
 * that swallows input. The expected order is setMessage, then layoutButtons, then binding the
 * event callers, then open or show. open fades the dialog in and drops the panel from half the
 * screen height to its rest position. Each button invokes its event and hides the dialog unless it
 * was opened as persistent, and onFadeOut disables it when the fade ends.
 */
package app.menu;

import com.badlogic.gdx.Gdx;

import app.button.MessageBoxButton;
import app.theme.Colors;
import resources.FontLoader;
import resources.GameCache;
import actors.ClickTarget;
import actors.Fade;
import actors.Tween;
import ui.group.WidgetGroup;
import ui.enums.Align;
import ui.enums.DialogType;
import ui.enums.Easing;
import ui.enums.ScaleMode;
import util.net.MethodCaller;
import ui.widget.Actor;
import ui.widget.ImageWidget;
import ui.widget.LabelWidget;

public class MessageBox extends WidgetGroup {
    /**
     * When true, button clicks fire their events but leave the dialog open, so the caller must
     * call hide.
     */
    public boolean persistent;
    public MethodCaller yesEvent = new MethodCaller();
    public MethodCaller noEvent = new MethodCaller();
    public MethodCaller okEvent = new MethodCaller();
    public MethodCaller cancelEvent = new MethodCaller();

    public ImageWidget background;
    public WidgetGroup panel;
    public LabelWidget messageLabel;

    public MessageBoxButton yesButton;
    public MessageBoxButton noButton;
    public MessageBoxButton okButton;
    public MessageBoxButton cancelButton;

    public MessageBox() {
        background = new ImageWidget(GameCache.getTexture("white_box"));
        background.size.width = Gdx.graphics.getWidth();
        background.size.height = Gdx.graphics.getHeight();
        background.layoutData.color.set(Colors.colorPanel);
        addChild(background);

        // swallow input behind the dialog
        ClickTarget tap = new ClickTarget();
        tap.target = background.size;
        tap.consumeInput = true;
        addComponent(tap);

        panel = new WidgetGroup();

        ImageWidget dialog = new ImageWidget(GameCache.getTextureAtlas("messagebox_bg"));
        // The panel takes the dialog image's size, fitted to 18% of the screen height; the label
        // box and button offsets below are fractions of it.
        dialog.size.set(GameCache.computeFitHeight(0.18f, dialog.size, null));
        panel.addChild(dialog);

        panel.size.width = dialog.size.width;
        panel.size.height = dialog.size.height;

        messageLabel = new LabelWidget();
        messageLabel.font = FontLoader.getFont("verdana");
        messageLabel.offset.offsetX = 0;
        messageLabel.offset.offsetY = 0.07f * panel.size.height;
        messageLabel.layoutData.color.set(Colors.colorRoot);
        messageLabel.shadowColor.set(Colors.colorStart);
        // Scales the shadow with screen height, e.g. 1.5 at 960 pixels and 3.0 at 1920.
        messageLabel.shadowOffset = 1.5f * (Gdx.graphics.getHeight() / 960f);
        panel.addChild(messageLabel);

        Tween posAnim = new Tween(panel.offset);
        posAnim.interpolation = Easing.ROOT;
        posAnim.duration = 0.2f;
        posAnim.startValue.x = 0;
        posAnim.startValue.y = Gdx.graphics.getHeight() * 0.5f;
        posAnim.endValue.x = 0;
        posAnim.endValue.y = 0;
        panel.addComponent(posAnim);

        Fade fade = new Fade();
        fade.duration = 0.2f;
        fade.fadeOutTween.bind(this, "onFadeOut", new Class[]{ Actor.class });
        addComponent(fade);

        yesButton = new MessageBoxButton();
        yesButton.setText(GameCache.localize("button_yes"));
        yesButton.clickListener.bind(this, "onYesClick", new Class[]{ Actor.class });
        // The no, ok and cancel buttons copy this vertical offset, so all buttons share one row
        // near the panel's lower edge.
        yesButton.offset.offsetY = -0.45f * panel.size.height;

        noButton = new MessageBoxButton();
        noButton.setText(GameCache.localize("button_no"));
        noButton.clickListener.bind(this, "onNoClick", new Class[]{ Actor.class });
        noButton.offset.offsetY = yesButton.offset.offsetY;

        okButton = new MessageBoxButton();
        okButton.setText(GameCache.localize("button_ok"));
        okButton.clickListener.bind(this, "onOkClick", new Class[]{ Actor.class });
        okButton.offset.offsetY = yesButton.offset.offsetY;

        cancelButton = new MessageBoxButton();
        cancelButton.setText(GameCache.localize("button_cancel"));
        cancelButton.clickListener.bind(this, "onCancelClick", new Class[]{ Actor.class });
        cancelButton.offset.offsetY = yesButton.offset.offsetY;

        panel.addChild(yesButton);
        panel.addChild(noButton);
        panel.addChild(okButton);
        panel.addChild(cancelButton);

        addChild(panel);
        enabled = false;
    }

    public void setMessage(String text) {
        messageLabel.fontScale = .48f;
        messageLabel.sizing = ScaleMode.BEST_FIT;
        messageLabel.alignment = Align.MID_CENTER;
        messageLabel.size.width = 0.82f * panel.size.width;
        messageLabel.size.height = 0.67f * panel.size.height;

        messageLabel.text = text;
        messageLabel.layoutText();
    }

    /**
     * Resets the panel Tween on every call, so each opening replays the drop from half the screen
     * height.
     */
    public void open(boolean persistent) {
        this.persistent = persistent;
        enabled = true;
        getComponent(Fade.class).fadeIn();

        panel.getComponent(Tween.class).startValue.y = Gdx.graphics.getHeight() * 0.5f;
        panel.getComponent(Tween.class).reset();
    }

    /**
     * Clears all four event callers as well as hiding every button, so callers must bind yesEvent,
     * okEvent and the others after this call, not before. A type other than OK, OK_CANCEL or
     * YES_NO leaves no button visible.
     */
    public void layoutButtons(DialogType type) {
        yesEvent.reset();
        noEvent.reset();
        okEvent.reset();
        cancelEvent.reset();

        yesButton.enabled = false;
        noButton.enabled = false;
        okButton.enabled = false;
        cancelButton.enabled = false;

        if (type == DialogType.OK) {
            okButton.enabled = true;
            okButton.offset.offsetX = 0;
        }

        if (type == DialogType.OK_CANCEL) {
            okButton.enabled = true;
            cancelButton.enabled = true;
            // Gives mirrored offsets of -0.6 and +0.6 button widths, e.g. -120 and +120 for a
            // 200-pixel button. The yes/no pair below is placed the same way.
            okButton.offset.offsetX = -0.6f * okButton.size.width;
            cancelButton.offset.offsetX = -okButton.offset.offsetX;
        }

        if (type == DialogType.YES_NO) {
            yesButton.enabled = true;
            noButton.enabled = true;
            yesButton.offset.offsetX = -0.6f * yesButton.size.width;
            noButton.offset.offsetX = -yesButton.offset.offsetX;
        }
    }

    public void hide() {
        getComponent(Fade.class).fadeOut();
    }

    public void show()
    {
        open(false);
    }

    /**
     * Events fire before hiding starts, so a handler can reopen or reconfigure the dialog. The
     * other three click handlers follow the same order.
     */
    public void onCancelClick(Actor actor) {
        cancelEvent.invoke();
        if (!persistent) hide();
    }

    public void onFadeOut(Actor actor) {
        enabled = false;
    }

    public void onNoClick(Actor actor) {
        noEvent.invoke();
        if (!persistent) hide();
    }

    public void onOkClick(Actor actor) {
        okEvent.invoke();
        if (!persistent) hide();
    }

    public void onYesClick(Actor actor) {
        yesEvent.invoke();
        if (!persistent) hide();
    }
}
