/*
 * Builds the section that lists a configuration container's reference values, with one combo box
 * per plain reference value or instance reference value. The constructor takes four API helpers
 * from the AUTOSAR holder and loads the localized title and description.
 * createSectionClientContent then uses those helpers to check the container, walk its reference
 * values and pick the ones that get a field. Each field is bound to the container's
 * referenceValues feature and carries a hyperlink that opens its own value in an editor.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;

/**
 * Section that display the references configuration (usually inside a container/parameters configuration)
 */
public class ReferencesConfigurationSection extends AbstractFieldFormSection {

  /**
   * Helpers from the description-template API holder, set once by initApi during construction and
   * used only when the section content is built.
   */
  private IApiContainer apiContainer;
  private IApiConfigReferenceValue apiConfigReferenceValue;
  private IApiReferenceValue apiReferenceValue;
  private IApiInstanceReferenceValue apiInstanceReferenceValue;

  /**
   * Assert fails on a null holder before any lookup, so later code can rely on all four helpers
   * having been fetched.
   */
  private void initApi(IApiHolderAUTOSAR apiHolder) {
    Assert.isNotNull(apiHolder);
    IApiHolderEcuCDescriptionTemplate apiHolderDESC = apiHolder.getApiHolderEcuCDescriptionTemplate();
    apiContainer = apiHolderDESC.getApiContainer();
    apiConfigReferenceValue = apiHolderDESC.getApiConfigReferenceValue();
    apiReferenceValue = apiHolderDESC.getApiReferenceValue();
    apiInstanceReferenceValue = apiHolderDESC.getApiInstanceReferenceValue();
  }

  public ReferencesConfigurationSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder) {
    this(formPage, sectionInput, apiHolder, 0);
  }

  public ReferencesConfigurationSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder, int style) {
    super(formPage, sectionInput, style);

    // Init API
    initApi(apiHolder);

    // A lookup failure is logged as a warning and construction still completes. If the title key
    // resolves but the description key throws, title is already assigned and description keeps the
    // value it had before.
    try {
      // Try to load resources bundle using plug-in activator
      title = Activator.getPlugin().getString("ContainerFormEditor_ReferencesConfigurationSection_title");
      description = Activator.getPlugin().getString("ContainerFormEditor_ReferencesConfigurationSection_description");
    } catch (Exception ex) {
      PlatformLogUtil.logAsWarning(Activator.getPlugin(), ex);
    }
  }

  @Override
  protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
    // Any input that is not an EObject, including null, leaves the section client empty.
    if (sectionInput == null || !(sectionInput instanceof EObject)) {
      return;
    }

    EObject container = (EObject) sectionInput;
    apiContainer.assertInstanceOfContainer(container);
    // One referenceValues feature is shared by every field below; each Property pairs it with a
    // single value, so each combo edits its own entry.
    EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput, "referenceValues");

    // Fields are added in the order the API returns the values; an empty list gives an empty
    // section.
    for (EObject configReferenceValue : apiContainer.getReferenceValues(container)) {
      apiConfigReferenceValue.assertInstanceOfConfigReferenceValue(configReferenceValue);

      // A new adapter is made for each pass, so each hyperlink captures its own reference value.
      // On activation the value is opened only if the open-in-editor action accepts it as the
      // selection.
      HyperlinkAdapter adapter = new HyperlinkAdapter() {
        @Override
        public void linkActivated(HyperlinkEvent e) {
          if (configReferenceValue != null) {
            BasicOpenInEditorAction openInEditorAction = new BasicOpenInEditorAction();
            if (openInEditorAction.updateSelection(new StructuredSelection(configReferenceValue))) {
              openInEditorAction.run();
            }
          }
        }
      };

      // Only plain reference values and instance reference values get a combo; any other config
      // reference value passes the assertion above but gets no field.
      if (apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue)
          || apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue)) {
        // Create a combo box to choose the reference
        fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, new Property(feature, configReferenceValue),
            widgetFactory, getPropertyBindingCustomizer(), adapter));
      }
    }
  }

}
