/*
 * Static helpers for ISignal elements. They find the triggerings and IPdu mappings that reference
 * an ISignal, create an ISignal with a system signal and a mapping into a triggering's IPdu,
 * attach or copy an ISignal when a system signal is pasted into a package, and delete an ISignal
 * together with its mappings. Every match is by identity on getSignal or getSystemSignal over
 * elements returned by ARPackageUtil. An ISignal is named after its system signal with "_IS"
 * appended.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class ISignal_ExtendedApi {

    /**
     * Triggerings are listed before mappings; each group keeps the order ARPackageUtil returns.
     */
    public static List<Identifiable> getReferences(ISignal isig) {
        List<Identifiable> result = new ArrayList<Identifiable>();
        for (ISignalTriggering isigtrig : ARPackageUtil.getAllElements(isig, ISignalTriggering.class)) {
            if (isigtrig.getSignal() == isig) {
                result.add(isigtrig);
            }
        }
        for (ISignalToIPduMapping isigpdu : ARPackageUtil.getAllElements(isig, ISignalToIPduMapping.class)) {
            if (isigpdu.getSignal() == isig) {
                result.add(isigpdu);
            }
        }
        return result;
    }

    /**
     * Same mapping search as the second half of getReferences, but without the triggerings.
     */
    public static List<ISignalToIPduMapping> getISignalToIPduMappingsReferencing(ISignal isig) {

        List<ISignalToIPduMapping> result = new ArrayList<ISignalToIPduMapping>();
        for (ISignalToIPduMapping isigpdu : ARPackageUtil.getAllElements(isig, ISignalToIPduMapping.class)) {
            if (isigpdu.getSignal() == isig) {
                result.add(isigpdu);
            }
        }
        return result;
    }

    /**
     * The triggering's channel and cluster must be set, because the target package is taken from
     * the cluster. Returns null, with nothing else created, when createSystemSignal returns null.
     */
    public static ISignal createISignal(IPduTriggering ipdutrig) {

        ARPackage currentPackage = ipdutrig.getPhysicalChannel().getCommunicationCluster().getARPackage();

        SystemSignal newSystemSignal = SystemSignal_ExtendedApi.createSystemSignal(currentPackage);

        if (newSystemSignal == null) {
            return null;
        }

        ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
        newISignal.setSystemSignal(newSystemSignal);

        // The ISignal name is "<system signal>_IS", made valid against the identifiables of the
        // cluster package. Example: "Speed" gives "Speed_IS", or a unique variant if that name is
        // taken.
        String validShortname = IdentifiableUtil30.computeValidShortname(newSystemSignal.getShortName() + "_IS", IdentifiableUtil30.getIdentifiables(currentPackage));

        newISignal.setShortName(validShortname);
        newISignal.setARPackage(currentPackage);

        ISignalToIPduMapping newISignalToIPduMapping = Autosar3xFactory.eINSTANCE.createISignalToIPduMapping();

        // The mapping uses the plain system signal name, made unique within the IPdu. It is linked
        // to the ISignal and to the IPdu, which must be a SignalIPdu for the cast.
        String validShortname2 = IdentifiableUtil30.computeValidShortname(newSystemSignal.getShortName(), IdentifiableUtil30.getIdentifiables(ipdutrig.getIPdu()));

        newISignalToIPduMapping.setShortName(validShortname2);
        newISignalToIPduMapping.setSignal(newISignal);
        newISignalToIPduMapping.setSignalIPdu((SignalIPdu) ipdutrig.getIPdu());

        return newISignal;
    }

    /**
     * Finds the first ISignal whose system signal is previous; without one nothing happens. The
     * paste package's direct elements are then searched for an ISignal with the same short name.
     * If there is none, the source is copied, added to the package and pointed at the pasted
     * signal. A matching ISignal that already exists is not repointed.
     */
    public static void setISignalIfAny(ARPackage packToPaste, AbstractSignal eltToPaste, AbstractSignal previous) {

        ISignal sourceISignal = null;
        ISignal targetISignal = null;

        Iterator<ISignal> itISignal = ARPackageUtil.getAllElements(previous, ISignal.class).iterator();
        while (itISignal.hasNext()) {
            ISignal isig = itISignal.next();
            if (isig.getSystemSignal() == previous) {
                sourceISignal = isig;
                break;
            }
        }

        // Check if the model contains the associated Signal Transaction ISignal
        if (sourceISignal != null) {

            Iterator<PackageableElement> itPackageableElement = packToPaste.getElements().iterator();
            while (itPackageableElement.hasNext()) {
                PackageableElement elt = itPackageableElement.next();
                // When several ISignals share the name, the last one wins.
                if (elt instanceof ISignal && elt.getShortName() != null && elt.getShortName().equals(sourceISignal.getShortName())) {
                    targetISignal = (ISignal) elt;
                }
            }
            if (targetISignal == null) {
                targetISignal = EcoreUtil.copy(sourceISignal);
                packToPaste.getElements().add(targetISignal);
                targetISignal.setSystemSignal(eltToPaste);
            }
        }
    }

    /**
     * Claims the first ISignal in the package named "<name>_IS" that has no system signal.
     * Otherwise a new one with that name is created in the package. An ISignal with the right name
     * that is already bound is not reused, so a second ISignal with the same name is created.
     */
    public static void setISignalIfAny(ARPackage packToPaste, AbstractSignal eltToPaste) {

        // we try to find an appropriated signal transaction ISignal
        String waitedISignalName = eltToPaste.getShortName() + "_IS";

        Iterator<ISignal> iterator = ARPackageUtil.getAllElementsIn(packToPaste, ISignal.class).iterator();
        while (iterator.hasNext()) {
            ISignal isig = iterator.next();
            if (waitedISignalName.equals(isig.getShortName()) && isig.getSystemSignal() == null) {
                isig.setSystemSignal(eltToPaste);
                return;
            }
        }

        // we did not find one, create one
        ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
        newISignal.setShortName(eltToPaste.getShortName() + "_IS");
        newISignal.setARPackage(packToPaste);
        newISignal.setSystemSignal(eltToPaste);
    }

    /**
     * Deletes the system signal unless another ISignal still references it, then every mapping
     * that references this ISignal, then the ISignal itself. Both searches start from isig, so
     * they run before isig is deleted.
     */
    public static void delete(ISignal isig) {

        if (isig.getSystemSignal() != null) {
            // should also delete SystemSignal if no other isignal referencing it too
            AbstractSignal systemSignal = isig.getSystemSignal();
            boolean deleteSystemSignal = true;
            for (ISignal s : ARPackageUtil.getAllElements(isig, ISignal.class)) {
                // Comparing with s != isig keeps the ISignal being deleted from counting as
                // another user of its own system signal.
                if (s != isig && systemSignal == s.getSystemSignal()) {
                    deleteSystemSignal = false;
                    break;
                }
            }
            if (deleteSystemSignal) {
                EcoreUtil.delete(systemSignal);
            }
        }

        // delete mapping: should also preview dialog like for compo delete
        // or warn user...
        for (ISignalToIPduMapping elt : ARPackageUtil.getAllElements(isig, ISignalToIPduMapping.class)) {
            if (elt.getSignal() == isig) {
                EcoreUtil.delete(elt);
            }
        }

        EcoreUtil.delete(isig);
    }
}
