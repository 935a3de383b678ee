package com.calveria.ab.common.ui.editors.sections;

import com.calveria.ab.common.PlatformLogUtil;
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
 * This section shows/allows setting the shortName and the longName of an AUTOSAR EObject.<br/>
 */
public class GeneralInformationSection extends AbstractFieldFormSection {

  /**
   * One flag controls both shortName and longName; it is fixed at construction and read only when
   * the fields are created.
   */
  private boolean editable;

  /**
   * GeneralInformationSection.<br/>
   * This section shows/allows setting the shortName and the longName of an AUTOSAR EObject
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   */
  public GeneralInformationSection(AbstractFormPage formPage, Object sectionInput) {
    // By default both name fields are editable and the style is 0.
    this(formPage, sectionInput, 0, true);
  }

  /**
   * GeneralInformationSection.<br/>
   * This section shows/allows setting the shortName and the longName of an AUTOSAR EObject
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   * @param editable     editable flag for field 'shortName' & 'longName'
   */
  public GeneralInformationSection(AbstractFormPage formPage, Object sectionInput, boolean editable) {
    // Style 0 is passed on with the caller's editable flag.
    this(formPage, sectionInput, 0, editable);
  }

  /**
   * GeneralInformationSection.<br/>
   * This section shows/allows setting the shortName and the longName of an AUTOSAR EObject
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   * @param style        The section style
   * @param editable     editable flag for field 'shortName' & 'longName'
   */
  public GeneralInformationSection(AbstractFormPage formPage, Object sectionInput, int style, boolean editable) {
    // The flag is stored after super() so it is set before the fields are created.
    super(formPage, sectionInput, style);
    this.editable = editable;
    // Unlike the other sections, this one guards its string lookups: if either lookup fails,
    // construction still completes.
    try {
      title = Activator.getPlugin().getString("GeneralInformationSection_title");
      description = Activator.getPlugin().getString("GeneralInformationSection_description");
    } catch (Exception e) {
      // The failure is logged as a warning and not rethrown, so title and description keep
      // whatever value they held before the failing lookup.
      PlatformLogUtil.logAsWarning(Activator.getPlugin(), e);
    }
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

    IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
    // Both features are found by name, so any class that has shortName and longName can use this
    // section.
    EStructuralFeature shortNameFeature = EObjectUtil.getEStructuralFeature(sectionInput, "shortName");
    EStructuralFeature longNameFeature = EObjectUtil.getEStructuralFeature(sectionInput, "longName");

    // Adding shortName field
    GenericStringFormField shortNameField =
      new GenericStringFormField(sectionInput, shortNameFeature, widgetFactory, customizer);
    addField(sectionClient, shortNameField);
    // Both fields take their editability from the same constructor flag.
    shortNameField.setEditable(editable);

    // Adding longName field
    GenericStringFormField longNameField =
      new GenericStringFormField(sectionInput, longNameFeature, widgetFactory, customizer);
    addField(sectionClient, longNameField);
    longNameField.setEditable(editable);
  }
}
