package com.calveria.ab.common.ui.editors.sections;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * This section shows/allows setting <em>UUID</em> and <em>Category</em> fields, and the read-only
 * <em>Absolute Qualified Name</em> field.<br/>
 * A <em>Target Module ID</em> field is added if the reflexive Object
 * {@link org.eclipse.emf.ecore.EClass <em>EClass</em>} has such a feature.
 */
public class InternalSection extends AbstractFieldFormSection {
  // Read-only fields
  /**
   * Absolute Qualified Name {@link Text}
   */
  protected Text absoluteQualifiedNameWidget;

  /**
   * InternalSection.<br/>
   * This section shows/allows setting <em>UUID</em> and <em>Category</em> fields, and the read-only
   * <em>Absolute Qualified Name</em> field.<br/>
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   */
  public InternalSection(AbstractFormPage formPage, Object sectionInput) {
    // Style 0 is passed on; the title and description are set in the three-argument constructor.
    this(formPage, sectionInput, 0);
  }

  /**
   * InternalSection.<br/>
   * This section shows/allows setting <em>UUID</em> and <em>Category</em> fields, and the read-only
   * <em>Absolute Qualified Name</em> field.<br/>
   *
   * @param formPage     The form page containing the section
   * @param sectionInput The section model object
   * @param style        The section style
   */
  public InternalSection(AbstractFormPage formPage,
                         Object sectionInput,
                         int style) {
    super(formPage, sectionInput, style);

    // Title and description are assigned after super() and replace any values the superclass set.
    title = Activator.getPlugin().getString("InternalSection_title");
    description =
      Activator.getPlugin().getString("InternalSection_description");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected int getDefaultSectionStyle() {
    // TWISTIE is added to the base style bits so the section can be collapsed.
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

    IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
    EStructuralFeature categoryFeature = EObjectUtil.getEStructuralFeature(sectionInput, "category");
    EStructuralFeature uuidFeature = EObjectUtil.getEStructuralFeature(sectionInput, "uuid");
    // This may be null; the check below treats null as the class having no targetModuleId feature.
    EStructuralFeature targetModuleIdFeature = EObjectUtil.getEStructuralFeature(sectionInput, "targetModuleId");

    // 1) Creating field(s)
    // 1.A) Adding Target Module ID field if needed
    if (targetModuleIdFeature != null) {
      // When present, Target Module ID is added before Category and UUID.
      addField(sectionClient, new GenericStringFormField(sectionInput, targetModuleIdFeature, widgetFactory,
                                                         customizer));
    }
    // 1.B) Adding Category field
    GenericStringFormField categoryField =
      new GenericStringFormField(sectionInput, categoryFeature, widgetFactory, customizer);
    addField(sectionClient, categoryField);
    // 1.C) Adding UUID field (not editable)
    GenericStringFormField uuidField = new GenericStringFormField(sectionInput, uuidFeature, widgetFactory, customizer);
    // UUID is always read-only here, whatever the binding customizer allows.
    uuidField.setEditable(false);
    addField(sectionClient, uuidField);


    // 2) Adding Absolute Qualified Name (as a read-only Text) Widget
    createAbsoluteQualifiedNameField(sectionClient);
  }

  /**
   * Creates "<em>Absolute Qualified Name</em>" field (read-only).<br/>
   *
   * @param sectionClient The parent {@link Composite}
   */
  protected void createAbsoluteQualifiedNameField(Composite sectionClient) {
    // The display name labels the field and the description becomes the label's tooltip.
    String absoluteQualifiedNameDisplayName = Activator.getPlugin()
            .getString("InternalSection_absoluteQualifiedName_displayName");
    String absoluteQualifiedNameDescription = Activator.getPlugin()
            .getString("InternalSection_absoluteQualifiedName_description");
    // 1) Label
    Label label = widgetFactory
      .createLabel(sectionClient, absoluteQualifiedNameDisplayName + ":", SWT.SHADOW_NONE); //$NON-NLS-1$
    label.setToolTipText(absoluteQualifiedNameDescription);
    // 2) Text (read-only)
    absoluteQualifiedNameWidget = widgetFactory.createText(sectionClient);
    // This value is computed once from sectionInput and is not bound to the model; refreshSection
    // recomputes it.
    absoluteQualifiedNameWidget.setText(AutosarURIFactory.getAbsoluteQualifiedName(sectionInput));
    absoluteQualifiedNameWidget.setToolTipText(description);
    // The Text stays enabled but not editable, so SWT still lets the user select and copy the name
    // without changing it.
    absoluteQualifiedNameWidget.setEnabled(true);
    absoluteQualifiedNameWidget.setEditable(false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void refreshSection() {

    super.refreshSection();
    // This widget is not added through addField, so it is refreshed here by hand, and only when
    // isControlAccessible accepts it.
    if (isControlAccessible(absoluteQualifiedNameWidget)) {
      // Refreshing "Absolute Qualified Name"
      absoluteQualifiedNameWidget.setText(AutosarURIFactory.getAbsoluteQualifiedName(sectionInput));
    }
  }
}
