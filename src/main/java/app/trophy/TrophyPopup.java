/*
 * A SlidingPanel whose panel is tinted with Colors.popupColor and which carries a Fade child with
 * duration .2 and ROOT easing; width, height and fromTop go straight to the superclass.
 */
package app.trophy;

import actors.Fade;

import app.theme.Colors;

import ui.enums.Easing;

import ui.grid.SlidingPanel;

public class TrophyPopup extends SlidingPanel {

    public TrophyPopup(float width, float height, boolean fromTop) {
        super(width, height, fromTop, false);

        this.panel.layoutData.color.a(Colors.popupColor);

        Fade fade = new Fade();
        fade.duration = .2f;
        fade.interpolation = Easing.ROOT;

        addChild(fade);
    }
}
