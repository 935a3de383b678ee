/*
 * Loads the per-feature license tokens and checks out licenses for them when the plugin starts.
 * Each feature listed in ILicenseManagementPreferencePage becomes a Token, and its stored
 * preference decides whether the token starts out checked out. Every license grant needs both a
 * new-version checkout and a legacy checkout, and if the legacy one fails the new one is checked
 * back in. The preference page and other callers reach the token list through the static plugin
 * instance. They change usage counts with checkout/checkin, or ask for more licenses with
 * checkOutLicenses.
 */
package com.calveria.ab.licensing;

import static com.calveria.ab.licensing.ILicenseManagementPreferencePage.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Autosar Builder license manager
 * 
 */
public class AutosarBuilderLicenseManagement extends AbstractUIPlugin
{

  public static final String PLUGLET_ID = "AutosarBuilder";

  /**
   * Legacy feature name and version, requested after every successful new-version checkout; a
   * feature counts as licensed only when both succeed.
   */
  public static String  oldVersion = "2.0";
  public static String  oldFeature = "AUTOSAR";
  public static String  version = "2010.1";
  
  /**
   * State for one licensable feature: preference key, license feature name, whether a license is
   * held, a usage counter, the number of tokens to request, a display label, and whether it may be
   * checked in or out without a workbench.
   */
  public class Token
  {
    public String  feature;
    public String  feature_flexlm;
    public boolean checkout;
    public int     usedtokens;
    public int     nbTokens;
    public String  name;

    public boolean checked_in_command_line;

    public Token(String feature, String feature_flexlm, boolean checkout,
    		int nbTokens, String name, boolean checked_in_command_line)
    {
      this.feature = feature;
      this.feature_flexlm = feature_flexlm;
      this.checkout = checkout;
      this.usedtokens = 0;
      this.nbTokens = nbTokens;
      this.name = name;
      this.checked_in_command_line = checked_in_command_line;
    }

    public boolean inUse()
    {
      if (usedtokens > 0) return true;
      return false;
    }
  }

  /**
   * Filled by start in the same order as the FEATURES array; the preference page builds its
   * checkboxes from this list.
   */
  public List<Token> tokens = new ArrayList<Token>();

  public List<Token> getTokens()
  {
    return tokens;
  }

  /**
   * Linear search by preference key; returns the first match, or null when no token has that key.
   */
  public Token getToken(String name)
  {
    for (Token t : tokens)
    {
      if (t.feature.equals(name)) return t;
    }
    return null;
  }

  /**
   * Raises the usage count of the first matching token even when it holds no license, and returns
   * whether a license is held; returns false for an unknown name.
   */
  public boolean checkout(String name)
  {
    for (Token t : tokens)
    {
      if (t.feature.equals(name))
      {
        t.usedtokens++;
        return t.checkout;
      }
    }
    return false;
  }

  /**
   * Lowers the usage count of the first matching token, never below zero, so an extra checkin
   * leaves it at 0; unknown names are ignored.
   */
  public void checkin(String name)
  {
    for (Token t : tokens)
    {
      if (t.feature.equals(name))
      {
        t.usedtokens--;
        if (t.usedtokens < 0) t.usedtokens = 0;
        break;
      }
    }
  }

  public static AutosarBuilderLicenseManagement plugin = null;

  public AutosarBuilderLicenseManagement()
  {
    // The constructor publishes the instance that getDefault returns, and stop clears it again.
    plugin = this;
  }


  public void start(BundleContext context) throws Exception
  {
    super.start(context);

    // Instanciate Plugin's preference items
    IPreferenceStore store = getPreferenceStore();

    for (int i = 0; i < FEATURES.length; i++)
    {
      boolean checkout = false;

      // don't checkout on command line context, a license is needed into KEEP_FEATURE_STATE
      if (PlatformUI.isWorkbenchRunning())
      {
        // With no workbench the preferences are left untouched and every token starts unchecked.
        // Otherwise, unless the keep-state preference is set, every feature except AAT, GCE and
        // SCVT is reset to off. The != tests work because FEATURES holds these same constant
        // references.
        if (!store.getBoolean(KEEP_FEATURE_STATE) && FEATURES[i] != FEATURE_AAT && FEATURES[i] != FEATURE_GCE && FEATURES[i] != FEATURE_SCVT)
        {
          getDefault().getPreferenceStore().setValue(FEATURES[i], false);
        }
        else
        {
          checkout = store.getBoolean(FEATURES[i]);
        }
      }
      Token token = new Token(FEATURES[i], FEATURES_FLEXLM[i], checkout,
                              FEATURES_NB_TOKENS[i], FEATURES_NAMES[i], CHECKED_IN_COMMAND_LINE[i]);
      tokens.add(token);
     }

    LicenseManager licenseManager = LicenseManager.getInstance();

    // The set removes duplicate license names. All features share one name, so only one bulk
    // attempt is made.
    Set<String> features_flexlm = new HashSet<String>();
    
    // build list of enabled tokens
    int num = 0;
    
    for (Token tok : tokens)
    {
    	if (tok.checkout)
        {
    		num++;
		    features_flexlm.add(tok.feature_flexlm);
        }
    }

    // Enabled Tokens
    String[] featuresList = new String[num];
    // Parallel arrays holding the checked-out features and their token counts. For example, if
    // only AAT and SCVT are checked out, they are {AAT, SCVT} and {3, 3}.
    int[] featuresToks = new int[num];
    
    // fill it
    int i = 0;
    
    for (Token tok : tokens)
    {
    	if (tok.checkout)
       	{
    		featuresList[i] = tok.feature;
    		featuresToks[i++] = tok.nbTokens;
       	}
    }

    boolean res_new = false;
    
    for(String feature_flexlm: features_flexlm)
    {
    
    	if (PlatformUI.isWorkbenchRunning())
    	{
    		// The first license name whose bulk new-version checkout succeeds decides the result,
    		// which is then the outcome of the legacy bulk checkout; the loop stops there.
    		if (licenseManager.checkOutLicenses("AUTOSAR_BUILDER", feature_flexlm,version, featuresToks, featuresList))
    		{
    		    // success depends on the legacy license as well
    		    res_new = licenseManager.checkOutLicenses("AUTOSAR_BUILDER", oldFeature,oldVersion, featuresToks, featuresList);
    		    break;
    		}
    	}
    }
    
    // If the bulk path failed or was never tried, each checked-out token is tried alone. A failure
    // clears its flag and stored preference.
    if(!res_new)
    {
    	// check out one token at a time...
    	for(Token tok:tokens)
    	{    
    		// don't checkout, command line, a license is needed into KEEP_FEATURE_STATE
    		if (PlatformUI.isWorkbenchRunning() && tok.checkout)
    		{
		    	// No license when we should 
		    	if (!licenseManager.checkOutLicense("AUTOSAR_BUILDER", tok.feature_flexlm,version,tok.nbTokens, tok.feature))
		    	{
		    		store.setValue(tok.feature, false);
		    		tok.checkout = false;
		    		getDefault().getPreferenceStore().setValue(tok.feature, false);
		    	}
		    	else
		    	{	    		
		    		if (!licenseManager.checkOutLicense("AUTOSAR_BUILDER", oldFeature,oldVersion,tok.nbTokens, tok.feature))
    				{
		    			// Checkin the new license
		    			licenseManager.checkin("AUTOSAR_BUILDER", tok.feature_flexlm,version,tok.nbTokens);
		    			tok.checkout = false;
		    			getDefault().getPreferenceStore().setValue(tok.feature, false);
    				}
		    	}
    		}
    	}
    }
  }

  /**
   * Checks out each named feature not yet held, using the same new-then-legacy rule. Returns false
   * if any attempt failed. Features already held and unknown names count as success, so an empty
   * call returns true.
   */
  public synchronized boolean checkOutLicenses(String ...features)
  {
	  boolean ret = true;
	  Set<String> requiredFeatures = new HashSet<String>(Arrays.asList(features));

	  LicenseManager licenseManager = LicenseManager.getInstance();
	  
	  // check out one token at a time...
	  for (Token tok : getDefault().getTokens())
	  {
		if (requiredFeatures.contains(tok.feature) && ! tok.checkout)
		{
		  // The flag is set before the attempt and cleared again on either failure.
		  tok.checkout = true;
		  
    	  // No license when we should 
          if (!licenseManager.checkOutLicense("AUTOSAR_BUILDER", tok.feature_flexlm,version,tok.nbTokens, tok.feature))
          {
	          tok.checkout = false;
	          ret = false;
    	  }
    	  else 
    	  {
    		  if (!licenseManager.checkOutLicense("AUTOSAR_BUILDER", oldFeature,oldVersion,tok.nbTokens, tok.feature))
    		  {
    			  // Checkin the new license
    			  licenseManager.checkin("AUTOSAR_BUILDER", tok.feature_flexlm,version,tok.nbTokens);
    			  tok.checkout = false;
    			  ret = false;
    		  }
    	  }
		}
	  }
	  return ret;
  }

  
  
  public void stop(BundleContext context) throws Exception
  {
    // After this, getDefault returns null until a new instance is constructed.
    plugin = null;
    super.stop(context);
  }

  public static AutosarBuilderLicenseManagement getDefault()
  {
    return plugin;
  }

  /**
   * Initialize the default preferences.
   */
  protected void initializeDefaultPreferences(IPreferenceStore store)
  {
    // Seeds each preference from its *_DEFAULT constant; by default only AAT and SCVT are on, and
    // the keep-state option is off.
    store.setDefault(FEATURE_AAT, FEATURE_AAT_DEFAULT);
    store.setDefault(FEATURE_GCE, FEATURE_GCE_DEFAULT);
    store.setDefault(FEATURE_SCVT, FEATURE_SCVT_DEFAULT);
    store.setDefault(FEATURE_RTE, FEATURE_RTE_DEFAULT);
    store.setDefault(FEATURE_EEX, FEATURE_EEX_DEFAULT);
    store.setDefault(FEATURE_ASIM, FEATURE_ASIM_DEFAULT);
    store.setDefault(FEATURE_SIMULINK, FEATURE_SIMULINK_DEFAULT);
    store.setDefault(FEATURE_DBC, FEATURE_DBC_DEFAULT);
    store.setDefault(FEATURE_GCA, FEATURE_GCA_DEFAULT);
    store.setDefault(FEATURE_ART, FEATURE_ART_DEFAULT);
    store.setDefault(FEATURE_CONVERT, FEATURE_CONVERT_DEFAULT);
    store.setDefault(KEEP_FEATURE_STATE, KEEP_FEATURE_STATE_DEFAULT);
  }

}
