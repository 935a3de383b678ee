/*
 * Preference page with one checkbox per license token, the license manager's error text, and a
 * keep-state checkbox. All values are kept in the plugin's preference store. On OK it checks in
 * the new and legacy licenses of every feature except SCVT, saves the checkboxes, and then checks
 * licenses out again from the saved choices. A failed checkout turns the stored choice back off.
 * It then tells the user to restart when the state of SCVT, AAT or GCE differs from before the
 * save.
 */
package com.calveria.ab.licensing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

import com.calveria.ab.licensing.AutosarBuilderLicenseManagement.Token;

public class LicenseManagementPreferencePage extends FieldEditorPreferencePage  implements IWorkbenchPreferencePage
{

  /**
   * Token checkboxes in token order; performDefaults uses them to look up each token by preference
   * name.
   */
  private List<BooleanFieldEditor> myFields = new ArrayList<BooleanFieldEditor>();

  private BooleanFieldEditor keepStateField;

  public LicenseManagementPreferencePage() {
    super("", FieldEditorPreferencePage.GRID); //$NON-NLS-1$
  }

  public LicenseManagementPreferencePage(String title) {
    super(title, FieldEditorPreferencePage.GRID);
  }

  public LicenseManagementPreferencePage(String title, ImageDescriptor image) {
    super(title, image, FieldEditorPreferencePage.GRID);
  }

  public void init(IWorkbench workbench) {
    // Nothing to be done here. Keep a placeholder
    // to remember that there is a possibility to do something
  }

  /**
   * Creates the field editors. Field editors are abstractions of the common
   * GUI blocks needed to manipulate various types of preferences. Each field
   * editor knows how to save and restore itself.
   */

  protected void createFieldEditors()
  {
    Composite comp = new Composite(getFieldEditorParent(), 0);
    GridData gd = new GridData(GridData.FILL_VERTICAL);
    comp.setLayoutData(gd);
    comp.setFont(getFieldEditorParent().getFont());
   
    // Needs the plugin to be started, so that getDefault is non-null and start has filled the
    // token list.
    for (Token tok : AutosarBuilderLicenseManagement.getDefault().getTokens())
    {
      // create editor for token
      BooleanFieldEditor bfe = new BooleanFieldEditor(tok.feature, tok.feature, comp);
      // The count gets an "s" above one. An in-use RTE token shows "  RTE Generation   (8 tokens,
      // in use)", while an idle GCE token shows "  GCE   (2 tokens)".
      bfe.setLabelText("  " + tok.name
                       + (tok.inUse() ? ("   (" + tok.nbTokens + " token" + (tok.nbTokens > 1 ? 
                                                                               "s" : "") + ", in use)")
                                      : ("   (" + tok.nbTokens + " token" + (tok.nbTokens > 1 ? 
                                                                             "s" : "") + ")")));
      // Disallow UnCheck when token in use

      if (tok.inUse() && tok.feature != ILicenseManagementPreferencePage.FEATURE_SCVT)
      {
        bfe.setEnabled(false, comp);
      }

      // Allow Check when Token was not checked-out
      if (!tok.checkout)
      {
        bfe.setEnabled(true, comp);
      }

      addField(bfe);
      myFields.add(bfe);
    }

    // Error Message
    FieldEditor errMsg = new FieldEditor()
    {
      public int getNumberOfControls()
      {
        return 1;
      }

      protected void doStore()
      {}

      protected void doLoadDefault()
      {}

      protected void doLoad()
      {}

      protected void doFillIntoGrid(Composite parent, int numColumns)
      {}

      protected void adjustForNumColumns(int numColumns)
      {}
    };

    errMsg.setEnabled(true, comp);
    errMsg.setLabelText("\n" + LicenseManager.getInstance().getErrors());
    addField(errMsg);

    // Separate container so the keep-state checkbox sits apart from the feature list.
    Composite comp2 = new Composite(getFieldEditorParent(), 0);
    gd = new GridData(GridData.BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
    comp2.setLayoutData(gd);
    BooleanFieldEditor bfe = new BooleanFieldEditor(ILicenseManagementPreferencePage.KEEP_FEATURE_STATE,
                                                    ILicenseManagementPreferencePage.KEEP_FEATURE_STATE, comp2);
    bfe.setLabelText("  Save the state for all features");
    addField(bfe);
    keepStateField = bfe;
    
  }

  /**
   * Uses the plugin's store, so the checkboxes read and write the same keys that start reads.
   */
  protected IPreferenceStore doGetPreferenceStore()
  {
    return AutosarBuilderLicenseManagement.getDefault().getPreferenceStore();
  }

  protected void performDefaults()
  {
    if (myFields != null)
    {
      Iterator<BooleanFieldEditor> e = myFields.iterator();
      while (e.hasNext())
      {
        FieldEditor pe = (FieldEditor) e.next();
        // Tokens in use keep their current value. Every entry in myFields came from a token, so
        // getToken finds a match here.
        if (!AutosarBuilderLicenseManagement.getDefault().getToken(pe.getPreferenceName()).inUse()) 
        		pe.loadDefault();
      }
    }
    if(keepStateField != null)	keepStateField.loadDefault();
    // Re-runs validation and refreshes the Apply button after values have been reset.
    checkState();
    updateApplyButton();
  }
  
  public boolean performOk()
  {
    LicenseManager licenseManager = LicenseManager.getInstance();

    // Triples of preference key, user-facing label, and a snapshot of the stored value. The
    // snapshot is taken before super.performOk writes the new checkbox values.
    String[] ss = {  ILicenseManagementPreferencePage.FEATURE_SCVT, ILicenseManagementPreferencePage.FEATURE_SCVT_NAME, null,
    		  ILicenseManagementPreferencePage.FEATURE_AAT, "Autosar Authoring Tool (AAT)", null,
    		  ILicenseManagementPreferencePage.FEATURE_GCE, "Generic Configuration Editor (GCE)", null
    };
    // s is the same array as ss, not a copy.
    String[] s = ss;
    for (int i = 0; i < s.length; i += 3)
        s[i + 2] = String.valueOf(AutosarBuilderLicenseManagement.getDefault().getPreferenceStore().getBoolean(s[i]));

    
    // Checkin old tokens
    for (Token tok : AutosarBuilderLicenseManagement.getDefault().getTokens())
    {
      // Without a workbench, features not allowed on the command line are left alone.
      if(!PlatformUI.isWorkbenchRunning()&& !tok.checked_in_command_line)    	  continue;
      // SCVT is neither checked in here nor checked out below, so its licenses stay as they were.
      if (tok.feature != ILicenseManagementPreferencePage.FEATURE_SCVT)
      {
    	  // Both the new and the legacy license are checked in for each such token, whether or not
    	  // its box was ticked.
    	  licenseManager.checkin("AUTOSAR_BUILDER", tok.feature_flexlm,  AutosarBuilderLicenseManagement.version, tok.nbTokens);
    	  licenseManager.checkin("AUTOSAR_BUILDER", AutosarBuilderLicenseManagement.oldFeature,  AutosarBuilderLicenseManagement.oldVersion, tok.nbTokens);
      }
    }

    // Writes the checkbox values to the store; the checkout loop below reads them from there.
    boolean res = super.performOk();
    String newActiveFeatures = null;
    // Checkout new tokens
    for (Token tok : AutosarBuilderLicenseManagement.getDefault().getTokens())
    {
    	if (tok.feature != ILicenseManagementPreferencePage.FEATURE_SCVT)
    	{
    		// The flag is refreshed from the saved value before the command-line skip, so skipped
    		// tokens still take the user's choice.
    		tok.checkout = AutosarBuilderLicenseManagement.getDefault().getPreferenceStore().getBoolean(tok.feature);

    		// No license checkout on command line unless allowed
    		if(!PlatformUI.isWorkbenchRunning() && !tok.checked_in_command_line)    	  continue;
    		if (tok.checkout)
    		{
    			// New-version checkout first, then legacy. Either failure clears the flag and
    			// turns the stored preference off.
    			if (!licenseManager.checkOutLicense("AUTOSAR_BUILDER", tok.feature_flexlm,  AutosarBuilderLicenseManagement.version, tok.nbTokens, tok.feature))
    			{
    				tok.checkout = false;
    				AutosarBuilderLicenseManagement.getDefault().getPreferenceStore().setValue(tok.feature, false);
    			}
    			else
    			{
    				if (!licenseManager.checkOutLicense("AUTOSAR_BUILDER", AutosarBuilderLicenseManagement.oldFeature,AutosarBuilderLicenseManagement.oldVersion, tok.nbTokens, tok.feature))
    				{
    					// No legacy token, rollback
    					tok.checkout = false;
    					AutosarBuilderLicenseManagement.getDefault().getPreferenceStore().setValue(tok.feature, false);
    				}
    			}
    		}
    	}
    	// something has changed for one of the following tokens -> warn !
    	// - info the user about changes
    	for (int i = 0; i < s.length; i += 3)
    	{
    		if (s[i].equals(tok.feature))
    		{
    			if (Boolean.valueOf(s[i + 2]).booleanValue() != AutosarBuilderLicenseManagement.getDefault().getPreferenceStore().getBoolean(tok.feature))
    			{
    				String txt = s[i + 1];
    				newActiveFeatures =   (newActiveFeatures == null ? txt : newActiveFeatures + ", and " + txt);
    			}
    		}
    	}

    }
    if (newActiveFeatures != null)
    {
    	// When the SCVT label is among the changes, the message only asks for a restart; otherwise
    	// it also offers closing and reopening views.
    	String txt = (newActiveFeatures.indexOf("SCVT") >= 0 ? "" : " or close/reopen views");
    	MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "License changing", "You need to restart the tool" 
    			+ txt + " to see changes on " + newActiveFeatures);
    }

    // Returns the result of saving the page, whatever the license checkouts did.
    return res;
  }
}
