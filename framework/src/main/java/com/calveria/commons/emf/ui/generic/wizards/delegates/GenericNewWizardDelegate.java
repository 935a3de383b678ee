/*
 * Keeps the state of one new-value wizard: the owner, the property, its binding, the new value,
 * and whether that value is already in the owner. The value is created lazily by initialize or
 * getNewObjectPropertyValue, as an instance of the feature's model class or of a subclass chosen
 * with setValueType. An abstract type creates nothing until a concrete type is set.
 * addNewObjectToContext and removeNewObjectFromContext put the value into the property or take it
 * out through the binding, and inContext records which one happened last. Pages ask it for titles,
 * column counts, filters, mandatory properties and custom validation, and subclasses override
 * those hooks.
 */
package com.calveria.commons.emf.ui.generic.wizards.delegates;

import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.messages.GenericWizardsMessages;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.IGenericNewWizard;
import com.calveria.commons.emf.ui.generic.wizards.pages.GenericNewWizardPage;

import java.util.HashMap;
import java.util.Map;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

/**
 * Default delegate of a new wizard: it creates the new value of the property (an instance of its
 * value type), shows the fields of its properties and, on finish, adds it to the property through
 * the binding; on cancel nothing is added.
 */
public class GenericNewWizardDelegate implements IGenericNewWizardDelegate {

	protected Object propertyOwner;

	protected IProperty property;

	protected IPropertyBindingCustomizer customizer;

	protected IPropertyBinding propertyBinding;

	protected GenericNewWizardPage newWizardPage;

	protected IGenericNewWizard wizard;

	/**
	 * Java class of the new value; it starts as the property's value type, and setValueType can
	 * narrow it to a subclass of the feature's type.
	 */
	private Class<?> valueType;

	/**
	 * Null until initialize finds a concrete class, and null again after reset.
	 */
	private Object newObjectPropertyValue;

	/**
	 * True only after the binding returned OK on adding the value; it stops the value from being
	 * added twice or removed when it was never added.
	 */
	private boolean inContext;

	/**
	 * Per-page filters set from outside, used only when createPropertyFilter returns null.
	 */
	private final Map<Integer, PropertyFilter> defaultPropertyFilters = new HashMap<Integer, PropertyFilter>();

	/**
	 * Resolved filter per page, kept even when it is null, so each page is resolved only once.
	 */
	private final Map<Integer, PropertyFilter> propertyFilters = new HashMap<Integer, PropertyFilter>();

	public GenericNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		this.propertyOwner = propertyOwner;
		this.property = property;
		this.customizer = customizer;
		this.valueType = property == null ? null : property.getValueType();
		// The binding may be null; every later use checks its type with instanceof, so with no
		// binding the value is never added.
		this.propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, property, customizer);
	}

	public void setWizard(IGenericNewWizard wizard) {
		this.wizard = wizard;
	}

	public void setNewWizardPage(GenericNewWizardPage newWizardPage) {
		this.newWizardPage = newWizardPage;
	}

	public IProperty getProperty() {
		return property;
	}

	public IPropertyBinding getPropertyBinding() {
		return propertyBinding;
	}

	public IPropertyBindingCustomizer getPropertyBindingCustomizer() {
		return customizer;
	}

	public Object getValueKey() {
		return property == null ? null : property.getValueKey();
	}

	/**
	 * Sets the type of the new value; the next {@link #initialize()} creates an instance of it.
	 */
	public void setValueType(Class<?> valueType) {
		// A value created before this call is kept, so call reset first if initialize should
		// create a value of the new type.
		this.valueType = valueType;
		if (property != null) {
			// The property is rebuilt with the same feature and key, and the binding is looked up
			// again, so both follow the new value type.
			property = new Property(property.getFeature(), valueType, property.getValueKey());
			propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(propertyOwner, property, customizer);
		}
	}

	/**
	 * @return the model class of the new value.
	 */
	protected EClass getValueEClass() {
		EStructuralFeature feature = property == null ? null : property.getFeature();
		if (feature == null || !(feature.getEType() instanceof EClass)) {
			return null;
		}
		EClass base = (EClass) feature.getEType();
		// With no type chosen, or the type equal to the feature's class, the feature's EClass
		// itself is used.
		if (valueType == null || valueType == base.getInstanceClass()) {
			return base;
		}
		// Otherwise the EClass for the chosen Java class is searched from the feature's type, and
		// the feature's class is the fallback when none is found.
		EClass found = GenericManyPropertyBinding.findEClass(base, valueType);
		return found != null ? found : base;
	}

	/**
	 * @return whether the value type is abstract, so that a concrete type must be chosen first.
	 */
	public boolean isAbstractType() {
		EClass eClass = getValueEClass();
		// Interfaces count as abstract too, since neither can be instantiated.
		return eClass != null && (eClass.isAbstract() || eClass.isInterface());
	}

	/**
	 * Creates the new value, unless one exists or the type is abstract.
	 */
	public void initialize() {
		// An existing value is kept, so calling this each time a page is built never replaces what
		// the user already edited.
		if (newObjectPropertyValue == null && !isAbstractType()) {
			EClass eClass = getValueEClass();
			if (eClass != null) {
				newObjectPropertyValue = EcoreUtil.create(eClass);
				if (wizard != null) {
					// The wizard sees the value before any field shows it.
					wizard.prepareNewObjectPropertyValue(newObjectPropertyValue);
				}
			}
		}
	}

	/**
	 * Forgets the new value (removing it from the property if it was added).
	 */
	public void reset() {
		// The value is removed from the owner first, while the field still holds it, because the
		// removal reads that field.
		if (inContext) {
			removeNewObjectFromContext();
		}
		newObjectPropertyValue = null;
	}

	public Object getNewObjectPropertyValue() {
		// The first call may create the value; it stays null when the type is abstract or not a
		// class.
		if (newObjectPropertyValue == null) {
			initialize();
		}
		return newObjectPropertyValue;
	}

	/**
	 * Adds the new value to the property of the owner.
	 */
	public void addNewObjectToContext() {
		Object value = getNewObjectPropertyValue();
		// A call after a successful add does nothing, so finishing cannot add the value twice.
		if (value == null || inContext) {
			return;
		}
		IStatus status;
		if (propertyBinding instanceof IManyPropertyBinding) {
			status = ((IManyPropertyBinding) propertyBinding).addPropertyValue(value);
		} else if (propertyBinding instanceof ISinglePropertyBinding) {
			status = ((ISinglePropertyBinding) propertyBinding).setPropertyValue(value);
		} else {
			// With no usable binding nothing is added and inContext stays false, so performFinish
			// returns false.
			return;
		}
		// A failed status leaves inContext false; the status is not shown anywhere.
		inContext = status.isOK();
	}

	/**
	 * Removes the new value from the property of the owner.
	 */
	public void removeNewObjectFromContext() {
		// Reads the field directly rather than through the getter, so removing never creates a
		// value.
		Object value = newObjectPropertyValue;
		if (value == null || !inContext) {
			return;
		}
		// A many-valued property loses only this value, while a single-valued property is cleared
		// to null.
		if (propertyBinding instanceof IManyPropertyBinding) {
			((IManyPropertyBinding) propertyBinding).removePropertyValue(value);
		} else if (propertyBinding instanceof ISinglePropertyBinding) {
			((ISinglePropertyBinding) propertyBinding).setPropertyValue(null);
		}
		// Cleared whatever the binding returned.
		inContext = false;
	}

	public void createPageContent(Composite parent, int pageIndex, IFieldFactory fieldFactory) {
		// For an abstract type the page gets no fields until setValueType picks a concrete one.
		if (!isAbstractType()) {
			fieldFactory.createPropertyFields(parent, getNewObjectPropertyValue(), getPropertyFilter(pageIndex));
		}
	}

	/**
	 * @return the number of grid columns of a page (a label and a value).
	 */
	public int getNumberOfControls(int pageIndex) {
		// Matches the columns of the GridLayout that GenericNewWizardPage builds.
		return 2;
	}

	public String getPageTitle(int pageIndex) {
		return NLS.bind(GenericWizardsMessages.generic_wizardPage_title, getTypeName());
	}

	public String getPageDescription(int pageIndex) {
		// An empty display name is used when there is no binding, so the message still formats.
		return NLS.bind(GenericWizardsMessages.generic_wizardPage_desc, getTypeName(), propertyBinding == null ? "" : propertyBinding.getDisplayName()); //$NON-NLS-1$
	}

	public String getWizardDialogTitle(int pageIndex) {
		return NLS.bind(GenericWizardsMessages.generic_wizard_title, getTypeName());
	}

	private String getTypeName() {
		EClass eClass = getValueEClass();
		return eClass == null ? "" : eClass.getName(); //$NON-NLS-1$
	}

	/**
	 * Replaces the filter that {@link #createPropertyFilter(int)} gives for a page.
	 */
	public void setDefaultPropertyFilter(int pageIndex, PropertyFilter propertyFilter) {
		// Has no effect on a page whose filter getPropertyFilter has already resolved, because
		// that result is cached.
		defaultPropertyFilters.put(Integer.valueOf(pageIndex), propertyFilter);
	}

	public PropertyFilter getPropertyFilter(int pageIndex) {
		Integer key = Integer.valueOf(pageIndex);
		// containsKey is used rather than get, so a cached null is not resolved again: for page 1
		// with no filter from createPropertyFilter and no default, null is stored once and
		// returned after that.
		if (!propertyFilters.containsKey(key)) {
			PropertyFilter filter = createPropertyFilter(pageIndex);
			propertyFilters.put(key, filter != null ? filter : defaultPropertyFilters.get(key));
		}
		return propertyFilters.get(key);
	}

	/**
	 * @return the filter of the properties shown on a page, or <code>null</code> for all.
	 */
	protected PropertyFilter createPropertyFilter(int pageIndex) {
		return null;
	}

	/**
	 * @return whether the property must have a value before the wizard can finish.
	 */
	public boolean isMandatory(int pageIndex, IProperty property) {
		// A lower bound above zero makes the property required; a lower bound of 0 leaves it
		// optional.
		return property != null && property.getFeature() != null && property.getFeature().getLowerBound() > 0;
	}

	/**
	 * @return OK when the new value can be added; else the problem shown on the page.
	 */
	public IStatus performCustomValidation() {
		return Status.OK_STATUS;
	}

	/**
	 * Called when the wizard is cancelled: forgets the new value.
	 */
	public boolean performExit(IProgressMonitor monitor) {
		// Always lets the dialog close.
		reset();
		return true;
	}

	/**
	 * Called when the wizard finishes: adds the new value to the property.
	 */
	public boolean performFinish(IProgressMonitor monitor) {
		addNewObjectToContext();
		// Returns false when the value could not be added, which keeps the wizard open.
		return inContext;
	}
}
