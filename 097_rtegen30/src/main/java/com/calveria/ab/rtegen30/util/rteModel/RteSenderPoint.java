/*
 * Models one sender point: an abstract signal together with the Com configuration containers tied
 * to it. The generated receive code and callback lookups are derived from those containers. The
 * constructor takes the shared buffer and its transformer, then checks that every container is a
 * ComSignal or a ComSignalGroup. Whether the abstract signal is a SystemSignal or a
 * SystemSignalGroup decides which container kind getDataReceiveFromCom walks. A printer visitor
 * then renders the object through printUsing.
 */
package com.calveria.ab.rtegen30.util.rteModel;

import autosar3x.ecucdescription.StringValue;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.gce30.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen30.generator.printer.RtePrinter;
import com.calveria.ab.rtegen30.util.gce_api.Com;
import com.calveria.ab.rtegen30.util.gce_api.Com.ComConfig.ComSignal;
import com.calveria.ab.rtegen30.util.gce_api.Com.ComConfig.ComSignalGroup;
import com.calveria.ab.rtegen30.util.gce_api.Com.ComConfig.ComSignalGroup.ComGroupSignal;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the content of the abstractComSignal loop in RTE_SenderPoint
 *
 */
public class RteSenderPoint extends RteAbstractSender {
  /**
   * Mixed list of ComSignal and ComSignalGroup containers, which the typed getters below split by
   * kind.
   */
  private List<GCEClass> comSignalList;
  private AbstractSignal abstractSignal;

  public RteSenderPoint(final RteBuffer rteBuffer, final AbstractSignal abstractSignal, final List<GCEClass> comSignalList) {
    this.rteBuffer = rteBuffer;
    this.comSignalList = comSignalList;
    this.abstractSignal = abstractSignal;
    // The transformer is taken from the buffer before the loop because the loop logs through it.
    transformer = rteBuffer.getTransformer();
    for(final GCEClass container : comSignalList) {
      // A container of any other kind is only logged here and stays in the list; the typed getters
      // filter it out, and the Id methods return an empty string for it.
      if ((container instanceof Com.ComConfig.ComSignal == false) && (container instanceof Com.ComConfig.ComSignalGroup == false)) {
        transformer.log.criticalErrorln("Rte generator internal error: GCE Container \""+container.getContainer().getShortName()+"\" is not a ComSignal or a ComSignalGroup.");
      }
    }
  }

  public RteBuffer getRteBuffer() {
    return rteBuffer;
  }

  public List<GCEClass> getAbstractComSignalList() {
    return comSignalList;
  }

  /* =========================================================== *
   * Methods used to get info present in the GCE configuration   *
   * =========================================================== */

  public boolean isSignal() {
    // isSignal and isSignalGroup pick the branch in getDataReceiveFromCom; when neither holds,
    // that method returns an empty string.
    return (abstractSignal instanceof SystemSignal);
  }

  public boolean isSignalGroup() {
    return (abstractSignal instanceof SystemSignalGroup);
  }

  public List<Com.ComConfig.ComSignalGroup> getComSignalGroupList() {
    // Builds a new list on each call and keeps the order of comSignalList.
    final ArrayList<Com.ComConfig.ComSignalGroup> comSignalGroupList = new ArrayList<Com.ComConfig.ComSignalGroup>();
    for(final GCEClass gceClass : comSignalList) {
      if (gceClass instanceof Com.ComConfig.ComSignalGroup) {
        comSignalGroupList.add((Com.ComConfig.ComSignalGroup)gceClass);
      }
    }
    return comSignalGroupList;
  }

  public List<Com.ComConfig.ComSignal> getComSignalList() {
    final ArrayList<Com.ComConfig.ComSignal> comSignalGroupList = new ArrayList<Com.ComConfig.ComSignal>();
    for(final GCEClass gceClass : comSignalList) {
      if (gceClass instanceof Com.ComConfig.ComSignal) {
        comSignalGroupList.add((Com.ComConfig.ComSignal)gceClass);
      }
    }
    return comSignalGroupList;
  }

  /**
   * @return the value of ComHandleId in the given ComSignal or ComSignalGroup
   */
  public String getComSignalIdvalue(final GCEClass container) {
    if (container instanceof Com.ComConfig.ComSignal) {
      return ((Com.ComConfig.ComSignal)container).getComHandleId().toString();
    }
    else if (container instanceof Com.ComConfig.ComSignalGroup) {
      return ((Com.ComConfig.ComSignalGroup)container).getComHandleId().toString();
    }
    return "";
  }

  /**
   * @return the name of the Com Signal Id Macro that references the given container
   */
  public String getComSignalIdName(final GCEClass container) {
    if (container instanceof Com.ComConfig.ComSignal) {
      // The macro name is the signal short name plus the handle id, for example signal "Speed"
      // with ComHandleId 3 gives "Speed_SIGNALID_3".
      return abstractSignal.getShortName()+"_SIGNALID_"+((Com.ComConfig.ComSignal)container).getComHandleId();
    }
    else if (container instanceof Com.ComConfig.ComSignalGroup) {
      return abstractSignal.getShortName()+"_SIGNALID_"+((Com.ComConfig.ComSignalGroup)container).getComHandleId();
    }
    return "";
  }
  
  /**
   * @return the ID value of the given GroupSignal in the SignalGroup that references it.
   * @param comGroupSignal - GroupSignal in a ComSignalGroup Configuration Container
   */
  public String getSignalIdInSignalGroup(final ComGroupSignal comGroupSignal) {
    return comGroupSignal.getComHandleId().toString(); 
  }
  
/**
 * 
 * @param senderMacro - buffer used to store data for sender mechanism
 * @return the text block corresponding to data reception in the loop over all ComSignals
 */
public String getDataReceiveFromCom(final String senderMacro) {
  final StringBuilder dataCopy = new StringBuilder();
      if (isSignal()) {
        // Emits one Com_ReceiveSignal call per ComSignal, each writing into the value member of
        // the sender macro.
        for(final ComSignal signalContainer : getComSignalList()) {
          dataCopy.append("\t\tcomRetVal = Com_ReceiveSignal("+getComSignalIdName(signalContainer)+", &("+senderMacro+".value));");
        }
      }
      else if (isSignalGroup()) {
        for(final ComSignalGroup signalContainer : getComSignalGroupList()) {
          // The whole group is received first, and then each group signal is read from its shadow
          // copy.
          dataCopy.append("\t\tcomRetVal = Com_ReceiveSignalGroup("+getComSignalIdName(signalContainer)+");\n");
          // The index restarts at 0 for each group and follows the order of its group signals, so
          // three group signals fill value[0], value[1] and value[2].
          int index = 0;
          for(final ComGroupSignal comGroupSignal : signalContainer.getComGroupSignal()) {
            dataCopy.append("\t\tCom_ReceiveShadowSignal("+getSignalIdInSignalGroup(comGroupSignal)+", &("+senderMacro+".value["+index++ +"]));\n");
          }
        }        
      }
      return dataCopy.toString();
  }

  public boolean hasCallback(final ComSignal comSignal) {
    final List<StringValue> comNotificationList = comSignal.getComNotification();
    // A callback exists only when exactly one ComNotification is set; with two or more an error is
    // logged and the answer is false.
    if ((comNotificationList == null) || comNotificationList.isEmpty()) {
      return false;
    }
    else if (comNotificationList.size() > 1) {
      transformer.log.errorln("Too many ComNotification parameters in ComSignal container \""+comSignal.getContainer().getShortName() + "\"");
      return false;
    }
    return true;
  }

  public boolean hasCallback(final ComSignalGroup comSignalGroup) {
    final List<StringValue> comNotificationList = comSignalGroup.getComNotification();
    if ((comNotificationList == null) || comNotificationList.isEmpty()) {
      return false;
    }
    else if (comNotificationList.size() > 1) {
      transformer.log.errorln("Too many ComNotification parameters in ComSignal container \""+comSignalGroup.getContainer().getShortName() + "\"");
      return false;
    }
    return true;
  }

  public String getCallbackFunctionName(final ComSignal comSignal) {
    // Applies the same rule as hasCallback, so the name is an empty string exactly when
    // hasCallback would return false.
    final List<StringValue> comNotificationList = comSignal.getComNotification();
    if ((comNotificationList == null) || comNotificationList.isEmpty()) {
      return "";
    }
    else if (comNotificationList.size() > 1) {
      transformer.log.errorln("Too many ComNotification parameters in ComSignal container \""+comSignal.getContainer().getShortName() + "\"");
      return "";
    }
    return comNotificationList.get(0).getValue();
  }

  public String getCallbackFunctionName(final ComSignalGroup comSignalGroup) {
    final List<StringValue> comNotificationList = comSignalGroup.getComNotification();
    if ((comNotificationList == null) || comNotificationList.isEmpty()) {
      return "";
    }
    else if (comNotificationList.size() > 1) {
      transformer.log.errorln("Too many ComNotification parameters in ComSignal container \""+comSignalGroup.getContainer().getShortName() + "\"");
      return "";
    }
    return comNotificationList.get(0).getValue();
  }


  @Override
  public void printUsing(final RtePrinter visitor) {
    // Double dispatch, so the visitor picks its print overload for RteSenderPoint.
    visitor.print(this);
  }

}
