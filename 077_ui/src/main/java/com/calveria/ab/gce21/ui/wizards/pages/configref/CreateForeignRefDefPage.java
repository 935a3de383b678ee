/*
 * Extends the basic reference page with a read-only combo for a foreign reference's destination
 * type. getAtpTypes asks the release namespace for classifiers annotated as atpType and sorts
 * their names. createSpecificControl fills the combo with those names when the controls are built,
 * and getDestinationType returns the chosen text.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configref;

import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce.ui.GceUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Page for a foreign reference. The destination type is picked from the names of metamodel
 * classifiers stereotyped atpType.
 */
public class CreateForeignRefDefPage extends BasicCreateConfigRefPage {

	// Page name for this wizard page
	final static String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigRefPage_ForeignRefDef";//$NON-NLS-1$

	/**
	 * Created in createContent during the base constructor; filled with items only when the
	 * controls are built.
	 */
	private ComboDialogField atpTypesField;

	/**
	 * @return the names of all atpType classifiers, sorted by name
	 */
	private String[] getAtpTypes() {

		String nsURI = Autosar21ReleaseDescriptor.INSTANCE.getNamespace();
		String src="Stereotype"; //$NON-NLS-1$
		String key="Stereotype"; //$NON-NLS-1$
		String val="atpType"; //$NON-NLS-1$
		// Classifiers in the release namespace whose "Stereotype" annotation has key "Stereotype"
		// set to "atpType".
		Set<EClassifier> atpTypeClassifiers = EObjectUtil.getAllClassifiers(nsURI,src,key,val);

		List<EClassifier> classifiers = new ArrayList<EClassifier>(atpTypeClassifiers);
		// A set has no defined order, so names are sorted to keep the list stable between
		// openings.
		Collections.sort(classifiers, new Comparator<EClassifier>() {

			public int compare(EClassifier eClassifier1, EClassifier eClassifier2) {
				// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
				return eClassifier1.getName().compareTo(eClassifier2.getName());
			}
		});

		// One name per classifier, in the sorted order.
		String[] classifiersStr = new String[classifiers.size()];
		int i = 0;
		for (EClassifier eClassifier : classifiers) {
			classifiersStr[i++] = eClassifier.getName();
		}
		return classifiersStr;
	}

	/**
	 * Creates reference to an other foreign reference definition controls.
	 *
	 * @param fNbColumns
	 *        The number of column.
	 */
	private void createForeignReferenceControl(Composite parent, int fNbColumns) {

		// The classifier names are queried again each time the controls are built, just before the
		// combo is placed in the grid.
		atpTypesField.setItems(getAtpTypes());
		atpTypesField.fillIntoGrid(parent, fNbColumns);
		Combo atpTypesControl = atpTypesField.getComboControl(null);
		// At most 8 entries show before the drop-down scrolls.
		atpTypesControl.setVisibleItemCount(8);
		LayoutUtil.setWidthHint(atpTypesControl, getMaxFieldWidth());
	}

	@Override
	protected void createContent() {

		super.createContent();
		// Read-only, so only a listed type name can be chosen.
		atpTypesField = new ComboDialogField(SWT.READ_ONLY);
		// Shares the base listener, but needsValidation in the base page returns false for this
		// combo, so a change here is not validated.
		atpTypesField.setDialogFieldListener(stringAdapter);
		atpTypesField.setLabelText(CommonUIMessages.label_destinationType + ":");
	}

	@Override
	protected void createSpecificControl(Composite parent, int fNbColumns) {
		createSeparator(parent, fNbColumns);
		// The combo goes below a separator and spans all columns.
		createForeignReferenceControl(parent, fNbColumns);
	}

	/**
	 * Returns the configRef definition type
	 *
	 * @see com.calveria.ab.gce21.ui.wizards.pages.configref.BasicCreateConfigRefPage#getReferenceDefinitionType()
	 */
	@Override
	protected String getReferenceDefinitionType() {
		// Fills the base page's title and description.
		return GceUI.configRef_foreignRefDef;
	}

	/**
	 * Constructor
	 * <p>
	 * Creates the page with a predefined name.
	 *
	 * @param containerDef
	 *        The container holding the new reference.
	 */
	public CreateForeignRefDefPage(ParamConfContainerDef containerDef) {

		// Passes this class's PAGE_NAME to the base constructor.
		super(PAGE_NAME, containerDef);
	}

	/**
	 * @return the selected destination type
	 */
	public String getDestinationType() {
		// The combo text, i.e. the chosen type name.
		return atpTypesField.getText();
	}
}
