package com.calveria.ab.common.ui.wizards.dialogs;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Generic basic dialog which contains  :
 * - a title 
 * - a description
 * - a panel with all elements to display
 * 
 */
public class BasicDialog extends Dialog {

	/** Shell (Dialog) title*/
	private String fShellTitle;

	/** Panel Title*/
	private String fTitle;

	/** Panel Description*/
	private String fDescription;

	/** Data to be displayed*/
	private HashMap<String, Object> fInput= new HashMap<String, Object>();

	/**
	 * The shell title is set when the shell is created, before the dialog area.
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(fShellTitle);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only an OK button is shown; the dialog is informational.
		createButton(parent, Dialog.OK, IDialogConstants.OK_LABEL, true);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Dialog units are computed from the parent's font before any controls are created.
		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		composite.setLayout(new GridLayout());
		composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

		Label labelTitle = new Label(composite, SWT.NULL);
		labelTitle.setFont(getBoldFont());
		labelTitle.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		labelTitle.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		labelTitle.setText(fTitle);

		Label labelDesc = new Label(composite, SWT.NULL);
		labelDesc.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		labelDesc.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		labelDesc.setText(fDescription);

		// The header composite is added to the parent before this call, so the title and
		// description sit above the two-column key/value grid.
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		container.setLayout(gridLayout);

		// HashMap order is not defined, so the rows may appear in any order.
		Iterator<String> it = fInput.keySet().iterator();
		while(it.hasNext()) {
			String key = it.next();
			Label label = new Label(container, SWT.NULL);
			label.setText(key + ":");
			Object v = fInput.get(key);
			// A null value is shown as an empty field.
			String value = (v != null) ? v.toString() : "";
			Text text = new Text(container, SWT.READ_ONLY | SWT.BORDER);
			text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			text.setText(value);
		}

		// Spanning both columns, this label adds a blank row under the entries.
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.horizontalSpan = 2;
		Label labelBlank2 = new Label(container, SWT.NULL);
		labelBlank2.setLayoutData(gd);
		labelBlank2.setText("");

		return container;
	}

	/**
	 * Returns the current font bold of the shell.
	 * 
	 * @return return the font
	 */
	protected final Font getBoldFont() {
		// Each call creates a new Font from the first FontData of the shell font, with the same
		// name and height in bold.
		FontData[] fontDatas = this.getShell().getFont().getFontData();
		FontData data = fontDatas[0];
		Font boldFont = new Font(Display.getCurrent(), data.getName(), data.getHeight(), SWT.BOLD);
		return boldFont;
	}

	/**
	 * Returns the current font normal of the shell.
	 * 
	 * @return return the font
	 */
	protected final Font getDefaultFont() {
		FontData[] fontDatas = this.getShell().getFont().getFontData();
		FontData data = fontDatas[0];
		Font boldFont = new Font(Display.getCurrent(), data.getName(), data.getHeight(), SWT.NORMAL);
		return boldFont;
	}

	@Override
	protected int getShellStyle() {
		// RESIZE lets the user enlarge the dialog when values are long.
		return super.getShellStyle() | SWT.RESIZE;
	}

	/**
	 * Creates the dialog.
	 * @param shell parent shell
	 * @param shellTitle title of the shell
	 * @param title title of the panel
	 * @param description description of the panel
	 * @param input data to be displayed
	 */
	public BasicDialog(Shell shell, String shellTitle, String title, String description, HashMap<String, Object> input) {
		// The input map replaces the default one and must not be null, since createDialogArea
		// iterates its keys.
		super(shell);
		fShellTitle = shellTitle;
		fTitle = title;
		fDescription = description;
		fInput = input;
	}

}
