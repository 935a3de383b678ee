/*
 * Displays a physical channel by short name, with the ECU instances attached to it as children,
 * and provides a dialog that connects an ECU instance to it. connectEcuInstance offers the ECU
 * instances in the cluster's package that are not yet on the channel, or creates a new one when a
 * check box is set. The dialog also lets the user choose frame triggerings to propagate and, for
 * LIN clusters only, a MASTER or SLAVE role. After the dialog, the chosen or new instance, a
 * freshly created connector, the triggerings and the role go to PhysicalChannel_ExtendedApi, and
 * both the channel and its parent node are refreshed.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "default", extendedClasses = PhysicalChannel.class)
public class PhysicalChannelItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PhysicalChannelItem";

    @Override
    public boolean isSortedAlphabetically() {
        return true;
    }

    @Override
    public String getText(final Object object) {
        return ((PhysicalChannel) object).getShortName();
    }

    @Override
    public Collection<?> getChildren(final Object object) {
	    final PhysicalChannel physicalChannel = (PhysicalChannel) object;
	    
	    // Children are recomputed from the model on every call, so newly connected instances
	    // appear after a refresh.
	    final List<EcuInstance> ecuInstances = PhysicalChannel_ExtendedApi.getEcuInstancesOn(physicalChannel);
	    
		return ecuInstances;
	
    }

    @Override
    public List<IAction> getActions(final Object aUTOSARObject) {
        final IAction connect =  action("Connect Ecu Instance", "connectEcuInstance");
        return Arrays.asList(new IAction[]{connect});
    }

    public void connectEcuInstance(final PhysicalChannel currentPhysicalChannel) throws OperationCanceledException {
        // Gather all connectable instances
        final ARPackage currentPackage = currentPhysicalChannel.getCommunicationCluster().getARPackage();

        // Subtracting the instances already on the channel means the choice list only offers
        // instances that can still be connected.
        final List<EcuInstance> ecuInstances = ARPackageUtil.getAllElements(currentPackage, EcuInstance.class);
        ecuInstances.removeAll(PhysicalChannel_ExtendedApi.getEcuInstancesOn(currentPhysicalChannel));

        // Preset values
        final CommunicationConnector connector = Autosar3xFactory.eINSTANCE.createCommunicationConnector();
        // Create all fields
        final TextField fShortName = UiUtil.createShortNameTextField(null,
                                                               IdentifiableUtil30.getIdentifiables(currentPackage));

        // The connector created above is both the context of the short-name composite and the
        // object later handed to connectEcuInstanceToPhysicalChannel.
        final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(connector, currentPhysicalChannel, fShortName, this);

        // Matches the initial unchecked state of the check box: the instance choice is required
        // and the new-name field is disabled and optional.
        fShortName.setEnabled(false);
        fShortName.setOptional(true);
        
        final HLine fline = new HLine();

        final CheckBoxField fCreateEcuInstance = new CheckBoxField("Create an EcuInstance");
        final ChoiceField<String> linCommunicationType = new ChoiceField<String>("Lin Type", "MASTER", Arrays.asList("MASTER", "SLAVE"));

        // Besides returning the fixed candidate list, the range method flips which field is
        // mandatory on each refresh, for example a checked box disables the choice and makes it
        // optional, while the short name becomes enabled and required and the LIN type becomes
        // enabled.
        final ChoiceField<EcuInstance> fEcuInstance = new AbstractDialogTreeItem.DynamicChoiceField<EcuInstance>("Ecu instances") {
            @Override
            protected List<EcuInstance> getDynamicValueRange() {
                // Disable choice field if fCreateEcuInstance is checked and vice versa
                if (fCreateEcuInstance.getValue()) {
                    setEnabled(false);
                    setOptional(true);
                    fShortName.setEnabled(true);
                    fShortName.setOptional(false);
                    linCommunicationType.setEnabled(true);
                } else {
                    setEnabled(true);
                    setOptional(false);
                    fShortName.setEnabled(false);
                    fShortName.setOptional(true);
                    linCommunicationType.setEnabled(false);
                }
                return ecuInstances;
            }
        }.refreshFor(fCreateEcuInstance);
        // The not-null check guards the instance choice when it is mandatory, that is, while no
        // new instance is requested.
        fEcuInstance.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// The list field is built over the channel's own frame triggerings, so only triggerings of
		// this channel can be propagated.
		final ListField<FrameTriggering> frameTriggeringField = new ListField<FrameTriggering>(
				"Frame Triggerings to propagate", currentPhysicalChannel
						.getFrameTriggerings()) {

			@Override
			public String getText(FrameTriggering element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};

		frameTriggeringField.setNumLines(8);
		new ListFieldStandardActions<FrameTriggering>(frameTriggeringField) {
			@Override
			public List<FrameTriggering> addElements() {
				// Candidates are the channel's triggerings minus those already in the field, so
				// the same triggering cannot be added twice.
				List<FrameTriggering> list = new ArrayList<>();
				list.addAll(currentPhysicalChannel.getFrameTriggerings());
				list.removeAll(frameTriggeringField.getValue());
				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {
					@Override
					public String getText(final Object element) {
						return PrintService.instance.print(element);
					}
				};
				try {
					List<FrameTriggering> result = PhysicalChannelItem.this.getDialogUtil()
							.inputfrommlistp(list, "Add Frame Triggerings", lab);
					// A null result and a cancelled sub-dialog both add nothing, so cancelling
					// here does not abort the outer dialog.
					if (result != null) {
						return result;
					} else{
						return Collections.emptyList();	
					}
				} catch (OperationCanceledException e) {
					return Collections.emptyList();
				}		
			}

			@Override
			public boolean canAdd() {
				//this BP returns true if there are any element not yet added to the target list
				List<FrameTriggering> list = new ArrayList<>();
				// Same difference as in addElements: the Add button is usable only while at least
				// one triggering of the channel is not yet in the field.
				list.addAll(currentPhysicalChannel.getFrameTriggerings());
				list.removeAll(frameTriggeringField.getValue());
				return !list.isEmpty(); 
			}
		}.addAddButton().addRemoveButton().addDoubleClickAction();
		
		frameTriggeringField.setNumLines(6);
		// Multiple selection lets several triggerings be removed at once.
		frameTriggeringField.setMultiple(true);
		Documentation_ExtendedApi.installFor(frameTriggeringField, FrameTriggering.class,"framePorts");

		
        // LIN clusters show the short-name composite plus the MASTER/SLAVE choice; other clusters
        // show only the plain short-name field and no LIN type.
        if (currentPhysicalChannel.getCommunicationCluster() instanceof LinCluster){
            openDialog(CREATE_DLG, "Connect Ecu Instance", new IField[]{fEcuInstance, fline, fCreateEcuInstance,
                shortNameAndPackageFields, linCommunicationType, fline, frameTriggeringField});
        }else{
            openDialog(CREATE_DLG, "Connect Ecu Instance", new IField[]{fEcuInstance, fline, fCreateEcuInstance,
                    fShortName, fline, frameTriggeringField});
        }
            // Process results
        EcuInstance ecuInstance = null;
        // The check box decides the source: a new instance takes its name from the composite
        // field, gets its identifiers and is added to the cluster's package before connecting;
        // otherwise the selected instance is used.
        if (fCreateEcuInstance.getValue()) {
            // Create new EcuInstance
            ecuInstance = Autosar3xFactory.eINSTANCE.createEcuInstance();
            ecuInstance.setShortName(shortNameAndPackageFields.getValue());
            IdentifiableUtil30.computeIdentifiers(ecuInstance);

            currentPackage.getElements().add(ecuInstance);
        } else {
            // use one selected
            ecuInstance = fEcuInstance.getValue();
        }

        final List<FrameTriggering> frameTrigToPropagate = frameTriggeringField.getValue();
        // True only for the exact string "SLAVE"; the field is read even when it was not shown in
        // the dialog.
        final boolean linCtrlKind = "SLAVE".equals(linCommunicationType.getValue());

        PhysicalChannel_ExtendedApi.connectEcuInstanceToPhysicalChannel(currentPhysicalChannel, ecuInstance, connector,frameTrigToPropagate, linCtrlKind);

        // The channel is shown and refreshed so its child list includes the newly connected
        // instance.
        showObjectsInView(Collections.singleton(currentPhysicalChannel));

        // Refresh also parent
        refreshContainer(getParentValue(1));
    }

    @Override
    public String getImageName(final Object element) {
    	return "/icons/full/obj16/PhysicalChannel.gif";
    }

}
