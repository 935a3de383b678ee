package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.validators.MultiplicityValidator;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;
import com.calveria.ab.common30.ui.validators.ShortNameValidator30;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Class implementing the "Basic" page
 * for the creation of a new ConfigParameter wizard
 * 
 */
public class BasicCreateConfigParamPage extends AbstractPage
{
    //------------------------
    // Class Definitions
    //------------------------
    /**
     * Page name for page id
     */
    static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_Basic"; //$NON-NLS-1$

    //------------------------
    // Static Attributes
    //------------------------
    /** Initial value of the lower and upper multiplicity fields */
    private static String DEFAULT_MULTIPLICITY = "1";

    //------------------------
    // Constructors
    //------------------------
    /**
     * Constructor protected to force the page parameters
     * 
     * @param pageName
     * @param containerDef
     */
    protected BasicCreateConfigParamPage(String pageName, ParamConfContainerDef containerDef)
    {
        // Delegate parameters to super class
        super(pageName);
        // Create the Page controls
        createContent();
        
        // createContent has already run above, before this field is set, so createContent and its
        // overrides must not use the container definition.
        this.paramConfContainerDef = containerDef;

        // Create the validator for short name
        validator_ShortName = new ShortNameValidator30<ConfigParameter>(paramConfContainerDef.getParameters(), ConfigParameter.class);
        // Create the validator for lower and upper multiplicities
        validator_Multiplicity = new MultiplicityValidator();
    }

    /**
     * Constructor
     */
    public BasicCreateConfigParamPage(ParamConfContainerDef containerDef)
    {
        // Delegate work to protected constructor
        this(PAGE_NAME, containerDef);
    }

    //-----------------------
    // Getter
    //-----------------------
    /**
     * Get the Mulitplicity (as an array)
     * @return
     */
    public String[] getMultiplicity()
    {
        // Lower bound first, upper bound second; the multiplicity validator receives this array as
        // is. With untouched fields it is {"1", "1"}.
        return new String[] { lowerMultiplicityField.getText(), upperMultiplicityField.getText() };
    }

    /**
     * Get Parameter Definition Name
     * 
     * @return
     */
    public String getParameterDefinitionName()
    {
        return shortNameField.getText();
    }

    //-----------------------
    // Instances Attributes & methods
    //-----------------------
    protected AbstractPage.DialogFieldAdapter stringAdapter = new DialogFieldAdapter();
    /**
     * Set in createContent, which the constructor calls, so these fields are non-null from
     * construction on. Their widgets exist only after doCreateControl.
     */
    protected StringDialogField shortNameField;
    private StringDialogField lowerMultiplicityField;
    private StringDialogField upperMultiplicityField;

    private ParamConfContainerDef paramConfContainerDef;
    // Validators:
    private ShortNameValidator30<ConfigParameter> validator_ShortName;
    private MultiplicityValidator validator_Multiplicity;

    //-----------------------
    // Instances methods
    //-----------------------
    /**
     * Create controls allowing to edit short name
     * 
     * @param group
     * @param nbColumns 
     */
    private final void createShortNameControls(Composite group, int nbColumns)
    {
        // Make shortName field use all available space
        shortNameField.fillIntoGrid(group, nbColumns);
        // Fetched after fillIntoGrid has built the widget, so no parent is passed here.
        Text shortNameControl = shortNameField.getTextControl(null);
        LayoutUtil.setWidthHint(shortNameControl, getMaxFieldWidth());
        LayoutUtil.setHorizontalGrabbing(shortNameControl);
    }

    /**
     * Create controls allowing to edit lower multiplicity
     * 
     * @param group
     * @param nbColumns 
     */
    private final void createLowerMultiplicityControls(Composite group, int nbColumns)
    {
        // Make lower multiplicity field use half the available space
        lowerMultiplicityField.fillIntoGrid(group, nbColumns);
        Text lowerMultiplicityControl = lowerMultiplicityField.getTextControl(null);
        // Both bounds start at DEFAULT_MULTIPLICITY, giving 1..1 until the user edits them.
        lowerMultiplicityControl.setText(DEFAULT_MULTIPLICITY);
        LayoutUtil.setHorizontalGrabbing(lowerMultiplicityControl);
    }

    /**
     * Create Controls allowing to edit upper multiplicity
     * 
     * @param group
     * @param nbColumns 
     */
    private final void createUpperMultiplicityControls(Composite group, int nbColumns)
    {
        // Make upper multiplicity field use half the available space
        upperMultiplicityField.fillIntoGrid(group, nbColumns);
        Text upperMultiplicityControl = upperMultiplicityField.getTextControl(null);
        upperMultiplicityControl.setText(DEFAULT_MULTIPLICITY);
        LayoutUtil.setHorizontalGrabbing(upperMultiplicityControl);
    }

    /**
     * Create the controls
     */
    protected void createContent()
    {
        // create the fields for Short Name:
        shortNameField = new StringDialogField();
        shortNameField.setDialogFieldListener(stringAdapter);
        shortNameField.setLabelText(CommonUIMessages.label_shortName + ":"); //$NON-NLS-1$

        // create the fields for LowerMultiplicity:
        lowerMultiplicityField = new StringDialogField();
        lowerMultiplicityField.setDialogFieldListener(stringAdapter);
        lowerMultiplicityField.setLabelText(CommonUIMessages.label_lowerMultiplicity + ":"); //$NON-NLS-1$

        // create the fields for UpperMultiplicity:
        upperMultiplicityField = new StringDialogField();
        upperMultiplicityField.setDialogFieldListener(stringAdapter);
        upperMultiplicityField.setLabelText(CommonUIMessages.label_upperMultiplicity + ":"); //$NON-NLS-1$
    }

    /**
     * Method for creating control other than Short Name and Multiplicity
     * 
     * @param parent
     * @param nbColumns
     */
    protected void createSpecificControl(Composite parent, int nbColumns)
    {
        // DO NOTHING by default: subclasses add their own controls
    }

    /**
     * Fill the page
     * 
     * @param composite container parent
     */
    @Override
    protected void doCreateControl(Composite parent)
    {
        // Each multiplicity field gets half of this: with 4 columns, 4 / 2 = 2 each, so together
        // they fill one grid row. An odd count would lose a column to integer division.
        int nbColumns = getNumberOfColumns();

        // SetupDialog content
        initializeDialogUnits(parent);
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setFont(parent.getFont());
        GridLayout layout = new GridLayout();
        layout.numColumns = nbColumns;
        composite.setLayout(layout);

        // Create the controls:
        createShortNameControls(composite, nbColumns);
        createLowerMultiplicityControls(composite, nbColumns / 2);
        createUpperMultiplicityControls(composite, nbColumns / 2);
        // Added last, so subclass controls appear below the short name and multiplicity fields.
        createSpecificControl(composite, nbColumns);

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
        return NLS.bind(CommonUIMessages.generic_wizardPage_desc, getParameterDefinitionType());
    }

    /**
     * Get the title of the page
     * 
     * @return title of the page
     */
    @Override
    protected String doGetTitle()
    {
        return NLS.bind(CommonUIMessages.generic_wizardPage_title, getParameterDefinitionType());
    }

    /**
     * Tells whether the page is complete.
     * 
     * @return true if the page is complete
     */
    @Override
    protected boolean doIsPageComplete()
    {
        // A page that is not showing reports complete, so it never holds back the wizard while
        // another page is displayed. Rules are checked only for the visible page.
        if( isCurrentPage() == false ) {
            return true;
        }
        return validateRules().isOK();
    }

    /**
     * Validate all the rules
     * 
     * @return status of validation
     */
    @Override
    protected IStatus doValidateRules()
    {
        IStatus status = new WizardStatus(IStatus.OK, null);

        // Rules run in order and stop at the first non-OK status. A bad short name, or even a
        // warning on it, hides any multiplicity problem.
        if (status.getSeverity() == IStatus.OK) {
            status = validator_ShortName.validate(shortNameField.getText());
        }
        
        if (status.getSeverity() == IStatus.OK) {
            status = validator_Multiplicity.validate(getMultiplicity());
        }

        return status;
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

        // Fields that need no validation leave the status at OK with no message, which clears any
        // earlier message.
        if (needsValidation(field) == true) {
            status = validateRules();
        }
        updateStatus(status);

        // The page is complete when there is no message or only a warning. Errors and other
        // severities that carry a message keep it incomplete.
        setPageComplete(status.getMessage() == null || status.getSeverity() == IStatus.WARNING);
    }

    /**
     * Get the number of columns required to this page user interface
     * 
     * @return number of columns
     */
    protected int getNumberOfColumns()
    {
        // Subclasses may widen the grid. Keep the count even so the two multiplicity fields split
        // it equally.
        return 4;
    }

    /**
     * Method for overriding that provides the name of the Parameter Definition
     * type.
     * 
     * @return
     */
    protected String getParameterDefinitionType()
    {
        // Each concrete page overrides this to supply the type name bound into the title and
        // description.
        return "";
    }

    /**
     * check if fieldValue needs validation
     * 
     * @param field
     *            Field to validate
     * 
     * @return true if needs validation
     */
    protected boolean needsValidation(DialogField field)
    {
        final boolean retVal;

        // Short name edits always revalidate, because the short name validator is built from the
        // container's existing parameters.
        if (field.equals(shortNameField) == true) {
            retVal = true;
        }
        else if (field.equals(lowerMultiplicityField) == true || field.equals(upperMultiplicityField) == true) {
            // These field have to be validated only if ShortName has a value
            if (shortNameField.getText().isEmpty() == true) {
                retVal = false;
            }
            else {
                retVal = true;
            }
        }
        else {
            // Any other field, including controls added by subclasses, triggers no validation.
            retVal = false;
        }

        return retVal;
    }

    /**
     * Get the previous page
     * 
     * @return previous page
     */
    @Override
    public IWizardPage getPreviousPage()
    {
        // Always the starting page, because the main page picks this page by name rather than by
        // position.
        return getWizard().getStartingPage();
    }

    /**
     * Can not flip to next page
     * 
     * @return true if can flip
     */
    @Override
    public boolean canFlipToNextPage()
    {
        // This page ends the wizard; Finish is the only way forward.
        return false;
    }
}
