/*
 * Supplies localized strings for the GCE UI: labels for creating module definitions, BSW elements,
 * parameter, reference and derived parameter definitions, packages, bundles and configurations,
 * plus view titles, action labels and a workspace job name. Eclipse NLS loads all of them from the
 * GceUIMessages properties bundle in the static initializer, the first time the class is used.
 */
package com.calveria.ab.gce.ui.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Message resources for the GCE UI.
 */
public class GceUIMessages extends NLS {
  /**
   * NLS binds each public static String field to the key of the same name in the properties file
   * at this base name; a field whose key is absent gets a missing-message text from NLS instead of
   * staying null.
   */
  private static final String BUNDLE_NAME = "com.calveria.ab.gce.ui.messages.GceUIMessages"; //$NON-NLS-1$

  public static String addModuleDefs;
  public static String addModuleConfigurationFromBSW;
  public static String removeModuleDefs;
  
  public static String createBundleDef;
  public static String createBundleConfiguration;

  public static String createBswBehavior;
  public static String createBswBundleDescription;
  public static String createBswImplementation;
  public static String createBswModuleDependency;
  public static String createBswModuleDescription;
  public static String createBswModuleEntry;

  public static String createChoiceContainerDefinition;

  public static String createConfigParameter;

  public static String createConfigParam_booleanParamDef;
  public static String createConfigParam_enumerationParamDef;
  public static String createConfigParam_floatParamDef;
  public static String createConfigParam_functionNameDef;
  public static String createConfigParam_integerParamDef;
  public static String createConfigParam_stringParamDef;

  public static String createConfigReference;
  public static String createConfigRef_ChoiceRefDef;
  public static String createConfigRef_ForeignRefDef;
  public static String createConfigRef_InstanceRefDef;
  public static String createConfigRef_RefDef;
  public static String createConfigRef_SymbolicNameRefDef;

  public static String createDerivedParamType_derivedBooleanParamDef;
  public static String createDerivedParamType_derivedEnumerationParamDef;
  public static String createDerivedParamType_derivedFloatParamDef;
  public static String createDerivedParamType_derivedIntegerParamDef;
  public static String createDerivedParamType_derivedStringParamDef;

  public static String createEcuParamDef;
  public static String createEcuParamDef_desc;
  public static String createEcuParamDef_title;

  public static String createEnumerationLiteralDef;
  public static String createEnumerationParamDef;

  public static String createMergedModuleConfigurationFromBSW;
  public static String createModuleDef;
  /**
   * The properties key must be spelled exactly as this field name is written, since NLS matches
   * keys by the field's name.
   */
  public static String createModuleConfiguratioForModuleDef;

  public static String createParameter;
  public static String createParameterContainerDefinition;

  public static String createPreconfiguredModuleConfiguration;
  public static String createRootPackage;
  public static String createServiceArg;
  public static String createServiceReturn;
  public static String createSubPackage;

  public static String createVendorSpecificModuleDef;
  public static String label_vendorSpecificModuleDef;

  /**
   * Keys are matched case-sensitively, so the capitalised Label_ prefix here and the lowercase
   * label_ prefix above must both appear in the properties file exactly as written.
   */
  public static String Label_delete;
  public static String Label_openInEditorAction;

  public static String title_EcuConfigurationBundlesView;
  public static String title_EcuDefinitionBundlesView;
  public static String title_BswBundleDescriptionsView;
  public static String title_ModuleConfigurationsView;
  public static String title_ModuleDefinitionsView;
  public static String title_BswModuleDescriptionView;
  public static String title_ContainerView;
  public static String title_ParameterView;

  public static String UpdatePreconfiguredMarksInRecommendedModule;

  public static String wksJob_loadingEcucParamDef;

  public static String createEcuConfiguration;
  
  public static String createSubBundle;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, GceUIMessages.class);
  }
}
