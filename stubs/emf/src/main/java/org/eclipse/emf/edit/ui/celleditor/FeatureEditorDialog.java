/*
 * Stand-in for EMF's org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog (not served): edits the
 * values of a many-valued feature. With a list of choices, values are moved between the choices and
 * the feature's list; without one, values of the data type are typed in. Up and Down reorder the
 * list. OK gives the list as the result.
 */
package org.eclipse.emf.edit.ui.celleditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FeatureEditorDialog extends Dialog {

	protected final ILabelProvider labelProvider;

	protected final Object object;

	protected final EClassifier eClassifier;

	protected final String displayName;

	protected final List<Object> values;

	protected final List<Object> choices;

	protected final boolean multiLine;

	protected EList<?> result;

	private TableViewer valuesViewer;

	private TableViewer choicesViewer;

	private Text valueText;

	public FeatureEditorDialog(Shell parent, ILabelProvider labelProvider, Object object, EClassifier eClassifier,
			List<?> currentValues, String displayName, List<?> choiceOfValues, boolean multiLine, boolean sortChoices) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		this.labelProvider = labelProvider;
		this.object = object;
		this.eClassifier = eClassifier;
		this.displayName = displayName;
		this.multiLine = multiLine;
		this.values = currentValues == null ? new ArrayList<Object>() : new ArrayList<Object>(currentValues);
		if (choiceOfValues == null) {
			this.choices = null;
		} else {
			this.choices = new ArrayList<Object>(choiceOfValues);
			this.choices.removeAll(values);
			if (sortChoices) {
				Collections.sort(this.choices, (a, b) -> labelProvider.getText(a).compareTo(labelProvider.getText(b)));
			}
		}
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Feature Editor: " + (displayName == null ? "" : displayName)
				+ (object == null ? "" : " of " + labelProvider.getText(object)));
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(3, false));

		Composite left = new Composite(area, SWT.NONE);
		left.setLayout(new GridLayout(1, false));
		left.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		if (choices != null) {
			choicesViewer = createViewer(left, choices);
		} else {
			valueText = new Text(left, multiLine ? SWT.MULTI | SWT.BORDER | SWT.V_SCROLL : SWT.SINGLE | SWT.BORDER);
			valueText.setLayoutData(new GridData(SWT.FILL, multiLine ? SWT.FILL : SWT.TOP, true, multiLine));
		}

		Composite buttons = new Composite(area, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		createButton(buttons, "Add", new Runnable() {
			public void run() {
				add();
			}
		});
		createButton(buttons, "Remove", new Runnable() {
			public void run() {
				remove();
			}
		});
		createButton(buttons, "Up", new Runnable() {
			public void run() {
				move(-1);
			}
		});
		createButton(buttons, "Down", new Runnable() {
			public void run() {
				move(1);
			}
		});

		Composite right = new Composite(area, SWT.NONE);
		right.setLayout(new GridLayout(1, false));
		right.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		valuesViewer = createViewer(right, values);
		return area;
	}

	private TableViewer createViewer(Composite parent, List<Object> input) {
		TableViewer viewer = new TableViewer(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 200;
		data.heightHint = 250;
		viewer.getTable().setLayoutData(data);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(input);
		return viewer;
	}

	private void createButton(Composite parent, String label, final Runnable action) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				action.run();
				valuesViewer.refresh();
				if (choicesViewer != null) {
					choicesViewer.refresh();
				}
			}
		});
	}

	private void add() {
		if (choicesViewer != null) {
			for (Object choice : ((IStructuredSelection) choicesViewer.getSelection()).toList()) {
				choices.remove(choice);
				values.add(choice);
			}
		} else if (eClassifier instanceof EDataType && valueText.getText().length() > 0) {
			try {
				values.add(EcoreUtil.createFromString((EDataType) eClassifier, valueText.getText()));
				valueText.setText("");
			} catch (RuntimeException e) {
				valueText.selectAll(); // not a value of the type: left for the user to correct
			}
		}
	}

	private void remove() {
		for (Object value : ((IStructuredSelection) valuesViewer.getSelection()).toList()) {
			values.remove(value);
			if (choices != null) {
				choices.add(value);
			}
		}
	}

	/**
	 * Only the first selected value moves, by one place, and nothing moves past either end,
	 * whereas EMF's Up and Down move every selected value.
	 */
	private void move(int offset) {
		Object value = ((IStructuredSelection) valuesViewer.getSelection()).getFirstElement();
		int index = values.indexOf(value);
		if (index >= 0 && index + offset >= 0 && index + offset < values.size()) {
			values.remove(index);
			values.add(index + offset, value);
		}
	}

	@Override
	protected void okPressed() {
		result = new BasicEList<Object>(values);
		super.okPressed();
	}

	public EList<?> getResult() {
		return result;
	}
}
