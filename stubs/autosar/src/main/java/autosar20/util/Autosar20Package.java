/*
 * Stand-in for Artop's (not served) release package of AUTOSAR 2.0: the release's generated
 * sub-packages, answered for as one EPackage by AbstractReleasePackage.
 */
package autosar20.util;

import java.util.Arrays;

import org.eclipse.emf.ecore.EPackage;

import gautosar.util.AbstractReleasePackage;

public class Autosar20Package extends AbstractReleasePackage {

	public static final String eNS_URI = "http://autosar.org/2.0.0"; //$NON-NLS-1$

	public static final Autosar20Package eINSTANCE = new Autosar20Package();

	private Autosar20Package() {
		super("autosar20", eNS_URI, Arrays.asList(new EPackage[] {
				autosar20.bswmodule.BswmodulePackage.eINSTANCE,
				autosar20.ecucdescription.EcucdescriptionPackage.eINSTANCE,
				autosar20.ecucdescription.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.ecucparameterdef.EcucparameterdefPackage.eINSTANCE,
				autosar20.ecuresource.EcuresourcePackage.eINSTANCE,
				autosar20.ecuresource.basicelements.BasicelementsPackage.eINSTANCE,
				autosar20.ecuresource.ecuelectronics.EcuelectronicsPackage.eINSTANCE,
				autosar20.ecuresource.memory.MemoryPackage.eINSTANCE,
				autosar20.ecuresource.peripherals.PeripheralsPackage.eINSTANCE,
				autosar20.ecuresource.processingunit.ProcessingunitPackage.eINSTANCE,
				autosar20.ecuresource.sensoractuator.SensoractuatorPackage.eINSTANCE,
				autosar20.genericstructure.commonpatterns.admindata.AdmindataPackage.eINSTANCE,
				autosar20.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage.eINSTANCE,
				autosar20.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage.eINSTANCE,
				autosar20.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage.eINSTANCE,
				autosar20.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage.eINSTANCE,
				autosar20.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage.eINSTANCE,
				autosar20.genericstructure.infrastructure.InfrastructurePackage.eINSTANCE,
				autosar20.swcomponent.applicationattributes.ApplicationattributesPackage.eINSTANCE,
				autosar20.swcomponent.applicationattributes.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.communication.CommunicationPackage.eINSTANCE,
				autosar20.swcomponent.communication.filter.FilterPackage.eINSTANCE,
				autosar20.swcomponent.communication.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.components.ComponentsPackage.eINSTANCE,
				autosar20.swcomponent.composition.CompositionPackage.eINSTANCE,
				autosar20.swcomponent.composition.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.datatype.computationmethod.ComputationmethodPackage.eINSTANCE,
				autosar20.swcomponent.datatype.constants.ConstantsPackage.eINSTANCE,
				autosar20.swcomponent.datatype.datatypes.DatatypesPackage.eINSTANCE,
				autosar20.swcomponent.datatype.localconstraints.LocalconstraintsPackage.eINSTANCE,
				autosar20.swcomponent.datatype.units.UnitsPackage.eINSTANCE,
				autosar20.swcomponent.datatype.valuemodel.ValuemodelPackage.eINSTANCE,
				autosar20.swcomponent.implementation.ImplementationPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.InternalbehaviorPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.dataelements.DataelementsPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.dataelements.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.executionconstraints.ExecutionconstraintsPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.interrunnablecommunication.InterrunnablecommunicationPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.perinstancememory.PerinstancememoryPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.portdefinedargumentvalues.PortdefinedargumentvaluesPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.rteevents.RteeventsPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.servercall.ServercallPackage.eINSTANCE,
				autosar20.swcomponent.internalbehavior.servercall.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.modedeclaration.ModedeclarationPackage.eINSTANCE,
				autosar20.swcomponent.modedeclaration.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.swcomponent.portinterface.PortinterfacePackage.eINSTANCE,
				autosar20.swcomponent.resources.ResourcesPackage.eINSTANCE,
				autosar20.swcomponent.resources.executiontime.ExecutiontimePackage.eINSTANCE,
				autosar20.swcomponent.resources.heapusage.HeapusagePackage.eINSTANCE,
				autosar20.swcomponent.resources.objectfilesection.ObjectfilesectionPackage.eINSTANCE,
				autosar20.swcomponent.resources.perinstancememorysize.PerinstancememorysizePackage.eINSTANCE,
				autosar20.swcomponent.resources.stackusage.StackusagePackage.eINSTANCE,
				autosar20.swcomponent.vfberrors.VfberrorsPackage.eINSTANCE,
				autosar20.system.SystemPackage.eINSTANCE,
				autosar20.system.communication.CommunicationPackage.eINSTANCE,
				autosar20.system.communication.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.system.communicationprotocol.CommunicationprotocolPackage.eINSTANCE,
				autosar20.system.communicationprotocol.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.system.datamapping.DatamappingPackage.eINSTANCE,
				autosar20.system.datamapping.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.system.framestructure.FramestructurePackage.eINSTANCE,
				autosar20.system.most.MostPackage.eINSTANCE,
				autosar20.system.most.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.system.signalpaths.SignalpathsPackage.eINSTANCE,
				autosar20.system.signalpaths.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.system.swmapping.SwmappingPackage.eINSTANCE,
				autosar20.system.swmapping.instanceref.InstancerefPackage.eINSTANCE,
				autosar20.system.systemsignal.SystemsignalPackage.eINSTANCE,
				autosar20.system.topology.TopologyPackage.eINSTANCE }), Autosar20Factory.eINSTANCE); //$NON-NLS-1$
	}
}
