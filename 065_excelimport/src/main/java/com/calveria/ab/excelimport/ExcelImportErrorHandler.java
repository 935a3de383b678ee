/*
 * Collects warnings raised during the Excel import. Every public cannotGet method builds a message
 * that names the element involved and passes it to setError. setError logs the message as a
 * warning through the plugin activator and, when reporting is on, also appends it to a shared
 * static buffer. showErrorReport shows that buffer in a read-only dialog. When reporting is on,
 * initializeErrorReport must run before the first warning, because the buffer is null until then.
 */
package com.calveria.ab.excelimport;

import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.excelimport.internal.Activator;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class ExcelImportErrorHandler {

  /**
   * This flag gates both appending to the report and showing the dialog; logging through the
   * activator happens whatever its value.
   */
  private static boolean DO_ERROR_REPORT = false;
  private static StringBuffer ERROR_REPORT;

  /**
   * Initialize the error report
   */
  public static void initializeErrorReport() {
    // A fresh buffer drops the messages collected by any earlier import.
    ERROR_REPORT = new StringBuffer();
  }

  public static void showErrorReport() {
    // Return if we do not want to show the report
    if (!DO_ERROR_REPORT) {
      return;
    }
    // The field has an empty label and the whole report as its text, shown over 30 lines.
    TextField ftxt = new TextField("", ERROR_REPORT.toString());
    ftxt.setMultiLine(true);
    ftxt.setNumLines(30);
    ftxt.setLabelSuffix("");
    ftxt.setReadOnly(true);

    // The empty braces create an anonymous subclass of DialogToolkit, whose instance is used to
    // open the dialog.
    DialogToolkit dialogUtil = new DialogToolkit () {};
    dialogUtil.openDialog(DialogToolkit.INFO_DLG, "EcuExtract Error Report", new IField[] {ftxt});
  }

  private static void setError(String msg) {
    // Log as warning
    Activator.logAsWarning(msg);

    // If initializeErrorReport has not run, the buffer is still null and this append would fail.
    if (DO_ERROR_REPORT) {
      // and append it to the report
      ERROR_REPORT.append(msg + "\n");
    }
  }

  public static void cannotGetModuleName() {
    String msg = "Excel Import - warning: cannot get the module name";
    setError(msg);
  }

  public static void cannotGetTypeOfDataElementPrototype(DataElementPrototype elt) {
    String msg = "Excel Import - warning: cannot get the type of the DataElementPrototype for the port named " + elt.getShortName();
    // log
    setError(msg);
  }

  public static void cannotGetTypeOfIRV(InterRunnableVariable elt) {
    String msg = "Excel Import - warning: cannot get the type of the DataElementPrototype for the port named " + elt.getShortName();
    // log
    setError(msg);
  }

  public static void cannotGetInterfaceInRunnableSheet(String interfaceName, RunnableEntity runnable) {
    String msg = "Excel Import - warning: cannot get the interface ";
    // A null name is left out rather than printed as "null", giving e.g. "cannot get the interface
    // for the RunnableEntity 'R1'".
    if (interfaceName != null) {
      msg += "from the name '" + interfaceName + "' ";
    }
    msg += "for the RunnableEntity '" + runnable.getShortName() + "'";

    // log
    setError(msg);
  }

  public static void cannotGetDataElementPrototypeInInterface(SenderReceiverInterface portInterface) {
    String msg = "Excel Import - warning: cannot get DataElementPrototype in the SenderReceiverInterface named " + portInterface.getShortName();
    // log
    setError(msg);
  }

  public static void cannotGetPortPrototypeForInterface(SenderReceiverInterface portInterface) {
    String msg = "Excel Import - warning: cannot get PortPrototype for the SenderReceiverInterface named " + portInterface.getShortName();
    // log
    setError(msg);
  }

  public static void cannotGetIRVInRunnableSheet(RunnableEntity runnable) {
    String msg = "Excel Import - warning: cannot get an InterRunnableVariable for the RunnableEntity '" + runnable.getShortName() + "'";
    // log
    setError(msg);
  }

}
