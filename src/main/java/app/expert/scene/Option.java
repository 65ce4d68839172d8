/*
 * Holds an answer option's text, enabled flag and index, set once by the constructor.
 */
package app.expert.scene;

public class Option {

    public String text;
    public boolean enabled;
    public int index;

    public Option(String text, boolean enabled, int index) {
        this.text = text;
        this.enabled = enabled;
        this.index = index;
    }
}
