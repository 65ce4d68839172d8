// Stand-in for libGDX com.badlogic.gdx.graphics.OrthographicCamera: an orthographic view, y up, centred at (0,0) unless setToOrtho moves it.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        project(viewportWidth, viewportHeight, 0, 0, false);
    }

    /** setToOrtho(yDown, width, height): the view's bottom left (top left with yDown) at (0,0) */
    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        project(viewportWidth, viewportHeight, viewportWidth / 2, viewportHeight / 2, yDown);
    }

    /** combined = orthographic projection (near 0, far 100) of a width x height view centred at (centreX, centreY) */
    private void project(float width, float height, float centreX, float centreY, boolean yDown) {
        float scaleY = (yDown ? -2 : 2) / height;
        combined.val[0] = 2 / width;
        combined.val[5] = scaleY;
        combined.val[10] = -2 / 100f;
        combined.val[12] = -centreX * 2 / width;
        combined.val[13] = -centreY * scaleY;
        combined.val[14] = -1;
    }
}
