/*
 * Stand-in for Artop's (not served) release package of AUTOSAR 2.1: one EPackage that answers for
 * all the generated sub-packages of autosar21.* (classifiers by name, by AUTOSAR XML name or by Java
 * class, and the subclasses of a class). It holds none of them: they stay in their own packages.
 */
package autosar21.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public class Autosar21Package extends EPackageImpl {

	public static final String eNS_URI = "http://autosar.org/2.1.4"; //$NON-NLS-1$

	public static final Autosar21Package eINSTANCE = new Autosar21Package();

	private final List<EPackage> subPackages;

	private EList<EClassifier> allClassifiers;

	private Autosar21Package() {
		setName("autosar21"); //$NON-NLS-1$
		setNsPrefix("AR"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		subPackages = Arrays.asList(new EPackage[] {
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
				autosar21.system.topology.TopologyPackage.eINSTANCE });
		setEFactoryInstance(Autosar21Factory.eINSTANCE);
	}

	@Override
	public EList<EPackage> getESubpackages() {
		return ECollections.unmodifiableEList(new BasicEList<EPackage>(subPackages));
	}

	/** The classifiers of all sub-packages. */
	@Override
	public synchronized EList<EClassifier> getEClassifiers() {
		if (allClassifiers == null) {
			BasicEList<EClassifier> all = new BasicEList<EClassifier>();
			for (EPackage subPackage : subPackages) {
				all.addAll(subPackage.getEClassifiers());
			}
			allClassifiers = ECollections.unmodifiableEList(all);
		}
		return allClassifiers;
	}

	/** The classifier of that name, or of that AUTOSAR XML name (e.g. "SW-COMPONENT-PROTOTYPE"). */
	@Override
	public EClassifier getEClassifier(String name) {
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier.getName().equals(name) || name != null && name.equals(ExtendedMetaData.INSTANCE.getName(classifier))) {
				return classifier;
			}
		}
		return null;
	}

	/** The EClass whose instances implement the given Java interface, or null. */
	public EClass getEClass(Class<?> javaClass) {
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier instanceof EClass && classifier.getInstanceClass() == javaClass) {
				return (EClass) classifier;
			}
		}
		return null;
	}

	/** The classes that name the given one as a direct supertype. */
	public Collection<EClass> getESubClasses(EClass eClass) {
		List<EClass> result = new ArrayList<EClass>();
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier instanceof EClass && ((EClass) classifier).getESuperTypes().contains(eClass)) {
				result.add((EClass) classifier);
			}
		}
		return result;
	}

	/** All the classes below the given one, directly or not. */
	public Collection<EClass> getEAllSubClasses(EClass eClass) {
		List<EClass> result = new ArrayList<EClass>();
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier instanceof EClass && classifier != eClass && ((EClass) classifier).getEAllSuperTypes().contains(eClass)) {
				result.add((EClass) classifier);
			}
		}
		return result;
	}
}
