/*
 * Shows the elements from getElements as a list, optionally with a filter text field, and reports
 * the user's choice through getSelection. The style mask from the constructor decides what
 * createFields builds: FILTER adds the filter field, SIMPLE_SELECTION uses plain selection instead
 * of checkboxes, BUTTONS_ICONS uses icon buttons, and DEFAULT_ICONS loads element images.
 * createFields must run before refreshFields, getSelection or getFilteredElements, since they use
 * the fields it creates. dispose releases the shared resources that createFields obtains.
 */
package com.calveria.ab.common30.ui.controller;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.SwtResources;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.graphics.Image;

/** This controller creates and displays a list of T */
public abstract class ListController<T extends ARObject> extends ABController<T> {
	private TextField filterField;
	private ListField<T> listField;
	private String sectionTitle;

	public ListController(String title) {
		this(title, ABStyles.DEFAULT);
	}

	/**
	 * The style is a bit mask of ABStyles flags, read through hasStyle.
	 */
	public ListController(String title, int styleInterger) {
		this.sectionTitle = title;
		this.style = styleInterger;
	}
	public Image getImage(T element){
		// A label provider is created for each call and disposed right after the image is taken;
		// without DEFAULT_ICONS, null makes the list field use its own image.
		if(hasStyle(ABStyles.DEFAULT_ICONS)){
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(element);
			TransactionalAdapterFactoryLabelProvider imageProvider = new TransactionalAdapterFactoryLabelProvider(domain, BasicComposedAdapterFactory.INSTANCE);
			Image image = imageProvider.getImage(element);
			imageProvider.dispose();
			return image;
		} else {
			return null;
		}
	}
	
	/**
	 * Default text is toString; a subclass can override it, and returning null falls back to the
	 * list field's own text.
	 */
	public String getText(T element){
		return element.toString();
	}
	/**
	 * @return list of elements to display on the list
	 */
	public abstract List<T> getElements();

	/**
	 * Get the list of elements corresponding to the current filter
	 * 
	 * @return
	 */
	private List<T> getFilteredElements() {
		// Requires the FILTER style, since filterField is only created then. An invalid, null or
		// empty filter means the unfiltered elements. Matching is against the full text from getText.
		if (filterField.validate() != null || (filterField.getValue() == null) || "".equals(filterField.getValue())) {
			return getElements();
		}
		Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
		List<T> filteredList = new ArrayList();
		for (T oneElement : getElements()) {
			if (pattern.matcher(listField.getText(oneElement)).matches()){
				filteredList.add(oneElement);
			}
		}
		return filteredList;
	}

	/** list of selected elements */
	public List<T> getSelection() {
		// SIMPLE_SELECTION returns the highlighted elements, otherwise the checked ones.
		if (this.hasStyle(ABStyles.SIMPLE_SELECTION))
			return listField.getSelections();
		return listField.getCheckedElements();
	}

	/**
	 * Hook checked once per element in createFields; returning true pre-checks that element.
	 */
	public boolean startAsChecked(T element) {
		return false;
	}

	
	/**
	 * @see com.calveria.eclipse.dialogs.controllers.FieldGroupController#createFields()
	 */
	public CompositeField createFields() {
		// Create the field used for the filtering option if needed.
		ABResources resources =  SwtResources.getSharedInstance(ABResources.class); 
		if (this.hasStyle(ABStyles.FILTER)) {
			filterField = new TextField("Filter");
			filterField.setValidator(new ValueValidator<String>(
					"Filter isn't valid", IMessageProvider.WARNING) {

				public boolean isValid(String aValue) {
					try {
						UiUtil.createSimpleMatcherPattern(aValue);
						return true;
					} catch (Throwable err) {
						return false;
					}
				}
			});
			// Either variant of the Clear action sets the filter to null, which the value listener
			// and getFilteredElements turn into the unfiltered list.
			if(hasStyle(ABStyles.BUTTONS_ICONS)){
				filterField.addAction(new Action.Stub("", resources.getImage("clear.png")) {

					public String getToolTip(){
						return "Clear filter";
					}
					
					public void run() {
						filterField.setValue(null);
					}
				});
			} else {
				filterField.addAction(new Action.Stub("Clear") {

					public String getToolTip(){
						return "Clear filter";
					}
					
					public void run() {
						filterField.setValue(null);
					}
				});
			}
		}

		// Create the list field
		listField = new ListField<T>("Elements", getElements()) {

			@Override
			public String getText(T element) {
				// Text from the controller wins when it is not null; otherwise the ListField
				// default is used, and getImage below follows the same rule.
				if(ListController.this.getText(element) == null) {
					return super.getText(element);
				} else {
					return ListController.this.getText(element);
				}			
			}

			@Override
			public Image getImage(T element) {
				if(ListController.this.getImage(element) == null){
					return super.getImage(element);
				} else {
					return ListController.this.getImage(element);
				}
			}
		};
		listField.setNumLines(8);
		// Checkboxes are used unless SIMPLE_SELECTION is set; row highlighting stays single in
		// both cases.
		if (this.hasStyle(ABStyles.SIMPLE_SELECTION)) {
			listField.setCheckable(false);
		} else {
			listField.setCheckable(true);
		}
		listField.setMultiple(false);
		listField.setActionExecuter(this.actionExecuter);
		// Add a validator which reports when the list filter hides checked items  
		listField.setValidator(new ValueValidator<List<T>>("Due to the current list filter some checked elements are not visible.", IMessageProvider.INFORMATION) {

			// Information-level: false when any checked element is missing from the visible list,
			// e.g. elements A, B filtered down to A with B checked.
			public boolean isValid(List<T> aValue) {
				boolean allVisible = true;
				List<T> filteredList = listField.getValue();
				List<T> checkedList = listField.getCheckedElements();
				for (T element : checkedList) {
					allVisible &= filteredList.contains(element);
				}
				return allVisible;
			}

		});

		if (!this.hasStyle(ABStyles.SIMPLE_SELECTION)) {
			if(hasStyle(ABStyles.BUTTONS_ICONS)){
				listField.addAction(new Action.Stub("", resources.getImage("checkall.png")) {

					public String getToolTip(){
						return "Select all visible elements in the list";
					}
					public void run() {
						// Select all adds the visible elements to those already checked, so
						// checked elements hidden by the filter stay checked.
						List<T> newChecked = listField.getCheckedElements();
						newChecked.addAll(listField.getValue());
						listField.setCheckedElements(newChecked);
					}
				});
			} else {
				listField.addAction(new Action.Stub("Select all") {

					public String getToolTip(){
						return "Select all visible elements in the list";
					}
					public void run() {
						List<T> newChecked = listField.getCheckedElements();
						newChecked.addAll(listField.getValue());
						listField.setCheckedElements(newChecked);
					}
				});
			}
			if(hasStyle(ABStyles.BUTTONS_ICONS)){
				listField.addAction(new Action.Stub("", resources.getImage("uncheckall.png")) {

					public String getToolTip(){
						return "Deselect all visible elements in the list";
					}
					public void run() {
						// Deselect all removes only the visible elements from the checked ones;
						// hidden checked elements keep their checks.
						List<T> newChecked = listField.getCheckedElements();
						newChecked.removeAll(listField.getValue());
						listField.setCheckedElements(newChecked);
					}
				});
			} else {
				listField.addAction(new Action.Stub("Deselect all") {

					public String getToolTip(){
						return "Deselect all visible elements in the list";
					}
					public void run() {
						List<T> newChecked = listField.getCheckedElements();
						newChecked.removeAll(listField.getValue());
						listField.setCheckedElements(newChecked);
					}
				});
			}
		}
		// Runs over the unfiltered initial list and adds to the list returned by
		// getCheckedElements directly, without calling setCheckedElements.
		for(T oneElement : listField.getValue()) {
			if(startAsChecked(oneElement)) {
				listField.getCheckedElements().add(oneElement);
			}
		}

		if (this.hasStyle(ABStyles.FILTER)) {
			filterField.addPropertyChangeListener(new PropertyChangeListener() {

				public void propertyChange(PropertyChangeEvent evt) {
					if ("value".equals(evt.getPropertyName()) == true) {
						// Every filter change rebuilds the list from a fresh getElements call, not
						// from the list shown before.
						listField.setValue(getFilteredElements());
					}
				}
			});

			filterField.setActionExecuter(this.actionExecuter);
		}


		if (this.hasStyle(ABStyles.FILTER)) {
			SectionField listSection = new SectionField(sectionTitle, new IField[] { filterField, listField });
			return listSection;
		} else {
			SectionField listSection = new SectionField(sectionTitle, new IField[] { listField });
			return listSection;
		}
	}

	/**
	 * @see com.calveria.eclipse.dialogs.controllers.FieldGroupController#refreshFields()
	 */
	public void refreshFields() {
		super.refreshFields();
		// Refresh reloads from getElements, through the current filter when FILTER is set.
		if (this.hasStyle(ABStyles.FILTER)) {
			listField.setValue(getFilteredElements());
		} else {
			listField.setValue(getElements());
		}
	}

	/**
	 * @see com.calveria.eclipse.dialogs.controllers.FieldGroupController#updateModel(IField)
	 */
	public boolean updateModel(IField changedField) {
		if (super.updateModel(changedField)) {
			return true;
		}
		return false;
	}


	public void dispose() {
		// Releases the shared ABResources obtained in createFields before the inherited disposal.
		SwtResources.releaseSharedInstance(ABResources.class);
		super.dispose();
	}
	
	public boolean listIsEmpty(){
		// Calls getElements again rather than looking at the displayed, possibly filtered list.
		if(this.getElements().size() <= 0){
			return true;
		}
		return false;
	}
	
}
