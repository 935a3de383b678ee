package com.calveria.ab.common.ui.search_replace;

import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.IPreferences;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * List Widget that allow using a column as a sorting criteria
 *
 * @param <E> type of the list elements
 */
class ListField2<E> extends ListField<E> {

	/** Index of the column last clicked in the table, or -1 */
	protected int lastSelectedColumn = -1;

	public ListField2(String label, List<E> value, IValueValidator<List<E>> validator) {
		super(label, value, validator);
	}

	public ListField2(String label, List<E> value) {
		this(label, value, null);
	}

	public ListField2(String label) {
		this(label, null);
	}

	/**
	 * Style added to the list table
	 */
	protected int getStyle() {
		return SWT.FULL_SELECTION;
	}

	/**
	 * @see ListField#createWidgets(Composite, IFactory)
	 */
	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		final IFactory fact = factory;
		// The factory is wrapped so that only table creation changes. Every other call is passed
		// through unchanged.
		super.createWidgets(composite, new IFactory() {
			public Label createLabel(Composite parent, String text, int style) {
				return fact.createLabel(parent, text, style);
			}

			public Label createSeparator(Composite parent, int style) {
				return fact.createSeparator(parent, style);
			}

			public Button createButton(Composite parent, String text, int style) {
				return fact.createButton(parent, text, style);
			}

			public Text createText(Composite parent, String text, int style) {
				return fact.createText(parent, text, style);
			}

			public Table createTable(Composite parent, int style) {
				// The extra style from getStyle is OR-ed in so subclasses can extend it. Cell
				// tracking is installed only when full selection is part of the style.
				style |= getStyle();
				Table table = fact.createTable(parent, style);
				if ((style & SWT.FULL_SELECTION) != 0) {
					table.addListener(SWT.MouseDown, new Listener() {
						public void handleEvent(Event event) {
							// The value is reset first, so a click below the last row or outside
							// every cell leaves -1.
							lastSelectedColumn = -1;
							Point pt = new Point(event.x, event.y);
							TableItem item = table.getItem(pt);
							if (item == null)
								return;
							// The clicked cell is found by testing each column's bounds for the
							// clicked item. The first cell containing the point wins.
							for (int i = 0; i < table.getColumnCount(); i++) {
								Rectangle rect = item.getBounds(i);
								if (rect.contains(pt)) {
									lastSelectedColumn = i;
									break;
								}
							}
						}
					});
				}
				return table;
			}

			public CCombo createCombo(Composite parent, int style) {
				return fact.createCombo(parent, style);
			}

			public Composite createComposite(Composite parent, int style) {
				return fact.createComposite(parent, style);
			}

			public Composite[] createSection(Composite parent, String label, String description, boolean collapsable, boolean expanded) {
				return fact.createSection(parent, label, description, collapsable, expanded);
			}

			public void setSectionExpanded(Composite section, boolean expanded) {
				fact.setSectionExpanded(section, expanded);
			}

			public IPreferences getPreferences() {
				return fact.getPreferences();
			}

			public GridLayout createStandardLayout() {
				return fact.createStandardLayout();
			}

			public boolean handleContentsOnModify() {
				return fact.handleContentsOnModify();
			}
		});
		
		// listWidget and its columns exist only after super.createWidgets has run, so the header
		// setup must come after it.
		TableColumn[] cols = listWidget.getColumns();
		for (int i = 0; i < cols.length; i++) {
			cols[i].setMoveable(true);
			
			final int colNo = i;
			cols[i].addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					// The direction is asked on every header click. When it is 0, the table's
					// current sort indicator is left as it is.
					int dir = sortDirection(colNo);
					if (dir != 0) {
						listWidget.setSortColumn((TableColumn) event.widget);
						// A negative value shows a descending arrow and a positive one shows an
						// ascending arrow.
						listWidget.setSortDirection(dir < 0 ? SWT.DOWN : SWT.UP);
						listWidget.redraw();
					}
					// columnPressed is called on every header click, whether or not a sort
					// indicator was set.
					columnPressed(colNo);
				}
			});
		}
	}
	
	/**
	 * Get the column title
	 * @param colNo column index
	 * @return column title
	 */
	public String getColumnTilte(int colNo) {
		// colNo indexes the same column order that the table was built with.
		return columns.get(colNo).title;
	}
	
	/**
	 * Get the last selected column
	 * @return column index
	 */
	public int getLastSelectedColumn() {
		return lastSelectedColumn;
	}

	/**
	 * Gives the sort direction to show for the column
	 * @param colNo column index
	 * @return 0 for no sorting, a negative value for descending, a positive one for ascending
	 */
	public int sortDirection(int colNo) {
		// By default no column shows a sort indicator. Subclasses override this method to enable
		// one.
		return 0;
	}

	/**
	 * Called when a column header is pressed
	 * @param colNo column index
	 */
	public void columnPressed(int colNo) {
	}
}
