/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.editors.forms.layouts.LayoutFactory: the table
 * wrap layouts of form page bodies, panes and master parts.
 */
package org.artop.ecl.emf.editors.forms.layouts;

import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class LayoutFactory {

	/** The layout of a form body: columns with the form margins. */
	public static TableWrapLayout createFormBodyTableWrapLayout(boolean makeColumnsEqualWidth, int numColumns) {
		TableWrapLayout layout = createLayout(makeColumnsEqualWidth, numColumns);
		layout.topMargin = 12;
		layout.bottomMargin = 12;
		layout.leftMargin = 6;
		layout.rightMargin = 6;
		layout.horizontalSpacing = 20;
		layout.verticalSpacing = 17;
		return layout;
	}

	/** The layout of a pane in a form body: no margins of its own. */
	public static TableWrapLayout createFormPaneTableWrapLayout(boolean makeColumnsEqualWidth, int numColumns) {
		TableWrapLayout layout = createLayout(makeColumnsEqualWidth, numColumns);
		layout.topMargin = 0;
		layout.bottomMargin = 0;
		layout.leftMargin = 0;
		layout.rightMargin = 0;
		layout.horizontalSpacing = 20;
		layout.verticalSpacing = 17;
		return layout;
	}

	/** The layout of the master part of a master-details block. */
	public static TableWrapLayout createMasterTableWrapLayout(boolean makeColumnsEqualWidth, int numColumns) {
		TableWrapLayout layout = createLayout(makeColumnsEqualWidth, numColumns);
		layout.topMargin = 0;
		layout.bottomMargin = 0;
		layout.leftMargin = 0;
		layout.rightMargin = 2;
		layout.horizontalSpacing = 2;
		layout.verticalSpacing = 2;
		return layout;
	}

	private static TableWrapLayout createLayout(boolean makeColumnsEqualWidth, int numColumns) {
		TableWrapLayout layout = new TableWrapLayout();
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		layout.numColumns = numColumns;
		return layout;
	}

	private LayoutFactory() {
	}
}
