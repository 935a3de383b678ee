package com.calveria.ab.common.ui.editors.sections;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;

/**
 * This section presents the documentation provided by AUTOSAR.<br/>
 */
public class AutosarDocumentationSection extends AbstractFieldFormSection {

  /**
   * AUTOSAR documentation {@link FormText} (read-only)
   */
  protected FormText autosarDocumentationWidget;

  /**
   * AutosarDocumentationSection.<br/>
   * This section presents the documentation provided by AUTOSAR.<br/>
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   */
  public AutosarDocumentationSection(AbstractFormPage formPage, Object sectionInput) {
    // Style 0 is passed on; the title and description are set only in the three-argument
    // constructor.
    this(formPage, sectionInput, 0);
  }

  /**
   * AutosarDocumentationSection.<br/>
   * This section presents the documentation provided by AUTOSAR.<br/>
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   * @param style        The section style
   */
  public AutosarDocumentationSection(AbstractFormPage formPage,
                                     Object sectionInput,
                                     int style) {
    super(formPage, sectionInput, style);
    // Title and description are assigned after super() returns, so they replace any values the
    // superclass set; both come from the plugin's string resources.
    title = Activator.getPlugin().getString("AutosarDocumentationSection_title");
    description = Activator.getPlugin().getString("AutosarDocumentationSection_description");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected int getDefaultSectionStyle() {
    // OR-ing in TWISTIE keeps every base style bit and adds a toggle, so the user can collapse or
    // expand this section.
    return super.getDefaultSectionStyle() | ExpandableComposite.TWISTIE;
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

    // The widget is kept in a field so refreshSection can rewrite its text later.
    autosarDocumentationWidget = widgetFactory.createFormText(sectionClient);
    // parseTags is false, so the documentation is shown as plain text rather than parsed as
    // FormText markup, while URLs in it are turned into links.
    autosarDocumentationWidget.setText(getTypeDocumentation(sectionInput), false, true);
  }

  /**
   * Gets the documentation defined with {@link org.eclipse.emf.ecore.EAnnotation <em>EAnnotation</em>}
   *
   * @param object the reflexive object
   * @return the documentation
   */
  protected String getTypeDocumentation(Object object) {

    // The text comes from the EClass, so every instance of one type shows the same documentation;
    // any input that is not an EObject gets an empty string.
    return object instanceof EObject ? EcoreUtil.getDocumentation(((EObject) object).eClass()) : "";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void refreshSection() {

    super.refreshSection();
    // Refreshing Autosar documentation if needed
    if (isControlAccessible(autosarDocumentationWidget)) {
      // The widget is rewritten only when isControlAccessible accepts it, using the same flags as
      // at creation.
      autosarDocumentationWidget.setText(getTypeDocumentation(sectionInput), false, true);
    }
  }
}
