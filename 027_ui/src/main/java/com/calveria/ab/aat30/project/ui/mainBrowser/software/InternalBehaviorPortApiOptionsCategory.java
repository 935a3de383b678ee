/*
 * Shows a "Port Api Options" folder under each internal behavior node, lists that behavior's port
 * API options, and offers one action that creates an option for a chosen port. The creation dialog
 * pairs a port choice, drawn from the behavior's component ports, with an Indirect API checkbox
 * whose enabled state follows the selected port's interface. After the dialog the option is
 * attached and shown only when a port was picked. Otherwise an information message is shown and
 * the model is left unchanged.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortapioptionsFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * GenericUi for the port API options of an {@link InternalBehavior}
 * Implement the labelProvider, the content provider, and the dialogs
 *
 */
@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem", priority=700)
public class InternalBehaviorPortApiOptionsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorPortApiOptionsCategory";
	
	/*
	 * treeviewer.ITreeContentProvider
	 */
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = ((InternalBehavior) internalBehaviorObject);
		return internalBehavior.getPortAPIOptions();
	}
	
	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return Arrays.asList(
				action("Create Port Api Option", "createPortApiOption"));
	}

	public void createPortApiOption(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		PortAPIOption newPortAPIOption = PortapioptionsFactory.eINSTANCE.createPortAPIOption();

		// get the port
		PortPrototype pt = null;
		// The choice starts empty because pt is null, and it offers every port of the component
		// that owns this behavior.
		ChoiceField<PortPrototype> fPort = UiUtil.createChoiceField("port", pt, currentInternalBehavior.getComponent().getPorts());
		
		final CheckBoxField fIndirectAPI = new CheckBoxField("Indirect API", false);
		
		// indirect API is not available for client/server ports
		fPort.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Runs on each property change of the port field. The checkbox is disabled when
				// the selected port's interface type is a ClientServerInterface and enabled for
				// any other type.
				fIndirectAPI.setEnabled( !( IdentifiableUtil30.getTypeP(fPort.getValue()) instanceof ClientServerInterface ));
			}
		});
		
		// An empty port selection is flagged as an error in the dialog.
		fPort.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG, "Create Port Api Option", new IField[]{fPort, fIndirectAPI});
		
		pt = fPort.getValue();
		// The checkbox value is copied before the port check. The option is attached only when pt
		// is non-null, so with no port the configured object is dropped.
		newPortAPIOption.setIndirectAPI(fIndirectAPI.getValue());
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
