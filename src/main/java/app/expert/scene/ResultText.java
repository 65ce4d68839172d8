/*
 * Holds one result entry's index, text fields and a visibility flag. The full constructor fills
 * every field; the empty one leaves Java defaults (null, 0, false).
 */
package app.expert.scene;

public class ResultText {
	public boolean visible;
	public String label;
	public String hint;
	public int index;
	public String title;
	public String subtitle;
	public String detail;
	
	public ResultText() {
		
	}
	
	public ResultText(int index, String title, String subtitle, String detail, String label, String hint, boolean visible) {
		this.index = index;
		this.title = title;
		this.subtitle = subtitle;
		this.detail = detail;
		this.label = label;
		this.hint = hint;
		this.visible = visible;
	}
}
