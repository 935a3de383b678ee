/*
 * Builds a wizard page that collects the short name and the lower and upper multiplicity of a new
 * reference in a given container, and validates them. The constructor first calls createContent to
 * make the dialog fields, then builds the validators from the container. doCreateControl later
 * lays those fields out in a grid and ends with the createSpecificControl hook. doValidateRules
 * checks the name first and the multiplicity only if the name passes, and both
 * fireDialogFieldChanged and doIsPageComplete use its result. Subclasses extend createContent and
 * createSpecificControl and supply the reference kind shown in the title and description.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configref;

import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.validators.MultiplicityValidator;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;
import com.calveria.ab.common21.ui.validators.ShortNameValidator21;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Base wizard page for a new configuration reference in a container. It collects a short name and
 * a lower and upper multiplicity. Subclasses add their own controls through createSpecificControl
 * and name the reference kind through getReferenceDefinitionType, which feeds the title and
 * description.
 */
public class BasicCreateConfigRefPage extends AbstractPage {

	// Page name for this wizard page
	final static String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigRefPage_Basic";//$NON-NLS-1$

	/**
	 * Both multiplicity fields are preset to this value when their controls are built.
	 */
	private static String DEFAULT_MULTIPLICITY = "1";

	/**
	 * Set by a field initialiser, which runs before the constructor body calls createContent, so
	 * every field made there can register it; subclasses register their own fields with this same
	 * instance.
	 */
	protected DialogFieldAdapter stringAdapter = new DialogFieldAdapter(this);

	protected StringDialogField shortNameField;

	/**
	 * Null while createContent runs and set just after it; subclasses read it once the page is
	 * built.
	 */
	protected ParamConfContainerDef paramConfContainerDef;

	/**
	 * Created in createContent and laid out in doCreateControl; getMultiplicity reads their raw
	 * texts.
	 */
	private StringDialogField lowerMultiplicityField;
	private StringDialogField upperMultiplicityField;

	/**
	 * The ConfigReference name validator, checking the name against the sibling references of the container.
	 */
	private ShortNameValidator21<ConfigReference> validator_ShortName;

	/**
	 * Receives the two-element array from getMultiplicity, lower first.
	 */
	private MultiplicityValidator validator_Multiplicity;
	
	/**
	 * Creates fields controls for setting shortName.
	 *
	 * @param fNbColumns
	 *        The number of column.
	 */
	private final void createShortNameControls(Composite parent, int fNbColumns) {
		// fillIntoGrid comes first; only then is the text control fetched, with a null parent, to
		// set its layout hints.
		shortNameField.fillIntoGrid(parent, fNbColumns);
		Text shortNameTextControl = shortNameField.getTextControl(null);
		LayoutUtil.setWidthHint(shortNameTextControl, getMaxFieldWidth());
		LayoutUtil.setHorizontalGrabbing(shortNameTextControl);
	}

	/**
	 * Creates fields controls for setting lower multiplicity.
	 *
	 * @param fNbColumns
	 *        The number of column.
	 */
	private final void createLowerMultiplicityControls(Composite parent, int fNbColumns) {
		lowerMultiplicityField.fillIntoGrid(parent, fNbColumns);
		final Text multiplicityTextControl = lowerMultiplicityField.getTextControl(null);
		// Presets the lower bound, so an untouched page validates the multiplicity pair "1", "1".
		multiplicityTextControl.setText(DEFAULT_MULTIPLICITY);
		LayoutUtil.setHorizontalGrabbing(multiplicityTextControl);
	}

	/**
	 * Creates fields controls for setting upper multiplicity.
	 *
	 * @param fNbColumns
	 *        The number of column.
	 */
	private final void createUpperMultiplicityControls(Composite parent, int fNbColumns) {
		upperMultiplicityField.fillIntoGrid(parent, fNbColumns);
		final Text multiplicityTextControl = upperMultiplicityField.getTextControl(null);
		// Presets the upper bound to the same "1" as the lower one.
		multiplicityTextControl.setText(DEFAULT_MULTIPLICITY);
		LayoutUtil.setHorizontalGrabbing(multiplicityTextControl);
	}

	/**
	 * Creates the content.
	 */
	protected void createContent() {
		// Runs from the constructor, before any SWT control exists, so it only configures the
		// fields; controls are made later in doCreateControl.
		shortNameField = new StringDialogField();
		shortNameField.setDialogFieldListener(stringAdapter);
		shortNameField.setLabelText(CommonUIMessages.label_shortName + ":");

		lowerMultiplicityField = new StringDialogField();
		lowerMultiplicityField.setDialogFieldListener(stringAdapter);
		lowerMultiplicityField.setLabelText(CommonUIMessages.label_lowerMultiplicity + ":");

		upperMultiplicityField = new StringDialogField();
		upperMultiplicityField.setDialogFieldListener(stringAdapter);
		upperMultiplicityField.setLabelText(CommonUIMessages.label_upperMultiplicity + ":");
	}

	/**
	 * This method can be overridden by WizardPage implementations.
	 *
	 * @param parent
	 * 		The parent where the new controls should be added to.
	 * @param fNbColumns
	 * 		The number of column.
	 */
	protected void createSpecificControl(Composite parent, int fNbColumns) {

	}

	/**
	 * Builds the rows in a fixed order: short name across the full width, lower and upper
	 * multiplicity, then the subclass controls. Only then is the composite registered with
	 * setControl.
	 */
	protected void doCreateControl(Composite parent) {

		// Subclasses can override getNumberOfColumns to change every row's span.
		int fNbColumns = getNumberOfColumns();
		// Dialog units must be initialised from the parent's font before any control asks for a
		// width such as getMaxFieldWidth.
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		// Uses the parent's font so the dialog-unit sizes set up above match the text shown.
		composite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.numColumns = fNbColumns;
		composite.setLayout(layout);

		createShortNameControls(composite, fNbColumns);

		// Lower and upper each get half the columns, 2 of the default 4. Integer division drops
		// one column when the count is odd.
		createLowerMultiplicityControls(composite, fNbColumns/2);
		createUpperMultiplicityControls(composite, fNbColumns/2);

		// The hook gets the full column count and adds its rows below the multiplicity rows.
		createSpecificControl(composite,fNbColumns);
		setControl(composite);
	}

	/**
	 * Returns the page description.
	 *
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#doGetDescription()
	 */
	@Override
	protected String doGetDescription() {
		// NLS.bind places the reference kind from getReferenceDefinitionType into the message; the
		// base page supplies an empty string.
		return NLS.bind(CommonUIMessages.generic_wizardPage_desc, getReferenceDefinitionType());
	}

	/**
	 * Returns the page title.
	 *
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#doGetTitle()
	 */
	@Override
	protected String doGetTitle() {
		return NLS.bind(CommonUIMessages.generic_wizardPage_title, getReferenceDefinitionType());
	}

	@Override
	protected boolean doIsPageComplete() {
		// Only the visible page is validated; any other page reports itself complete.
		if (!isCurrentPage()) {
			return true;
		}
		// IStatus.isOK is true only at OK severity, so here a warning blocks completion, while
		// fireDialogFieldChanged lets a warning through.
		return validateRules().isOK();
	}

	@Override
	protected IStatus doValidateRules() {

		// Checks run in order and stop at the first non-OK status, so multiplicity is checked only
		// once the name passes.
		IStatus status = new WizardStatus(IStatus.OK, null);

		// Check the shortname
		if (status.getSeverity() == IStatus.OK) {
			// The name is checked against the references the container held when the page was
			// constructed.
			status = validator_ShortName.validate(shortNameField.getText());
		}

		// Check multiplicity
		if (status.getSeverity() == IStatus.OK) {
			// For example, the defaults give {"1", "1"}.
			status = validator_Multiplicity.validate(getMultiplicity());
		}

		return status;
	}

	@Override
	protected void fireDialogFieldChanged(DialogField field) {

		IStatus status = new WizardStatus(IStatus.OK, null);
		// Fields that need no validation reset the status to OK.
		if (needsValidation(field)) {
			// With 4 columns, a name field left empty while a multiplicity changes skips this call
			// and reports OK.
			status = validateRules();
		}
		updateStatus(status);
		// A warning still lets the page complete; an error, or any other status carrying a
		// message, does not.
		setPageComplete(status.getMessage() == null || status.getSeverity() == IStatus.WARNING);
	}

	/**
	 * Returns the default number of column to use.
	 */
	protected int getNumberOfColumns() {
		// With 4, each multiplicity field spans 2 columns in doCreateControl.
		return 4;
	}

	/**
	 * This method can be overridden by WizardPage implementations.
	 *
	 * @return String
	 * 		name of the configRef Definition.
	 */
	protected String getReferenceDefinitionType() {
		// Empty by default; subclasses return the reference kind shown in the title and
		// description.
		return "";
	}

	/**
	 * Indicates whether the parameter modification needs a dependency validation.
	 *
	 * @param field
	 * 		The field to test.
	 * @return boolean <code>true</code> if validation is needed,
	 * 				<code>false</code> otherwise.
	 */
	protected boolean needsValidation(DialogField field) {
		// Fields are compared with equals against the fields made in createContent.
		if (field.equals(shortNameField)) {
			return true;
		}
		// Multiplicity edits are validated only after a short name has been entered, so editing
		// them first shows no name error.
		if (field.equals(lowerMultiplicityField) || field.equals(upperMultiplicityField)) {
			if (!shortNameField.getText().isEmpty()) {
				return true;
			}
		}
		// Any other field, including the fields subclasses add, is not validated and leads to an
		// OK status in fireDialogFieldChanged.
		return false;
	}

	/**
	 * Constructor
	 * <p>
	 * Creates the page with the specified name.
	 *
	 * @param pageName
	 *        The page name. It may be null.
	 */
	protected BasicCreateConfigRefPage(String pageName, ParamConfContainerDef containerDef) {

		// The name may be null, as the javadoc above allows.
		super(pageName);
		// createContent runs here, before the container is stored and before subclass field
		// initialisers run. An override must not use the container, and any field it assigns must
		// have no initialiser, or that initialiser would overwrite it once this constructor
		// returns.
		createContent();

		paramConfContainerDef = containerDef;
		// The container must not be null; its existing references are the names a new short name
		// is checked against.
		validator_ShortName = new ShortNameValidator21<ConfigReference>(paramConfContainerDef.getReferences(), ConfigReference.class);
		validator_Multiplicity = new MultiplicityValidator();
	}

	/**
	 * Constructor
	 * <p>
	 * Creates the page with a predefined name.
	 *
	 * @see com.calveria.ab.common.ui.wizards.pages.AbstractPage#AbstractPage(String)
	 */
	public BasicCreateConfigRefPage(ParamConfContainerDef containerDef) {

		// Uses this class's PAGE_NAME; subclasses pass their own through the protected
		// constructor.
		this(PAGE_NAME, containerDef);
	}

	/**
	 * Returns the multiplicity of the new ConfigReferenceDef.
	 *
	 * @return String[2] first value is lower multiplicity of the reference,
	 * 					 second value is upper multiplicity of the reference.
	 */
	public String[] getMultiplicity() {
		// Raw texts, unparsed, in the order lower then upper.
		return new String[]{lowerMultiplicityField.getText(), upperMultiplicityField.getText()};
	}

	/**
	 * Returns the configRef definition name
	 *
	 * @return String
	 *       configRef definition name
	 */
	public String getReferenceDefinitionName() {
		// Returns the raw text, untrimmed, and is not checked against the validator here.
		return shortNameField.getText();
	}
}
