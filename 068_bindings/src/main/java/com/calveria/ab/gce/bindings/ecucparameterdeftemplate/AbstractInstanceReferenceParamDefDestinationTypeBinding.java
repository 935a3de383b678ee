/*
 * Shows and edits an instance reference parameter definition's destination type and destination
 * context as one combined text value. Reading joins the two stored strings into a single label,
 * and writing splits a chosen label back into the two strings through the same prototypes helper
 * that supplies the choices. Subclasses fix the AUTOSAR release, and that helper is built from it
 * once during construction.
 */
package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.AtpPrototypesUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("restriction")
public abstract class AbstractInstanceReferenceParamDefDestinationTypeBinding extends GenericSinglePropertyBinding {

	/**
	 * Reads and writes the destination type and context on the bound owner object.
	 */
	private IApiInstanceReferenceParamDef apiInstanceReferenceParamDef;
	/**
	 * Supplies both the selectable labels and the conversion from a label back to type and
	 * context, so both directions stay in step.
	 */
	private AtpPrototypesUtil atpPrototypesUtil;

	public AbstractInstanceReferenceParamDefDestinationTypeBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiInstanceReferenceParamDef = apiHolderDef.getApiInstanceReferenceParamDef();
		// The abstract release getter runs here, during super construction, so a subclass
		// implementation must not depend on its own instance fields.
		atpPrototypesUtil = new AtpPrototypesUtil(getAutosarRelease());
	}
	
	protected abstract AutosarReleaseDescriptor getAutosarRelease();

	@Override
	public List<Object> getChoiceOfValues() {
		// Returns a fresh list, so callers can change it without touching the helper's collection.
		return new ArrayList<Object>(atpPrototypesUtil.getContexts());
	}
	
	@Override
	public Object getPropertyValue() {
		// Stays null, and so shows nothing, when the owner is not an EObject or has no destination
		// type.
		String value = null;
		if (this.getValueOwner() != null && (this.getValueOwner() instanceof EObject)) {
			EObject instanceReferenceParamDef = (EObject)this.getValueOwner();
			String type = apiInstanceReferenceParamDef.getDestinationType(instanceReferenceParamDef);
			String context = apiInstanceReferenceParamDef.getDestinationContext(instanceReferenceParamDef);
			if (type != null && !type.isEmpty()) {
				// Builds "type  [/ctx1/ctx2/type]"; for example, type "T" with context "A B" gives
				// "T  [/A/B/T]", and a null or empty context gives "T  [/T]".
				value = type + "  [";
				context = (context != null) ? context : "";
				for (String className : context.split(" ")) {
					// Repeated spaces in the context give empty tokens, which are skipped so no
					// "//" appears.
					if (!className.isEmpty()) {
						value += "/" + className;
					}
				}
				value += "/" + type + "]";
			}
		}
		return value;
	}

	@Override
	protected void doSetPropertyValue(Object newValue) {
		// Both values default to empty strings, so a null value or a label the helper cannot parse
		// clears type and context.
		String destinationType = new String();
		String destinationContext = new String();
		if (newValue != null) {
			// Expects a String; element 0 is stored as the type and element 1 as the context.
			String[] serializableStrings = atpPrototypesUtil.getSerializableValue((String)newValue);
			if (serializableStrings != null) {
				destinationType = serializableStrings[0];
				destinationContext = serializableStrings[1];
			}
		}
		if (this.getValueOwner() != null && (this.getValueOwner() instanceof EObject)) {
			EObject instanceReferenceParamDef = (EObject)this.getValueOwner();
			apiInstanceReferenceParamDef.setDestinationType(instanceReferenceParamDef, destinationType);
			apiInstanceReferenceParamDef.setDestinationContext(instanceReferenceParamDef, destinationContext);
		}
	}
}
