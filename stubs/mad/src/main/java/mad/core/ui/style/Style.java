/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.style;

public class Style {
	private final int span;
	private boolean fullRow;
	private boolean editable = true;
	private String mainCategory;
	private int width = -1;
	private int height = -1;

	public Style(int span) {
		this.span = span;
	}

	public int getSpan() {
		return fullRow ? 10 : span;
	}

	public Style setSpan(boolean fullRow) {
		this.fullRow = fullRow;
		return this;
	}

	public boolean isEditable() {
		return editable;
	}

	public Style setEditable(boolean editable) {
		this.editable = editable;
		return this;
	}

	public String getMainCategory() {
		return mainCategory;
	}

	public Style setMainCategory(String mainCategory) {
		this.mainCategory = mainCategory;
		return this;
	}

	public int getWidth() {
		return width;
	}

	public Style setWidth(int width) {
		this.width = width;
		return this;
	}

	public int getHeight() {
		return height;
	}

	public Style setHeight(int height) {
		this.height = height;
		return this;
	}
}
