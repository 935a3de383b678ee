/*
 * Writes the Rte_Main.h header. It sets the name, directory and file metadata, opens the file and
 * writes the common header. It then adds an include guard, includes Rte.h and Rte_Type.h, and
 * declares Rte_Start and Rte_Stop between the start and stop code section markers. The #endif and
 * the trailer close the file.
 */
package com.calveria.ab.rtegen21.template;

import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

public class RteMainHTemplate extends RteFileTemplate {

	/**
	 * @param model
	 *            model queries
	 * @param conf
	 *            generator configuration
	 */
	public void generate(rteModelQueries model, RtegConfiguration conf) {

		// BASIC INITIALIZATION
		String filename = "Rte_Main.h";

		// ____________________________________________________________
		// Specific code for header file .h
		setFileName(filename);
		setDirName(conf.getDirName());
		setFileRole("H main");
		setFileTraceability("[\u00c2\u00a75.7.1 - Note][\u00c2\u00a75.7.2 - Note]");
		setFileTemplateVersion("0.1");
		// Every put call that follows writes to the file opened here, up to closeFile.
		openFile();

		// ____________________________________________________________
		// GENERIC <File name> HEADER (CONTAINING GLOBAL INFORMATION
		// FOR THE PROJECT)
		putHeader();

		// This guard is closed by the #endif written just before the trailer.
		putLine("#ifndef RTE_MAIN_H");
		putLine("#define RTE_MAIN_H");

		putLine();
		putCommentStyle1("Inclusions");

		// ____________________________________________________________
		// INCLUDE INTERFACE HEADER FILES
		putLine("#include \"Rte.h\"                                /* RTE header file */");
		putLine("#include \"Rte_Type.h\"                           /* RTE types header file */"
				+ "/** Tracability: [rte sws 1263]*/");
		putLine();

		// ____________________________________________________________
		// GLOBAL SUBPROGRAM DECLARATIONS (FUNCTION PROTOTYPES)
		putCommentStyle1("External Function Declarations");

		putLine();
		// ____________________________________________________________
		// <Rte_Start> PROTOTYPE
		putLine("#define RTE_START_SEC_CODE");
		putLine("#include \"MemMap.h\"");
		putLine();
		putLine("/** Traceability: [rte sws 2569][rte sws 1309]*/");
		putLine("extern Std_ReturnType Rte_Start(void);");

		// ____________________________________________________________
		// <Rte_Stop> PROTOTYPE
		putLine("/** Traceability: [rte sws 2570][rte sws 1310]*/");
		putLine("extern Std_ReturnType Rte_Stop(void);");
		
		putLine();
		putLine("#define RTE_STOP_SEC_CODE");
		putLine("#include \"MemMap.h\"");

		// ____________________________________________________________
		// GENERIC <File name> TRAILER
		putLine();
		putLine("#endif /* ifndef RTE_MAIN_H */");
		putTrailer();
		putLine();
		closeFile();
		return;

	}
}
