/*
 * Prints frame receivers and frame transmitters from the communication instance-reference package
 * as the ECU port instance they point to. Both use one format: the port instance's short name
 * followed by its port's reference name in parentheses. Other types fall through to the ARObject
 * case and are printed by the infrastructure service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.communication.instanceref.FrameTransmitter;
import autosar21.system.communication.instanceref.util.InstancerefSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Systemtemplate_Communication_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	@Override
	public String caseFrameReceiver(FrameReceiver fr) {
		// For example, port instance "P1" on port "Port" gives "P1 (Port)". The port instance must
		// be set, since its getShortName is called without a check.
		return new StringBuilder().append(fr.getEcuCommunicationPortInstance().getShortName()).append(" (").append(IdentifiableUtil21.getRefName(fr.getEcuCommunicationPortInstance().getPort())).append(")").toString();
	}

	@Override
	public String caseFrameTransmitter(FrameTransmitter ft) {
		// Same format as the receiver, read from the transmitter's port instance.
		return new StringBuilder().append(ft.getEcuCommunicationPortInstance().getShortName()).append(" (").append(IdentifiableUtil21.getRefName(ft.getEcuCommunicationPortInstance().getPort())).append(")").toString();
	}


	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for( Object o : c ) {
			if(sb.length()>0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// Forwarded because this package's switch returns null for ARObject by default.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
