/*
 * Provides one entry point, PrintService.instance.print, that turns model objects into readable
 * strings. Internal keeps a map from each EMF package to the print service for that package. For
 * an EObject it looks up the package that defines the object's class and lets that service format
 * it. Collections print element by element inside brackets. Anything the map cannot handle, or any
 * case where the chosen service returns null, falls back to Default's String.valueOf. The
 * per-package services call back into instance for nested values and for supertypes owned by other
 * packages, so every registration is read through this one shared object.
 */
package com.calveria.ab.common20.print;

import autosar20.bswmodule.BswmodulePackage;
import autosar20.ecucdescription.EcucdescriptionPackage;
import autosar20.ecucdescription.instanceref.InstancerefPackage;
import autosar20.ecucparameterdef.EcucparameterdefPackage;
import autosar20.ecuresource.EcuresourcePackage;
import autosar20.ecuresource.basicelements.BasicelementsPackage;
import autosar20.ecuresource.ecuelectronics.EcuelectronicsPackage;
import autosar20.ecuresource.memory.MemoryPackage;
import autosar20.ecuresource.peripherals.PeripheralsPackage;
import autosar20.ecuresource.processingunit.ProcessingunitPackage;
import autosar20.ecuresource.sensoractuator.SensoractuatorPackage;
import autosar20.genericstructure.commonpatterns.admindata.AdmindataPackage;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage;
import autosar20.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage;
import autosar20.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage;
import autosar20.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage;
import autosar20.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.applicationattributes.ApplicationattributesPackage;
import autosar20.swcomponent.communication.filter.FilterPackage;
import autosar20.swcomponent.components.ComponentsPackage;
import autosar20.swcomponent.composition.CompositionPackage;
import autosar20.swcomponent.datatype.computationmethod.ComputationmethodPackage;
import autosar20.swcomponent.datatype.constants.ConstantsPackage;
import autosar20.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar20.swcomponent.datatype.localconstraints.LocalconstraintsPackage;
import autosar20.swcomponent.datatype.units.UnitsPackage;
import autosar20.swcomponent.datatype.valuemodel.ValuemodelPackage;
import autosar20.swcomponent.implementation.ImplementationPackage;
import autosar20.swcomponent.internalbehavior.InternalbehaviorPackage;
import autosar20.swcomponent.internalbehavior.dataelements.DataelementsPackage;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaPackage;
import autosar20.swcomponent.internalbehavior.executionconstraints.ExecutionconstraintsPackage;
import autosar20.swcomponent.internalbehavior.perinstancememory.PerinstancememoryPackage;
import autosar20.swcomponent.internalbehavior.portdefinedargumentvalues.PortdefinedargumentvaluesPackage;
import autosar20.swcomponent.internalbehavior.rteevents.RteeventsPackage;
import autosar20.swcomponent.internalbehavior.servercall.ServercallPackage;
import autosar20.swcomponent.modedeclaration.ModedeclarationPackage;
import autosar20.swcomponent.portinterface.PortinterfacePackage;
import autosar20.swcomponent.resources.ResourcesPackage;
import autosar20.swcomponent.resources.executiontime.ExecutiontimePackage;
import autosar20.swcomponent.resources.heapusage.HeapusagePackage;
import autosar20.swcomponent.resources.objectfilesection.ObjectfilesectionPackage;
import autosar20.swcomponent.resources.perinstancememorysize.PerinstancememorysizePackage;
import autosar20.swcomponent.resources.stackusage.StackusagePackage;
import autosar20.swcomponent.vfberrors.VfberrorsPackage;
import autosar20.system.SystemPackage;
import autosar20.system.communication.CommunicationPackage;
import autosar20.system.communicationprotocol.CommunicationprotocolPackage;
import autosar20.system.datamapping.DatamappingPackage;
import autosar20.system.framestructure.FramestructurePackage;
import autosar20.system.most.MostPackage;
import autosar20.system.signalpaths.SignalpathsPackage;
import autosar20.system.swmapping.SwmappingPackage;
import autosar20.system.systemsignal.SystemsignalPackage;
import autosar20.system.topology.TopologyPackage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public interface PrintService {
    /**
     * Returns a display string for any value. The registry implementation accepts null,
     * collections and EObjects.
     */
    String print(Object o);
    
    static class Default implements PrintService {
        public String print(Object o) {
            // null becomes "???", and every other value uses its toString through String.valueOf.
            return o == null ? "???" : String.valueOf(o);
        }
    }
    
    /**
     * Extends Default so that super.print in print below is the final fallback for values no
     * registered service can format.
     */
    static class Internal extends Default {
        /**
         * Keyed by the package singleton objects. A HashMap uses their identity-based equality, so
         * each eINSTANCE maps to exactly one service.
         */
        private Map<EPackage, PrintService> map = new HashMap<>();
        Internal register(EPackage pkg, PrintService ps) {
            // A second registration for the same package replaces the first, because put
            // overwrites the earlier entry.
            map.put(pkg, ps);
            // Returning this lets the registrations chain in one expression, which is how instance
            // is built.
            return (this);
        }
        Internal endRegister() {
            // Does nothing but close the chain and return this, so the chained expression ends
            // with the configured registry.
            return (this);
        }
        public String print(Object o) {
            // Collections are checked first, so a collection that is also an EObject would print
            // as a list.
            if (o instanceof Collection) {
                StringBuffer sb = new StringBuffer("[");
                for (Object oo : ((Collection<?>) o)) {
                    // The buffer starts as "[", so its length goes above 1 only after the first
                    // element. This keeps a separator off the first element. For example, a list
                    // holding null and "x" prints "[???, x]".
                    if (sb.length() > 1) sb.append(", ");
                    // Each element goes back through this same print, so nested collections and
                    // EObjects inside a list are formatted by the registry too.
                    sb.append(print(oo));
                }
                return sb.append("]").toString();
            } else if (o instanceof EObject) {
                EObject eo = (EObject) o;
                // The package is the one that defines the object's class. A subclass declared in
                // another package is therefore printed by that package's service, not by the
                // service of its supertype's package.
                String print = print(o, eo.eClass().getEPackage());
                // A null from the service, whether from a missing registration or a switch that
                // found no case, is not returned but falls through to the default.
                if (print != null) return print;
            }
            // Reached for plain values, for null and for EObjects no service could format, and
            // gives "???" or String.valueOf.
            return super.print(o);
        }
        protected String print(Object o, EPackage pkg) {
            PrintService service = getService(pkg);
            // Returns null when no service is registered for the package, which print above treats
            // as "use the default".
            return service == null ? null : service.print(o);
        }
        protected PrintService getService(EPackage pkg) {
            // The per-package services call this, through a cast to Internal, to reach the service
            // owning a supertype. Those callers cast the result to a concrete service class.
            return map.get(pkg);
        }
    }

    /**
     * The interface field is implicitly public, static and final, and is built once when
     * PrintService is initialized. Each print service is created here, one per package. Packages
     * with the same simple name (several InstancerefPackage classes and two CommunicationPackage
     * classes) are written fully qualified so each gets its own entry. The bare InstancerefPackage
     * near the end is the imported ecucdescription one.
     */
    final static PrintService instance = new Internal()
        .register(InfrastructurePackage.eINSTANCE, new InfrastructurePrintService())
        .register(LanguagedatamodelPackage.eINSTANCE, new LanguagedatamodelPrintService())
        .register(SinglelanguagedataPackage.eINSTANCE, new SinglelanguagedataPrintService())
        .register(InlinetextmodelPackage.eINSTANCE, new InlinetextmodelPrintService())
        .register(InlinesPackage.eINSTANCE, new InlinesPrintService())
        .register(MultilanguagedataPackage.eINSTANCE, new MultilanguagedataPrintService())
        .register(AdmindataPackage.eINSTANCE, new AdmindataPrintService())
        .register(EcuresourcePackage.eINSTANCE, new EcuresourcetemplatePrintService())
        .register(BasicelementsPackage.eINSTANCE, new BasicelementsPrintService())
        .register(ProcessingunitPackage.eINSTANCE, new ProcessingunitPrintService())
        .register(MemoryPackage.eINSTANCE, new MemoryPrintService())
        .register(EcuelectronicsPackage.eINSTANCE, new EcuelectronicsPrintService())
        .register(PeripheralsPackage.eINSTANCE, new PeripheralsPrintService())
        .register(SensoractuatorPackage.eINSTANCE, new SensoractuatorPrintService())
        .register(DatatypesPackage.eINSTANCE, new DatatypesPrintService())
        .register(ConstantsPackage.eINSTANCE, new ConstantsPrintService())
        .register(ComputationmethodPackage.eINSTANCE, new ComputationmethodPrintService())
        .register(ValuemodelPackage.eINSTANCE, new ValuemodelPrintService())
        .register(LocalconstraintsPackage.eINSTANCE, new LocalconstraintsPrintService())
        .register(UnitsPackage.eINSTANCE, new UnitsPrintService())
        .register(CompositionPackage.eINSTANCE, new CompositionPrintService())
        .register(autosar20.swcomponent.composition.instanceref.InstancerefPackage.eINSTANCE, new Composition_InstancerefPrintService())
        .register(autosar20.swcomponent.communication.CommunicationPackage.eINSTANCE, new Swcomponenttemplate_CommunicationPrintService())
        .register(FilterPackage.eINSTANCE, new FilterPrintService())
        .register(autosar20.swcomponent.communication.instanceref.InstancerefPackage.eINSTANCE, new Swcomponenttemplate_Communication_InstancerefPrintService())
        .register(PortinterfacePackage.eINSTANCE, new PortinterfacePrintService())
        .register(ModedeclarationPackage.eINSTANCE, new ModedeclarationPrintService())
        .register(autosar20.swcomponent.modedeclaration.instanceref.InstancerefPackage.eINSTANCE, new Modedeclaration_InstancerefPrintService())
        .register(VfberrorsPackage.eINSTANCE, new VfberrorsPrintService())
        .register(ApplicationattributesPackage.eINSTANCE, new ApplicationattributesPrintService())
        .register(autosar20.swcomponent.applicationattributes.instanceref.InstancerefPackage.eINSTANCE, new Applicationattributes_InstancerefPrintService())
        .register(InternalbehaviorPackage.eINSTANCE, new InternalbehaviorPrintService())
        .register(PerinstancememoryPackage.eINSTANCE, new PerinstancememoryPrintService())
        .register(PortdefinedargumentvaluesPackage.eINSTANCE, new PortdefinedargumentvaluesPrintService())
        .register(ExclusiveareaPackage.eINSTANCE, new ExclusiveareaPrintService())
        .register(ServercallPackage.eINSTANCE, new ServercallPrintService())
        .register(autosar20.swcomponent.internalbehavior.servercall.instanceref.InstancerefPackage.eINSTANCE, new Servercall_InstancerefPrintService())
        .register(DataelementsPackage.eINSTANCE, new DataelementsPrintService())
        .register(autosar20.swcomponent.internalbehavior.dataelements.instanceref.InstancerefPackage.eINSTANCE, new Dataelements_InstancerefPrintService())
        .register(RteeventsPackage.eINSTANCE, new RteeventsPrintService())
        .register(autosar20.swcomponent.internalbehavior.rteevents.instanceref.InstancerefPackage.eINSTANCE, new Rteevents_InstancerefPrintService())
        .register(ExecutionconstraintsPackage.eINSTANCE, new ExecutionconstraintsPrintService())
        .register(autosar20.swcomponent.internalbehavior.executionconstraints.instanceref.InstancerefPackage.eINSTANCE, new Executionconstraints_InstancerefPrintService())
        .register(ImplementationPackage.eINSTANCE, new ImplementationPrintService())
        .register(ResourcesPackage.eINSTANCE, new ResourcesPrintService())
        .register(PerinstancememorysizePackage.eINSTANCE, new PerinstancememorysizePrintService())
        .register(ObjectfilesectionPackage.eINSTANCE, new ObjectfilesectionPrintService())
        .register(StackusagePackage.eINSTANCE, new StackusagePrintService())
        .register(ExecutiontimePackage.eINSTANCE, new ExecutiontimePrintService())
        .register(HeapusagePackage.eINSTANCE, new HeapusagePrintService())
        .register(ComponentsPackage.eINSTANCE, new ComponentsPrintService())
        .register(SystemPackage.eINSTANCE, new SystemtemplatePrintService())
        .register(CommunicationPackage.eINSTANCE, new Systemtemplate_CommunicationPrintService())
        .register(autosar20.system.communication.instanceref.InstancerefPackage.eINSTANCE, new Systemtemplate_Communication_InstancerefPrintService())
        .register(TopologyPackage.eINSTANCE, new TopologyPrintService())
        .register(FramestructurePackage.eINSTANCE, new FramestructurePrintService())
        .register(SystemsignalPackage.eINSTANCE, new SystemsignalPrintService())
        .register(DatamappingPackage.eINSTANCE, new DatamappingPrintService())
        .register(autosar20.system.datamapping.instanceref.InstancerefPackage.eINSTANCE, new Datamapping_InstancerefPrintService())
        .register(CommunicationprotocolPackage.eINSTANCE, new CommunicationprotocolPrintService())
        .register(autosar20.system.communicationprotocol.instanceref.InstancerefPackage.eINSTANCE, new Communicationprotocol_InstancerefPrintService())
        .register(SignalpathsPackage.eINSTANCE, new SignalpathsPrintService())
        .register(autosar20.system.signalpaths.instanceref.InstancerefPackage.eINSTANCE, new Signalpaths_InstancerefPrintService())
        .register(MostPackage.eINSTANCE, new MostPrintService())
        .register(autosar20.system.most.instanceref.InstancerefPackage.eINSTANCE, new Most_InstancerefPrintService())
        .register(SwmappingPackage.eINSTANCE, new SwmappingPrintService())
        .register(autosar20.system.swmapping.instanceref.InstancerefPackage.eINSTANCE, new Swmapping_InstancerefPrintService())
        .register(BswmodulePackage.eINSTANCE, new BswmoduletemplatePrintService())
        .register(EcucdescriptionPackage.eINSTANCE, new EcucdescriptiontemplatePrintService())
        .register(InstancerefPackage.eINSTANCE, new Ecucdescriptiontemplate_InstancerefPrintService())
        .register(EcucparameterdefPackage.eINSTANCE, new EcucparameterdeftemplatePrintService())
        .endRegister();
}
