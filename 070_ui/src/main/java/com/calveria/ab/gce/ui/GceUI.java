/*
 * Holds localized labels for the kinds of configuration parameter, derived parameter and reference
 * definitions, and for definition categories. Eclipse NLS fills them from the GceUI properties
 * bundle when the class loads.
 */
package com.calveria.ab.gce.ui;

import org.eclipse.osgi.util.NLS;

public class GceUI extends NLS {

  /**
   * NLS resolves this base name to a properties file beside the class and assigns each public
   * static String field the value whose key equals the field name, so renaming a field requires
   * renaming its key.
   */
  private static final String BUNDLE_NAME = "com.calveria.ab.gce.ui.GceUI"; //$NON-NLS-1$

  public static String configParam_booleanParamDef;
  public static String configParam_enumParamDef;
  public static String configParam_floatParamDef;
  public static String configParam_functionNameDef;
  public static String configParam_integerParamDef;
  public static String configParam_stringParamDef;
  public static String configParam_linkerSymbolDef;

  public static String configParam_derived_booleanParamDef;
  public static String configParam_derived_enumParamDef;
  public static String configParam_derived_floatParamDef;
  public static String configParam_derived_integerParamDef;
  public static String configParam_derived_stringParamDef;

  public static String configRef_choiceRefDef;
  public static String configRef_foreignRefDef;
  public static String configRef_instanceRefDef;
  public static String configRef_symbNameRefDef;
  public static String configRef_RefDef;

  public static String parameterDefinitions;
  public static String referenceDefinitions;
  public static String ecuParamDef;
  public static String moduleDef;
  public static String containerDef;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, GceUI.class);
  }

}
