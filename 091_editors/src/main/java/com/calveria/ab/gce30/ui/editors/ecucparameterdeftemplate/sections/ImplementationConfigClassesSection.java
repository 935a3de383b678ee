/*
 * Form section that edits the input's "implementationConfigClass" feature per configuration
 * variant (pre-compile, link time, post-build) and offers one profile combo that sums up the three
 * values. createSectionClientContent first resolves the feature into a field, then builds the
 * profile combo and three generic combo fields keyed by variant, all on that same feature. The
 * profile shown is derived from the three variant values. Picking a profile writes matching values
 * back through bindings from PropertyBindingRegistry. refreshSection derives the profile again so
 * the combo follows edits made in the per-variant fields.
 */
package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.sections;

import autosar3x.ecucparameterdef.ConfigurationClass;
import autosar3x.ecucparameterdef.ConfigurationVariant;

import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class ImplementationConfigClassesSection extends AbstractImplementationConfigClassesSection {
	/**
	 * Created in createImplementationConfigClassProfileField, and updated again by refreshSection
	 * only when isControlAccessible accepts it.
	 */
	protected CCombo implementationConfigClassProfileWidget;
	/**
	 * Looked up by name on the section input. Every Property built in this class uses it, so it
	 * must be set before any field or binding is created.
	 */
	protected EStructuralFeature implementationConfigClassFeature;
	
	public ImplementationConfigClassesSection(AbstractFormPage formPage, Object sectionInput) {
		this(formPage, sectionInput, 0);
	}
	
	public ImplementationConfigClassesSection(AbstractFormPage formPage, Object sectionInput, int style) {
		super(formPage, sectionInput, style);
	}
	
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);
		// This has to run before both field builders below, because both build Property objects
		// from this feature.
		this.implementationConfigClassFeature = EObjectUtil.getEStructuralFeature(this.sectionInput, "implementationConfigClass");
		createImplementationConfigClassProfileField(sectionClient);
		createConfigurationVariantFields(sectionClient);
	}
	
	protected void createImplementationConfigClassProfileField(Composite sectionClient) {
		final String implementationConfigClassProfileDisplayName = 
			Activator.getPlugin().getString("ImplementationConfigClassesSection_implementationConfigClassProfile_displayName");
		final String implementationConfigClassProfileDescription = 
			Activator.getPlugin().getString("ImplementationConfigClassesSection_implementationConfigClassProfile_description");
		Label label = widgetFactory.createLabel(sectionClient, implementationConfigClassProfileDisplayName + ":", SWT.SHADOW_NONE);
		label.setToolTipText(implementationConfigClassProfileDescription);
		this.implementationConfigClassProfileWidget = widgetFactory.createCCombo(sectionClient);
		String[] values = getImplementationConfigClassProfileValues();
		this.implementationConfigClassProfileWidget.setItems(values);
		// With the methods as written, the derived profile is always one of the listed names or
		// the leading empty item, so a match is expected. The -1 guard keeps the combo unselected
		// if an override breaks that.
		int index = Arrays.asList(values).indexOf(this.getCurrentImplementationConfigClassProfile());
		if(index != -1) this.implementationConfigClassProfileWidget.select(index);
		this.implementationConfigClassProfileWidget.setToolTipText(implementationConfigClassProfileDescription);
		this.implementationConfigClassProfileWidget.addSelectionListener(new SelectionListener() {
			// Default selection, such as pressing Enter, is ignored; only widgetSelected writes to
			// the model.
			public void widgetDefaultSelected(SelectionEvent evt) { }
			public void widgetSelected(SelectionEvent evt) {
				CCombo combo = (CCombo) evt.widget;
				int index = combo.getSelectionIndex();
				// The index is -1 when the combo has no selected item, and in that case the model
				// is not touched.
				if(index != -1) {
					String newValue = combo.getItem(index);
					handleNewImplementationConfigClassProfileValue(newValue);
				}
			}
		});
	}
	
	/**
	 * The item order sets the combo order. The leading empty string stands for "no consistent
	 * profile". The other items must equal ConfigurationClass name() values, because both the
	 * derivation and the write-back compare by name.
	 */
	protected String[] getImplementationConfigClassProfileValues() {
		List<String> values = new ArrayList<>();
		values.add("");
		values.add(ConfigurationClass.PUBLISHED_INFORMATION.name());
		values.add(ConfigurationClass.PRE_COMPILE.name());
		values.add(ConfigurationClass.LINK.name());
		values.add(ConfigurationClass.POST_BUILD.name());
		return values.toArray(new String[values.size()]);
	}
	
	protected String getCurrentImplementationConfigClassProfile() {
		// One single-value binding is fetched per variant, all with the same customizer. The rest
		// of the method only reads their current values.
		ISinglePropertyBinding preCompileVariantBinding = (ISinglePropertyBinding)PropertyBindingRegistry.INSTANCE
			.getPropertyBinding(sectionInput, new Property(this.implementationConfigClassFeature, ConfigurationVariant.VARIANT_PRE_COMPILE)
			, getPropertyBindingCustomizer());
		ISinglePropertyBinding linkTimeVariantBinding = (ISinglePropertyBinding)PropertyBindingRegistry.INSTANCE
			.getPropertyBinding(sectionInput, new Property(this.implementationConfigClassFeature, ConfigurationVariant.VARIANT_LINK_TIME)
			, getPropertyBindingCustomizer());
		ISinglePropertyBinding postBuildVariantBinding = (ISinglePropertyBinding)PropertyBindingRegistry.INSTANCE
			.getPropertyBinding(sectionInput, new Property(this.implementationConfigClassFeature, ConfigurationVariant.VARIANT_POST_BUILD)
			, getPropertyBindingCustomizer());
		Object preCompileVariantValue = preCompileVariantBinding.getPropertyValue();
		Object linkTimeVariantValue = linkTimeVariantBinding.getPropertyValue();
		Object postBuildVariantValue = postBuildVariantBinding.getPropertyValue();
		boolean publishedInformation = true;
		// All three values null means nothing is set, so no profile applies. Each candidate below
		// repeats this guard, and a variant that is null never rules a candidate out.
		if(preCompileVariantValue == null && linkTimeVariantValue == null && postBuildVariantValue == null) publishedInformation = false;
		if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PUBLISHED_INFORMATION)) publishedInformation = false;
		if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.PUBLISHED_INFORMATION)) publishedInformation = false;
		if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.PUBLISHED_INFORMATION)) publishedInformation = false;
		// Candidates are tried in a fixed order and the first match wins. For example,
		// pre-compile=PRE_COMPILE with the other two null matches PRE_COMPILE first, even though
		// LINK and POST_BUILD would accept it too.
		if(publishedInformation) return ConfigurationClass.PUBLISHED_INFORMATION.name();
		boolean preCompile = true;
		if(preCompileVariantValue == null && linkTimeVariantValue == null && postBuildVariantValue == null) preCompile = false;
		if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PRE_COMPILE)) preCompile = false;
		if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.PRE_COMPILE)) preCompile = false;
		if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.PRE_COMPILE)) preCompile = false;
		// PRE_COMPILE needs every non-null variant to be PRE_COMPILE. For example,
		// pre=PRE_COMPILE, link=LINK, post=LINK fails here because of the link value, then passes
		// the LINK test and returns "LINK".
		if(preCompile) return ConfigurationClass.PRE_COMPILE.name();
		boolean link = true;
		if(preCompileVariantValue == null && linkTimeVariantValue == null && postBuildVariantValue == null) link = false;
		if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PRE_COMPILE)) link = false;
		if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.LINK)) link = false;
		if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.LINK)) link = false;
		// LINK needs pre-compile (if set) to be PRE_COMPILE and both other variants (if set) to be
		// LINK.
		if(link) return ConfigurationClass.LINK.name();
		boolean postBuild = true;
		if(preCompileVariantValue == null && linkTimeVariantValue == null && postBuildVariantValue == null) postBuild = false;
		if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PRE_COMPILE)) postBuild = false;
		if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.LINK)) postBuild = false;
		if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.POST_BUILD)) postBuild = false;
		// POST_BUILD needs the staircase PRE_COMPILE / LINK / POST_BUILD on the set variants.
		if(postBuild) return ConfigurationClass.POST_BUILD.name();
		// This is reached for mixes that fit no candidate. For example, pre=PRE_COMPILE,
		// link=LINK, post=PRE_COMPILE gives "", which selects the empty combo item.
		return "";
	}
	
	/**
	 * Applies the mapping that the derivation above reads back. Only variants that already hold a
	 * value are rewritten, so null variants stay null, and values that are already correct are not
	 * set again. For example, choosing LINK with pre=POST_BUILD, link=null, post=PRE_COMPILE sets
	 * pre to PRE_COMPILE and post to LINK and leaves link null. The derivation then returns
	 * "LINK".
	 */
	protected void handleNewImplementationConfigClassProfileValue(String newValue) {
		ISinglePropertyBinding preCompileVariantBinding = (ISinglePropertyBinding)PropertyBindingRegistry.INSTANCE
			.getPropertyBinding(sectionInput, new Property(this.implementationConfigClassFeature, ConfigurationVariant.VARIANT_PRE_COMPILE)
			, getPropertyBindingCustomizer());
		ISinglePropertyBinding linkTimeVariantBinding = (ISinglePropertyBinding)PropertyBindingRegistry.INSTANCE
			.getPropertyBinding(sectionInput, new Property(this.implementationConfigClassFeature, ConfigurationVariant.VARIANT_LINK_TIME)
			, getPropertyBindingCustomizer());
		ISinglePropertyBinding postBuildVariantBinding = (ISinglePropertyBinding)PropertyBindingRegistry.INSTANCE
			.getPropertyBinding(sectionInput, new Property(this.implementationConfigClassFeature, ConfigurationVariant.VARIANT_POST_BUILD)
			, getPropertyBindingCustomizer());
		Object preCompileVariantValue = preCompileVariantBinding.getPropertyValue();
		Object linkTimeVariantValue = linkTimeVariantBinding.getPropertyValue();
		Object postBuildVariantValue = postBuildVariantBinding.getPropertyValue();
		// Choosing the empty item leaves the model unchanged; the old values stay until another
		// profile is picked.
		if(!newValue.isEmpty()) {
			if(newValue.equals(ConfigurationClass.PUBLISHED_INFORMATION.name())) {
				if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PUBLISHED_INFORMATION)) {
					preCompileVariantBinding.setPropertyValue(ConfigurationClass.PUBLISHED_INFORMATION);
				}
				if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.PUBLISHED_INFORMATION)) {
					linkTimeVariantBinding.setPropertyValue(ConfigurationClass.PUBLISHED_INFORMATION);
				}
				if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.PUBLISHED_INFORMATION)) {
					postBuildVariantBinding.setPropertyValue(ConfigurationClass.PUBLISHED_INFORMATION);
				}
			} else if(newValue.equals(ConfigurationClass.PRE_COMPILE.name())) {
				if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PRE_COMPILE)) {
					preCompileVariantBinding.setPropertyValue(ConfigurationClass.PRE_COMPILE);
				}
				if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.PRE_COMPILE)) {
					linkTimeVariantBinding.setPropertyValue(ConfigurationClass.PRE_COMPILE);
				}
				if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.PRE_COMPILE)) {
					postBuildVariantBinding.setPropertyValue(ConfigurationClass.PRE_COMPILE);
				}
			} else if(newValue.equals(ConfigurationClass.LINK.name())) {
				// For LINK, the pre-compile variant is set to PRE_COMPILE, not LINK, which matches
				// what the LINK derivation test expects.
				if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PRE_COMPILE)) {
					preCompileVariantBinding.setPropertyValue(ConfigurationClass.PRE_COMPILE);
				}
				if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.LINK)) {
					linkTimeVariantBinding.setPropertyValue(ConfigurationClass.LINK);
				}
				if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.LINK)) {
					postBuildVariantBinding.setPropertyValue(ConfigurationClass.LINK);
				}
			} else if(newValue.equals(ConfigurationClass.POST_BUILD.name())) {
				// For POST_BUILD, each variant gets its own class: PRE_COMPILE, LINK and
				// POST_BUILD in turn.
				if(preCompileVariantValue != null && !preCompileVariantValue.equals(ConfigurationClass.PRE_COMPILE)) {
					preCompileVariantBinding.setPropertyValue(ConfigurationClass.PRE_COMPILE);
				}
				if(linkTimeVariantValue != null && !linkTimeVariantValue.equals(ConfigurationClass.LINK)) {
					linkTimeVariantBinding.setPropertyValue(ConfigurationClass.LINK);
				}
				if(postBuildVariantValue != null && !postBuildVariantValue.equals(ConfigurationClass.POST_BUILD)) {
					postBuildVariantBinding.setPropertyValue(ConfigurationClass.POST_BUILD);
				}
			}
		}
	}
	
	/**
	 * Each variant gets a label followed by a GenericCComboFormField on the shared feature, keyed
	 * by that variant and registered with fieldManager so the superclass manages it. Each label is
	 * created just before its field, which puts it ahead of its combo in the section client.
	 */
	protected void createConfigurationVariantFields(Composite sectionClient) {
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		//
		// Pre-Compile variant
		//
		widgetFactory.createLabel(sectionClient, "Pre-Compile Variant", 2, false);
		this.fieldManager.addField(
			sectionClient, 
			new GenericCComboFormField(this.sectionInput, new Property(this.implementationConfigClassFeature
				, ConfigurationVariant.VARIANT_PRE_COMPILE), widgetFactory, customizer));
		//
		// Link variant
		//
		widgetFactory.createLabel(sectionClient, "Link Variant", 2, false);
		this.fieldManager.addField(
			sectionClient, 
			new GenericCComboFormField(this.sectionInput, new Property(this.implementationConfigClassFeature
				, ConfigurationVariant.VARIANT_LINK_TIME), widgetFactory, customizer));
		//
		// Post-build variant
		//
		widgetFactory.createLabel(sectionClient, "Post-Build Variant", 2, false);
		this.fieldManager.addField(
			sectionClient, 
			new GenericCComboFormField(this.sectionInput, new Property(this.implementationConfigClassFeature
				, ConfigurationVariant.VARIANT_POST_BUILD), widgetFactory, customizer));
	}
	
	@Override
	public void refreshSection() {
		super.refreshSection();
		// Re-derives the profile after the superclass refresh, so the combo follows changes made
		// through the variant fields or elsewhere.
		if(isControlAccessible(this.implementationConfigClassProfileWidget)) {
			String currentValue = getCurrentImplementationConfigClassProfile();
			// The lookup uses the combo's own items rather than
			// getImplementationConfigClassProfileValues. If the value is not found, the previous
			// selection stays.
			int index = Arrays.asList(this.implementationConfigClassProfileWidget.getItems()).indexOf(currentValue);
			if(index != -1) this.implementationConfigClassProfileWidget.select(index);
		}
	}
	
	
	
}
