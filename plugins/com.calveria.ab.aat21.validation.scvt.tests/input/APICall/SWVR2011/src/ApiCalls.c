#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Read_RPortSR2_abc();
	Rte_Read_RPortSR2_abc();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Read_RPortSR2_abc();
}
