<%
metamodel /ecu_ccg/src/Can.ecore
import com.calveria.ab.ccg.services.MiscServices
%>
<%script type="autosar.objects" name="gcePROPERTIES"%>
moduledef=/Defs/Can
label=Can
<%script type="autosar.objects" name="gceCOMMANDS"%>
/* generated for <%varGet("label")%> */
<%for (Can){%>
/* <%_absolute_qualified_name%> */
<%for (CanGeneral){%>
#define CAN_TIMEOUT <%CanTimeout.value%>
<%}%>
<%}%>
