/*
 * Stand-in for Artop's (not served) release package of AUTOSAR 2.1: the release's generated
 * sub-packages, answered for as one EPackage by AbstractReleasePackage.
 */
package autosar21.util;

import java.util.Arrays;

import org.eclipse.emf.ecore.EPackage;

import gautosar.util.AbstractReleasePackage;

/**
 * A single eINSTANCE is built when the class loads, and the private constructor means no other
 * instance can exist. That constructor passes AbstractReleasePackage four things: the name
 * "autosar21", eNS_URI, a fixed list of the sub-packages' own eINSTANCE singletons, and
 * Autosar21Factory.eINSTANCE. Because of this, the first read of eINSTANCE loads and initializes
 * every listed sub-package class and the factory class before it returns. eNS_URI is a
 * compile-time constant, so it already holds its value while eINSTANCE is being constructed.
 */
public class Autosar21Package extends AbstractReleasePackage {

	public static final String eNS_URI = "http://autosar.org/2.1.4"; //$NON-NLS-1$

	public static final Autosar21Package eINSTANCE = new Autosar21Package();

	private Autosar21Package() {
		super("autosar21", eNS_URI, Arrays.asList(new EPackage[] {
				autosar21.bswmodule.BswmodulePackage.eINSTANCE,
				autosar21.ecucdescription.EcucdescriptionPackage.eINSTANCE,
				autosar21.ecucdescription.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.ecucparameterdef.EcucparameterdefPackage.eINSTANCE,
				autosar21.ecuresource.EcuresourcePackage.eINSTANCE,
				autosar21.ecuresource.basicelements.BasicelementsPackage.eINSTANCE,
				autosar21.ecuresource.ecuelectronics.EcuelectronicsPackage.eINSTANCE,
				autosar21.ecuresource.memory.MemoryPackage.eINSTANCE,
				autosar21.ecuresource.peripherals.PeripheralsPackage.eINSTANCE,
				autosar21.ecuresource.processingunit.ProcessingunitPackage.eINSTANCE,
				autosar21.ecuresource.sensoractuator.SensoractuatorPackage.eINSTANCE,
				autosar21.extensions.bswbundle.BswBundlePackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.admindata.AdmindataPackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.enumerations.EnumerationsPackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage.eINSTANCE,
				autosar21.genericstructure.commonpatterns.specialdata.SpecialdataPackage.eINSTANCE,
				autosar21.genericstructure.infrastructure.InfrastructurePackage.eINSTANCE,
				autosar21.genericstructure.infrastructure.autosar.AutosarPackage.eINSTANCE,
				autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage.eINSTANCE,
				autosar21.swcomponent.applicationattributes.ApplicationattributesPackage.eINSTANCE,
				autosar21.swcomponent.applicationattributes.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.communication.CommunicationPackage.eINSTANCE,
				autosar21.swcomponent.communication.filter.FilterPackage.eINSTANCE,
				autosar21.swcomponent.communication.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.components.ComponentsPackage.eINSTANCE,
				autosar21.swcomponent.composition.CompositionPackage.eINSTANCE,
				autosar21.swcomponent.composition.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.datatype.computationmethod.ComputationmethodPackage.eINSTANCE,
				autosar21.swcomponent.datatype.constants.ConstantsPackage.eINSTANCE,
				autosar21.swcomponent.datatype.datatypes.DatatypesPackage.eINSTANCE,
				autosar21.swcomponent.datatype.localconstraints.LocalconstraintsPackage.eINSTANCE,
				autosar21.swcomponent.datatype.units.UnitsPackage.eINSTANCE,
				autosar21.swcomponent.datatype.valuemodel.ValuemodelPackage.eINSTANCE,
				autosar21.swcomponent.implementation.ImplementationPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.InternalbehaviorPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.dataelements.DataelementsPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.dataelements.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveareaPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterrunnablecommunicationPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModedeclarationgroupPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.nvrammapping.NvrammappingPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.perinstancememory.PerinstancememoryPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.portapioptions.PortapioptionsPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.rteevents.RteeventsPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.rteevents.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.servercall.ServercallPackage.eINSTANCE,
				autosar21.swcomponent.internalbehavior.servercall.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.axis.AxisPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.byteorder.ByteorderPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.characteristic.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.datadefproperties.DatadefpropertiesPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.DatadictionaryproxiesPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.globalconstraints.GlobalconstraintsPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.measurementproperty.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.measurementandcalibration.variable.VariablePackage.eINSTANCE,
				autosar21.swcomponent.modedeclaration.ModedeclarationPackage.eINSTANCE,
				autosar21.swcomponent.modedeclaration.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.swcomponent.portinterface.PortinterfacePackage.eINSTANCE,
				autosar21.swcomponent.resources.ResourcesPackage.eINSTANCE,
				autosar21.swcomponent.resources.executiontime.ExecutiontimePackage.eINSTANCE,
				autosar21.swcomponent.resources.heapusage.HeapusagePackage.eINSTANCE,
				autosar21.swcomponent.resources.objectfilesection.ObjectfilesectionPackage.eINSTANCE,
				autosar21.swcomponent.resources.perinstancememorysize.PerinstancememorysizePackage.eINSTANCE,
				autosar21.swcomponent.resources.stackusage.StackusagePackage.eINSTANCE,
				autosar21.swcomponent.services.ServicesPackage.eINSTANCE,
				autosar21.swcomponent.vfberrors.VfberrorsPackage.eINSTANCE,
				autosar21.system.SystemPackage.eINSTANCE,
				autosar21.system.communication.CommunicationPackage.eINSTANCE,
				autosar21.system.communication.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.system.communicationprotocol.CommunicationprotocolPackage.eINSTANCE,
				autosar21.system.communicationprotocol.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.system.datamapping.DatamappingPackage.eINSTANCE,
				autosar21.system.datamapping.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.system.pdustructure.PdustructurePackage.eINSTANCE,
				autosar21.system.signalpaths.SignalpathsPackage.eINSTANCE,
				autosar21.system.signalpaths.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.system.swmapping.SwmappingPackage.eINSTANCE,
				autosar21.system.swmapping.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.system.systemsignal.SystemsignalPackage.eINSTANCE,
				autosar21.system.systemsignal.instanceref.InstancerefPackage.eINSTANCE,
				autosar21.system.topology.TopologyPackage.eINSTANCE }), Autosar21Factory.eINSTANCE); //$NON-NLS-1$
	}
}
