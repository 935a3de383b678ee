/*
 * Writes the complete RTE C source for one Rte model to the given PrintWriter. generate() prints
 * the includes, including one application header per atomic component type. It then hands the
 * model to a fixed sequence of section printers, each constructed with this printer, so sections
 * appear in exactly the order of the printUsing calls. The API function definitions sit between
 * the RTE_START_SEC_CODE and RTE_STOP_SEC_CODE MemMap includes.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;

import com.calveria.ab.rtegen21.generator.printer.RteServicePrinter;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.rteModel.Rte;

import java.io.PrintWriter;

public class RteCPrinter extends RteServicePrinter {

	protected Rte rte;

	/**
	 * Stores writter in the inherited printWriter field; the model kept in rte can later be
	 * replaced through setRte.
	 */
	public RteCPrinter(Rte rte, PrintWriter writter) {
		super();
		this.printWriter = writter;
		this.rte = rte;
	}

	/**
	 * Main method printing the RTE C source from Rte
	 */
	public void generate() {
		printCommentStyle0("Rte Generator V2 section");

		/*****************************************************************
		 * includes
		 *****************************************************************/
		printCommentStyle1("Inclusions");

		println("#include \"Os.h\"                     /* OS header file */ /**Traceability: [rte sws 1257]*/");
		println("#include \"Com.h\"                    /* COM header file */ /**Traceability: [rte sws 3794]*/ /**Traceability: [rte sws 3711]*/");
		println("#include \"Rte.h\"                    /* RTE header file */ /**Traceability: [rte sws 1279]*/");
		println("#include \"Rte_Main.h\"               /* RTE main header file */");
		println("#include \"Rte_Type.h\"               /* RTE types header file */");
		println("#include \"Rte_Hook.h\"               /* RTE VFB tracing header file */ /**Traceability:[rte sws 1325]*/");
		println("#include \"Rte_Cbk.h\"                /* RTE callback header file */");

		// Prints one include per atomic component type the transformer lists, in list order; a
		// type named Ctrl yields #include "Rte_Ctrl.h" followed by its comment.
		for (AtomicSoftwareComponentType atomicSoftwareComponentType : rte.getTransformer().getAtomicSoftwareComponentTypeList()) {
			println("#include \"Rte_" + atomicSoftwareComponentType.getShortName() + ".h\"      /* Application header file for component " + atomicSoftwareComponentType.getShortName() + " */");
		}

		/*****************************************************************
		 * Data Init value
		 *****************************************************************/
		rte.printUsing(new MacroForInitValues(this));

		/*****************************************************************
		 * Data type declaration
		 *****************************************************************/
		rte.printUsing(new TypeDef(this));

		/*****************************************************************
		 * Calibration parameter
		 *****************************************************************/
		rte.printUsing(new CalprmDef(this));

		/*****************************************************************
		 * Inter-ECU asynchronous client server communication instance
		 * Inter-ECU synchronous client server communication instance
		 *****************************************************************/
		rte.printUsing(new AsyncSCPDataDef(this));
		rte.printUsing(new SyncSCPDataDef(this));

		/*****************************************************************
		 * Queued data declaration
		 *****************************************************************/
		rte.printUsing(new QueueDataDef(this));
		rte.printUsing(new QueueManagement(this));

		/*****************************************************************
		 * API function definition
		 *****************************************************************/
		println("\n", "/* API function definitions ==================================================*/");
		// Every API function printed before RTE_STOP_SEC_CODE lies between this section start and
		// the matching stop below. A function printer called outside this pair would place its
		// code outside the section.
		println("#define RTE_START_SEC_CODE");
		println("#include \"MemMap.h\"");

		//ASim override the return code
		if (RtegConfiguration.isSimulationMode()) {
			// The getReturnCode declaration is printed before any function printer runs, because
			// the queued send and receive functions call it in simulation mode.
			println("// ASim: External function implemented by ASim providing a possible modification of error status");
			println("extern Std_ReturnType getReturnCode(const unsigned);\n");
		}

		//Calibration parameter reader functions
		rte.printUsing(new CalprmReaderFuncDef(this));

		//Inter-ECU asynchronous client server communication functions
		rte.printUsing(new AsyncCSFuncDef(this));

		//Inter-ECU synchronous client server communication functions
		rte.printUsing(new SyncCSFuncDef(this));

		//Sender/receiver functions
		rte.printUsing(new UnqueuedExpSenderFuncDef(this));
		rte.printUsing(new UnqueuedImpSenderFuncDef(this));
		// Each printer is created anew on every generate() call, so the queued printers' name
		// lists start empty and each call defines each queued internal function name once. Send
		// functions are printed before receive functions.
		rte.printUsing(new QueuedSenderFuncDef(this));
		rte.printUsing(new UnqueuedExpReceiverFuncDef(this));
		rte.printUsing(new UnqueuedImpReceiverFuncDef(this));
		rte.printUsing(new QueuedReceiverFuncDef(this));

		//Com callback functions
		rte.printUsing(new ComCallbackFuncDef(this));

		println("#define RTE_STOP_SEC_CODE");
		println("#include \"MemMap.h\"");

		println("\n", "/* End Rte Generator V2 section ***********************************************/\n");
	}

	/*****************************************************************
	 * Getters & setters
	 *****************************************************************/

	public Rte getRte() {
		return rte;
	}

	/**
	 * Replacing the model affects only later generate() calls; output already written is
	 * unchanged.
	 */
	public void setRte(Rte rte) {
		this.rte = rte;
	}

}
