/*
 * Constants that describe each licensable feature: preference key, default on/off state, license
 * feature name, display label, token count, and whether it may be licensed without a workbench.
 * Parallel arrays gather them so that index i in every array refers to the same feature. The
 * plugin's start method and the preference page read the arrays together to build and manage the
 * token list.
 */
package com.calveria.ab.licensing;

public interface ILicenseManagementPreferencePage
{

  /**
   * Preference key for the keep-state option; when it is false, start resets every feature except
   * AAT, GCE and SCVT to off.
   */
  public final static String KEEP_FEATURE_STATE         = "KEEP_FEATURE_STATE";
  public final static boolean KEEP_FEATURE_STATE_DEFAULT = false;
  
  /**
   * These keys serve as preference names and as Token.feature values. Other code compares them by
   * reference, so the arrays must hold these same constants.
   */
  public final static String FEATURE_AAT         = "AAT";
  public final static String FEATURE_GCE         = "GCE";
  public final static String FEATURE_SCVT        = "SCVT";
  public final static String FEATURE_RTE         = "RTE";
  public final static String FEATURE_EEX         = "EEX";
  public final static String FEATURE_ASIM        = "ASIM";
  public final static String FEATURE_SIMULINK    = "SIMULINK";
  public final static String FEATURE_DBC         = "DBC";
  public final static String FEATURE_GCA         = "GCA";
  public final static String FEATURE_ART         = "ART";
  public final static String FEATURE_CONVERT     = "CONVERT";

  /**
   * Interface fields are implicitly static and final, so these defaults are fixed.
   * initializeDefaultPreferences applies them.
   */
  public static boolean FEATURE_AAT_DEFAULT         = true;
  public static boolean FEATURE_GCE_DEFAULT         = false;
  public static boolean FEATURE_SCVT_DEFAULT        = true;
  public static boolean FEATURE_RTE_DEFAULT         = false;
  public static boolean FEATURE_EEX_DEFAULT         = false;
  public static boolean FEATURE_ASIM_DEFAULT        = false;
  public static boolean FEATURE_SIMULINK_DEFAULT    = false;
  public static boolean FEATURE_DBC_DEFAULT         = false;
  public static boolean FEATURE_GCA_DEFAULT         = false;
  public static boolean FEATURE_ART_DEFAULT         = false;
  public static boolean FEATURE_CONVERT_DEFAULT     = false;

  /**
   * Every feature maps to the same license feature name, so the set of distinct names built at
   * startup has exactly one element.
   */
  public final static String FEATURE_AAT_FLEXLM         = "AutosarBuilder";
  public final static String FEATURE_GCE_FLEXLM         = "AutosarBuilder";
  public final static String FEATURE_SCVT_FLEXLM        = "AutosarBuilder";
  public final static String FEATURE_RTE_FLEXLM         = "AutosarBuilder";
  public final static String FEATURE_EEX_FLEXLM         = "AutosarBuilder";
  public final static String FEATURE_ASIM_FLEXLM        = "AutosarBuilder";
  public final static String FEATURE_SIMULINK_FLEXLM    = "AutosarBuilder";
  public final static String FEATURE_DBC_FLEXLM         = "AutosarBuilder";
  public final static String FEATURE_GCA_FLEXLM         = "AutosarBuilder";
  public final static String FEATURE_ART_FLEXLM         = "AutosarBuilder";
  public final static String FEATURE_CONVERT_FLEXLM     = "AutosarBuilder";
  
  /**
   * Label text shown next to each checkbox, followed by the token count, for example "RTE
   * Generation   (8 tokens)".
   */
  public final static String FEATURE_AAT_NAME         = "AAT";
  public final static String FEATURE_GCE_NAME         = "GCE";
  public final static String FEATURE_SCVT_NAME        = "Software Conformance Validation Tool (SCVT)";
  public final static String FEATURE_RTE_NAME         = "RTE Generation";
  public final static String FEATURE_EEX_NAME         = "Ecu extraction";
  public final static String FEATURE_ASIM_NAME        = "ASim simulation";
  public final static String FEATURE_SIMULINK_NAME    = "Simulink Importer/Exporter";
  public final static String FEATURE_DBC_NAME         = "Communication Matrix Importer/Exporter";
  public final static String FEATURE_GCA_NAME         = "GCA (COMStack - OSRTE)";
  public final static String FEATURE_ART_NAME         = "ART";
  public final static String FEATURE_CONVERT_NAME     = "MetaModel conversion";
  
  /**
   * Number of tokens requested in each checkout of the feature. For example, ART asks for 12 and
   * GCE for 2.
   */
  public static int FEATURE_AAT_NB_TOKEN         = 3;
  public static int FEATURE_GCE_NB_TOKEN           = 2;
  public static int FEATURE_SCVT_NB_TOKEN          = 3;
  public static int FEATURE_RTE_NB_TOKEN            = 8;
  public static int FEATURE_EEX_NB_TOKEN           = 2;
  public static int FEATURE_ASIM_NB_TOKEN          = 5;
  public static int FEATURE_SIMULINK_NB_TOKEN     = 4;
  public static int FEATURE_DBC_NB_TOKEN           = 2;
  public static int FEATURE_GCA_NB_TOKEN           = 2;
  public static int FEATURE_ART_NB_TOKEN           = 12;
  public static int FEATURE_CONVERT_NB_TOKEN        = 2;

  /**
   * The loop in start runs over FEATURES.length and indexes the other arrays by the same i. A new
   * feature must therefore be added at the same position in every array, or the arrays fall out of
   * step; a shorter companion array throws an ArrayIndexOutOfBoundsException.
   */
  public final static String FEATURES[]            = { FEATURE_AAT, FEATURE_GCE, FEATURE_SCVT, FEATURE_RTE, FEATURE_EEX, FEATURE_ASIM, FEATURE_SIMULINK, FEATURE_DBC, FEATURE_GCA, FEATURE_ART, FEATURE_CONVERT};
  public final static String FEATURES_FLEXLM[]       = { FEATURE_AAT_FLEXLM, FEATURE_GCE_FLEXLM, FEATURE_SCVT_FLEXLM, FEATURE_RTE_FLEXLM, FEATURE_EEX_FLEXLM, FEATURE_ASIM_FLEXLM, FEATURE_SIMULINK_FLEXLM, FEATURE_DBC_FLEXLM, FEATURE_GCA_FLEXLM, FEATURE_ART_FLEXLM, FEATURE_CONVERT_FLEXLM };
  public final static int FEATURES_NB_TOKENS[]       = { FEATURE_AAT_NB_TOKEN, FEATURE_GCE_NB_TOKEN, FEATURE_SCVT_NB_TOKEN, FEATURE_RTE_NB_TOKEN, FEATURE_EEX_NB_TOKEN, FEATURE_ASIM_NB_TOKEN, FEATURE_SIMULINK_NB_TOKEN, FEATURE_DBC_NB_TOKEN, FEATURE_GCA_NB_TOKEN, FEATURE_ART_NB_TOKEN, FEATURE_CONVERT_NB_TOKEN };
  public final static String FEATURES_NAMES[]          = { FEATURE_AAT_NAME, FEATURE_GCE_NAME, FEATURE_SCVT_NAME, FEATURE_RTE_NAME, FEATURE_EEX_NAME, FEATURE_ASIM_NAME, FEATURE_SIMULINK_NAME, FEATURE_DBC_NAME, FEATURE_GCA_NAME, FEATURE_ART_NAME, FEATURE_CONVERT_NAME};

  /**
   * Per-feature flag in FEATURES order; only AAT and GCE are false, so performOk skips them when
   * no workbench is running.
   */
  public final static boolean CHECKED_IN_COMMAND_LINE[]       = { false, false, true, true, true, true, true, true, true, true, true};
  
}
