/*
 * Exposes the configClass of one ImplementationConfigClass child of a
 * CommonConfigurationAttributes owner, picking the child whose configVariant equals the binding's
 * value key. getValueOwner resolves that child through findImplementationConfigClass, and
 * getPropertyValue, canModifyProperty and doSetPropertyValue all go through it, so a missing child
 * means no value and no editing. getChoiceOfValues offers more classes the later the variant is. A
 * write also updates the sibling entries of the same owner, so that PUBLISHED_INFORMATION is
 * either set on all three variants or removed from all of them.
 */
package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.EcucparameterdefPackage;
import autosar3x.ecucparameterdef.ImplementationConfigClass;
import autosar3x.edit.Activator;

import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractCommonConfigurationAttributesImplementationConfigClassBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * CommonConfigurationAttributes implementationConfigClass property binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.CommonConfigurationAttributes.implementationConfigClass</code>
 * property of a <code>CommonConfigurationAttributes</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractCommonConfigurationAttributesImplementationConfigClassBinding</code>
 * AUTOSAR specific property bindings to handle automatic setup of "configClass" values when "Published Information" value
 * is specified...
 * </p>
 */
public class CommonConfigurationAttributesImplementationConfigClassBinding extends
		AbstractCommonConfigurationAttributesImplementationConfigClassBinding {

	/**
	 * Class written into sibling variants that still held PUBLISHED_INFORMATION when some other
	 * class is chosen for one variant.
	 */
	protected static final ConfigurationClass DEFAULT_CONFIGURATION_CLASS = ConfigurationClass.PRE_COMPILE;

	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractCommonConfigurationAttributesImplementationConfigClassBinding
	 * #AbstractCommonConfigurationAttributesImplementationConfigClassBinding(Object, IProperty,
	 * IPropertyBindingCustomizer)
	 */
	public CommonConfigurationAttributesImplementationConfigClassBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	/**
	 * Returns null when the value key is not a ConfigurationVariant or no child carries that
	 * variant; callers treat null as nothing to show or edit.
	 */
	public Object getValueOwner() {
		if ((getValueKey() instanceof ConfigurationVariant)) {
			return findImplementationConfigClass((ConfigurationVariant) getValueKey());
		}
		return null;
	}

	/**
	 * Linear scan of the owner's list where the first match wins, so if two entries share a
	 * variant only the first is ever read or written. A null variant returns null without
	 * scanning, and propertyOwner must be a CommonConfigurationAttributes or the cast fails.
	 */
	protected ImplementationConfigClass findImplementationConfigClass(ConfigurationVariant configurationVariant) {
		if (configurationVariant != null) {
			for (Object child : ((CommonConfigurationAttributes) propertyOwner).getImplementationConfigClass()) {
				ImplementationConfigClass curImplementationConfigClass = (ImplementationConfigClass) child;
				if (configurationVariant.equals(curImplementationConfigClass.getConfigVariant())) {
					return curImplementationConfigClass;
				}
			}
		}
		return null;
	}

	/**
	 * The edited feature belongs to the resolved ImplementationConfigClass child, not to
	 * propertyOwner itself.
	 */
	public EStructuralFeature getValueFeature() {
		return EcucparameterdefPackage.eINSTANCE.getImplementationConfigClass_ConfigClass();
	}

	public String getDisplayName() {
		return Activator.INSTANCE.getString("_UI_ImplementationConfigClass_configClass_feature");
	}

	/**
	 * The choices grow with the variant: pre-compile gives 2, link-time 3 and post-build 4, and
	 * any other key gives an empty list. For example, VARIANT_LINK_TIME yields
	 * [PUBLISHED_INFORMATION, PRE_COMPILE, LINK].
	 */
	public List<Object> getChoiceOfValues() {
		List<Object> values = new ArrayList<Object>();
		if (ConfigurationVariant.VARIANT_PRE_COMPILE.equals(getValueKey())) {
			values.add(ConfigurationClass.PUBLISHED_INFORMATION);
			values.add(ConfigurationClass.PRE_COMPILE);
		}
		if (ConfigurationVariant.VARIANT_LINK_TIME.equals(getValueKey())) {
			values.add(ConfigurationClass.PUBLISHED_INFORMATION);
			values.add(ConfigurationClass.PRE_COMPILE);
			values.add(ConfigurationClass.LINK);
		}
		if (ConfigurationVariant.VARIANT_POST_BUILD.equals(getValueKey())) {
			values.add(ConfigurationClass.PUBLISHED_INFORMATION);
			values.add(ConfigurationClass.PRE_COMPILE);
			values.add(ConfigurationClass.LINK);
			values.add(ConfigurationClass.POST_BUILD);
		}
		return values;
	}

	/**
	 * Null both when no matching child exists and when that child's configClass is unset.
	 */
	public Object getPropertyValue() {
		ImplementationConfigClass implementationConfigClass = (ImplementationConfigClass) getValueOwner();
		if (implementationConfigClass != null) {
			return implementationConfigClass.getConfigClass();
		}
		return null;
	}

	/**
	 * Editable only while a child for the key's variant exists.
	 */
	public boolean canModifyProperty() {
		if (getValueOwner() != null) {
			return true;
		}
		return false;
	}

	protected void doSetPropertyValue(Object newValue) {
		ImplementationConfigClass thisImplementationConfigClass = (ImplementationConfigClass) getValueOwner();
		// Setting a value without a matching child fails this assertion.
		Assert.isNotNull(thisImplementationConfigClass);

		// These lookups include the entry being edited. Revisiting it below is harmless, because
		// after the write it either already holds PUBLISHED_INFORMATION or does not hold it at
		// all.
		ImplementationConfigClass preCompileImplementationConfigClass = findImplementationConfigClass(ConfigurationVariant.VARIANT_PRE_COMPILE);
		ImplementationConfigClass linkTimeImplementationConfigClass = findImplementationConfigClass(ConfigurationVariant.VARIANT_LINK_TIME);
		ImplementationConfigClass postBuildImplementationConfigClass = findImplementationConfigClass(ConfigurationVariant.VARIANT_POST_BUILD);

		thisImplementationConfigClass.setConfigClass((ConfigurationClass) newValue);

		// Example: setting link-time to PUBLISHED_INFORMATION also turns existing pre-compile and
		// post-build entries into PUBLISHED_INFORMATION; absent entries are not created.
		if (ConfigurationClass.PUBLISHED_INFORMATION.equals(newValue)) {
			if (preCompileImplementationConfigClass != null) {
				if (!ConfigurationClass.PUBLISHED_INFORMATION.equals(preCompileImplementationConfigClass
						.getConfigClass())) {
					preCompileImplementationConfigClass.setConfigClass(ConfigurationClass.PUBLISHED_INFORMATION);
				}
			}
			if (linkTimeImplementationConfigClass != null) {
				if (!ConfigurationClass.PUBLISHED_INFORMATION.equals(linkTimeImplementationConfigClass
						.getConfigClass())) {
					linkTimeImplementationConfigClass.setConfigClass(ConfigurationClass.PUBLISHED_INFORMATION);
				}
			}
			if (postBuildImplementationConfigClass != null) {
				if (!ConfigurationClass.PUBLISHED_INFORMATION.equals(postBuildImplementationConfigClass
						.getConfigClass())) {
					postBuildImplementationConfigClass.setConfigClass(ConfigurationClass.PUBLISHED_INFORMATION);
				}
			}
		} else {
			// Only siblings holding PUBLISHED_INFORMATION are reset, and LINK or POST_BUILD
			// siblings stay as they are. Example: setting post-build to LINK while pre-compile and
			// link-time held PUBLISHED_INFORMATION makes both PRE_COMPILE.
			if (preCompileImplementationConfigClass != null) {
				if (ConfigurationClass.PUBLISHED_INFORMATION.equals(preCompileImplementationConfigClass
						.getConfigClass())) {
					preCompileImplementationConfigClass.setConfigClass(DEFAULT_CONFIGURATION_CLASS);
				}
			}
			if (linkTimeImplementationConfigClass != null) {
				if (ConfigurationClass.PUBLISHED_INFORMATION.equals(linkTimeImplementationConfigClass
						.getConfigClass())) {
					linkTimeImplementationConfigClass.setConfigClass(DEFAULT_CONFIGURATION_CLASS);
				}
			}
			if (postBuildImplementationConfigClass != null) {
				if (ConfigurationClass.PUBLISHED_INFORMATION.equals(postBuildImplementationConfigClass
						.getConfigClass())) {
					postBuildImplementationConfigClass.setConfigClass(DEFAULT_CONFIGURATION_CLASS);
				}
			}
		}
	}
}
