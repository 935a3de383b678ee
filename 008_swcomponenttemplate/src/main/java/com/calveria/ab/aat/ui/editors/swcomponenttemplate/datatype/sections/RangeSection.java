/*
 * Form section that edits the lower and upper limit of a range object, giving each limit a text
 * field for its value and a combo box for its interval type. The constructor reads the title and
 * description from plug-in strings and fetches the range API from the holder.
 * createSectionClientContent then uses that API to skip building fields when the section input is
 * not a range.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.sections;

import com.calveria.ab.aat.ui.editors.Activator;
import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRange;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class RangeSection extends AbstractFieldFormSection {

	/**
	 * Range API taken from the software component template holder; it is used only to test whether
	 * the section input is a range.
	 */
	private IApiRange apiRange;

	private void initApi(IApiHolderAUTOSAR apiHolder) {
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder
				.getApiHolderSwComponentTemplate();
		apiRange = apiHolderSw.getApiRange();
	}

	public RangeSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		super(formPage, sectionInput, 0);
		title = Activator.getPlugin().getString("DataTypeFormEditor_DataTypeRangeSection_title");
		description = Activator.getPlugin().getString("DataTypeFormEditor_DataTypeRangeSection_description");

		// The holder must be non-null because initApi dereferences it at once, and initApi has to
		// run here so that apiRange is set before content is created.
		Assert.isNotNull(apiHolder);
		initApi(apiHolder);
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);

		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();

		// For an input that is not a range, the section client stays empty and no fields are
		// bound.
		if(!apiRange.isInstanceOfRange(sectionInput)){
			return ;
		}
		
		// Both limits follow the same pattern: look up the limit feature by name on the input,
		// then bind one field to its nested value attribute and one to its nested intervalType
		// attribute through a property path.
		EStructuralFeature featureLowerLimit = EObjectUtil.getEStructuralFeature(sectionInput, "lowerLimit");
		IProperty propertyLowerLimitValue = new Property(featureLowerLimit, new String[] { "value" });
		fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, propertyLowerLimitValue, widgetFactory, customizer));
		IProperty propertyLowerLimitType = new Property(featureLowerLimit, new String[] { "intervalType" });
		fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, propertyLowerLimitType, widgetFactory, customizer));

		EStructuralFeature featureUpperLimit = EObjectUtil.getEStructuralFeature(sectionInput, "upperLimit");
		IProperty propertyUpperLimitValue = new Property(featureUpperLimit, new String[] { "value" });
		fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, propertyUpperLimitValue, widgetFactory, customizer));
		IProperty propertyUpperLimitType = new Property(featureUpperLimit, new String[] { "intervalType" });
		fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, propertyUpperLimitType, widgetFactory, customizer));
	}
	
}
