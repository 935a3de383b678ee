/*
 * Writes Rte.h, whose content is fixed and does not depend on the model; only the output directory
 * is taken from conf. The file contains an include guard and the Std_Types.h include. It then
 * defines the client-server error codes as Std_ReturnType constants. Last come three uint8-based
 * types with U-suffixed constants for operation state, wakeup mode and transmit acknowledgement.
 */
package com.calveria.ab.rtegen21.template;

import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

public class RteHTemplate extends RteFileTemplate {

	public void generate(rteModelQueries model,RtegConfiguration conf) {
	
		String fName = "Rte.h";
		
		setFileName(fName);    //  don't forget to set the {fileName}
		setDirName(conf.getDirName()); // To set the {dirName}
		setFileRole("H module containing the generated RTE"); // To set the {role}
		setFileTraceability("[rte sws 1157][rte sws 1164]"); // To set the {traceability}
		setFileTemplateVersion("0.1"); // To set the {templVersion}
		openFile();
		putHeader();
		putLine("#ifndef RTE_H");
		putLine("#define RTE_H");
		putLine();
		putCommentStyle1("Inclusions");
		// Std_Types.h is included first because it declares Std_ReturnType and uint8, which the
		// macros and typedefs below rely on.
		putLine("#include \"Std_Types.h\"               /* BSW Standard Type header file */"+ "/** Traceability: [rte sws 1164]*/");
		putLine();
		putCommentStyle1("Definition of RTE Module");
		putLine();
		putCommentStyle1("Definition of Client Server Predefined Error Codes");
		putLine("/** Traceability: [rte sws 1058]*/");
		// Each code is cast to Std_ReturnType, so the macro has the same type as the values that
		// RTE calls return.
		putLine("#define RTE_E_OK ((Std_ReturnType) 0)");
		putLine("/** Traceability: [rte sws 2594]*/");
		putLine("#define RTE_E_INVALID ((Std_ReturnType) 1)");
		putLine("/** Traceability: [rte sws 1060]*/");
		putLine("#define RTE_E_COMMS_ERROR ((Std_ReturnType) 128)");
		putLine("/** Traceability: [rte sws 1064]*/");
		putLine("#define RTE_E_TIMEOUT ((Std_ReturnType) 129)");
		putLine("/** Traceability: [rte sws 1317]*/");
		putLine("#define RTE_E_LIMIT ((Std_ReturnType) 130)");
		putLine("/** Traceability: [rte sws 1061]*/");
		putLine("#define RTE_E_NO_DATA ((Std_ReturnType) 131)");
		putLine("/** Traceability: [rte sws 1065]*/");
		putLine("#define RTE_E_TRANSMIT_ACK ((Std_ReturnType) 132)");
		putLine("/** Traceability: [rte sws 2571]*/");
		putLine("#define RTE_E_LOST_DATA    ((Std_ReturnType) 64)");
		putLine("/** Traceability: [rte sws 2702]*/");
		putLine("#define RTE_E_MAX_AGE_EXCEEDED    ((Std_ReturnType) 64)");
		putLine();
		putCommentStyle1("ACME RTE implementation specific definitions");
		putLine();
		// Operation states are numbered 0 to 3; wakeup modes and transmit-acknowledge values are
		// numbered 0 to 2.
		putLine("typedef uint8 RtegOperationStateType;");
		putLine("#define RTE_OPERATION_IDLE ((RtegOperationStateType)0U)");
		putLine("#define RTE_OPERATION_BUSY ((RtegOperationStateType)1U)");
		putLine("#define RTE_OPERATION_TIMEOUT ((RtegOperationStateType)2U)");
		putLine("#define RTE_OPERATION_DONE ((RtegOperationStateType)3U)");
		putLine();
		putLine("typedef uint8 RtegWakeupModeType;");
		putLine("#define RTE_WAKEUP_NONE ((RtegWakeupModeType)0U)");
		putLine("#define RTE_WAKEUP_SETEVENT ((RtegWakeupModeType)1U)");
		putLine("#define RTE_WAKEUP_ACTIVATETASK ((RtegWakeupModeType)2U)");
		putLine();
		putLine("typedef uint8 Rteg_TransAckType;");
		putLine("#define RTE_TRANSMIT_NO_DATA ((Rteg_TransAckType) 0U)");
		putLine("#define RTE_TRANSMIT_ACK ((Rteg_TransAckType) 1U)");
		putLine("#define RTE_TRANSMIT_TIMEOUT ((Rteg_TransAckType) 2U)");
		putLine();
		// The include guard is closed before the trailer, so the trailer text lies outside the
		// guarded block.
		putLine("#endif /* ifndef RTE_H */");
		putLine();
		putTrailer();
		
		closeFile();
	}
}
