/*
 * Lays out the overview page of a configuration reference definition in two side-by-side panes.
 * The left pane stacks general information, multiplicity, comments and internal sections. The
 * right pane holds a characteristics section and an optional implementation config classes
 * section, both built by the subclass, then a config class affection section only for elements
 * inside a vendor-specific definition, and AUTOSAR documentation last. The holder kept by the
 * constructor goes to the characteristics factory, and the refresh overrides reach only the
 * sections declared here that were actually created.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.common.ui.editors.sections.MultiplicitySection;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.CommonConfigurationAttributesConfigClassAffectionSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ConfigReferenceCharacteristicsSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * Implementation of an abstract overview page for a EcucAbstractConfigurationReferenceDef element
 */
public abstract class AbstractConfigReferenceOverviewPage extends OverviewPage {

  // Reference
  private IApiHolderAUTOSAR apiHolder;

  // Section
  private MultiplicitySection multiplicitySection;
  /**
   * Null until doCreateFormContent runs. implementationConfigClassesSection may stay null when the
   * subclass returns none, and configClassAffectionSection stays null for elements that are not
   * vendor specific.
   */
  private ConfigReferenceCharacteristicsSection characteristicsSection;
  private AbstractImplementationConfigClassesSection implementationConfigClassesSection;
  private CommonConfigurationAttributesConfigClassAffectionSection configClassAffectionSection;

  // Other
  protected EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;

  /**
   * Constructor
   * 
   * @param editor
   * @param apiHolder
   */
  public AbstractConfigReferenceOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
    super(editor);

    // Checked before storing, because the holder is later passed unchecked to the characteristics
    // factory and was already used to build the template util.
    Assert.isNotNull(apiHolder);
    this.apiHolder = apiHolder;
    ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
  }

  /**
   * Constructor
   * 
   * @param editor
   * @param apiHolder
   */
  public AbstractConfigReferenceOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder, String title) {
    // Same as the two-argument constructor, except that the title is handed to the superclass.
    super(editor, title);
    Assert.isNotNull(apiHolder);
    this.apiHolder = apiHolder;
    ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
  }

  /**
   * {@inheritDoc}
   */
  protected void doCreateFormContent(IManagedForm managedForm) {
    Composite body = managedForm.getForm().getBody();
    // Two columns in the body; the left pane created below takes the first column and the right
    // pane the second.
    body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
    FormToolkit toolkit = managedForm.getToolkit();

    // Create left pane
    Composite leftPane = toolkit.createComposite(body);
    // FILL_GRAB makes each pane fill its cell and grab extra horizontal width.
    leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
    // One column per pane, so sections stack vertically in creation order.
    leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

    // Add the GeneralInformationSection
    generalInformationSection = new GeneralInformationSection(this, pageInput);
    // generalInformationSection and the comments, internal and documentation sections are
    // inherited fields, and the refresh overrides below do not touch them.
    generalInformationSection.createContent(managedForm, leftPane);

    // Add multiplicity
    multiplicitySection = new MultiplicitySection(this, pageInput);
    multiplicitySection.createContent(managedForm, leftPane);

    // Add Comments
    commentsSection = new CommentsSection(this, pageInput);
    commentsSection.createContent(managedForm, leftPane);

    // Add Internal
    internalSection = new InternalSection(this, pageInput);
    internalSection.createContent(managedForm, leftPane);

    // Create right pane
    Composite rightPane = toolkit.createComposite(body);
    rightPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
    rightPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

    // Add the ConfigReferenceCharacteristicsSection
    characteristicsSection = createConfigReferenceCharacteristicsSection(this, pageInput, apiHolder);
    // createContent is called without a null check, so the subclass factory must return a section.
    characteristicsSection.createContent(managedForm, rightPane);

    // Add the AbstractImplementationConfigClassesSection
    implementationConfigClassesSection = createImplementationConfigClassesSection(this, pageInput);
    // A null from the subclass means the right pane gets no implementation section and the refresh
    // methods skip it.
    if (implementationConfigClassesSection != null) {
      implementationConfigClassesSection.createContent(managedForm, rightPane);
    }

    // Add the CommonConfigurationAttributesConfigClassAffectionSection
    if (ecucParameterDefTemplateUtil.isDeclaredInsideVendorSpecific((EObject) pageInput)) {
      configClassAffectionSection = new CommonConfigurationAttributesConfigClassAffectionSection(this, pageInput);
      configClassAffectionSection.createContent(managedForm, rightPane);
    }

    // Add the AutosarDocumentationSection
    autosarDocumentationSection = new AutosarDocumentationSection(this, pageInput);
    // Created last, so it ends up at the bottom of the right pane under any optional sections.
    autosarDocumentationSection.createContent(managedForm, rightPane);
  }

  /**
   * Create the ConfigReferenceCharacteristicsSection section.
   * 
   * @param page
   * @param sectionInput
   * @return a not null {@link ConfigReferenceCharacteristicsSection}
   */
  protected abstract ConfigReferenceCharacteristicsSection createConfigReferenceCharacteristicsSection(AbstractFormPage page, Object sectionInput, IApiHolderAUTOSAR apiHolder);

  /**
   * Create the AbstractImplementationConfigClassesSection section.
   * 
   * @param page
   * @param sectionInput
   * @return the {@link AbstractImplementationConfigClassesSection}, or null if none is shown
   */
  protected abstract AbstractImplementationConfigClassesSection createImplementationConfigClassesSection(AbstractFormPage page, Object sectionInput);

  @Override
  protected void doRefreshPage() {
    // The superclass refresh runs first, then each section declared here that exists. The null
    // checks also cover a refresh that arrives before doCreateFormContent has run.
    super.doRefreshPage();
    if (multiplicitySection != null) {
      multiplicitySection.refreshSection();
    }
    if (characteristicsSection != null) {
      characteristicsSection.refreshSection();
    }
    if (implementationConfigClassesSection != null) {
      implementationConfigClassesSection.refreshSection();
    }
    if (configClassAffectionSection != null) {
      configClassAffectionSection.refreshSection();
    }
  }

  @Override
  protected void doRefreshMessages(IMessageManager messageManager, Map<EStructuralFeature, Set<IFormMessage>> messages) {
    // The same message manager and per-feature message map go to every created section, in the
    // same order as the refresh above; absent sections are skipped.
    super.doRefreshMessages(messageManager, messages);
    if (multiplicitySection != null) {
      multiplicitySection.refreshMessages(messageManager, messages);
    }
    if (characteristicsSection != null) {
      characteristicsSection.refreshMessages(messageManager, messages);
    }
    if (implementationConfigClassesSection != null) {
      implementationConfigClassesSection.refreshMessages(messageManager, messages);
    }
    if (configClassAffectionSection != null) {
      configClassAffectionSection.refreshMessages(messageManager, messages);
    }
  }
}
