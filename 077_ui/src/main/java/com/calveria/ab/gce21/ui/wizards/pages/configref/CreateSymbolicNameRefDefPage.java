/*
 * Offers an editable combo listing every ParamConfContainerDef, found from the inherited
 * paramConfContainerDef, that has a parameter whose symbolic-name value is true, and maps the
 * chosen item back to that container. getItems builds paramConfContainerDefs and the combo items
 * together and sorts them with ABCommon21Comparator, so a combo index points straight into the
 * list. createContent must run before createSpecificControl, because it creates the field that the
 * control step fills.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configref;

import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common21.utils.ABCommon21Comparator;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce.ui.GceUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CreateSymbolicNameRefDefPage extends BasicCreateConfigRefPage {

	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigRefPage_SymbolicNameRefDef"; //$NON-NLS-1$

	/**
	 * Created in createContent and wired to the base page's stringAdapter, so its changes go
	 * through the base page's change handling.
	 */
	private ComboDialogField symbNameRefField;
	/**
	 * Filled by getItems; its order is the combo's item order.
	 */
	private List<ParamConfContainerDef> paramConfContainerDefs;

	{
		paramConfContainerDefs = new ArrayList<ParamConfContainerDef>();
	}

	/**
	 * Lists every ParamConfContainerDef that has at least one parameter whose symbolic-name value
	 * is true; null values are skipped. The sorted list order sets the combo item order.
	 */
	private String[] getItems() {

		for (final ParamConfContainerDef pccd : EObjectUtil.getAllInstancesOf(paramConfContainerDef, ParamConfContainerDef.class)) {
			boolean hasSymbolicName = false;
			// The scan stops at the first true value; a false value sets the flag to false but
			// scanning goes on.
			for (final ConfigParameter configParameter : pccd.getParameters()) {
				final Boolean symbolicNameValue = configParameter.getSymbolicNameValue();
				if (symbolicNameValue == null) {
					continue;
				}
				hasSymbolicName = symbolicNameValue;
				if (hasSymbolicName) {
					break;
				}
			}
			if (hasSymbolicName) {
				paramConfContainerDefs.add(pccd);
			}
		}

		Collections.sort(paramConfContainerDefs, new ABCommon21Comparator());

		final List<String> items = new ArrayList<String>();

		for (final ParamConfContainerDef pccd : paramConfContainerDefs) {
			// Same "short name  [qualified name]" form as the module combo, for example "CanConfig
			// [/AUTOSAR/Can/CanConfig]".
			items.add(pccd.getShortName() + "  [" + AutosarURIFactory.getAbsoluteQualifiedName(pccd) + "]");
		}

		// When nothing matches, this is an empty array with no placeholder item.
		return items.toArray(new String[0]);
	}

	private void createSymbNameReferenceControl(Composite parent, int nbCol) {

		symbNameRefField.setItems(getItems());
		symbNameRefField.fillIntoGrid(parent, nbCol);

		final Combo combo = symbNameRefField.getComboControl(null);
		// Shows at most 8 rows at a time and is sized to the page's maximum field width.
		combo.setVisibleItemCount(8);
		LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
	}

	@Override
	protected void createContent() {
		super.createContent();

		// SWT.NONE leaves the combo editable, so typed text can give a selection index of -1.
		symbNameRefField = new ComboDialogField(SWT.NONE);
		symbNameRefField.setDialogFieldListener(stringAdapter);
		symbNameRefField.setLabelText(CommonUIMessages.label_destinationType + ":");
	}

	@Override
	protected void createSpecificControl(Composite parent, int nbColumns) {
		createSeparator(parent, nbColumns);
		createSymbNameReferenceControl(parent, nbColumns);
	}

	@Override
	protected String getReferenceDefinitionType() {
		return GceUI.configRef_symbNameRefDef;
	}

	public CreateSymbolicNameRefDefPage(ParamConfContainerDef containerDef) {
		super(containerDef);
	}

	/**
	 * Returns null when no listed item is selected, for example after free text has been typed.
	 */
	public ParamConfContainerDef getDestinationReference() {

		ParamConfContainerDef paramConfContainerDef = null;
		final int selectionIndex = symbNameRefField.getSelectionIndex();

		if (selectionIndex != -1) {
			// Any other index is used directly in paramConfContainerDefs, which getItems built in
			// combo order.
			paramConfContainerDef = paramConfContainerDefs.get(selectionIndex);
		}

		return paramConfContainerDef;
	}

}
