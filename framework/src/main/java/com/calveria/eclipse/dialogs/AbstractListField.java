/*
 * Lets a table or tree widget edit a list of elements while the field keeps, beside that value,
 * the selected elements and the checked ones. Every value, selection or check change goes through
 * a setter that copies the list, refreshes the widgets without revalidating, and fires a property
 * change. Setting a new value first drops the selections and checks that are no longer among the
 * elements, so listeners never see stale entries. The widget listener turns check clicks into
 * toggles, selections into the selection list, and double clicks into the field's default action.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Item;

/**
 * Base of the fields that show a list of elements (table, tree): the elements are the value; the
 * field also keeps the selected elements and, when checkable, the checked ones.
 * 
 * @param <T> type of the elements
 */
public abstract class AbstractListField<T> extends ValueField<List<T>> {

	/** A column of the list: title and width in pixels. */
	public static class Column {

		public final String title;

		public final int width;

		public Column(String title, int width) {
			this.title = title;
			this.width = width;
		}
	}

	/**
	 * The columns as added; their order is the column index used by getText(int, T) and
	 * getImage(int, T).
	 */
	protected List<Column> columns = new ArrayList<Column>();

	/**
	 * Replaced by a new copy on each change, never edited in place, so the previous list can serve
	 * as the old value of the event.
	 */
	protected List<T> selections = new ArrayList<T>();

	/**
	 * Callers may edit this list in place through getCheckedElements(), which is why the old value
	 * is kept apart.
	 */
	protected List<T> checkedElements = new ArrayList<T>();

	/** The checked elements as last set, the old value of the next change even if the list was edited in place. */
	private List<T> lastCheckedElements = new ArrayList<T>();

	protected boolean checkable = false;

	protected boolean multiple = false;

	protected boolean headerVisible = false;

	/** Number of visible rows. */
	protected int numLines = 5;

	public AbstractListField(String label, List<T> value, IValueValidator<List<T>> validator) {
		// The initial value is copied, and null becomes an empty list, so the value is never null
		// and never shares the caller's list.
		super(label, value == null ? new ArrayList<T>() : new ArrayList<T>(value), validator);
	}

	/** The text of an element (first column). */
	public String getText(T element) {
		return String.valueOf(element);
	}

	/** The text of an element in the given column. */
	public String getText(int column, T element) {
		// Columns other than the first are empty unless a subclass overrides this.
		return column == 0 ? getText(element) : "";
	}

	/** The image of an element (first column), or null. */
	public Image getImage(T element) {
		return null;
	}

	/** The image of an element in the given column, or null. */
	public Image getImage(int column, T element) {
		return column == 0 ? getImage(element) : null;
	}

	public void addColumn(String title, int width) {
		columns.add(new Column(title, width));
	}

	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	public boolean isCheckable() {
		return checkable;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public boolean isMultiple() {
		return multiple;
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	public void setNumLines(int numLines) {
		this.numLines = numLines;
	}

	/**
	 * Sets the elements (copied); the selected and checked elements that are no longer there are
	 * dropped.
	 */
	@Override
	public void setValue(List<T> value) {
		// Copying the list keeps the caller's later edits out of the field's value.
		List<T> newValue = value == null ? new ArrayList<T>() : new ArrayList<T>(value);
		// Runs before the value changes, so the selection and check events fire before the value
		// event.
		dropMissing(newValue);
		super.setValue(newValue);
	}

	/** Drops the selected and checked elements that are not among the new elements. */
	protected void dropMissing(List<T> newValue) {
		List<T> keptSelections = new ArrayList<T>(selections);
		// retainAll keeps order and duplicates; e.g. selections [a, b] with new elements [b, c]
		// become [b], the size drops from 2 to 1 and one event fires.
		keptSelections.retainAll(newValue);
		// The setter is called only when something was dropped, so unchanged selections fire no
		// event.
		if (keptSelections.size() != selections.size()) {
			setSelections(keptSelections);
		}
		List<T> keptChecked = new ArrayList<T>(checkedElements);
		keptChecked.retainAll(newValue);
		if (keptChecked.size() != checkedElements.size()) {
			setCheckedElements(keptChecked);
		}
	}

	/** The first selected element, or null. */
	public T getSelection() {
		return selections.isEmpty() ? null : selections.get(0);
	}

	public List<T> getSelections() {
		return selections;
	}

	public void setSelection(T selection) {
		// A null selection clears the selection instead of selecting null.
		setSelections(selection == null ? Collections.<T> emptyList() : Collections.singletonList(selection));
	}

	public void setSelections(List<T> selections) {
		List<T> oldSelections = this.selections;
		// The old list stays untouched as the event's old value.
		this.selections = selections == null ? new ArrayList<T>() : new ArrayList<T>(selections);
		// The widgets are refreshed before the listeners hear of the change, without revalidating.
		refresh(false);
		propertyChanged("selections", oldSelections, this.selections);
	}

	public List<T> getCheckedElements() {
		return checkedElements;
	}

	public void setCheckedElements(List<T> checkedElements) {
		// Old and new lists that are equal are not reported by the property change support, so
		// comparing against the edited-in-place list would swallow the event.
		List<T> oldChecked = lastCheckedElements;
		this.checkedElements = checkedElements == null ? new ArrayList<T>() : new ArrayList<T>(checkedElements);
		lastCheckedElements = new ArrayList<T>(this.checkedElements);
		refresh(false);
		propertyChanged("checkedElements", oldChecked, this.checkedElements);
	}

	/** Checks one more element. */
	public void setCheckedElement(T element) {
		// Uses equals, so an element equal to one already checked is not added twice.
		if (!checkedElements.contains(element)) {
			List<T> checked = new ArrayList<T>(checkedElements);
			checked.add(element);
			setCheckedElements(checked);
		}
	}

	/** Inverts the check of the element, as a click on its check box does. */
	/**
	 * The listener of the list widget: a check toggles the element, a selection becomes the field's
	 * selections, a double click runs the default action.
	 */
	protected SelectionListener selectionListener(final Supplier<? extends Item[]> selectedItems) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// A click on a check box reports SWT.CHECK; it toggles that item's element and
				// leaves the selection as it is.
				if (e.detail == SWT.CHECK) {
					@SuppressWarnings("unchecked")
					T element = (T) e.item.getData();
					toggleChecked(element);
					return;
				}
				List<T> newSelections = new ArrayList<T>();
				// The supplier is read at event time, so it gives the widget's current selection,
				// whose item data are the elements.
				for (Item item : selectedItems.get()) {
					@SuppressWarnings("unchecked")
					T element = (T) item.getData();
					newSelections.add(element);
				}
				setSelections(newSelections);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// A double click or Enter on the list runs the first action with the default
				// style.
				getActionManager().executeDefaultAction();
			}
		};
	}

	protected void toggleChecked(T element) {
		List<T> checked = new ArrayList<T>(checkedElements);
		// remove drops only the first equal element; when there is none it returns false and the
		// element is checked instead.
		if (!checked.remove(element)) {
			checked.add(element);
		}
		setCheckedElements(checked);
	}
}
