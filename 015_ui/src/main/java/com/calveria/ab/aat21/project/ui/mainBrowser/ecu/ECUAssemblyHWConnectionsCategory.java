/*
 * Serves as the "Assembly HW Connections" folder under an ECU, listing the ECU's connections that
 * are AssemblyHWConnection and creating either a plain or a memory-mapped assembly connection.
 * Both public create methods only build the empty connection and hand it to one private method
 * that runs the dialog. That dialog chains three choices: a provider element, a provider port
 * taken from that element's ports, and an other port taken from the ports of the ECU's
 * ProvidedMemorySegment elements. The connection receives the provider port and, if chosen, the
 * other port before being added to the ECU's connections.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.AssemblyHWConnection;
import autosar21.ecuresource.ECU;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWConnection;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedAssemblyHWConnection;
import autosar21.ecuresource.memory.ProvidedMemorySegment;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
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

@Tree(
	parents = {
		"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem"
	},
	priority=200
)
public class ECUAssemblyHWConnectionsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUAssemblyHWConnectionsCategory";
	
	@Override
	public Collection<?> getChildren(Object eCUObject) {
		ECU eCU = (ECU) eCUObject;
		// Memory-mapped connections are passed around as AssemblyHWConnection, so they pass this
		// instanceof test and appear here too; other HWConnection kinds of the same ECU are left
		// out.
		List<HWConnection> result = new ArrayList<HWConnection>();
		for (HWConnection hc : eCU.getConnections())
			if(hc instanceof AssemblyHWConnection)
				result.add(hc);
		return result;
	}

	@Override
	public List<IAction> getActions(Object eCUObject) {
		return Arrays.asList(
			action("Create Assembly HW Connection", "createAssemblyHWConnection"),
			action("Create Memory Mapped Assembly HW Connection", "createMemoryMappedAssemblyHWConnection")
		);
	}
	
	protected class HWElementHWPortCouple{
		private HWElement hwelt = null;
		private HWPort hwport = null;
		public HWElementHWPortCouple(HWElement port, HWPort dep){
			hwelt = port;
			hwport = dep;
		}
		public HWElement getHWElement(){
			return hwelt;
		}
		public HWPort getHWPort(){
			return hwport;
		}
		public String print(){
			return hwelt.getShortName() + " - " + hwport.getShortName();
		}
	}
	
	public void createAssemblyHWConnection(ECU currentECU) throws OperationCanceledException {
		final AssemblyHWConnection newAssemblyHWConnection = EcuresourceFactory.eINSTANCE.createAssemblyHWConnection();
		createAssemblyHWConnection(currentECU, newAssemblyHWConnection, "Create Assembly HW Connection");
	}

	public void createMemoryMappedAssemblyHWConnection(ECU currentECU) throws OperationCanceledException {
		final MemoryMappedAssemblyHWConnection newMemoryMappedAssemblyHWConnection = MemoryFactory.eINSTANCE.createMemoryMappedAssemblyHWConnection();
		createAssemblyHWConnection(currentECU, newMemoryMappedAssemblyHWConnection, "Create Memory Mapped Assembly HW Connection");
	}

	// Shared by both create methods, which differ only in the connection object and the title. The
	// connection already exists but is not yet part of the ECU, so the early return below has to
	// destroy it.
	private void createAssemblyHWConnection(ECU currentECU,
			AssemblyHWConnection newAssemblyHWConnection, String title) {
		HWElement hweltSource = null;
		HWPort portSource = null;
		HWPort portTarget = null;
		TextField fShortName = UiUtil.createShortNameTextField(currentECU);
		// The choice starts from hweltSource, which is null here, so no element is preselected;
		// every contained element of the ECU is offered, and the validator reports an error while
		// none is chosen.
		ChoiceField<HWElement> fProviderhwelement = new ChoiceField<HWElement>("provider hw element", hweltSource, currentECU.getContainedElements()) {
			@Override public String getText(HWElement h) { return ECUAssemblyHWConnectionsCategory.this.getDialogUtil().print(h); }
		};fProviderhwelement.setValidator((IValueValidator) new NotNullValidator("Provider hw element is mandatory", IMessageProvider.ERROR));
		
				
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<HWPort> fProviderport = new com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<HWPort>("provider port") {
			@Override public String getText(HWPort e) { return ECUAssemblyHWConnectionsCategory.this.getDialogUtil().print(e); }
			// The range is recomputed from whichever provider element is currently chosen: empty
			// when none is chosen, otherwise that element's ports; refreshFor ties this field to
			// fProviderhwelement.
			@Override protected List<HWPort> getDynamicValueRange() {
				if (fProviderhwelement.getValue() == null) return new ArrayList<HWPort>();
				return fProviderhwelement.getValue().getPorts();
			}
		}.refreshFor(fProviderhwelement);
		fProviderport.setValidator((IValueValidator) new NotNullValidator("Provider port is mandatory", IMessageProvider.ERROR));
		
		// candidate targets: ports of provided memory segments, except the chosen provider port
		final ChoiceField<HWPort> fOtherports = new AbstractDialogTreeItem.DynamicChoiceField<HWPort>("other port"){
			@Override public String getText(HWPort o) { return ECUAssemblyHWConnectionsCategory.this.getDialogUtil().print(o); }
			// Example: if the ECU holds one ProvidedMemorySegment with ports P1 and P2 and P1 is
			// the provider port, the range is just P2; with no provider port chosen the range is
			// empty. The comparison is by reference, so only that exact port object is left out.
			@Override protected List<HWPort> getDynamicValueRange() {
				List<HWPort> portSources = new ArrayList<HWPort>();
				if(fProviderport.getValue() != null){
					for(HWElement he : currentECU.getContainedElements()){
						if(he instanceof ProvidedMemorySegment){
							for(HWPort p : ((ProvidedMemorySegment)he).getPorts())
								if(fProviderport.getValue() != p)
									portSources.add(p);
						}
					}
					return portSources;
				}else
					return portSources;
			}
		}.refreshFor(fProviderport);
		fOtherports.setValidator((IValueValidator) new NotNullValidator("Other port is mandatory", IMessageProvider.ERROR));
		
		// OperationCanceledException is unchecked, so if openDialog throws it, it passes straight
		// through this undeclared method and the connection is never added to the ECU.
		openDialog(CREATE_DLG, title, new IField[]{fShortName, fProviderhwelement, fProviderport, fOtherports});
		newAssemblyHWConnection.setShortName(fShortName.getValue());
		
		hweltSource = fProviderhwelement.getValue();
		portSource = fProviderport.getValue();
		portTarget = fOtherports.getValue();
		// Although the provider port field has a NotNullValidator, a null value is still handled
		// here. The method shows an info message, destroys the half-built connection and returns
		// without touching the ECU.
		boolean val = portSource == null;
		if (val) {
			Ops.INFO("At least one port should be assigned to the connection : creation canceled");
			Ops.DESTROY(newAssemblyHWConnection);
			return;
		}
		// Identifiers are computed only once the connection is known to be kept.
		IdentifiableUtil21.computeIdentifiers(newAssemblyHWConnection);
		
		// The provider port always comes first in hwPorts, and the other port follows only when
		// one was chosen, so the list holds one or two ports.
		newAssemblyHWConnection.getHwPorts().add(portSource);
		if(portTarget != null)
			newAssemblyHWConnection.getHwPorts().add(portTarget);
		
		currentECU.getConnections().add(newAssemblyHWConnection);
				showObjectsInView(Collections.singleton(newAssemblyHWConnection));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Assembly HW Connections";
	}

}
