package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

/**
 * <p>
 * The abstract editing support of the single-valued boolean property <em>symbolic name value</em>.
 * </p>
 * 
 * <p>
 * It provides the following added features:
 * <ul>
 * <li>only one symbolic name value parameter is available</li>
 * </ul>
 * </p>
 */
public abstract class AbstractConfigParameterSymbolicNameValueBinding extends GenericSinglePropertyBinding {

	/* The APIs to use by this binding */
	private IApiConfigParameter apiConfigParameter;
	/**
	 * Each API is read once from the holder and reused for every set and every lookup of an
	 * existing symbolic name value.
	 */
	private IApiIdentifiable apiIdentifiable;
	private IApiParamConfContainerDef apiParamConfContainerDef;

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
	protected AbstractConfigParameterSymbolicNameValueBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, propertyBindingCustomizer);
		Assert.isNotNull(apiHolder);

		// The holder must supply an EcuC parameter definition template holder; its result is used
		// without a null check.
		IApiHolderEcuCParameterDefTemplate apiHolderEcuCParameterDefTemplate = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiConfigParameter = apiHolderEcuCParameterDefTemplate.getApiConfigParameter();
		this.apiIdentifiable = apiHolderEcuCParameterDefTemplate.getApiIdentifiable();
		this.apiParamConfContainerDef = apiHolderEcuCParameterDefTemplate.getApiParamConfContainerDef();
	}

	/**
	 * Returns true if the modification of the symbolic name value is confirmed by the user
	 * 
	 * @param valueToOverride
	 *            name of the symbolic name value parameter
	 * @return true if the modification is confirmed by the user
	 */
	protected final boolean confirmSetProperty(String valueToOverride) {
		// The base key is completed with ".title" or ".message", so both entries must exist in the
		// plug-in's resource bundle.
		String titleBundleKey = "_UI_DLG_QUESTION_ConfigParameter_SymbolicNameValue_modify" + ".title"; //$NON-NLS-1$ //$NON-NLS-2$
		String messageBundleKey = "_UI_DLG_QUESTION_ConfigParameter_SymbolicNameValue_modify" + ".message"; //$NON-NLS-1$ //$NON-NLS-2$
		String title = Activator.getPlugin().getString(titleBundleKey);
		String message = Activator.getPlugin().getString(messageBundleKey);
		// Display.getCurrent() returns null off the UI thread, so this must run on the UI thread.
		// NLS.bind puts the short name of the parameter being overridden into the message.
		return MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), title,
				NLS.bind(message, valueToOverride));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#doSetPropertyValue(java.lang.Object)
	 */
	@Override
	protected void doSetPropertyValue(Object newValue) {
		// The value must be non-null and a Boolean, because it is unboxed by the casts below.
		Assert.isNotNull(newValue);
		boolean doSet = true;

		// Only a change to true can conflict with another parameter; a change to false is applied
		// without asking.
		if ((Boolean) newValue) {
			// Check existing symbolic value and ask confirmation for override
			EObject existingSymbolicNameValue = getExistingSymbolicNameValue();
			if (existingSymbolicNameValue != null) {
				apiIdentifiable.assertInstanceOfIdentifiable(existingSymbolicNameValue);
				// If the user declines, nothing is changed: neither the other parameter nor this
				// one.
				doSet = confirmSetProperty(apiIdentifiable.getShortName(existingSymbolicNameValue));
			}
		}

		if (doSet) {
			if ((Boolean) newValue) {
				// Remove symbolic name value of other parameter
				EObject configParameter = apiConfigParameter.getParamConfContainerDef((EObject) getValueOwner());
				if (configParameter != null) {
					apiParamConfContainerDef.assertInstanceOfParamConfContainerDef(configParameter);
					for (EObject other : apiParamConfContainerDef.getParameters(configParameter)) {
						Boolean symbolicNameValue = apiConfigParameter.getSymbolicNameValue(other);
						if (symbolicNameValue != null && symbolicNameValue) {
							apiConfigParameter.setSymbolicNameValue(other, false);
							// Stopping at the first flagged parameter relies on that rule already
							// holding. If the flagged one is the owner itself, the super call
							// below sets it again.
							break;
						}
					}
				}
			}
			// This is reached for false, or for true once any override was confirmed.
			super.doSetPropertyValue(newValue);
		}
	}

	/**
	 * Returns the existing symbolic name value parameter if exist otherwise null;
	 * 
	 * @return the existing symbolic name value parameter if exist otherwise null;
	 */
	private EObject getExistingSymbolicNameValue() {
		EObject configParameter = apiConfigParameter.getParamConfContainerDef((EObject) getValueOwner());
		if (configParameter != null) {
			apiParamConfContainerDef.assertInstanceOfParamConfContainerDef(configParameter);
			for (EObject other : apiParamConfContainerDef.getParameters(configParameter)) {
				// Boolean.TRUE.equals also treats a null flag as false. The owner is excluded, so
				// setting true on a parameter that is already flagged asks no question.
				if (Boolean.TRUE.equals(apiConfigParameter.getSymbolicNameValue(other)) && !other.equals(getValueOwner())) {
					return other;
				}
			}
		}
		// This is the result when the owner has no container or no other parameter is flagged.
		return null;
	}
}
