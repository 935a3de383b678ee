/*
 * Stand-in for Artop's (not served) release package of AUTOSAR 3.x: one EPackage that answers for
 * all the generated sub-packages of autosar3x.* (classifiers by name, by AUTOSAR XML name or by Java
 * class, and the subclasses of a class). It holds none of them: they stay in their own packages.
 */
package autosar3x.util;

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

public class Autosar3xPackage extends EPackageImpl {

	public static final String eNS_URI = "http://autosar.org/3.1.1"; //$NON-NLS-1$

	public static final Autosar3xPackage eINSTANCE = new Autosar3xPackage();

	private final List<EPackage> subPackages;

	private EList<EClassifier> allClassifiers;

	private Autosar3xPackage() {
		setName("autosar3x"); //$NON-NLS-1$
		setNsPrefix("AR"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		subPackages = Arrays.asList(new EPackage[] {
				autosar3x.bswmodule.bswbehavior.BswbehaviorPackage.eINSTANCE,
				autosar3x.bswmodule.bswimplementation.BswimplementationPackage.eINSTANCE,
				autosar3x.bswmodule.bswinterfaces.BswinterfacesPackage.eINSTANCE,
				autosar3x.bswmodule.bswoverview.BswoverviewPackage.eINSTANCE,
				autosar3x.commonstructure.auxillaryobjects.AuxillaryobjectsPackage.eINSTANCE,
				autosar3x.commonstructure.axis.AxisPackage.eINSTANCE,
				autosar3x.commonstructure.basetypes.BasetypesPackage.eINSTANCE,
				autosar3x.commonstructure.byteorder.ByteorderPackage.eINSTANCE,
				autosar3x.commonstructure.calibrationparameter.CalibrationparameterPackage.eINSTANCE,
				autosar3x.commonstructure.datadefproperties.DatadefpropertiesPackage.eINSTANCE,
				autosar3x.commonstructure.datadictionaryproxies.DatadictionaryproxiesPackage.eINSTANCE,
				autosar3x.commonstructure.filter.FilterPackage.eINSTANCE,
				autosar3x.commonstructure.globalconstraints.GlobalconstraintsPackage.eINSTANCE,
				autosar3x.commonstructure.implementation.ImplementationPackage.eINSTANCE,
				autosar3x.commonstructure.internalbehavior.InternalbehaviorPackage.eINSTANCE,
				autosar3x.commonstructure.resourceconsumption.ResourceconsumptionPackage.eINSTANCE,
				autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimePackage.eINSTANCE,
				autosar3x.commonstructure.resourceconsumption.heapusage.HeapusagePackage.eINSTANCE,
				autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorysectionusagePackage.eINSTANCE,
				autosar3x.commonstructure.resourceconsumption.stackusage.StackusagePackage.eINSTANCE,
				autosar3x.commonstructure.serviceneeds.ServiceneedsPackage.eINSTANCE,
				autosar3x.commonstructure.serviceprocesstask.ServiceprocesstaskPackage.eINSTANCE,
				autosar3x.commonstructure.swclass.SwclassPackage.eINSTANCE,
				autosar3x.ecucdescription.EcucdescriptionPackage.eINSTANCE,
				autosar3x.ecucdescription.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.ecucparameterdef.EcucparameterdefPackage.eINSTANCE,
				autosar3x.ecuresource.EcuresourcePackage.eINSTANCE,
				autosar3x.ecuresource.basicelements.BasicelementsPackage.eINSTANCE,
				autosar3x.ecuresource.ecuelectronics.EcuelectronicsPackage.eINSTANCE,
				autosar3x.ecuresource.memory.MemoryPackage.eINSTANCE,
				autosar3x.ecuresource.peripherals.PeripheralsPackage.eINSTANCE,
				autosar3x.ecuresource.processingunit.ProcessingunitPackage.eINSTANCE,
				autosar3x.ecuresource.sensoractuator.SensoractuatorPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.admindata.AdmindataPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.annotation.AnnotationPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.enumerations.EnumerationsPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage.eINSTANCE,
				autosar3x.genericstructure.commonpatterns.specialdata.SpecialdataPackage.eINSTANCE,
				autosar3x.genericstructure.infrastructure.InfrastructurePackage.eINSTANCE,
				autosar3x.genericstructure.infrastructure.autosar.AutosarPackage.eINSTANCE,
				autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage.eINSTANCE,
				autosar3x.swcomponent.applicationattributes.ApplicationattributesPackage.eINSTANCE,
				autosar3x.swcomponent.communication.CommunicationPackage.eINSTANCE,
				autosar3x.swcomponent.components.ComponentsPackage.eINSTANCE,
				autosar3x.swcomponent.composition.CompositionPackage.eINSTANCE,
				autosar3x.swcomponent.composition.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.datatype.computationmethod.ComputationmethodPackage.eINSTANCE,
				autosar3x.swcomponent.datatype.constants.ConstantsPackage.eINSTANCE,
				autosar3x.swcomponent.datatype.datatypes.DatatypesPackage.eINSTANCE,
				autosar3x.swcomponent.datatype.localconstraints.LocalconstraintsPackage.eINSTANCE,
				autosar3x.swcomponent.datatype.units.UnitsPackage.eINSTANCE,
				autosar3x.swcomponent.datatype.valuemodel.ValuemodelPackage.eINSTANCE,
				autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicPackage.eINSTANCE,
				autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyPackage.eINSTANCE,
				autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.modedeclaration.ModedeclarationPackage.eINSTANCE,
				autosar3x.swcomponent.modedeclaration.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.portinterface.PortinterfacePackage.eINSTANCE,
				autosar3x.swcomponent.services.ServicesPackage.eINSTANCE,
				autosar3x.swcomponent.swcimplementation.SwcimplementationPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterrunnablecommunicationPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModedeclarationgroupPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerinstancememoryPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortapioptionsPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.servercall.ServercallPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.swcomponent.swcinternalbehavior.servicemapping.ServicemappingPackage.eINSTANCE,
				autosar3x.system.SystemPackage.eINSTANCE,
				autosar3x.system.datamapping.DatamappingPackage.eINSTANCE,
				autosar3x.system.datamapping.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.system.ecuresourcemapping.EcuresourcemappingPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4can.cancommunication.CancommunicationPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4can.cantopology.CantopologyPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4flexray.Fibex4flexrayPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexraycommunicationPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexraytopologyPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4lin.lintopology.LintopologyPackage.eINSTANCE,
				autosar3x.system.fibex.fibex4multiplatform.Fibex4multiplatformPackage.eINSTANCE,
				autosar3x.system.fibex.fibexcore.FibexcorePackage.eINSTANCE,
				autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationPackage.eINSTANCE,
				autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingPackage.eINSTANCE,
				autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage.eINSTANCE,
				autosar3x.system.signalpaths.SignalpathsPackage.eINSTANCE,
				autosar3x.system.signalpaths.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.system.swmapping.SwmappingPackage.eINSTANCE,
				autosar3x.system.swmapping.instanceref.InstancerefPackage.eINSTANCE,
				autosar3x.system.transportprotocols.TransportprotocolsPackage.eINSTANCE });
		setEFactoryInstance(Autosar3xFactory.eINSTANCE);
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
