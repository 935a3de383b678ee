package com.calveria.ab.gce21.ui.wizards.pages.configref;

import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.IListAdapter;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.dialogfields.ListButtonsDialogField;
import com.calveria.ab.common.ui.dialogfields.ListDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.gce.ui.GceUI;
import com.calveria.ab.gce21.ui.wizards.dialogs.ContainerDefCheckListDialogField;
import com.calveria.ab.gce21.ui.wizards.dialogs.DestinationChoiceRefDefDialog21;
import com.calveria.ab.gce21.ui.wizards.dialogs.GceTreeViewerData21ContainerDef;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

/**
 * Page for a choice reference that also collects the destination container definitions.
 */
public class CreateChoiceRefDefPage extends BasicCreateConfigRefPage {

	// Page name for this wizard page
	final static String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigRefPage_ChoiceRefDef";//$NON-NLS-1$

	private class ContainersListAdapter implements IListAdapter {

		public void customButtonPressed(ListDialogField field, int index) {

			switch (index) {
			case 0:
				// Button 0 opens the destination dialog. While it is open, each add goes through
				// askedAdd, which records the added containers in tempList so a cancel can take
				// them back out.
				int returnValue = new DestinationChoiceRefDefDialog21(getShell(), new AddButtonInDestinationDialog(),
						paramConfContainerDef, fContainerDefs).open();
				// On cancel, drop the elements added while the dialog was open
				if (returnValue == Window.CANCEL) {
					askedRemove(tempList);
				}
				// Cleared after either outcome so the next dialog undoes only its own additions.
				tempList.clear();
				break;
			case 1:
				// Button 1 removes the containers selected in the list.
				askedRemove(field.getSelectedElements());
				break;
			default:
				break;
			}
		}

		public void selectionChanged(ListDialogField field) {
		}

		public void doubleClicked(ListDialogField field) {
		}
	}

	private class AddButtonInDestinationDialog implements IStringButtonAdapter {

		public void changeControlPressed(DialogField field) {
			// Events from any other field type are ignored.
			if (!(field instanceof ContainerDefCheckListDialogField)) {
				return;
			}
			askedAdd((ContainerDefCheckListDialogField)field);
		}
	}

	private class ContainerDefLabelProvider extends LabelProvider {

		@Override
		public String getText(Object element) {

			String text;
			if (element instanceof ContainerDef) {
				ContainerDef containerDef = (ContainerDef) element;
				// Label shape: short name, two spaces, then the absolute qualified name in
				// brackets.
				text = containerDef.getShortName() +
						"  [" + AutosarURIFactory.getAbsoluteQualifiedName(containerDef) +  "]"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				text = super.getText(element);
			}
			return text;
		}
	}

	/**
	 * Holds each destination container at most once and is returned as is by
	 * getDestinationReferences.
	 */
	private List<ContainerDef> fContainerDefs = new ArrayList<ContainerDef>();
	private List<Object> tempList = new ArrayList<Object>();
	private ListButtonsDialogField editableListField;

	private void askedAdd(ContainerDefCheckListDialogField field) {

		Object[] selection = field.getSelection();
		for (Object object : selection) {
			if (object instanceof GceTreeViewerData21ContainerDef) {
				ContainerDef containerDef = ((GceTreeViewerData21ContainerDef)object).getArObject();
				if (!fContainerDefs.contains(containerDef)) {
					fContainerDefs.add(containerDef);
					tempList.add(containerDef);
				}
				editableListField.addElement(containerDef);
			}
		}
	}

	private void askedRemove(List<?> list) {

		for (Object o : list) {
			// Removes the first matching entry; elements not in the list are skipped.
			int index = fContainerDefs.indexOf(o);
			if (index != -1) {
				ContainerDef removedElement = fContainerDefs.remove(index);
				editableListField.removeElement(removedElement);
			}
		}
	}

	/**
	 * Creates reference to an other choice reference definition controls.
	 *
	 * @param fNbColumns
	 *        The number of column.
	 */
	private void createControls(Composite parent, int fNbColumns) {
		editableListField.fillIntoGrid(parent, fNbColumns);
	}

	@Override
	protected void createContent() {
		super.createContent();

		editableListField = new ListButtonsDialogField(new ContainersListAdapter(), new ContainerDefLabelProvider());
		editableListField.setLabelText(CommonUIMessages.label_destinationReferences + ":");
	}

	@Override
	protected void createSpecificControl(Composite parent, int fNbColumns) {
		createSeparator(parent, fNbColumns);
		createControls(parent, fNbColumns);
	}

	/**
	 * Returns the configRef definition type
	 *
	 * @see com.calveria.ab.gce21.ui.wizards.pages.configref.BasicCreateConfigRefPage#getReferenceDefinitionType()
	 */
	@Override
	protected String getReferenceDefinitionType() {
		return GceUI.configRef_choiceRefDef;
	}

	/**
	 * Constructor
	 * <p>
	 * Creates the page with a predefined name.
	 *
	 * @param containerDef
	 *        The container holding the new reference.
	 */
	public CreateChoiceRefDefPage(ParamConfContainerDef containerDef) {

		super(PAGE_NAME, containerDef);
	}

	/**
	 * @return the selected destination container definitions
	 */
	public List<ContainerDef> getDestinationReferences() {
		return fContainerDefs;
	}
}
