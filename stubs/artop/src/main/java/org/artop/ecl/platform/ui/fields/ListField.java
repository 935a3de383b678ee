/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.fields.ListField: a list of elements
 * with a column of buttons beside it, whose actions its list adapter performs.
 */
package org.artop.ecl.platform.ui.fields;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.platform.ui.fields.adapters.IListAdapter;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ListField extends AbstractField {

	private final IListAdapter listAdapter;

	private final ILabelProvider labelProvider;

	private final String[] buttonLabels;

	private final List<Object> elements = new ArrayList<Object>();

	private TableViewer viewer;

	public ListField(IWidgetFactory widgetFactory, IListAdapter listAdapter, ILabelProvider labelProvider,
			String[] buttonLabels) {
		super(widgetFactory);
		this.listAdapter = listAdapter;
		this.labelProvider = labelProvider;
		this.buttonLabels = buttonLabels != null ? buttonLabels : new String[0];
	}

	public int getNumberOfControls() {
		return 3;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		viewer = new TableViewer(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.horizontalSpan = Math.max(1, numColumns - 1);
		data.heightHint = 100;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		if (labelProvider != null) {
			viewer.setLabelProvider(labelProvider);
		}
		viewer.setInput(elements);
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if (listAdapter != null) {
					listAdapter.selectionChanged(ListField.this);
				}
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				if (listAdapter != null) {
					listAdapter.doubleClicked(ListField.this);
				}
			}
		});
		controls.add(viewer.getControl());
		Composite buttons = new Composite(parent, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, false, false));
		for (int i = 0; i < buttonLabels.length; i++) {
			final int index = i;
			Button button = widgetFactory.createButton(buttons, buttonLabels[i], SWT.PUSH);
			button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (listAdapter != null) {
						listAdapter.customButtonPressed(ListField.this, index);
					}
				}
			});
			controls.add(button);
		}
	}

	public void setElements(List<?> newElements) {
		elements.clear();
		elements.addAll(newElements);
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.refresh();
		}
	}

	/** The selected elements of the list. */
	public List<?> getSelectedElements() {
		if (viewer == null || viewer.getControl().isDisposed()) {
			return new ArrayList<Object>();
		}
		return ((IStructuredSelection) viewer.getSelection()).toList();
	}
}
