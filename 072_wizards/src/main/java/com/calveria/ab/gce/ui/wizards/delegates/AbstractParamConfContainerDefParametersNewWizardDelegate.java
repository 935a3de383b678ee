/*
 * Wizard delegate for creating configuration parameter definitions over two pages: a type-choosing
 * page built from the API holder, followed by a generic model page. When the user picks a type on
 * the first page, setPreviousPage resets the delegate, sets the chosen value type, initializes it
 * and rebuilds the model page. For a concrete type, the content of page index 1 is laid out here
 * per parameter kind: boolean, enumeration, float, integer or string. isMandatory makes default
 * values, literals and min/max optional on that page. reset first forces the value type back to
 * the bound feature's type. getPages assigns the newWizardPage that the page-building code and
 * setPreviousPage call.
 */
package com.calveria.ab.gce.ui.wizards.delegates;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.ui.wizards.delegates.AutosarNewWizardDelegate;
import com.calveria.ab.gce.ui.wizards.pages.ChooseConfigParameterTypeWizardPage;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.fields.GenericComboField;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;
import com.calveria.commons.emf.ui.generic.wizards.pages.AbstractChooseTypeWizardPage;
import com.calveria.commons.emf.ui.generic.wizards.pages.GenericNewWizardPage;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard delegate based on the Commons framework
 * Provides utility features for Artop technical elements.
 */
public abstract class AbstractParamConfContainerDefParametersNewWizardDelegate extends AutosarNewWizardDelegate {

  /**
   * Feature names that isMandatory checks on page 1. The check is by name alone, so a listed name
   * is optional for any parameter kind that has a feature with that name.
   */
  private List<String> notMandatory = new ArrayList<String>();

  /**
   * Kept to construct the type-choosing page in getPages.
   */
  private IApiHolderAUTOSAR apiHolder;

  private IApiConfigParameter apiConfigParameter;

  private IApiBooleanParamDef apiBooleanParamDef;
  private IApiEnumerationParamDef apiEnumerationParamDef;
  private IApiFloatParamDef apiFloatParamDef;
  private IApiIntegerParamDef apiIntegerParamDef;
  private IApiStringParamDef apiStringParamDef;

  protected AbstractParamConfContainerDefParametersNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,
                                                                     IApiHolderAUTOSAR apiHolder) {
    super(propertyOwner, property, customizer);
    // The holder is dereferenced below, so a null holder stops here with an assertion.
    Assert.isNotNull(apiHolder);

    this.apiHolder=apiHolder;

    IApiHolderEcuCParameterDefTemplate apiHolderDef=apiHolder.getApiHolderEcuCParameterDefTemplate();
    this.apiConfigParameter=apiHolderDef.getApiConfigParameter();

    this.apiBooleanParamDef=apiHolderDef.getApiBooleanParamDef();
    this.apiEnumerationParamDef=apiHolderDef.getApiEnumerationParamDef();
    this.apiFloatParamDef=apiHolderDef.getApiFloatParamDef();
    this.apiIntegerParamDef=apiHolderDef.getApiIntegerParamDef();
    this.apiStringParamDef=apiHolderDef.getApiStringParamDef();

    // Fields to not handle as mandatory
    this.notMandatory=new ArrayList<String>();
    // Membership is tested with contains, so a repeated entry has the same effect as a single one.
    // The list covers defaultValue, literals, min and max.
    this.notMandatory.add("defaultValue");
    this.notMandatory.add("defaultValue");
    this.notMandatory.add("literals");
    this.notMandatory.add("defaultValue");
    this.notMandatory.add("min");
    this.notMandatory.add("max");
    this.notMandatory.add("defaultValue");
    this.notMandatory.add("min");
    this.notMandatory.add("max");
    this.notMandatory.add("defaultValue");
  }

  /**
   * Creates the property fields of the given ConfigParameter.
   */
  private void createPageContent(Composite parent, IFieldFactory fieldFactory, Object newObject) {
    // The field manager is needed for the enumeration default value, which is added as a custom
    // combo field instead of through the factory.
    GenericFieldManager fieldManager = fieldFactory.getFieldManager();

    // Case ConfParameter
    if (this.apiConfigParameter.isInstanceOfConfigParameter(newObject)) {
      // ShortName
      EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(newObject, "shortName");
      // Name and multiplicity fields come first for any config parameter, above the separator.
      fieldFactory.createPropertyField(parent, newObject, new Property(featureShortName));
      // LowerMultiplicity
      EStructuralFeature featureLowerMultiplicity = EObjectUtil.getEStructuralFeature(newObject, "lowerMultiplicity");
      fieldFactory.createPropertyField(parent, newObject, new Property(featureLowerMultiplicity));
      // UpperMultiplicity
      EStructuralFeature featureUpperMultiplicity = EObjectUtil.getEStructuralFeature(newObject, "upperMultiplicity");
      fieldFactory.createPropertyField(parent, newObject, new Property(featureUpperMultiplicity));
    }

    // Add a separator
    if (this.newWizardPage instanceof GenericNewWizardPage) {
      // The separator is drawn only when the current model page is a GenericNewWizardPage, which
      // is the kind getPages creates.
      this.newWizardPage.createSeparator(parent);
    }

    // Other properties
    List<String> featureNames = new ArrayList<String>();

    // Case BooleanParamDef
    if (this.apiBooleanParamDef.isInstanceOfBooleanParamDef(newObject)) {
      // DefaultValue
      featureNames.add("defaultValue");
    }

    // Case EnumerationParamDef
    else if (this.apiEnumerationParamDef.isInstanceOfEnumerationParamDef(newObject)) {
      // Literals
      EStructuralFeature featureLiterals = EObjectUtil.getEStructuralFeature(newObject, "literals");
      // For enumerations, the literals field is created before the default-value combo, so the
      // combo follows it on the page. The else-if chain means that fields for only one parameter
      // kind are ever added.
      fieldFactory.createPropertyField(parent, newObject, new Property(featureLiterals));
      // DefaultValue
      EStructuralFeature featureDefaultValue = EObjectUtil.getEStructuralFeature(newObject, "defaultValue");
      // The combo is bound to the defaultValue feature and uses the page's property binding
      // customizer.
      GenericComboField defaultValueField = new GenericComboField(newObject, featureDefaultValue, new WidgetFactory(), this.newWizardPage.getPropertyBindingCustomizer());
      fieldManager.addField(parent, defaultValueField);
    }

    // Case FloatParamDef
    else if (this.apiFloatParamDef.isInstanceOfFloatParamDef(newObject)) {
      // Min
      featureNames.add("min");
      // Max
      featureNames.add("max");
      // DefaultValue
      featureNames.add("defaultValue");
    }

    // Case IntegerParamDef
    else if (this.apiIntegerParamDef.isInstanceOfIntegerParamDef(newObject)) {
      // Min
      featureNames.add("min");
      // Max
      featureNames.add("max");
      // DefaultValue
      featureNames.add("defaultValue");
    }

    // Case StringParamDef
    else if (this.apiStringParamDef.isInstanceOfStringParamDef(newObject)) {
      // DefaultValue
      featureNames.add("defaultValue");
    }

    // Create other fields
    for (String featureName : featureNames) {
      // Fields for the names gathered above are created in list order. For a float or integer
      // parameter that order is min, max, then defaultValue. For a type matching none of the
      // checks the list stays empty, and no extra fields appear.
      EStructuralFeature feature = EObjectUtil.getEStructuralFeature(newObject, featureName);
      fieldFactory.createPropertyField(parent, newObject, new Property(feature));
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void createPageContent(Composite parent, int pageIndex, IFieldFactory fieldFactory) {
    // Specific ConfigParameter pages
    if (!this.isAbstractType() && pageIndex==1) {
      // Only a concrete type on page index 1 gets this custom layout; page 0 and abstract types
      // fall through to the inherited content.
      Object newObject = getNewObjectPropertyValue();
      createPageContent(parent, fieldFactory, newObject);
    }
    // Other pages
    else {
      super.createPageContent(parent, pageIndex, fieldFactory);
    }
  }

  /**
   * Creates a set of pages for new ConfigParameter creation wizard mechanism
   */
  public List<IWizardPage> getPages() {
    List<IWizardPage> pages = new ArrayList<IWizardPage>();
  
    // The type page is added first and the model page second, which matches the index 1 used by
    // createPageContent and isMandatory.
    ChooseConfigParameterTypeWizardPage chooseConfigParameterTypePage=new ChooseConfigParameterTypeWizardPage(this.apiHolder);
    pages.add(chooseConfigParameterTypePage);
    
    this.newWizardPage = new GenericNewWizardPage(this);
    pages.add(this.newWizardPage);

    return pages;
  }

  @Override
  public boolean isMandatory(int pageIndex, IProperty property) {
    // Specific ConfigParameter pages
    if (pageIndex==1) {
      // For example, a float parameter's min field is reported as optional here, while its
      // shortName stays mandatory.
      return !this.notMandatory.contains(property.getFeature().getName());
    }
    // Other pages
    else {
      return super.isMandatory(pageIndex, property);
    }
  }

  @Override
  public void reset() {
    // Force type from the binding
    if (this.propertyBinding!=null) {
      // The value type is taken from the instance class of the bound feature's type, before the
      // superclass reset runs.
      Class<?> type=this.propertyBinding.getPropertyFeature().getEType().getInstanceClass();
      setValueType(type);
    }
    super.reset();
  }

  /**
   * Rebuilds the model page for the type selected on the previous page.
   */
  public void setPreviousPage(int pageIndex, IWizardPage page) {
    if (page instanceof AbstractChooseTypeWizardPage) {
      // A null selection leaves the model page as it is.
      Class<?> selectedType = ((AbstractChooseTypeWizardPage) page).getSelectedType();
      if (selectedType != null) {
        // Reset current page contents
        this.reset();
        // Configure the delegate
        setValueType(selectedType);
        // And initialize it !
        initialize();
        // Rebuild the model page
        Composite parentComposite = page.getControl().getParent();
        // The model page is recreated in the same parent composite as the type page. layout is
        // then called so the new controls get sized.
        this.newWizardPage.createControl(parentComposite);
        parentComposite.layout();
      }
    }
  }

}
