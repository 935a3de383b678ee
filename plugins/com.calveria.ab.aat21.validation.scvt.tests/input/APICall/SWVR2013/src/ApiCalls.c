#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Call_RPortCS2_Operataion2();
	Rte_Call_RPortCS_OperationPrototype();
	Rte_Call_RPortCS_OperationPrototype();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Call_RPortCS2_Operataion2();
}
