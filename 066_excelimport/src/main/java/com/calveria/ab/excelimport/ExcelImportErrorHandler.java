/*
 * Reports Excel import problems through static methods. Recoverable problems log a warning through
 * Activator and, when DO_ERROR_REPORT is set, collect it in a shared buffer that showErrorReport
 * displays in a read-only dialog. Missing-sheet problems instead throw a RuntimeException that
 * ends the import. Because the state is static, initializeErrorReport must run before any warning
 * is collected.
 */
package com.calveria.ab.excelimport;

import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.excelimport.internal.Activator;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

/**
 * This class handles error reporting when performing an Excel import. 
 *
 */
public class ExcelImportErrorHandler {

	/**
	 * Gates both the appending in setWarning and the dialog in showErrorReport; while false,
	 * warnings are only logged.
	 */
	private static boolean DO_ERROR_REPORT = false;
	/**
	 * Null until initializeErrorReport runs; appending to it before then fails whenever
	 * DO_ERROR_REPORT is true.
	 */
	private static StringBuffer ERROR_REPORT;

	/**
	 * Replaces the buffer, dropping warnings from any earlier import.
	 */
	public static void initializeErrorReport() {
		ERROR_REPORT = new StringBuffer();
	}

	/**
	 * Shows all collected warnings, one per line, in a 30-line read-only text field inside an info
	 * dialog.
	 */
	public static void showErrorReport() {
		if (!DO_ERROR_REPORT)
			return;
		TextField ftxt = new TextField("",ERROR_REPORT.toString() );
		ftxt.setMultiLine(true);
		ftxt.setNumLines(30);
		ftxt.setLabelSuffix("");
		ftxt.setReadOnly(true);
		// An empty anonymous subclass supplies the toolkit instance used to open the dialog.
		DialogToolkit dialogUtil = new DialogToolkit() {};
		dialogUtil.openDialog(
				DialogToolkit.INFO_DLG,
				"EcuExtract Error Report", 
				new IField[] { ftxt });
		return;
	}
	
	/**
	 * Each message is logged first, then appended with a trailing newline so the report shows one
	 * warning per line.
	 */
	private static void setWarning(String msg) {
		Activator.logAsWarning(msg);
		if (DO_ERROR_REPORT)
			ERROR_REPORT.append(msg+"\n");
	}

	/**
	 * The message becomes the exception text, and the caller never returns normally.
	 */
	private static void setError(String msg) {
		RuntimeException exception = new RuntimeException(msg);
		throw exception;
	}

	public static void cannotGetModuleName() {
		String msg = "Excel Import - warning: cannot get the module name" ;
		setWarning(msg);
	}

	public static void cannotGetTypeOfDataElementPrototype(DataElementPrototype elt) {
		String msg = "Excel Import - warning: cannot get the type of the DataElementPrototype for the port named " +	elt.getShortName();
		setWarning(msg);
	}

	public static void cannotGetTypeOfIRV(InterRunnableVariable elt) {
		String msg = "Excel Import - warning: cannot get the type of the DataElementPrototype for the port named " +	elt.getShortName();
		setWarning(msg);
	}

	public static void cannotGetInterfaceInRunnableSheet(String interfaceName, RunnableEntity runnable) {
		String msg = "Excel Import - warning: cannot get the interface ";
		// The name clause is omitted for a null name, giving "...cannot get the interface for the
		// RunnableEntity 'R1'".
		if (interfaceName != null)
			msg = msg + "from the name '"+interfaceName+"' " ;
		msg = msg + "for the RunnableEntity '"+runnable.getShortName()+"'";
		setWarning(msg);
	}

	public static void cannotGetDataElementPrototypeInInterface(SenderReceiverInterface portInterface) {
		String msg = "Excel Import - warning: cannot get DataElementPrototype in the SenderReceiverInterface named " +	portInterface.getShortName();
		setWarning(msg);
	}

	public static void cannotGetPortPrototypeForInterface(SenderReceiverInterface portInterface) {
		String msg = "Excel Import - warning: cannot get PortPrototype for the SenderReceiverInterface named " +	portInterface.getShortName();
		setWarning(msg);
	}

	public static void cannotGetIRVInRunnableSheet(RunnableEntity runnable) {
		String msg = "Excel Import - warning: cannot get an InterRunnableVariable for the RunnableEntity '"+runnable.getShortName()+"'";
		setWarning(msg);
	}

	
	//
	// Following errors are irrecoverable : rethrow a RuntimeException
	//
	
	public static void cannotGetRunnablesSheet() {
		// The cannotGet*Sheet methods all end in setError, so each one stops the import even
		// though its message reads "warning".
		String msg = "Excel Import - warning: cannot find 'Runnables' sheet in the Excel document" ;
		setError(msg);
	}

	public static void cannotGetIRVSheet() {
		String msg = "Excel Import - warning: cannot find 'Inter runnable' sheet in the Excel document" ;
		setError(msg);
	}

	public static void cannotGetPortSheet() {
		String msg = "Excel Import - warning: cannot find Ports sheet in the Excel document" ;
		setError(msg);
	}

}
