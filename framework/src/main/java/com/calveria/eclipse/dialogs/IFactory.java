/*
 * Lets fields build their controls through one interface: Standard makes plain SWT widgets with a
 * four-column grid and live text updates, and Sections builds a titled section whose client
 * composite gets the factory's standard layout. Standard hands createSection to Sections with no
 * toolkit; the returned array always holds the section at index 0 and its client at index 1, and
 * callers such as SectionField read them by position. Spans elsewhere derive from
 * getPreferences().getColumnCount(), so the layout and the preferences must agree on the column
 * count.
 */
package com.calveria.eclipse.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Creates the widgets of fields, so that the same fields look native in dialogs and flat in forms.
 */
public interface IFactory {

	Label createLabel(Composite parent, String text, int style);

	Label createSeparator(Composite parent, int style);

	Button createButton(Composite parent, String text, int style);

	Text createText(Composite parent, String text, int style);

	Table createTable(Composite parent, int style);

	CCombo createCombo(Composite parent, int style);

	Composite createComposite(Composite parent, int style);

	/**
	 * @return the section control and the client composite in which its fields are created
	 */
	Composite[] createSection(Composite parent, String label, String description, boolean collapsable, boolean expanded);

	/**
	 * The composite must be the section returned by createSection, since Standard casts it to
	 * Section.
	 */
	void setSectionExpanded(Composite section, boolean expanded);

	IPreferences getPreferences();

	/** The grid layout of a composite holding fields. */
	GridLayout createStandardLayout();

	/**
	 * True if a text field takes its value at each keystroke, false if only when the user presses
	 * Enter or leaves the field.
	 */
	boolean handleContentsOnModify();

	/**
	 * Plain SWT widgets, for dialogs and wizards.
	 */
	public static class Standard implements IFactory {

		/**
		 * Four columns match the status, label, widget and tool bar columns of a field row.
		 */
		public static final IPreferences PREFERENCES = new IPreferences() {
			public int getColumnCount() {
				return 4;
			}
		};

		public Label createLabel(Composite parent, String text, int style) {
			Label label = new Label(parent, style);
			if (text != null) {
				label.setText(text);
			}
			return label;
		}

		public Label createSeparator(Composite parent, int style) {
			// SWT.SEPARATOR makes the label draw a line; the caller's style gives its direction.
			return new Label(parent, style | SWT.SEPARATOR);
		}

		public Button createButton(Composite parent, String text, int style) {
			Button button = new Button(parent, style);
			if (text != null) {
				button.setText(text);
			}
			return button;
		}

		public Text createText(Composite parent, String text, int style) {
			Text result = new Text(parent, style);
			if (text != null) {
				result.setText(text);
			}
			return result;
		}

		public Table createTable(Composite parent, int style) {
			return new Table(parent, style);
		}

		public CCombo createCombo(Composite parent, int style) {
			return new CCombo(parent, style);
		}

		public Composite createComposite(Composite parent, int style) {
			return new Composite(parent, style);
		}

		public Composite[] createSection(Composite parent, String label, String description, boolean collapsable, boolean expanded) {
			// A null toolkit makes Sections create a plain Section rather than one from a form
			// toolkit.
			return IFactory.Sections.create(parent, null, label, description, collapsable, expanded, this);
		}

		public void setSectionExpanded(Composite section, boolean expanded) {
			((Section) section).setExpanded(expanded);
		}

		public IPreferences getPreferences() {
			return PREFERENCES;
		}

		public GridLayout createStandardLayout() {
			// One layout column per preference column, with unequal widths, so each column takes
			// only the width its widgets need.
			GridLayout layout = new GridLayout(getPreferences().getColumnCount(), false);
			layout.marginWidth = 5;
			layout.marginHeight = 5;
			return layout;
		}

		public boolean handleContentsOnModify() {
			return true;
		}
	}

	/**
	 * Builds the section of a {@link SectionField}: a title bar, an optional description, a twistie
	 * when collapsable, and a client composite laid out like any field composite.
	 */
	public static final class Sections {

		private Sections() {
		}

		public static Composite[] create(Composite parent, org.eclipse.ui.forms.widgets.FormToolkit toolkit, String label,
				String description, boolean collapsable, boolean expanded, IFactory factory) {
			int style = Section.TITLE_BAR;
			if (description != null) {
				style |= Section.DESCRIPTION;
			}
			if (collapsable) {
				style |= Section.TWISTIE;
			}
			// A section without a twistie could never be opened, so a non-collapsable one is
			// always expanded whatever the expanded argument says.
			if (expanded || !collapsable) {
				style |= Section.EXPANDED;
			}
			final Section section = toolkit != null ? toolkit.createSection(parent, style) : new Section(parent, style);
			section.setText(label != null ? label : "");
			if (description != null) {
				section.setDescription(description);
			}
			// The section spans every column and grabs horizontal space only; its height follows
			// its content.
			section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, factory.getPreferences().getColumnCount(), 1));
			Composite client = factory.createComposite(section, SWT.NONE);
			client.setLayout(factory.createStandardLayout());
			// setClient hands the client to the section, which shows or hides it as the section
			// expands or collapses.
			section.setClient(client);
			section.addExpansionListener(new org.eclipse.ui.forms.events.ExpansionAdapter() {
				@Override
				public void expansionStateChanged(org.eclipse.ui.forms.events.ExpansionEvent e) {
					// the enclosing layouts must make room for, or take back, the client
					for (Composite c = section.getParent(); c != null; c = c.getParent()) {
						// Laying out each ancestor in turn lets the change in height propagate; it
						// stops at the first ScrolledComposite or Shell, which takes up the new
						// size.
						c.layout(true, true);
						if (c instanceof org.eclipse.swt.custom.ScrolledComposite || c instanceof org.eclipse.swt.widgets.Shell) {
							break;
						}
					}
				}
			});
			return new Composite[] { section, client };
		}
	}
}
