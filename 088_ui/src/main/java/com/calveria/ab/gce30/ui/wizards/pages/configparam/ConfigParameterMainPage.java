package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.SelectionButtonDialogField;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;
import com.calveria.ab.gce30.ui.wizards.CreateParameterDefTypeWizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Class implementing the main page selecting the parameter definition type
 *         for the creation of a new ConfigParameter wizard
 * 
 */
public class ConfigParameterMainPage extends AbstractPage
{
    //------------------------
    // Class Definitions
    //------------------------
    /**
     * Page name for page id
     */
    static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.ConfigParameterMainPage"; //$NON-NLS-1$

    //------------------------
    // Constructors
    //------------------------
    /**
     * Constructor
     */
    public ConfigParameterMainPage()
    {
        super(PAGE_NAME);
        // Create the Page controls
        createContent();
    }

    //-----------------------
    // Instances Attributes & methods
    //-----------------------
    protected SelectionButtonDialogField derivedParamTypeField;
    protected ComboDialogField typeField;

    protected DialogFieldAdapter adapter = new DialogFieldAdapter();
    //-----------------------
    // Instances methods
    //-----------------------
    /**
     * Create derivedParamType control
     * 
     * @param composite
     * @param nbColumns
     */
    private final void createDerivedParamTypeControl(Composite composite, int nbColumns)
    {
        // A blank one-column cell indents the check box, which then spans the remaining
        // nbColumns-1 columns: 3 of the 4.
        DialogField emptyDialog =new DialogField();
        emptyDialog.fillIntoGrid(composite,1);
        
        derivedParamTypeField.fillIntoGrid(composite, nbColumns-1);
        Button derivedParamTypeControl = derivedParamTypeField.getSelectionButton(composite);
        LayoutUtil.setWidthHint(derivedParamTypeControl, getMaxFieldWidth());
        LayoutUtil.setHorizontalGrabbing(derivedParamTypeControl);
    }

    /**
     * Create Controls allowing to select the parameter definition type
     * 
     * @param composite
     * @param nbColumns
     */
    private final void createTypeControl(Composite composite, int nbColumns)
    {
        // Starts with the non-derived list, matching the unchecked box.
        typeField.setItems(getParamDefType());
        typeField.fillIntoGrid(composite, nbColumns);
        Combo typeControl = typeField.getComboControl(composite);
        // 7 is the size of the non-derived list, so every entry shows without scrolling.
        typeControl.setVisibleItemCount(7);
        LayoutUtil.setWidthHint(typeControl, getMaxFieldWidth());
        LayoutUtil.setHorizontalGrabbing(typeControl);
    }

    /**
     * Create the controls
     */
    protected void createContent()
    {
        // create the field for Derived Parameter Definition Type:

        derivedParamTypeField = new SelectionButtonDialogField(SWT.CHECK);
        derivedParamTypeField.setDialogFieldListener(adapter);
        derivedParamTypeField.setLabelText("Derived Parameter Type");
        // create the field for Parameter Definition Type:
        typeField = new ComboDialogField(SWT.READ_ONLY);
        typeField.setDialogFieldListener(adapter);
        typeField.setLabelText("Type:");
    }

    /** Names of the non-derived parameter definition types */
    protected String[] getParamDefType()
    {
        // getNextPage appends each name to the CreateConfigParamPage_ prefix, so each must match a
        // registered page's name. For example, "BooleanParamDef" gives CreateBooleanParamDefPage's
        // PAGE_NAME.
        return new String[] { "BooleanParamDef", "EnumParamDef", "FloatParamDef", "FunctionNameDef", "IntegerParamDef",
                              "LinkerSymbolDef", "StringParamDef"
                            };
    }

    /** Names of the derived parameter definition types */
    protected String[] getDerivedParamDefType()
    {
        // Same rule with the CreateDerivedParamTypePage_ prefix. For example,
        // "DerivedBooleanParamDef" gives CreateDerivedBooleanParamDefPage's PAGE_NAME.
        return new String[] { "DerivedBooleanParamDef", "DerivedEnumParamDef", "DerivedFloatParamDef",
                              "DerivedIntegerParamDef", "DerivedStringParamDef"
                            };
    }

    /**
     * Get the number of columns required to this page user interface
     * 
     * @return number of columns
     */
    protected int getNumberOfColumns()
    {
        return 4;
    }

    /**
     * Fill the page
     * 
     * @param composite container parent
     */
    @Override
    protected void doCreateControl(Composite parent)
    {
        int nbColumns = getNumberOfColumns();

        // SetupDialog content
        initializeDialogUnits(parent);
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        layout.numColumns = nbColumns;
        composite.setLayout(layout);

        // Create the controls:
        createDerivedParamTypeControl(composite, nbColumns);
        createTypeControl(composite, nbColumns);

        // Define the composite as the page control
        setControl(composite);
    }

    /**
     * Get the message describing the page
     * 
     * @return message describing the page
     */
    @Override
    protected String doGetDescription()
    {
        return "Select the type of object to instantiate";
    }

    /**
     * Get the title of the page
     * 
     * @return title of the page
     */
    @Override
    protected String doGetTitle()
    {
        return "Type to create";
    }

    /**
     * Tells whether the page is complete.
     * 
     * @return true if the page is complete
     */
    @Override
    protected boolean doIsPageComplete()
    {
        // Never complete, so Finish stays disabled on this page and the user must move on with
        // Next.
        return false;
    }

    /**
     * Validate all the rules
     * 
     * @return status of validation
     */
    @Override
    protected IStatus doValidateRules()
    {
        // DO NOTHING
        return null;
    }

    /**
     * Called when a field changed its state
     * 
     * @param field
     *            the field that changed
     */
    @Override
    protected void fireDialogFieldChanged(DialogField field)
    {
        IStatus status = new WizardStatus(IStatus.OK, null);


        if( field == typeField ) {
            // Completeness follows the selection: it is true only while the combo holds non-empty
            // text.
            setPageComplete(typeField.getText()!= null && !typeField.getText().equals(""));
        }
        else if( field == derivedParamTypeField ) {
            // Toggling the box swaps the whole item list between derived and non-derived names.
            if( derivedParamTypeField.isSelected() )
            {
                typeField.setItems(getDerivedParamDefType());
            }
            else
            {
                typeField.setItems(getParamDefType());
            }
        }

    }

    @Override
    public IWizardPage getNextPage()
    {
        String nextPageName = null;

        if( this.derivedParamTypeField.isSelected() ) {
            // The page name is the prefix plus the combo text, and the wizard must hold a page
            // with exactly that name.
            nextPageName = "com.calveria.ab.gce30.ui.wizards.pages.CreateDerivedParamTypePage_" + this.typeField.getText(); //$NON-NLS-1$
        }
        else {
            nextPageName = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_" + this.typeField.getText(); //$NON-NLS-1$
        }

        // Wizard.getPage returns null when no page has that name. Every target page must extend
        // BasicCreateConfigParamPage, and the wizard must be a CreateParameterDefTypeWizard, for
        // the casts below.
        final IWizardPage nextPage = this.getWizard().getPage(nextPageName);

        ((CreateParameterDefTypeWizard) this.getWizard()).setNextPage((BasicCreateConfigParamPage) nextPage);
        return nextPage;

    }

    public boolean isDerived()
    {
        return this.derivedParamTypeField.isSelected();
    }

    public String getConfigParamType()
    {
        return this.typeField.getText();
    }

    /**
     * canFlipToNextPage only when the Type field is set
     * 
     * @return
     */
    @Override
    public boolean canFlipToNextPage()
    {
        boolean retVal = false;

        // Next is enabled only once a type is chosen, matching the completeness set when the type
        // changes.
        if( this.typeField.getText() != null && !this.typeField.getText().equals("") ) {
            retVal = true;
        }
        return retVal;
    }
}
