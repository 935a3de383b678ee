package com.calveria.ab.common.ui.editors.sections;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * This section shows/allows setting <em>Multiplicity</em> fields.<br/>
 */
public class MultiplicitySection extends AbstractFieldFormSection {

  /**
   * MultiplicitySection.<br/>
   * This section shows/allows setting <em>Multiplicity</em> fields.<br/>
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   */
  public MultiplicitySection(AbstractFormPage formPage, Object sectionInput) {
    // Style 0 is passed on; the title and description are set in the three-argument constructor.
    this(formPage, sectionInput, 0);
  }

  /**
   * MultiplicitySection.<br/>
   * This section shows/allows setting <em>Multiplicity</em> fields.<br/>
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   * @param style        The section style
   */
  public MultiplicitySection(AbstractFormPage formPage,
                             Object sectionInput,
                             int style) {
    // Title and description are assigned after super() and replace any values the superclass set.
    super(formPage, sectionInput, style);
    title = Activator.getPlugin().getString("MultiplicitySection_title");
    description = Activator.getPlugin().getString("MultiplicitySection_description");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void createSectionClientContent(IManagedForm managedForm,
                                            SectionPart sectionPart,
                                            Composite sectionClient) {
    Assert.isNotNull(managedForm);
    Assert.isNotNull(sectionPart);
    Assert.isNotNull(sectionClient);

    // Both features are found by name, so any input class that has lowerMultiplicity and
    // upperMultiplicity works with this section.
    EStructuralFeature descFeatureLowerMultiplicity = EObjectUtil.getEStructuralFeature(sectionInput, "lowerMultiplicity");
    EStructuralFeature descFeatureUpperMultiplicity = EObjectUtil.getEStructuralFeature(sectionInput, "upperMultiplicity");
    // 1) Adding fields
    addField(sectionClient, new GenericStringFormField(sectionInput, descFeatureLowerMultiplicity, widgetFactory, getPropertyBindingCustomizer()));
    // Both bounds use string fields, and the lower-bound field is added before the upper-bound
    // field.
    addField(sectionClient, new GenericStringFormField(sectionInput, descFeatureUpperMultiplicity, widgetFactory, getPropertyBindingCustomizer()));
  }
}
