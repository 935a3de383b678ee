/*
 * Acts as the "Port Api Options" folder under an internal behavior: its children are the
 * behavior's port API options, and its one action creates an option for one port. The create
 * method offers the component's ports and an "Indirect API" checkbox. A listener on the port
 * choice disables the checkbox whenever the chosen port's interface is a client/server interface.
 * After the dialog, the option is added to the behavior only when a port was chosen; otherwise an
 * information message reports that the action was cancelled.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.portapioptions.PortapioptionsFactory;
import autosar21.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorItem", priority = 700)
public class InternalBehaviorPortApiOptionsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorPortApiOptionsCategory";

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {

		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		// This is the same list that createPortApiOption appends to.
		return internalBehavior.getPortAPIOptions();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument is the name of the public create method below.
		return Arrays.asList(new IAction[] { action("Create Port Api Option", "createPortApiOption") });
	}

	public void createPortApiOption(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// The option is built up front but only becomes part of the model in the branch that has a
		// port.
		PortAPIOption newPortAPIOption = PortapioptionsFactory.eINSTANCE.createPortAPIOption();

		// Field: port Type: PortPrototype (!)
		// Multiplicity: non-null
		PortPrototype pt = null;
		// Every port of the owning component is offered, whether required or provided, and pt
		// supplies a null initial selection.
		ChoiceField<PortPrototype> fPort = UiUtil.createChoiceField("port", pt, currentInternalBehavior.getComponent().getPorts());

		// Field: indirectAPI Type: boolean (!)
		// Multiplicity: null
		CheckBoxField fIndirectAPI = new CheckBoxField("Indirect API", false);

		// Indirect API is disabled for ports typed by a client/server interface
		fPort.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Runs on every change of the port choice; for example, picking a port whose
				// interface is a ClientServerInterface disables the checkbox, and picking any
				// other port enables it again.
				fIndirectAPI.setEnabled(!(IdentifiableUtil21.getTypeP(fPort.getValue()) instanceof ClientServerInterface));
			};
		});
		// The validator reports an empty port choice as an ERROR with the text "field is
		// mandatory".
		fPort.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		// If openDialog throws, no option is created and the behavior is left as it was.
		openDialog(CREATE_DLG, "Create Port Api Option", new IField[] { fPort, fIndirectAPI });

		// Reminder: port Type: PortPrototype (!)
		pt = fPort.getValue();

		// Reminder: indirectAPI Type: boolean (!)
		newPortAPIOption.setIndirectAPI(fIndirectAPI.getValue());

		// A port is required for the option to be kept; with none, the new option is dropped and
		// only the message is shown.
		if (pt != null) {
			newPortAPIOption.setPort(pt);

			currentInternalBehavior.getPortAPIOptions().add(newPortAPIOption);
			showObjectsInView(Collections.singleton(newPortAPIOption));
		} else {
			MessageDialog.openInformation(null, "Info", "Missing entity : action canceled");
		}
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Port Api Options";
	}
}
