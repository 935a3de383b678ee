package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <p>
 * The abstract editing support of the many-valued property <em>affecteds</em>.
 * </p>
 * 
 * <p>
 * It provides the following added features:
 * <ul>
 * <li>support of the property <em>affection kind</em> of the configuration class affection</li>
 * </ul>
 * </p>
 */
public abstract class AbstractConfigurationClassAffectionAffectedsBinding extends GenericManyPropertyBinding {

	/* Holds an instance of the EcuCParameterDefTemplate utility */
	private EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;

	/* The APIs to use by this binding */
	private IApiConfigurationClassAffection apiConfigurationClassAffection;

	/* To not compute many time the affection kind during lot of add or remove */
	private boolean isAddingAll = false;
	/**
	 * These flags are set only while a bulk add or remove runs, so that the affection kind is
	 * computed once after the batch rather than once per element.
	 */
	private boolean isRemovingAll = false;

	/**
	 * Constructor is protected in an abstract class.
	 * 
	 * @param propertyOwner
	 *            The property owner
	 * @param property
	 *            The property type
	 * @param propertyBindingCustomizer
	 *            The propertyBindingCustomizer bound to this property bindings,
	 *            shared between all bindings created from a same customizer instance.
	 * @param apiHolder
	 *            The api holder of this property
	 */
	protected AbstractConfigurationClassAffectionAffectedsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, propertyBindingCustomizer);
		Assert.isNotNull(apiHolder);

		ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderEcuCParameterDefTemplate = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiConfigurationClassAffection = apiHolderEcuCParameterDefTemplate.getApiConfigurationClassAffection();
	}

	/**
	 * Update the configuration affection kind property value
	 */
	private void updateAffectionKind() {
		Object valueOwner = getValueOwner();
		// For owners that are not configuration class affections, the update is skipped without
		// error.
		if (!apiConfigurationClassAffection.isInstanceOfConfigurationClassAffection(valueOwner)) {
			return;
		}

		EObject eObject = (EObject) valueOwner;
		try {
			// A null result leaves the affection kind as it was, and so does a cancelled
			// computation.
			Enumerator configurationAffection = ecucParameterDefTemplateUtil.computeConfigurationAffection(eObject);
			if (configurationAffection != null) {
				// The feature is resolved by name, so this string must match the metamodel feature
				// name.
				EStructuralFeature prop = EObjectUtil.getEStructuralFeature(eObject, "affectionKind"); //$NON-NLS-1$
				eObject.eSet(prop, configurationAffection);
			}
		} catch (OperationCanceledException ex) {
			// nothing to do
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding#doAddPropertyValue(java.lang.Object,
	 * int)
	 */
	@Override
	protected void doAddPropertyValue(Object newValue, int index) throws OperationCanceledException {
		super.doAddPropertyValue(newValue, index);
		// During a bulk add, doAddAllPropertyValues does the single update itself.
		if (!isAddingAll) {
			updateAffectionKind();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding#doAddAllPropertyValues(java.util.List, int)
	 */
	@Override
	protected void doAddAllPropertyValues(List<Object> newValues, int index) throws OperationCanceledException {
		isAddingAll = true;
		// The flag is raised before the super call in case the superclass adds element by element
		// through doAddPropertyValue.
		super.doAddAllPropertyValues(newValues, index);
		isAddingAll = false;
		// This runs after the flag is reset, so it updates once for the whole batch.
		updateAffectionKind();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding#doRemovePropertyValue(java.lang.Object)
	 */
	@Override
	protected void doRemovePropertyValue(Object oldValue) throws OperationCanceledException {
		super.doRemovePropertyValue(oldValue);
		if (!isRemovingAll) {
			updateAffectionKind();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding#doRemoveAllPropertyValues(java.util.List)
	 */
	@Override
	protected void doRemoveAllPropertyValues(List<Object> oldValues) throws OperationCanceledException {
		isRemovingAll = true;
		// The flag is raised before the super call in case the superclass removes element by
		// element through doRemovePropertyValue.
		super.doRemoveAllPropertyValues(oldValues);
		isRemovingAll = false;
		// This is the single update for the whole batch of removed values.
		updateAffectionKind();
	}
}
