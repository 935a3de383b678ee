package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.pages.ChooseComponentTypeTypeWizardPage;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.adapters.AbstractGenericButtonAdapter;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;
import com.calveria.commons.emf.ui.generic.adapters.IGenericButtonAdapter;
import com.calveria.commons.emf.ui.generic.dialogs.GenericEditListDialog;
import com.calveria.commons.emf.ui.generic.fields.AbstractGenericField;
import com.calveria.commons.emf.ui.generic.fields.GenericComboButtonField;
import com.calveria.commons.emf.ui.generic.fields.GenericListButtonsField;
import com.calveria.commons.emf.ui.generic.fields.GenericStringField;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.GenericCComboUtil;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;
import com.calveria.commons.emf.ui.generic.wizards.pages.GenericNewWizardPage;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.fields.ComboButtonField;
import org.artop.ecl.platform.ui.fields.IField;
import org.artop.ecl.platform.ui.fields.ListField;
import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Abstract new wizard delegate for components prototype owned by a composition
 * type.<br>
 * 
 */
public abstract class AbstractCompositionTypeComponentPrototypesNewWizardDelegate extends
		GenericNewWizardDelegate {

	/** api component type */
	private IApiComponentType apiComponentType;

	/** selected component type */
	private Class<?> selectedComponentType;

	/** the short name field */
	private GenericStringField fieldShortName;

	/**
	 * Constructor.
	 * 
	 * @param propertyOwner
	 *            the property owner
	 * @param property
	 *            the property to bind
	 * @param customizer
	 *            the customizer
	 * @param apiHolder
	 *            the API holder
	 */
	protected AbstractCompositionTypeComponentPrototypesNewWizardDelegate(final Object propertyOwner,
			final IProperty property, final IPropertyBindingCustomizer customizer,
			final IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);

		// The check runs only after the superclass constructor, because Java requires super to
		// come first; a null holder fails here with an assertion error before it is dereferenced.
		Assert.isNotNull(apiHolder);
		// retrieve the component type API of the swc template
		final IApiHolderSwComponentTemplate apiHolderSwC = apiHolder.getApiHolderSwComponentTemplate();
		this.apiComponentType = apiHolderSwC.getApiComponentType();
	}

	/**
	 * Do not add new object to context if the choice key is true.
	 */
	@Override
	public void addNewObjectToContext() {
		// Boolean.TRUE.equals is false for a null key and for a Class key (see getPages), so those
		// cases still add the new object normally.
		if (!Boolean.TRUE.equals(getValueKey())) {
			super.addNewObjectToContext();
		}
	}

	/**
	 * Returns a placeholder object if the choice key is true.
	 */
	@Override
	public Object getNewObjectPropertyValue() {
		if (Boolean.TRUE.equals(getValueKey())) {
			// A fresh placeholder is returned on each call; addNewObjectToContext skips adding
			// while the key is true, so this object is never put into the context.
			return new Object();
		}
		return super.getNewObjectPropertyValue();
	}

	/**
	 * Overridden to change default widgets type:
	 * <ul>
	 * <li>the shortName field as a generic string field
	 * <li>the type field as a generic combo button field
	 * </ul>
	 * 
	 * @see com.calveria.commons.emf.ui.generic.wizards.delegates.GenericNewWizardDelegate#createPageContent(org.eclipse.swt.widgets.Composite,
	 *      int, com.calveria.commons.emf.ui.generic.util.IFieldFactory)
	 */
	@Override
	public void createPageContent(final Composite parent, final int pageIndex, final IFieldFactory fieldFactory) {
		// Index 1 is tested first, so the multiplicity choice wins over a selected type; other
		// pages get single widgets only once a type is known, else the default widgets.
		if (pageIndex == 1) {
			if (Boolean.TRUE.equals(getValueKey())) {
				// create widgets for new prototypes when 1..* multiplicity
				createPageContentMany(parent, pageIndex, fieldFactory);
			} else {
				// create widgets for new prototypes when 0..1 multiplicity
				createPageContentSingle(parent, pageIndex, fieldFactory);
			}
		} else if (this.selectedComponentType != null) {
			// create widgets for a prototype of the selected type
			createPageContentSingle(parent, pageIndex, fieldFactory);
		} else {
			// create default wizard widgets
			super.createPageContent(parent, pageIndex, fieldFactory);
		}
	}

	/**
	 * Creates widgets for new prototypes when 1..* multiplicity.
	 */
	private void createPageContentMany(final Composite parent, final int pageIndex,
			final IFieldFactory fieldFactory) {
		// retrieve the property binding
		final IManyPropertyBinding propertyBinding = (IManyPropertyBinding) getPropertyBinding();
		// Captured here so the anonymous adapter below can rebuild properties on the same feature.
		final IProperty basicProperty = propertyBinding.getProperty();
		// create the field
		final int buttonTypes = 210;
		// The same label provider is handed to both the adapter and the field so list entries
		// render alike.
		final ILabelProvider labelProvider = newWizardPage.getPropertyBindingCustomizer()
				.getLabelProvider(propertyBinding.getPropertyOwner());
		final GenericListAdapter listAdapter = new GenericListAdapter(propertyBinding, labelProvider,
				buttonTypes, AutosarNewWizard.class) {
			/**
			 * @see com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter#buttonNewPressed(org.artop.ecl.platform.ui.fields.ListField)
			 */
			@Override
			protected Object buttonNewPressed(final ListField listField) {
				return super.buttonNewPressed(listField);
			}

			/**
			 * @see com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter#getPropertyBindingForNewWizard()
			 */
			protected IPropertyBinding getPropertyBindingForNewWizard() {
				// retrieve the type representing the new element children type
				final Class<?> selectedType = (selectedComponentType != null) ? selectedComponentType
						: apiComponentType.getTypeClass();
				// selectedComponentType is read when a new element is requested, not when the
				// adapter is built, so a type chosen later still applies; with none chosen, the
				// API's component type class is used.
				final IProperty newProperty = new Property(basicProperty.getFeature(), null, selectedType);
				// The binding is resolved with the delegate's own customizer rather than one from
				// the list adapter.
				return PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyBinding
						.getPropertyOwner(), newProperty,
						AbstractCompositionTypeComponentPrototypesNewWizardDelegate.this.customizer);
			}
		};
		// create the property with the new element children type
		final IProperty property = new Property(basicProperty.getFeature(), null, selectedComponentType);
		final GenericListButtonsField field = new GenericListButtonsField(propertyBinding.getPropertyOwner(),
				property, new WidgetFactory(), customizer, listAdapter, labelProvider, buttonTypes);
		fieldFactory.getFieldManager().addField(parent, field);
	}

	/**
	 * Creates widgets for new prototypes when 0..1 multiplicity or when a new
	 * prototypes from type is created.
	 */
	private void createPageContentSingle(final Composite parent, final int pageIndex,
			final IFieldFactory fieldFactory) {
		// One widget factory is shared by every field created on this page.
		final WidgetFactory widgetFactory = new WidgetFactory();
		final GenericFieldManager fieldManager = fieldFactory.getFieldManager();

		// retrieve the new element
		final Object newObject = getNewObjectPropertyValue();

		// create the regular shortName widget
		final EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(newObject, "shortName"); //$NON-NLS-1$
		// Kept in a field so the combo listeners below can refresh it when the type changes.
		this.fieldShortName = new GenericStringField(newObject, new Property(featureShortName), widgetFactory,
				customizer);
		fieldManager.addField(parent, this.fieldShortName);

		// retrieve the structural feature for the type to set
		final EStructuralFeature featureType = EObjectUtil.getEStructuralFeature(newObject, "type"); //$NON-NLS-1$
		// define the type
		final Class<?> selectedType = (selectedComponentType != null) ? selectedComponentType
				: apiComponentType.getTypeClass();
		// create the combo button adapter
		// use the arPackage as the owner to force the combo box list to return
		// only model elements available in that arPackage
		final Object propertyOwner = getPropertyBinding().getPropertyOwner();
		// The combo is built only for a component type owner, which also guards the EObject cast;
		// for any other owner the page holds just the shortName field.
		if (apiComponentType.isInstanceOfComponentType(propertyOwner)) {
			final EObject arPackage = apiComponentType.getARPackage((EObject) propertyOwner);
			final EStructuralFeature featureArPackageElements = EObjectUtil.getEStructuralFeature(arPackage,
					"elements"); //$NON-NLS-1$
			// The property over the package "elements" is narrowed to selectedType, so the combo
			// and dialog list only elements of that type from the owner's package.
			final IProperty property = new Property(featureArPackageElements, selectedType);
			final IGenericButtonAdapter buttonAdapter = new ComponentTypeComboButtonAdapter(newObject,
					property, widgetFactory);
			// create the combo button field
			final GenericComboButtonField comboField = new GenericComboButtonField(newObject, new Property(
					featureType, null, selectedType), widgetFactory, customizer, buttonAdapter);
			// add the field to the field manager
			fieldManager.addField(parent, comboField, false);
			// increase the default visible count items
			comboField.setVisibleItemCount(15);
			comboField.getComboControl().addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(final SelectionEvent e) {
					// do nothing
				}

				public void widgetSelected(final SelectionEvent e) {
					// isAccessible skips the refresh once the field's control is no longer usable,
					// for example after the page is rebuilt.
					if (fieldShortName.isAccessible()) {
						fieldShortName.refreshField();
						// Passing null notifies the page of a change without naming a specific
						// field.
						newWizardPage.dialogFieldChanged(null);
					}
				}
			});
			comboField.getComboControl().addModifyListener(new ModifyListener() {
				public void modifyText(final ModifyEvent e) {
					// Modify events cover text changes that do not arrive as list selections, so
					// both listeners run the same refresh.
					if (fieldShortName.isAccessible()) {
						fieldShortName.refreshField();
						newWizardPage.dialogFieldChanged(null);
					}
				}
			});
		}
	}

	/**
	 * Override the default getPages() method to add the choose type page as the
	 * first page unless the value key already specifies a component type.<br>
	 * In that case the specified type is kept as the selected component type
	 * and the choose type page is skipped.
	 */
	public List<IWizardPage> getPages() {
		boolean addChooseTypePage = true;

		// check is the value is specified and is for a component type
		final Object valueKey = this.getValueKey();
		// Only a Class key that is assignable to the component type class preselects the type; any
		// other key, including Boolean.TRUE, keeps the choose type page.
		if (valueKey instanceof Class<?>) {
			final Class<?> typeOfComponent = (Class<?>) valueKey;
			if (this.apiComponentType.getTypeClass().isAssignableFrom(typeOfComponent)) {
				this.selectedComponentType = typeOfComponent;
				addChooseTypePage = false;
			}
		}

		// create the pages
		final List<IWizardPage> pages = new ArrayList<IWizardPage>();
		// add the choose type page only if the value key is not specified
		if (addChooseTypePage) {
			pages.add(new ChooseComponentTypeTypeWizardPage(this.apiComponentType));
		}
		// add the new wizard page
		this.newWizardPage = new GenericNewWizardPage(this);
		// Each call replaces newWizardPage and may set selectedComponentType, so this method has
		// side effects beyond building the list.
		pages.add(this.newWizardPage);

		return pages;
	}

	/**
	 * Rebuilds the new wizard page with the type selected on the previous
	 * choose type page.
	 */
	public void setPreviousPage(final int pageIndex, final IWizardPage previousPage) {
		if (previousPage instanceof AbstractChooseTypeWizardPage) {
			final AbstractChooseTypeWizardPage chooseTypeWizardPage = (AbstractChooseTypeWizardPage) previousPage;
			// detect the selected type on the previous page
			final Class<?> selectedType = chooseTypeWizardPage.getSelectedType();
			// A null selection leaves the current page untouched.
			if (selectedType != null) {
				this.selectedComponentType = selectedType;
				// The type must be stored before reset and initialize, so createPageContent takes
				// the single-prototype branch on the rebuild.
				this.reset();
				// (re)create widgets for new prototypes page
				this.initialize();
				// retrieve the parent of the previous page
				final Composite parentComposite = previousPage.getControl().getParent();
				// build the new wizard page
				this.newWizardPage.createControl(parentComposite);
				// Without a relayout, the freshly created controls would not be sized or shown in
				// the existing parent.
				parentComposite.layout();
			}
		}
	}

	// *****************************************
	// inner classes
	// *****************************************

	/**
	 * Combo button adapter.
	 * 
	 */
	private class ComponentTypeComboButtonAdapter extends AbstractGenericButtonAdapter {

		/**
		 * Constructor.
		 */
		protected ComponentTypeComboButtonAdapter(final Object propertyOwner, final IProperty property,
				final IWidgetFactory widgetFactory) {

			super(propertyOwner, property, widgetFactory);
		}

		/**
		 * Opens the selection dialog and applies the selection to the field.
		 */
		public void changeControlPressed(final IField field) {
			Assert.isNotNull(field);

			final Dialog dialog = createDialog();
			final int result = dialog.open();
			if (result == Window.OK) {
				// The cast requires createDialog to return an ElementListSelectionDialog; any
				// result other than OK goes to performCancel.
				customPerformOk(field, (ElementListSelectionDialog) dialog);
			} else {
				performCancel(field, dialog);
			}
		}

		/**
		 * Overridden to make public.
		 */
		@Override
		public void setGenericField(final AbstractGenericField genericField) {
			// Same behaviour as the superclass, with the visibility widened to public.
			super.setGenericField(genericField);
		}

		/**
		 * Creates the component type selection dialog.
		 */
		protected Dialog createDialog(final IGenericField genericField) {
			Assert.isNotNull(genericField);

			// The plain LabelProvider shows each element's toString(), which suits the String
			// items collected by getElements.
			final ElementListSelectionDialog dialog = new ElementListSelectionDialog(ExtendedPlatformUI
					.getDisplay().getActiveShell(), new LabelProvider());
			dialog.setTitle(AatUIMessages.dlg_SelectComponentType_title);
			dialog.setMessage(AatUIMessages.dlg_SelectComponentType_desc);
			dialog.setElements(this.getElements(genericField));
			// With single selection the result holds at most one element, so customPerformOk
			// selects one combo item.
			dialog.setMultipleSelection(false);
			// ElementListSelectionDialog takes this size in characters, not pixels.
			dialog.setSize(150, 50);
			return dialog;
		}

		/**
		 * Retrieve the content of the associated field combo. First of all, we
		 * collect the elements from the combo item (with GenericCComboUtil)
		 * excluding empty items. Then we create the resulting object array.
		 * 
		 * @return the elements, an empty array if there are no elements.
		 */
		private Object[] getElements(final IGenericField genericField) {
			final String[] items = GenericCComboUtil.createComboItems(genericField.getPropertyBinding());
			final Object[] tmp = new Object[items.length];
			int j = 0;
			// Nulls and empty strings are dropped and the rest moved to the front; e.g. {"", "A",
			// null, "B"} gives tmp {"A", "B", null, null} and j = 2.
			for (int i = 0; i < items.length; i++) {
				if ((items[i] != null) && !items[i].isEmpty()) {
					tmp[j++] = items[i];
				}
			}
			// Trimmed copy of the first j entries, so the result is empty when every item was
			// blank.
			final Object[] elements = new Object[j];
			for (int i = 0; i < j; i++) {
				elements[i] = tmp[i];
			}
			return elements;
		}

		/**
		 * Selects the element chosen in the dialog in the combo of the field.
		 */
		protected void customPerformOk(final IField field, final ElementListSelectionDialog dialog) {
			final Object[] result = dialog.getResult();
			// getResult is null when the dialog produced no selection, so nothing is changed.
			if (result != null) {
				for (final Object selection : result) {
					if (selection != null) {
						// the index of the item selected in the combo box.
						final ComboButtonField comboButtonField = (ComboButtonField) field;
						final Combo combo = (Combo) comboButtonField.getComboControl();
						// The index is resolved through the property binding because combo items
						// are labels, not the model objects themselves.
						final int index = GenericCComboUtil.getComboItemIndexOf(combo, this.getGenericField()
								.getPropertyBinding(), selection);
						comboButtonField.selectItem(index);
					}
				}
			}
		}

		/**
		 * Doing nothing. Use {@link #customPerformOk(IField, ElementListSelectionDialog)} instead.
		 * 
		 * @see com.calveria.commons.emf.ui.generic.adapters.AbstractGenericButtonAdapter#doPerformOk(org.artop.ecl.platform.ui.fields.IField,
		 *      com.calveria.commons.emf.ui.generic.dialogs.GenericEditListDialog)
		 */
		protected void doPerformOk(final IField field, final GenericEditListDialog dialog) {
			// do nothing
		}
	}
}
