/*
 * Static colour slots for the UI, none assigned in this class. The shown trophy code uses
 * lockedColor, doneColor and titleDoneColor for a trophy's two states, titleColor and
 * descriptionColor for its labels, and popupColor for the popup panel.
 */
package app.theme;

import com.badlogic.gdx.graphics.Color;

public class Colors {
    public static Color colorRoot;
    public static Color colorStart;
    public static Color colorEnd;
    public static Color colorBackdrop;
    public static Color colorFrame;
    public static Color titleDoneColor;
    public static Color colorCaption;
    public static Color colorLight;
    public static Color colorDark;
    public static Color colorText;
    public static Color colorAccent;
    public static Color colorShadow;
    public static Color colorHighlight;
    public static Color titleColor;
    public static Color descriptionColor;
    public static Color popupColor;
    /**
     * Used for the frame, title and description together when a trophy item shows its plain state.
     */
    public static Color lockedColor;
    public static Color doneColor;

    public static Color colorMuted;
    public static Color colorWarning;
    public static Color colorSuccess;
    public static Color colorError;

    public static Color colorGold;
    public static Color colorSilver;
    public static Color colorBronze;

    public static Color colorButton;
    public static Color colorButtonText;
    public static Color colorOverlay;
    public static Color colorBorder;
    public static Color colorIcon;
    public static Color colorHint;
    public static Color colorLink;
    public static Color colorPanel;

    public static Color startBackground;
    public static Color startText;
}
