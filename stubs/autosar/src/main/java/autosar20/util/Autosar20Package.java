/*
 * Stand-in for Artop's (not served) release package of AUTOSAR 2.0: one EPackage that answers for
 * all the generated sub-packages of autosar20.* (classifiers by name, by AUTOSAR XML name or by Java
 * class, and the subclasses of a class). It holds none of them: they stay in their own packages.
 */
package autosar20.util;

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

public class Autosar20Package extends EPackageImpl {

	public static final String eNS_URI = "http://autosar.org/2.0.0"; //$NON-NLS-1$

	public static final Autosar20Package eINSTANCE = new Autosar20Package();

	private final List<EPackage> subPackages;

	private EList<EClassifier> allClassifiers;

	private Autosar20Package() {
		setName("autosar20"); //$NON-NLS-1$
		setNsPrefix("AR"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		subPackages = Arrays.asList(new EPackage[] {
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
				autosar20.system.topology.TopologyPackage.eINSTANCE });
		setEFactoryInstance(Autosar20Factory.eINSTANCE);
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
