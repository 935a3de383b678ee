/*
 * Lays out the overview page of a configuration parameter definition in two side-by-side panes.
 * The left pane stacks general information, multiplicity, comments and internal sections. The
 * right pane holds characteristics, an optional implementation config classes section from the
 * subclass, a config class affection section shown only for elements declared inside a
 * vendor-specific definition, and AUTOSAR documentation. The refresh overrides forward refreshes
 * and messages only to the sections declared here, and null checks skip any that were never
 * created.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.ui.editors.pages.OverviewPage;
import com.calveria.ab.common.ui.editors.sections.AutosarDocumentationSection;
import com.calveria.ab.common.ui.editors.sections.CommentsSection;
import com.calveria.ab.common.ui.editors.sections.GeneralInformationSection;
import com.calveria.ab.common.ui.editors.sections.InternalSection;
import com.calveria.ab.common.ui.editors.sections.MultiplicitySection;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.CommonConfigurationAttributesConfigClassAffectionSection;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.ConfigParameterCharacteristicsSection;

import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.editors.forms.layouts.LayoutFactory;
import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.forms.messages.IFormMessage;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.TableWrapData;

/**
 * Implementation of an overview page for any EcucConfigurationParameterDefContainer
 */
public abstract class AbstractConfigParameterOverviewPage extends OverviewPage {

  // Reference
  private IApiHolderEcuCParameterDefTemplate apiHolderDef;

  // Section
  private MultiplicitySection multiplicitySection;
  /**
   * Null until doCreateFormContent runs. implementationConfigClassesSection stays null when the
   * subclass returns none, and configClassAffectionSection stays null when the element is not
   * vendor specific.
   */
  private ConfigParameterCharacteristicsSection configParameterCharacteristicsSection;
  private AbstractImplementationConfigClassesSection implementationConfigClassesSection;
  private CommonConfigurationAttributesConfigClassAffectionSection configClassAffectionSection;

  // Other
  private EcucParameterDefTemplateUtil ecucParameterDefTemplateUtil;

  /**
   * Constructor
   * 
   * @param editor
   * @param apiHolder
   */
  public AbstractConfigParameterOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder) {
    // apiHolder is dereferenced here, so it must not be null. Its parameter-def sub-holder is kept
    // for the characteristics section, and the whole holder goes to the template util.
    super(editor);
    apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
  }

  /**
   * Constructor
   * 
   * @param editor
   * @param apiHolder
   */
  public AbstractConfigParameterOverviewPage(FormEditor editor, IApiHolderAUTOSAR apiHolder, String title) {
    // Same as the two-argument constructor, except that the title is handed to the superclass.
    super(editor, title);
    apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
    ecucParameterDefTemplateUtil = new EcucParameterDefTemplateUtil(apiHolder);
  }

  /**
   * {@inheritDoc}
   */
  protected void doCreateFormContent(IManagedForm managedForm) {
    Composite body = managedForm.getForm().getBody();
    // The body has two columns; the left pane is created first and takes the first column, and the
    // right pane takes the second.
    body.setLayout(LayoutFactory.createFormBodyTableWrapLayout(true, 2));
    FormToolkit toolkit = managedForm.getToolkit();

    // Create left pane
    Composite leftPane = toolkit.createComposite(body);
    // FILL_GRAB makes the pane fill its cell and take extra horizontal space, so both panes share
    // the page width.
    leftPane.setLayoutData(new TableWrapData(TableWrapData.FILL_GRAB));
    // A single column per pane, so sections stack vertically in the order they are created below.
    leftPane.setLayout(LayoutFactory.createFormPaneTableWrapLayout(false, 1));

    // Add the GeneralInformationSection
    generalInformationSection = new GeneralInformationSection(this, pageInput);
    // generalInformationSection, commentsSection, internalSection and autosarDocumentationSection
    // are inherited fields, and this class's refresh overrides do not touch them.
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

    // Add the ConfigParameterCharacteristicsSection
    configParameterCharacteristicsSection = new ConfigParameterCharacteristicsSection(this, pageInput, apiHolderDef);
    // Built with the parameter-def sub-holder captured by the constructor; it is the first section
    // in the right pane.
    configParameterCharacteristicsSection.createContent(managedForm, rightPane);

    // Add the AbstractImplementationConfigClassesSection
    implementationConfigClassesSection = createImplementationConfigClassesSection(this, pageInput);
    // The subclass may return null, in which case the right pane gets no implementation section
    // and the refresh methods skip it.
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
    // Created last, so it sits at the bottom of the right pane below whatever optional sections
    // were added.
    autosarDocumentationSection.createContent(managedForm, rightPane);
  }

  /**
   * Create the implementation config classes section.
   * 
   * @param page
   * @param sectionInput
   * @return the {@link AbstractImplementationConfigClassesSection}, or null if none is shown
   */
  protected abstract AbstractImplementationConfigClassesSection createImplementationConfigClassesSection(AbstractFormPage page, Object sectionInput);

  @Override
  protected void doRefreshPage() {
    // The superclass refresh runs first; then each section declared in this class is refreshed
    // only if doCreateFormContent created it.
    super.doRefreshPage();
    if (multiplicitySection != null) {
      multiplicitySection.refreshSection();
    }
    if (configParameterCharacteristicsSection != null) {
      configParameterCharacteristicsSection.refreshSection();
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
    // Every created section receives the same message manager and the map of messages keyed by
    // structural feature; sections that were not created are skipped.
    super.doRefreshMessages(messageManager, messages);
    if (multiplicitySection != null) {
      multiplicitySection.refreshMessages(messageManager, messages);
    }
    if (configParameterCharacteristicsSection != null) {
      configParameterCharacteristicsSection.refreshMessages(messageManager, messages);
    }
    if (implementationConfigClassesSection != null) {
      implementationConfigClassesSection.refreshMessages(messageManager, messages);
    }
    if (configClassAffectionSection != null) {
      configClassAffectionSection.refreshMessages(messageManager, messages);
    }
  }
}
