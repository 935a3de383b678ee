/*
 * Base wizard page that gathers the short name and the lower and upper multiplicity of a new
 * configuration parameter inside a ParamConfContainerDef. The constructor builds the fields
 * through createContent. doCreateControl lays them out and then calls createSpecificControl so
 * subclasses can add their own controls, and subclasses name their type through
 * getParameterDefinitionType for the title and description. Each field change reaches
 * fireDialogFieldChanged, which asks needsValidation whether to run validateRules; doValidateRules
 * checks the short name, then the multiplicity, and stops at the first failure. Back always
 * returns to the wizard's starting page, and Next is never offered.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigurationClass;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.validators.MultiplicityValidator;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;
import com.calveria.ab.common21.ui.validators.ShortNameValidator21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Class BasicCreateConfigParamPage
 */

public class BasicCreateConfigParamPage extends AbstractPage
{
  /*****************************************************************************
   * Constants
   ****************************************************************************/
  static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_Basic"; //$NON-NLS-1$

  /**
   * Prefilled into both multiplicity text fields when their controls are created, so an untouched
   * page submits lower 1 and upper 1.
   */
  private static String DEFAULT_MULTIPLICITY = "1"; //$NON-NLS-1$

  /*****************************************************************************
   * Fields
   ****************************************************************************/
  private ParamConfContainerDef paramConfContainerDef;

  /**
   * One listener shared by every field on this page; subclasses register their own fields with it
   * too, as the Boolean default-value combo does.
   */
  protected DialogFieldAdapter stringAdapter = new DialogFieldAdapter();

  /**
   * Protected so subclasses can read the short name; the two multiplicity fields stay private and
   * are exposed only as text through getMultiplicity.
   */
  protected StringDialogField shortNameField;
  private StringDialogField lowerMultiplicityField;
  private StringDialogField upperMultiplicityField;

  /**
   * Built in the constructor over the container's existing parameters, with ConfigParameter as the
   * element type, and applied to the short-name text.
   */
  private ShortNameValidator21<ConfigParameter> validator_ShortName;
  /**
   * Checks the two-element {lower, upper} text array from getMultiplicity.
   */
  private MultiplicityValidator validator_Multiplicity;

  /*****************************************************************************
   * Private methods
   ****************************************************************************/
  /*****************************************************************************
   * Getters / Setters
   ****************************************************************************/
  /****************************************************************************/
  /**
   * getImplConfigClasses
   * 
   * @return
   */
  /****************************************************************************/
  private String[] getImplConfigClasses()
  {
    // Collects the name of each ConfigurationClass literal, in the order of
    // ConfigurationClass.VALUES.
    List<String> values = new ArrayList<String>();

    for (ConfigurationClass cc : ConfigurationClass.VALUES)
    {
      values.add(cc.getName());
    }

    // A zero-length array argument lets toArray allocate a String[] of exactly the list size.
    return values.toArray(new String[0]);
  }

  /*****************************************************************************
   * Controls method
   ****************************************************************************/
  /****************************************************************************/
  /**
   * createShortNameControls
   * 
   * @param parent
   * @param nbCol
   */
  /****************************************************************************/
  private final void createShortNameControls(Composite parent, int nbCol)
  {
    // Spans all nbCol columns, so with the default four columns the short name fills a whole row.
    // Width hint and horizontal grabbing are applied only after fillIntoGrid has placed the text
    // widget.
    shortNameField.fillIntoGrid(parent, nbCol);
    Text text = shortNameField.getTextControl(null);
    LayoutUtil.setWidthHint(text, getMaxFieldWidth());
    LayoutUtil.setHorizontalGrabbing(text);
  }

  /****************************************************************************/
  /**
   * createLowerMultiplicityControls
   * 
   * @param parent
   * @param nbCol
   */
  /****************************************************************************/
  private final void createLowerMultiplicityControls(Composite parent, int nbCol)
  {
    lowerMultiplicityField.fillIntoGrid(parent, nbCol);
    Text text = lowerMultiplicityField.getTextControl(null);
    // The default goes into the Text widget obtained after fillIntoGrid, so getMultiplicity
    // returns "1" for this field until the user edits it.
    text.setText(DEFAULT_MULTIPLICITY);
    LayoutUtil.setHorizontalGrabbing(text);
  }

  /****************************************************************************/
  /**
   * createUpperMultiplicityControls
   * 
   * @param parent
   * @param nbCol
   */
  /****************************************************************************/
  private final void createUpperMultiplicityControls(Composite parent, int nbCol)
  {
    upperMultiplicityField.fillIntoGrid(parent, nbCol);
    Text text = upperMultiplicityField.getTextControl(null);
    // Same default as the lower field, giving a 1..1 multiplicity unless edited.
    text.setText(DEFAULT_MULTIPLICITY);
    LayoutUtil.setHorizontalGrabbing(text);
  }

  /*****************************************************************************
   * Management methods
   ****************************************************************************/
  /****************************************************************************/
  /**
   * createContent
   */
  /****************************************************************************/
  protected void createContent()
  {
    // Runs from the constructor before the container and validators are assigned, so overrides
    // must call super first and must not use them. stringAdapter is already set here because field
    // initializers run before the constructor body.
    shortNameField = new StringDialogField();
    shortNameField.setDialogFieldListener(stringAdapter);
    shortNameField.setLabelText(CommonUIMessages.label_shortName + ":"); //$NON-NLS-1$

    lowerMultiplicityField = new StringDialogField();
    lowerMultiplicityField.setDialogFieldListener(stringAdapter);
    lowerMultiplicityField.setLabelText(CommonUIMessages.label_lowerMultiplicity + ":"); //$NON-NLS-1$

    upperMultiplicityField = new StringDialogField();
    upperMultiplicityField.setDialogFieldListener(stringAdapter);
    upperMultiplicityField.setLabelText(CommonUIMessages.label_upperMultiplicity + ":"); //$NON-NLS-1$
  }

  /**
   * Hook for type-specific controls, empty here. It is called last, after the multiplicity row,
   * with the full column count.
   */
  protected void createSpecificControl(Composite parent, int nbColumns)
  {
  }

  /****************************************************************************/
  /**
   * doCreateControl
   * 
   * @param parent
   */
  /****************************************************************************/
  @Override
  protected void doCreateControl(Composite parent)
  {
    // Example with the default of 4: the short name takes all 4 columns, and lower and upper each
    // get 4 / 2 = 2 and share one row. An odd count such as 5 would give each 2 and leave one cell
    // of that row empty.
    int nbColumns = getNumberOfColumns();
    // Dialog units are initialized from the parent's font before any control is built, so later
    // dialog-unit conversions use that font.
    initializeDialogUnits(parent);
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setFont(parent.getFont());
    GridLayout layout = new GridLayout();
    layout.numColumns = nbColumns;
    composite.setLayout(layout);

    createShortNameControls(composite, nbColumns);
    createLowerMultiplicityControls(composite, nbColumns / 2);
    createUpperMultiplicityControls(composite, nbColumns / 2);
    createSpecificControl(composite, nbColumns);

    // Registers the composite as the page's control, which JFace needs before it can show the
    // page.
    setControl(composite);
  }

  /*****************************************************************************
   * Page description methods
   ****************************************************************************/
  /****************************************************************************/
  /**
   * doGetDescription
   * 
   * @return
   */
  /****************************************************************************/
  @Override
  protected String doGetDescription()
  {
    // NLS.bind puts the subclass's type name into the message placeholder; with the base class's
    // empty name, the placeholder becomes empty.
    return NLS.bind(CommonUIMessages.generic_wizardPage_desc, getParameterDefinitionType());
  }

  /****************************************************************************/
  /**
   * doGetTitle
   * 
   * @return
   */
  /****************************************************************************/
  @Override
  protected String doGetTitle()
  {
    return NLS.bind(CommonUIMessages.generic_wizardPage_title, getParameterDefinitionType());
  }

  /*****************************************************************************
   * Validation methods
   ****************************************************************************/
  /****************************************************************************/
  /**
   * isPageComplete
   * 
   * @return
   */
  /****************************************************************************/
  @Override
  protected boolean doIsPageComplete()
  {
    // A page that is not on screen reports itself complete without validating, so only the visible
    // page is checked against the rules.
    if (!isCurrentPage())
      return true;
    return validateRules().isOK();
  }

  /****************************************************************************/
  /**
   * doValidateRules
   * 
   * @return
   */
  /****************************************************************************/
  @Override
  protected IStatus doValidateRules()
  {
    // Validate <Short-name>
    IStatus status = new WizardStatus(IStatus.OK, null);
    // The chain starts from OK so the short-name check always runs. After the first non-OK result,
    // the later check is skipped and that status is returned; for example, a rejected short name
    // hides any multiplicity problem.
    if (status.getSeverity() == IStatus.OK)
    {
      status = validator_ShortName.validate(shortNameField.getText());
    }
    if (status.getSeverity() == IStatus.OK)
    {
      // Validates the raw {lower, upper} text pair.
      status = validator_Multiplicity.validate(getMultiplicity());
    }
    return status;
  }

  /****************************************************************************/
  /**
   * fireDialogFieldChanged
   * 
   * @param field
   */
  /****************************************************************************/
  @Override
  protected void fireDialogFieldChanged(DialogField field)
  {
    // Changes that need no validation pass this OK status to updateStatus in place of a validation
    // result.
    IStatus status = new WizardStatus(IStatus.OK, null);
    if (needsValidation(field))
    {
      status = validateRules();
    }
    updateStatus(status);
    // The page counts as complete when the status has no message or is a warning.
    // IMessageProvider.WARNING has the same value as IStatus.WARNING, so a warning does not block
    // the page here, whereas doIsPageComplete requires isOK.
    setPageComplete((status.getMessage() == null) || (status.getSeverity() == IMessageProvider.WARNING));
  }

  /**
   * Column count of the page grid; each multiplicity field takes half of it.
   */
  protected int getNumberOfColumns()
  {
    return 4;
  }

  /****************************************************************************/
  /**
   * getParameterDefinitionType
   * 
   * @return Name of the parameter definition type handled by the page
   */
  /****************************************************************************/
  protected String getParameterDefinitionType()
  {
    // Empty in the base page, so title and description get an empty type name unless a subclass
    // overrides this.
    return ""; //$NON-NLS-1$
  }

  /****************************************************************************/
  /**
   * needsValidation
   * 
   * @param field
   * @return
   */
  /****************************************************************************/
  protected boolean needsValidation(DialogField field)
  {
    // A change to the short name is always validated.
    if (field.equals(shortNameField))
    { // Validate <Short-name>
      return true;
    }

    else if (field.equals(lowerMultiplicityField) || field.equals(upperMultiplicityField))
    {
      // A multiplicity change is validated only once a short name has been typed, so editing
      // multiplicity first does not raise the short-name error. Any other field, including
      // subclass fields, returns false and resets the status to OK.
      if (!shortNameField.getText().isEmpty())
        return true;
    }

    return false;
  }

  // ----------------------------------------------------------------------
  // Constructor(s)
  // ----------------------------------------------------------------------
  /****************************************************************************/
  /**
   * BasicCreateConfigParamPage
   * 
   * @param pageName
   * @param containerDef
   */
  /****************************************************************************/
  protected BasicCreateConfigParamPage(String pageName, ParamConfContainerDef containerDef)
  {
    // The order matters: fields are created first, then the container is stored, and only then can
    // the short-name validator read its parameters. A null containerDef fails at getParameters().
    super(pageName);
    createContent();
    paramConfContainerDef = containerDef;
    validator_ShortName = new ShortNameValidator21<ConfigParameter>(paramConfContainerDef.getParameters(),
        ConfigParameter.class);
    validator_Multiplicity = new MultiplicityValidator();
  }

  public BasicCreateConfigParamPage(ParamConfContainerDef containerDef)
  {
    // Uses this class's PAGE_NAME. Subclasses pass their own names through the protected
    // constructor, and ConfigParameterMainPage looks up pages by those names.
    this(PAGE_NAME, containerDef);
  }

  /*****************************************************************************
   * Getters
   ****************************************************************************/
  public String[] getMultiplicity()
  {
    // Returns a new array of the unparsed texts, lower first and upper second; with untouched
    // fields it is {"1", "1"}.
    String[] result = new String[]
    { lowerMultiplicityField.getText(), upperMultiplicityField.getText() };
    return result;
  }

  public String getParameterDefinitionName()
  {
    return shortNameField.getText();
  }

  public IWizardPage getPreviousPage()
  {
    // Back always returns to the wizard's starting page, whichever page led here.
    return getWizard().getStartingPage();
  }

  public boolean canFlipToNextPage()
  {
    // Always false, so no parameter-creation page offers Next.
    return false;
  }

}
