package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.ecucdescription.StringValue;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.gce_api.Com;

import java.util.ArrayList;
import java.util.List;

/**
 * A class containing the data to generate code and configuration related to a specific emission point of a  Rte_Send function.<br/>
 * In the AR model, it is possible to have several emission points of a single data element sent by a Sender port with different signals
 * or signal groups for each. That's why the Rte generator has to explore all the Com data through this class.
 * 
 *
 */
public class RteSenderPoint extends RteAbstractSender {
	/** The list of abstract buffer used for the emission.<br/>
	 * In the AR model, it is possible to send several abstract buffer using only one data element.<br/>
	 * In the RTE Generator, one data element is associated to only one abstract buffer.<br/>
	 * These abstract buffer can be composed of one or several ComSignalGroup associated with several ComSignal 
	 */
	private List<GCEClass> comSignalList;
	/** <p>
	 * The SystemSignal or the SystemSignalGroup used by this emission point.</p><p>
	 * The one or more ComSignal related to this EmisionPoint can be accessed using the getComSignalList() method.</p>
	 */
	private ARElement abstractSignal;

	/**
	 * The default constructor.
	 * @param rteBuffer The RteBuffer using this sender.
	 * @param abstractSignal The SystemSignal or the SystemSignalGroup used in this sender.
	 * @param comSignalList The list of Com signals or Com signal groups sent by this sender. 
	 */
	public RteSenderPoint(RteBuffer rteBuffer, ARElement abstractSignal, List<GCEClass> comSignalList) {
		// A wrong element in comSignalList is only logged as a critical error. The constructor
		// still completes and keeps that element: the typed getters skip it and the id getters
		// return "" for it.
		super();
		this.rteBuffer = rteBuffer;
		this.comSignalList = comSignalList;
		this.abstractSignal = abstractSignal;
		// The transformer must be set before the loop below, which logs through it. rteBuffer must
		// be non-null here.
		this.transformer = rteBuffer.getTransformer();
		// An empty comSignalList passes this check; such a sender point then generates no receive
		// code.
		for(GCEClass container : comSignalList) {
			if(!(container instanceof Com.ComSignal) && !(container instanceof Com.ComSignalGroup)) {
				String errorMessage = "Rte generator internal error: GCE Container \"" + container.getContainer().getShortName() + "\" is not a ComSignal or a ComSignalGroup.";
				transformer.log.criticalErrorln(errorMessage);
			}
		}
	}
	
	public RteBuffer getRteBuffer() {
		return rteBuffer;
	}
	
	/**
	 * Returns the stored list itself, mixing ComSignal and ComSignalGroup entries, so changes made
	 * by the caller change this sender point.
	 */
	public List<GCEClass> getAbstractComSignalList() {
		return comSignalList;
	}
	
	public boolean isSignal() {
		return abstractSignal instanceof SystemSignal;
	}
	
	public boolean isSignalGroup() {
		return abstractSignal instanceof SystemSignalGroup;
	}
	
	/**
	 * Return the list of ComSignalGroup used for this emission point. This list can be empty if there is no ComSignalGroup associated to the emission point.
	 * @return the list of ComSignalGroup used for this emission point
	 */
	public List<Com.ComSignalGroup> getComSignalGroupList() {
		// A new list is built on each call, in the order of comSignalList; changing it does not
		// affect this object.
		ArrayList<Com.ComSignalGroup> comSignalGroupList = new ArrayList<Com.ComSignalGroup>();
		for(GCEClass gceClass : comSignalList) {
			if (gceClass instanceof Com.ComSignalGroup) {
				comSignalGroupList.add((Com.ComSignalGroup)gceClass);
			}
		}
		return comSignalGroupList;
	}
	
	/**
	 * Return the list of ComSignal used for this emission point. This list can be empty if there is no ComSignal associated to the emission point.
	 * @return the list of ComSignal used for this emission point
	 */
	public List<Com.ComSignal> getComSignalList() {
		ArrayList<Com.ComSignal> comSignalGroupList = new ArrayList<Com.ComSignal>();
		for(GCEClass gceClass : comSignalList) {
			if (gceClass instanceof Com.ComSignal) {
				comSignalGroupList.add((Com.ComSignal)gceClass);
			}
		}
		return comSignalGroupList;
	}
	
	/**
	 * Return the identification value corresponding to the signal or the signal group designed by the <i>container</i> parameter.
	 * @param container the container to find the identification value
	 * @return the string representing the identification value of the signal or the signal group designed by the <i>container</i> parameter
	 */
	public String getComSignalIdvalue(GCEClass container) {
		// Non-Com containers give "" rather than an error, so callers must treat "" as "no id".
		if(container instanceof Com.ComSignal) {
			return ((Com.ComSignal)container).getComSignalHandleId().toString();
		} else if (container instanceof Com.ComSignalGroup) {
			return ((Com.ComSignalGroup)container).getComSignalGroupHandleId().toString();
		} else {
			return "";
		}
	}
	
	/**
	 * Return the identification name corresponding to the signal or the signal group designed by the <i>container</i> parameter.<br/>
	 * The result is built as: "&lt;signal short name&gt;_SIGNALID_&lt;handle id&gt;"
	 * @param container the container to find the identification name
	 * @return the string representing the identification name of the signal or the signal group designed by the <i>container</i> parameter
	 */
	public String getComSignalIdName(GCEClass container) {
		// The prefix is always the short name of abstractSignal, never the container's own name. A
		// ComSignal inside a group therefore also gets the group's short name. Example:
		// abstractSignal "Speed", handle id 3 gives "Speed_SIGNALID_3".
		if(container instanceof Com.ComSignal) {
			return abstractSignal.getShortName() + "_SIGNALID_" + ((Com.ComSignal)container).getComSignalHandleId();
		} else if (container instanceof Com.ComSignalGroup) {
			return abstractSignal.getShortName() + "_SIGNALID_" + ((Com.ComSignalGroup)container).getComSignalGroupHandleId();
		} else {
			return "";
		}
	}
	
	/**
	 * The string given to the function represents the variable name into which will be copied the value of the abstract Com buffer.<br/>
	 * The generated string is:<br/>
	 * <ul>if a signal is used:<br/>
	 * "\t\tcomRetVal = Com_ReceiveSignal(&lt;signal id name&gt;, &amp;(&lt;senderMacro&gt;.value));"<br/>
	 * <li>if a signal group is used:<br/>
	 * "\t\tcomRetVal = Com_ReceiveSignalGroup(&lt;signal group id name&gt;);"<br/>
	 * "\t\tCom_ReceiveShadowSignal(&lt;signal id name&gt;, &amp;(&lt;senderMacro&gt;.value[0]));"<br/>
	 * "\t\tCom_ReceiveShadowSignal(&lt;signal id name&gt;, &amp;(&lt;senderMacro&gt;.value[1]));"<br/>
	 * @param senderMacro the string of the name of the variable where the Com data are copied
	 * @return the generated code copying the Com data
	 */
	public String getDataReceiveFromCom(String senderMacro) {
		StringBuilder dataCopy = new StringBuilder();
		// The branch depends on the type of abstractSignal, not on the container types. A
		// SystemSignal whose list holds only signal groups produces "", and so does an
		// abstractSignal that is neither type.
		if(isSignal()) {
			for(Com.ComSignal signalContainer : getComSignalList()) {
				dataCopy.append("\t\tcomRetVal = Com_ReceiveSignal(" + getComSignalIdName(signalContainer) + ", &(" + senderMacro + ".value));");
			}
		} else if(isSignalGroup()) {
			for(Com.ComSignalGroup signalContainer : getComSignalGroupList()) {
				// Each group receive is emitted before the shadow-signal reads of that group,
				// because AUTOSAR Com fills the shadow buffer that Com_ReceiveShadowSignal reads
				// during Com_ReceiveSignalGroup.
				dataCopy.append("\t\tcomRetVal = Com_ReceiveSignalGroup(" + getComSignalIdName(signalContainer) + ");\n");
				// The index restarts at 0 for every group and follows the order given by
				// findSignalForSignalGroup. Example: a group of 3 signals fills value[0], value[1]
				// and value[2].
				int index = 0;
				for(Com.ComSignal comSignal : transformer.findSignalForSignalGroup(signalContainer)) {
					dataCopy.append("\t\tCom_ReceiveShadowSignal(" + getComSignalIdName(comSignal) + ", &(" + senderMacro + ".value[" + index++ + "]));\n");
				}
			}
		}
		return dataCopy.toString();
	}
	
	/**
	 * Return true if there is a callback related to a ComSignal parameter. Test the presence of exactly one ComNotification parameter container.
	 * @return true if there is a callback related to a ComSignal parameter
	 */
	public boolean hasCallback(Com.ComSignal comSignal) {
		// Null or empty gives false, and more than one logs an error and also gives false. Exactly
		// one gives true even when it holds no ComNotificationName, in which case
		// getCallbackFunctionName returns "".
		List<Com.ComSignal.ComNotificationSignal> comNotificationList = comSignal.getComNotificationSignal();
		if(comNotificationList == null || comNotificationList.isEmpty()) {
			return false;
		}
		if(comNotificationList.size() > 1) {
			transformer.log.errorln("Too many ComNotification parameters in ComSignal container \"" + comSignal.getContainer().getShortName() + "\"");
			return false;
		} else {
			// Only one ComNotification parameter container. The parameter ComNotificationName inside contains the callback function name
			return true;
		}
	}

	/**
	 * Return true if there is a callback related to a ComSignalGroup parameter. Test the presence of exactly one ComNotification parameter container.
	 * @return true if there is a callback related to a ComSignalGroup parameter
	 */
	public boolean hasCallback(Com.ComSignalGroup comSignalGroup) {
		// Same rules as the ComSignal overload: true only for exactly one ComNotification
		// container.
		List<Com.ComSignalGroup.ComNotificationSignal> comNotificationList = comSignalGroup.getComNotificationSignal();
		if(comNotificationList == null || comNotificationList.isEmpty()) {
			return false;
		}
		if(comNotificationList.size() > 1) {
			transformer.log.errorln("Too many ComNotification parameters in ComSignal container \"" + comSignalGroup.getContainer().getShortName() + "\"");
			return false;
		} else {
			// Only one ComNotification parameter container. The parameter ComNotificationName inside contains the callback function name
			return true;
		}
	}
	
	/**
	 * Return the name of the callback function related to the ComSignal parameter.
	 * The callback function is declared using the ComNotification parameters of the ComSignal parameter.
	 * The callback function name is provided by the ComNotificationName parameter if there is one.
	 * If the ComNotificationName in empty an empty String is returned.
	 * @return the callback function name if there is one or an empty String if there is no callback function name
	 */
	public String getCallbackFunctionName(Com.ComSignal comSignal) {
		// A name is returned only for exactly one ComNotification holding exactly one
		// ComNotificationName. Every other case returns "", and only duplicates are logged, so the
		// return value alone cannot tell "none" from "too many".
		List<Com.ComSignal.ComNotificationSignal> comNotificationList = comSignal.getComNotificationSignal();
		if(comNotificationList ==  null || comNotificationList.isEmpty()) {
			// No ComNotification: the callback function name is ""
			return "";
		} else {
			if(comNotificationList.size() > 1) {
				transformer.log.errorln("Too many ComNotification containers in ComSignal container \"" + comSignal.getContainer().getShortName() + "\"");
			} else {
				// Only one ComNotification parameter container. The parameter ComNotificationName inside contains the callback function name
				List<StringValue> comNotificationNameList = comNotificationList.get(0).getComNotification().getComNotificationName();
				if( comNotificationNameList == null || comNotificationNameList.isEmpty()) {
					// no ComNotificationName parameter
					// Callback function name is ""
				} else {
					if(comNotificationNameList.size() > 1) {
						transformer.log.errorln("Too many ComNotificationName parameters in ComSignal container \"" + comSignal.getContainer().getShortName() + "\"");
					} else {
						// One and only one ComNotificationName parameter
						return comNotificationNameList.get(0).getValue();
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * Return the name of the callback function related to the ComSignalGroup parameter.
	 * The callback function is declared using the ComNotification parameters of the ComSignalGroup parameter.
	 * The callback function name is provided by the ComNotificationName parameter if there is one.
	 * If the ComNotificationName in empty an empty String is returned.
	 * @return the callback function name if there is one or an empty String if there is no callback function name
	 */
	public String getCallbackFunctionName(Com.ComSignalGroup comSignalGroup) {
		// Same rules as the ComSignal overload.
		List<Com.ComSignalGroup.ComNotificationSignal> comNotificationList = comSignalGroup.getComNotificationSignal();
		if(comNotificationList ==  null || comNotificationList.isEmpty()) {
			// No ComNotification: the callback function name is ""
			return "";
		} else {
			if(comNotificationList.size() > 1) {
				transformer.log.errorln("Too many ComNotification containers in ComSignal container \"" + comSignalGroup.getContainer().getShortName() + "\"");
			} else {
				// Only one ComNotification parameter container. The parameter ComNotificationName inside contains the callback function name
				List<StringValue> comNotificationNameList = comNotificationList.get(0).getComNotification().getComNotificationName();
				if( comNotificationNameList == null || comNotificationNameList.isEmpty()) {
					// no ComNotificationName parameter
					// Callback function name is ""
				} else {
					if(comNotificationNameList.size() > 1) {
						transformer.log.errorln("Too many ComNotificationName parameters in ComSignal container \"" + comSignalGroup.getContainer().getShortName() + "\"");
					} else {
						// One and only one ComNotificationName parameter
						return comNotificationNameList.get(0).getValue();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Double dispatch: the printer's overload for RteSenderPoint is chosen here.
	 */
	@Override
	public void printUsing(RtePrinter visitor) {
		visitor.print(this);
	}

}
