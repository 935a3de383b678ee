#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_NPorts_CSInterface2_P();
	Rte_NPorts_CSInterface_P();
	Rte_NPorts_SRInterface_P();
	Rte_PortHandle_CSInterface_P();
	Rte_PortHandle_CSInterface_R();
	Rte_PortHandle_CSInterface2_P();
	Rte_PortHandle_CSInterface2_R();
	Rte_PortHandle_SRInterface_P();
	Rte_PortHandle_SRInterface_R();
	Rte_Ports_CSInterface2_P();
	Rte_Ports_CSInterface_P();
	Rte_Ports_CSInterface2_R();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_NPorts_CSInterface2_P();
}
