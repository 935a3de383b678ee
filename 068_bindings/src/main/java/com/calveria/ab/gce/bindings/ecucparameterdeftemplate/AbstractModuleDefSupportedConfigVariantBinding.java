/*
 * Toggles one supported configuration variant on a module definition and keeps the implementation
 * config classes of all its parameters and references in step. Choosing a variant the module lacks
 * adds it and gives each configuration parameter and reference, found through the whole container
 * tree, a new config class for that variant. Choosing a variant the module already has asks the
 * user through a modal dialog, and after confirmation removes the variant and, from each such
 * attribute, the config class that carries it. Subclasses provide the construction of the config
 * class for each variant.
 */
package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiImplementationConfigClass;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public abstract class AbstractModuleDefSupportedConfigVariantBinding extends GenericSinglePropertyBinding {

	/**
	 * Reads and changes the module's variant list and container list.
	 */
	private IApiModuleDef apiModuleDef;
	/**
	 * Adds and removes the config classes held by each parameter or reference.
	 */
	private IApiCommonConfigurationAttributes apiCommonConfigurationAttributes;
	/**
	 * Reads the variant that an existing config class carries, to find the one to remove.
	 */
	private IApiImplementationConfigClass apiImplementationConfigClass;
	
	private IApiContainerDef apiContainerDef;
	private IApiChoiceContainerDef apiChoiceContainerDef;
	private IApiParamConfContainerDef apiParamConfContainerDef;
	
	private IApiConfigParameter apiConfigParameter;
	private IApiConfigReference apiConfigReference;
	
	protected AbstractModuleDefSupportedConfigVariantBinding(Object owner, IProperty property,
							IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(owner, property, customizer);
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiModuleDef = apiHolderDef.getApiModuleDef();
		this.apiCommonConfigurationAttributes = apiHolderDef.getApiCommonConfigurationAttributes();
		this.apiImplementationConfigClass = apiHolderDef.getApiImplementationConfigClass();
		this.apiContainerDef = apiHolderDef.getApiContainerDef();
		this.apiChoiceContainerDef = apiHolderDef.getApiChoiceContainerDef();
		this.apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
		this.apiConfigParameter = apiHolderDef.getApiConfigParameter();
		this.apiConfigReference = apiHolderDef.getApiConfigReference();
	}
	
	@Override
	protected void doSetPropertyValue(Object newValue) {
		// These guards return quietly, with no change, when the owner is missing, is not an
		// EObject or is not a module definition, or when the value is not an Enumerator.
		if (getValueOwner() == null) {
			return;
		}
		if (!(getValueOwner() instanceof EObject)) {
			return;
		}
		EObject moduleDef = (EObject)getValueOwner();
		if (!apiModuleDef.isInstanceOfModuleDef(moduleDef)) {
			return;
		}
		if (!(newValue instanceof Enumerator)) {
			return;
		}
		// Membership is tested with equals on the current variants, and the result decides between
		// add and remove.
		List<Enumerator> supportedConfigVariants = Arrays.asList(apiModuleDef.getSupportedConfigVariant(moduleDef));
		if (!supportedConfigVariants.contains(newValue)) {
			apiModuleDef.addSupportedConfigVariant(moduleDef, (Enumerator)newValue);
			List<EObject> allCommonConfigurationAttributes = getAllCommonConfigurationAttributes(moduleDef);
			for (EObject attribute : allCommonConfigurationAttributes) {
				// Builds a new config class for each attribute, so no instance is shared between
				// attributes.
				EObject implementationConfigClass = createImplementationConfigClass((Enumerator)newValue);
				apiCommonConfigurationAttributes.addImplementationConfigClass(attribute, implementationConfigClass);
			}
		} else {
			// The dialog title and message come from this key with ".title" and ".message" added.
			String key = "_UI_DLG_QUESTION_ModuleDef_SupportedConfigVariant_removal";
			String title = Activator.INSTANCE.getString(key + ".title");
			String msg = Activator.INSTANCE.getString(key + ".message");
			// The variant's text is put into the message placeholder.
			String message = NLS.bind(msg, newValue.toString());
			// Needs an active workbench window, since its shell is the dialog's parent.
			boolean okForRemoval = MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									title, message);
			if (!okForRemoval) {
				// Thrown before any change is made, so cancelling leaves the module definition and
				// its attributes unchanged.
				throw new OperationCanceledException("Cancelled removal of SupportedConfigurationVariant");
			}
			apiModuleDef.removeSupportedConfigVariant(moduleDef, (Enumerator)newValue);
			List<EObject> allCommonConfigurationAttributes = getAllCommonConfigurationAttributes(moduleDef);
			for (EObject attribute : allCommonConfigurationAttributes) {
				EObject implementationConfigClassToRemove = null;
				// Only the first config class with a matching variant is taken from each
				// attribute, because of the break.
				for (EObject configClass : apiCommonConfigurationAttributes.getImplementationConfigClass(attribute)) {
					Enumerator configVariant = apiImplementationConfigClass.getConfigVariant(configClass);
					if ((configVariant != null) && configVariant.equals(newValue)) {
						implementationConfigClassToRemove = configClass;
						break;
					}
				}
				apiCommonConfigurationAttributes.removeImplementationConfigClass(attribute, implementationConfigClassToRemove);
			}
		}
	}
	
	/**
	 * Called once for each attribute when a variant is added, and must return a new config class
	 * for the given variant.
	 */
	protected abstract EObject createImplementationConfigClass(Enumerator configVariant);
	
	/**
	 * Collects attributes depth-first: for each parameter container its parameters, then its
	 * references, then those of its subcontainers; for each choice container, those of its
	 * choices. Any other kind of container adds nothing. Every container must pass the
	 * container-definition assertion.
	 */
	private List<EObject> getCommonConfigurationAttributes(EObject[] containers) {
		List<EObject> commonConfigAttributes = new ArrayList<EObject>();
		for (EObject containerDef: containers) {
			apiContainerDef.assertInstanceOfContainerDef(containerDef);
			if (apiParamConfContainerDef.isInstanceOfParamConfContainerDef(containerDef)) {
				EObject paramConfContainerDef = containerDef;
				for (EObject configParameter : apiParamConfContainerDef.getParameters(paramConfContainerDef)) {
					apiConfigParameter.assertInstanceOfConfigParameter(configParameter);
					commonConfigAttributes.add(configParameter);
				}
				for (EObject configReference : apiParamConfContainerDef.getReferences(paramConfContainerDef)) {
					apiConfigReference.assertInstanceOfConfigReference(configReference);
					commonConfigAttributes.add(configReference);
				}
				EObject[] subContainers = apiParamConfContainerDef.getSubContainers(paramConfContainerDef);
				// Recursion ends at containers that have no subcontainers.
				commonConfigAttributes.addAll(getCommonConfigurationAttributes(subContainers));
			} else if (apiChoiceContainerDef.isInstanceOfChoiceContainerDef(containerDef)) {
				EObject choiceContainerDef = containerDef;
				EObject[] choices = apiChoiceContainerDef.getChoices(choiceContainerDef);
				commonConfigAttributes.addAll(getCommonConfigurationAttributes(choices));
			}
		}
		return commonConfigAttributes;
	}
	
	private List<EObject> getAllCommonConfigurationAttributes(EObject moduleDef) {
		// Asserts the type again because this helper can be called without the checks in the
		// setter.
		apiModuleDef.assertInstanceOfModuleDef(moduleDef);
		return getCommonConfigurationAttributes(apiModuleDef.getContainers(moduleDef));
	}

}
