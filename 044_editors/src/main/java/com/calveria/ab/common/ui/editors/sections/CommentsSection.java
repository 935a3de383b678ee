package com.calveria.ab.common.ui.editors.sections;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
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
 * This section shows/allows setting the <em>AUTOSAR Description</em> field.<br/>
 */
public class CommentsSection extends AbstractFieldFormSection {

  /**
   * CommentsSection.<br/>
   * This section shows/allows setting the <em>AUTOSAR Description</em> field
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   */
  public CommentsSection(AbstractFormPage formPage, Object sectionInput) {
    // Style 0 is passed on; the title and description are set in the three-argument constructor.
    this(formPage, sectionInput, 0);
  }

  /**
   * CommentsSection.<br/>
   * This section shows/allows setting the <em>AUTOSAR Description</em> field
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   * @param style        The section style
   */
  public CommentsSection(AbstractFormPage formPage,
                         Object sectionInput,
                         int style) {
    // Title and description are set after super() and replace any values the superclass set.
    super(formPage, sectionInput, style);
    title = Activator.getPlugin().getString("CommentsSection_title");
    description = Activator.getPlugin().getString("CommentsSection_description");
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

    // One customizer is fetched and handed to the desc field's binding.
    IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
    // The feature is found by name, so this section fits any input whose class has a feature
    // called desc.
    EStructuralFeature descFeature = EObjectUtil.getEStructuralFeature(sectionInput, "desc");
    // Adding AUTOSAR desc field
    addField(sectionClient, new GenericStringFormField(sectionInput, descFeature, widgetFactory, customizer, true));
  }
}
