/*
 * Creates SWT widgets styled by an Eclipse Forms toolkit, so that fields built through the
 * IFactory interface look flat on form pages and in Properties view sections. Each create method
 * passes the call to the toolkit, turning a null text into an empty string. The combo is built by
 * hand and then adapted. Layout width and section building follow the shared standard preferences,
 * and handleContentsOnModify returning false makes text fields commit on Enter or focus loss
 * rather than on every keystroke.
 */
package com.calveria.eclipse.dialogs.forms;

import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.IPreferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Flat form widgets of a {@link FormToolkit}, for form editor pages and property sections. Text
 * fields take their value when the user presses Enter or leaves them.
 */
public class FormToolkitFactory implements IFactory {

	protected final FormToolkit toolkit;

	public FormToolkitFactory(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

	public Label createLabel(Composite parent, String text, int style) {
		// SWT widgets reject a null text, so null becomes the empty string here and in
		// createButton and createText.
		return toolkit.createLabel(parent, text == null ? "" : text, style);
	}

	public Label createSeparator(Composite parent, int style) {
		return toolkit.createSeparator(parent, style);
	}

	public Button createButton(Composite parent, String text, int style) {
		return toolkit.createButton(parent, text == null ? "" : text, style);
	}

	public Text createText(Composite parent, String text, int style) {
		return toolkit.createText(parent, text == null ? "" : text, style);
	}

	public Table createTable(Composite parent, int style) {
		return toolkit.createTable(parent, style);
	}

	public CCombo createCombo(Composite parent, int style) {
		// The toolkit has no combo method, so the CCombo is made flat here and adapt gives it the
		// toolkit's colours and listeners.
		CCombo combo = new CCombo(parent, style | SWT.FLAT);
		toolkit.adapt(combo);
		return combo;
	}

	public Composite createComposite(Composite parent, int style) {
		return toolkit.createComposite(parent, style);
	}

	public Composite[] createSection(Composite parent, String label, String description, boolean collapsable, boolean expanded) {
		return IFactory.Sections.create(parent, toolkit, label, description, collapsable, expanded, this);
	}

	public void setSectionExpanded(Composite section, boolean expanded) {
		((Section) section).setExpanded(expanded);
	}

	public IPreferences getPreferences() {
		return IFactory.Standard.PREFERENCES;
	}

	public GridLayout createStandardLayout() {
		// The grid has as many columns as the preferences give, so fields that span getColumnCount
		// columns fill one row.
		GridLayout layout = new GridLayout(getPreferences().getColumnCount(), false);
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		return layout;
	}

	public boolean handleContentsOnModify() {
		return false;
	}
}
