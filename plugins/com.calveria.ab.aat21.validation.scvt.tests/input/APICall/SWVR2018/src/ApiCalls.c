#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_IRead_Run1_RPortSR_abc();
	Rte_IRead_Run1_RPortSR_abc();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_IRead_Run1_RPortSR_abc();
}
