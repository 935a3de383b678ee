/*
 * Shows the list value as table rows, one TableItem per element with a cell per column from
 * getText and getImage, and applies the checked and selected elements again on each refresh.
 * createWidgets builds the table from the multiple, checkable, header and column settings, then
 * calls refresh so the rows appear at once. refreshFor ties this list's display to another field's
 * changes.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A list of elements shown in a table, one row an element and one cell a column; rows may be
 * selected (one or several) and checked.
 * 
 * @param <T> type of the elements
 */
public class ListField<T> extends AbstractListField<T> {

	protected Table listWidget;

	public ListField(String label) {
		this(label, null);
	}

	public ListField(String label, List<T> value) {
		this(label, value, null);
	}

	public ListField(String label, List<T> value, IValueValidator<List<T>> validator) {
		super(label, value, validator);
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		boolean hasLabel = label != null && label.length() > 0;
		if (hasLabel) {
			createLabel(composite, factory, label + labelSuffix);
		}
		int style = SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | (multiple ? SWT.MULTI : SWT.SINGLE);
		if (checkable) {
			style |= SWT.CHECK;
		}
		listWidget = factory.createTable(composite, style);
		listWidget.setHeaderVisible(headerVisible);
		listWidget.setLinesVisible(!columns.isEmpty());
		for (Column column : columns) {
			TableColumn tableColumn = new TableColumn(listWidget, SWT.NONE);
			tableColumn.setText(column.title);
			tableColumn.setWidth(column.width);
		}
		// Example: a label and a tool bar give a span of 1; no label and no tool bar give 2 + 2 =
		// 4, the whole row of the standard grid.
		int span = (hasToolBar() ? 1 : 2) + (hasLabel ? 0 : 2);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, grabVerticalSpace(), span, 1);
		// Height is numLines rows of the table's item height, e.g. 5 lines of 18 pixels ask for 90
		// pixels.
		gridData.heightHint = numLines * listWidget.getItemHeight();
		gridData.widthHint = 150;
		listWidget.setLayoutData(gridData);
		listWidget.addSelectionListener(selectionListener(listWidget::getSelection));
		refresh(true);
		createToolBar(composite, factory);
		createPopUpMenu(listWidget);
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		if (!hasWidget(listWidget)) {
			return;
		}
		List<T> elements = value == null ? new ArrayList<T>() : value;
		// A table without columns still has cell 0, so at least one cell is filled per row.
		int columnCount = Math.max(1, listWidget.getColumnCount());
		// Redraw is off while the rows are rewritten, and the finally block turns it back on even
		// if getText or getImage throws.
		listWidget.setRedraw(false);
		try {
			// setItemCount keeps existing rows and adds or removes rows to match the element
			// count, so a null value empties the table.
			listWidget.setItemCount(elements.size());
			List<TableItem> selected = new ArrayList<TableItem>();
			for (int i = 0; i < elements.size(); i++) {
				T element = elements.get(i);
				TableItem item = listWidget.getItem(i);
				item.setData(element);
				for (int c = 0; c < columnCount; c++) {
					String text = getText(c, element);
					item.setText(c, text == null ? "" : text);
					item.setImage(c, getImage(c, element));
				}
				if (checkable) {
					item.setChecked(checkedElements.contains(element));
				}
				if (selections.contains(element)) {
					selected.add(item);
				}
			}
			// The table's selection is replaced by the rows whose elements are in selections, so
			// rows no longer listed lose their selection.
			listWidget.setSelection(selected.toArray(new TableItem[selected.size()]));
		} finally {
			listWidget.setRedraw(true);
		}
		listWidget.setEnabled(enabled);
	}

	@Override
	public boolean setActive() {
		return hasWidget(listWidget) && listWidget.setFocus();
	}

	/**
	 * Shows this field again, and its validation status, whenever the other field changes; returns
	 * this field for chaining.
	 */
	public ListField<T> refreshFor(final IField field) {
		field.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == field) {
					refresh(true);
				}
			}
		});
		return this;
	}
}
