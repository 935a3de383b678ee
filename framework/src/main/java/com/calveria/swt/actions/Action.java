/*
 * Describes a field command for the hosts that show and run it. The style bits decide where it
 * appears, the visibility decides whether it is shown and may run, and the execution model tells
 * an ActionExecuter whether to wrap run() in a model transaction.
 */
package com.calveria.swt.actions;

import org.eclipse.swt.graphics.Image;

/**
 * A user command offered by a field: shown as a tool bar item, a push button and/or a pop-up menu
 * item, and run through an {@link ActionExecuter}.
 */
public interface Action {

	/** Style bit: the action is a tool bar item of its field. */
	int STYLE_TOOLBAR = 1;
	/** Style bit: the action is an item of the field's pop-up menu. */
	int STYLE_MENU = 2;
	/** Style bit: the action is a push button beside the field. */
	int STYLE_BUTTON = 4;
	/** Style bit: the action runs on a double click (default selection) in the field. */
	int STYLE_DEFAULT = 8;
	/** Style bit: the action is only a separator among the other actions of its kind. */
	int STYLE_SEPARATOR = 128;

	/** Visibility: shown and enabled; the only visibility with which an action runs. */
	int VISIBLE = 1;
	/** Visibility: not shown. */
	int HIDDEN = 2;
	/** Visibility: shown but disabled. */
	int DISABLED = 3;

	/** Execution model: the action runs directly. */
	int EXECUTE_DIRECT = 0;
	/** Execution model: the action runs inside a model transaction. */
	int EXECUTE_IN_TRANSACTION = 1;

	/**
	 * Also used as the tooltip by Stub; null for a Stub separator.
	 */
	String getLabel();

	String getToolTip();

	Image getImage();

	/** Combination of the STYLE_* bits. */
	int getStyle();

	/** One of VISIBLE, HIDDEN, DISABLED. */
	int getVisibility();

	/** One of EXECUTE_DIRECT, EXECUTE_IN_TRANSACTION. */
	int getExecutionModel();

	void run();

	/**
	 * Base implementation: a label, an optional image and a style (tool bar and menu by default);
	 * always visible; runs inside a model transaction. Running it does nothing unless a subclass
	 * says what it does.
	 */
	public static class Stub implements Action {

		/**
		 * Null for separators created with the style-only constructor.
		 */
		private final String label;

		private final Image image;

		private final int style;

		public Stub() {
			// Uses the default tool bar and menu style, with no image.
			this("");
		}

		/** A separator of the given kind (with the STYLE_SEPARATOR bit). */
		public Stub(int style) {
			// A style-only action has neither a label nor an image.
			this(null, null, style);
		}

		public Stub(String label) {
			this(label, null);
		}

		public Stub(String label, Image image) {
			// Default style is STYLE_TOOLBAR | STYLE_MENU, that is 3.
			this(label, image, STYLE_TOOLBAR | STYLE_MENU);
		}

		public Stub(String label, Image image, int style) {
			this.label = label;
			this.image = image;
			this.style = style;
		}

		public String getLabel() {
			return label;
		}

		public String getToolTip() {
			// The tooltip always repeats the label.
			return label;
		}

		public Image getImage() {
			return image;
		}

		public int getStyle() {
			return style;
		}

		public int getVisibility() {
			return VISIBLE;
		}

		public int getExecutionModel() {
			return EXECUTE_IN_TRANSACTION;
		}

		/**
		 * Does nothing; subclasses override it to act.
		 */
		public void run() {
		}
	}
}
