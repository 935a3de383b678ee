/*
 * First page of the parameter-definition wizard, where the user picks which kind of parameter to
 * create and is routed to the matching creation page. A checkbox switches the read-only combo
 * between the seven plain type names and the five derived ones. getNextPage joins a page-name
 * prefix, chosen by the checkbox, with the combo text. It looks that page up in the wizard and
 * hands it to CreateParameterDefTypeWizard.setNextPage, so each combo entry must equal the suffix
 * of a creation page's PAGE_NAME. Next is enabled only while the combo text is non-empty.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.SelectionButtonDialogField;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;
import com.calveria.ab.gce21.ui.wizards.CreateParameterDefTypeWizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * class ConfigParameterMainPage 
 */

public class ConfigParameterMainPage extends AbstractPage
{
    /*****************************************************************************
     * Constants
     *****************************************************************************/
    static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.ConfigParameterMainPage"; //$NON-NLS-1$
    
    /*****************************************************************************
     * Fields
      ****************************************************************************/
    protected SelectionButtonDialogField    derivedParamTypeField;
    /**
     * Its item list is replaced whenever the derived checkbox changes.
     */
    protected ComboDialogField          typeField;                // Combo for the parameter type

    /**
     * Shared by the checkbox and the combo.
     */
    protected DialogFieldAdapter        adapter = new DialogFieldAdapter();

    /*****************************************************************************
     * Private method
     ****************************************************************************/
    protected void createContent()
    {
        // Created in the constructor before any widget exists; doCreateControl later places them
        // in the grid.
        derivedParamTypeField = new SelectionButtonDialogField(SWT.CHECK);
        derivedParamTypeField.setDialogFieldListener(adapter);
        derivedParamTypeField.setLabelText("Derived Parameter Type"); //$NON-NLS-1$

        typeField = new ComboDialogField(SWT.READ_ONLY);
        typeField.setDialogFieldListener(adapter);
        typeField.setLabelText("Type:"); //$NON-NLS-1$
    }

    // ----------------------------------------------------------------------
    // Controls method
    // ----------------------------------------------------------------------

    private final void createDerivedParamTypeControl(Composite parent, int nbCol)
    {
        // An empty one-column cell pushes the checkbox into the second column, and the checkbox
        // spans the remaining nbCol - 1 cells, which is 3 with the default 4 columns.
        DialogField emptyField = new DialogField();
        emptyField.fillIntoGrid(parent, 1);
        derivedParamTypeField.fillIntoGrid(parent, nbCol - 1);
        Button button = derivedParamTypeField.getSelectionButton(parent);
        LayoutUtil.setWidthHint(button, getMaxFieldWidth());
        LayoutUtil.setHorizontalGrabbing(button);
    }

    private final void createTypeControl(Composite parent, int nbCol)
    {
        // Items are set before the combo is placed, so it starts with the plain type list.
        typeField.setItems(getParamDefType());
        typeField.fillIntoGrid(parent, nbCol);
        Combo combo = typeField.getComboControl(parent);
        // Seven rows match the seven plain types, so that list shows without scrolling; the five
        // derived types fit too.
        combo.setVisibleItemCount(7);
        LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
        LayoutUtil.setHorizontalGrabbing(combo);
    }
    
    // ----------------------------------------------------------------------
    // Getters / Setters
    // ----------------------------------------------------------------------
    protected String[] getParamDefType()
    {
       
        // Each name is appended to the CreateConfigParamPage_ prefix in getNextPage, so it must
        // match a creation page's PAGE_NAME suffix exactly; for example, BooleanParamDef yields
        // the name of CreateBooleanParamDefPage.
        String[] paramDefTypes = new String[] { "BooleanParamDef", //$NON-NLS-1$
                                                "EnumParamDef", //$NON-NLS-1$
                                                "FloatParamDef", //$NON-NLS-1$
                                                "FunctionNameDef", //$NON-NLS-1$
                                                "IntegerParamDef", //$NON-NLS-1$
                                                "LinkerSymbolDef", //$NON-NLS-1$
                                                "StringParamDef"}; //$NON-NLS-1$
        return paramDefTypes;
    }

    protected String[] getDerivedParamDefType()
    {
        // Appended to the CreateDerivedParamTypePage_ prefix; for example, DerivedBooleanParamDef
        // yields the PAGE_NAME of CreateDerivedBooleanParamDefPage.
        String[] paramDefTypes = new String[] { "DerivedBooleanParamDef", //$NON-NLS-1$
                                                "DerivedEnumParamDef", //$NON-NLS-1$
                                                "DerivedFloatParamDef", //$NON-NLS-1$
                                                "DerivedIntegerParamDef", //$NON-NLS-1$
                                                "DerivedStringParamDef"}; //$NON-NLS-1$
        return paramDefTypes;
    }
    
    /*****************************************************************************
     * Management methods
     ****************************************************************************/
    /****************************************************************************/
    /**
     * getNumberOfColumns
     * 
     * @return
     */
    /****************************************************************************/
    protected int getNumberOfColumns()
    {
        // Four grid columns; the checkbox row uses one indent cell plus three.
        return 4;
    }
    
    /****************************************************************************/
    /**
     * Description Methode doCreateControl..
     * 
     * @param parent
     * @return void
    **/
    /****************************************************************************/
    @Override
    protected void doCreateControl(Composite parent)
    {
        int nbColumns = getNumberOfColumns();

        // Initialize dialogUnits
        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        layout.numColumns = nbColumns;
        composite.setLayout(layout);

        // The checkbox row is built first, so it sits above the type combo.
        createDerivedParamTypeControl(composite, nbColumns);
        createTypeControl(composite, nbColumns);
        
        setControl(composite);
    }
    

    /*****************************************************************************
     * Page description methods
     ****************************************************************************/
    /****************************************************************************/
    /**
     * Description Methode doGetDescription..
     * 
     * @return String
    **/
    /****************************************************************************/
    protected String doGetDescription()
    {
        return "Select the type of object to instantiate"; //$NON-NLS-1$
    }
    
    /****************************************************************************/
    /**
     * Description Methode doGetTitle..
     * 
     * @return String
    **/
    /****************************************************************************/
    protected String doGetTitle()
    {
        return "Type to create"; //$NON-NLS-1$
    }

    /****************************************************************************/
    /**
     * doIsPageComplete
     * 
     * @return
     */
    /****************************************************************************/
    protected boolean doIsPageComplete()
    {
        // Returns false whatever the selection; moving on goes through canFlipToNextPage and
        // getNextPage.
        return false;
    }
    
    /****************************************************************************/
    /**
     * doValidateRules
     * 
     * @return
     */
    /****************************************************************************/
    protected IStatus doValidateRules()
    {
       // No status is produced here; the selection checks are in fireDialogFieldChanged and
       // canFlipToNextPage.
       return null;
    }


    /****************************************************************************/
    /**
     * fireDialogFieldChanged
     * 
     * @param field
    **/
    /****************************************************************************/
    protected void fireDialogFieldChanged( DialogField field)
    {
        IStatus status = new WizardStatus(IStatus.OK, null);
        
        // A combo change marks the page complete only when the combo text is non-null and
        // non-empty.
        if(field==typeField)
        {
            setPageComplete((typeField.getText()!=null && !typeField.getText().equals("")));
        }
        else if(field == derivedParamTypeField)
        {
            // Toggling the checkbox swaps the whole item list: derived names when checked, plain
            // names when unchecked.
            if(derivedParamTypeField.isSelected())
                typeField.setItems(getDerivedParamDefType());
            else
                typeField.setItems(getParamDefType());
        }
    }
    
    /*****************************************************************************
     * Wizard flow methods
     ****************************************************************************/
    @Override
    public IWizardPage getNextPage()
    {
       // Example: with the checkbox clear and IntegerParamDef selected, the name ends in
       // CreateConfigParamPage_IntegerParamDef. With it checked and DerivedIntegerParamDef
       // selected, it ends in CreateDerivedParamTypePage_DerivedIntegerParamDef, the PAGE_NAME of
       // CreateDerivedIntegerParamDefPage.
       String nextPageName = null;
       if(derivedParamTypeField.isSelected())
           nextPageName = "com.calveria.ab.gce21.ui.wizards.pages.CreateDerivedParamTypePage_"+typeField.getText(); //$NON-NLS-1$
       else
           nextPageName = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_"+typeField.getText(); //$NON-NLS-1$
       
       // The page found by name becomes the wizard's next page. The cast requires that page to
       // extend BasicCreateConfigParamPage, as CreateBooleanParamDefPage does.
       IWizardPage nextPage = getWizard().getPage(nextPageName);
       ((CreateParameterDefTypeWizard)getWizard()).setNextPage((BasicCreateConfigParamPage)nextPage);
       return nextPage;
    }

    @Override
    public boolean canFlipToNextPage() {
       // Same non-null, non-empty check as in fireDialogFieldChanged; the checkbox state plays no
       // part.
       if(typeField.getText()!=null && !typeField.getText().equals(""))
          return true;
       else
          return false;
    }
    

    // ----------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------
    public ConfigParameterMainPage()
    {
        super(PAGE_NAME);
        // Fields are created here so that doCreateControl and the getters find them.
        createContent();
    }
    
    public boolean isDerived()
    {
        // True while the derived checkbox is checked.
        return derivedParamTypeField.isSelected();
    }
    /*****************************************************************************
     * Getters
     ****************************************************************************/
    public String getConfigParamType()
    {
        // Raw combo text, for example "FloatParamDef".
        return typeField.getText();
    }

}
