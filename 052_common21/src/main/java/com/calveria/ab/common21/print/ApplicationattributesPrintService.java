/*
 * Prints application-attribute annotations through the EMF-generated ApplicationattributesSwitch.
 * Port annotations become a fixed label followed by their 1-based ordinal among annotations of the
 * same kind on the owning port. ExtAnnotation becomes "name = value", with both parts printed
 * through the shared PrintService.instance. Objects with no specific case fall back to the
 * infrastructure printer looked up from that shared instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar21.swcomponent.applicationattributes.ExtAnnotation;
import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar21.swcomponent.applicationattributes.SenderAnnotation;
import autosar21.swcomponent.applicationattributes.util.ApplicationattributesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ApplicationattributesPrintService extends
      ApplicationattributesSwitch<String> implements PrintService {

   @Override
   public String print(Object object) {
      return doSwitch((EObject) object);
   }

   public String caseIoHwAbstractionServerAnnotation(
         IoHwAbstractionServerAnnotation ioHwAbstractionServerAnnotation) {
      // index stays -1 when the annotation has no port or is not in the port's list. cpt counts
      // the annotations of the same kind met before this one.
      int index = -1;
      int cpt = 1;
      if (ioHwAbstractionServerAnnotation.getPortPrototype() != null) {
         // For example, with a port holding [server A, receiver R, server B], B is reached with
         // cpt 2 and prints "IO HW Abstraction Server Annotation 2". Annotations of other kinds do
         // not advance cpt.
         for (PortAnnotation pa : ioHwAbstractionServerAnnotation
               .getPortPrototype().getAnnotations()) {
            if (pa == ioHwAbstractionServerAnnotation) {
               index = cpt;
               break;
            } else if (pa instanceof IoHwAbstractionServerAnnotation) {
               cpt++;
            }
         }
      }
      return new StringBuilder().append("IO HW Abstraction Server Annotation ")
            .append(index).toString();
   }

   /**
    * Same ordinal count as above, restricted to ReceiverAnnotation, so [R1, S, R2] gives R2 the
    * number 2.
    */
   public String caseReceiverAnnotation(ReceiverAnnotation object) {
      int index = -1;
      int cpt = 1;
      if (object.getPortPrototype() != null) {
         for (PortAnnotation pa : object.getPortPrototype().getAnnotations()) {
            if (pa == object) {
               index = cpt;
               break;
            } else if (pa instanceof ReceiverAnnotation) {
               cpt++;
            }
         }
      }
      return new StringBuilder().append("IO Receiver Annotation ")
            .append(index).toString();
   }

   /**
    * Same ordinal count, restricted to SenderAnnotation.
    */
   public String caseSenderAnnotation(SenderAnnotation object) {
      int index = -1;
      int cpt = 1;
      if (object.getPortPrototype() != null) {
         for (PortAnnotation pa : object.getPortPrototype().getAnnotations()) {
            if (pa == object) {
               index = cpt;
               break;
            } else if (pa instanceof SenderAnnotation) {
               cpt++;
            }
         }
      }
      return new StringBuilder().append("IO Sender Annotation ").append(index)
            .toString();
   }

   /**
    * Name and value each go through the shared printer, so their text depends on whichever printer
    * handles their type.
    */
   public String caseExtAnnotation(ExtAnnotation object) {
      return new StringBuilder().append(iPrint(object.getName()))
            .append(" = ").append(iPrint(object.getValue())).toString();
   }

   /**
    * Same ordinal count, restricted to CalibrationPortAnnotation. -1 is printed when there is no
    * port.
    */
   public String caseCalibrationPortAnnotation(
         CalibrationPortAnnotation object) {
      int index = -1;
      int cpt = 1;
      if (object.getPortPrototype() != null) {
         for (PortAnnotation pa : object.getPortPrototype().getAnnotations()) {
            if (pa == object) {
               index = cpt;
               break;
            } else if (pa instanceof CalibrationPortAnnotation) {
               cpt++;
            }
         }
      }
      return new StringBuilder().append("IO Calibration Port Annotation ")
            .append(index).toString();
   }

	private static String iPrint(final Object o) {
	   return PrintService.instance.print(o);
	}
	
	/**
	 * Joins the printed elements with ", ", giving "" for an empty collection.
	 */
	private static String iPrint(final Collection<?> c) {
	   StringBuffer sb = new StringBuffer();
	   for (Object o : c) {
	      if (sb.length() > 0) sb.append(", ");
	      sb.append(iPrint(o));
	   }
	   return sb.toString();
	}
	
	@Override
	public String caseARObject(ARObject object) {
		// The ARObject fallback is handed to the infrastructure printer registered for
		// InfrastructurePackage.
		InfrastructurePrintService service = (InfrastructurePrintService)((PrintService.Internal)PrintService.instance).
			getService(InfrastructurePackage.eINSTANCE);
		return service.caseARObject(object);
	}

}
