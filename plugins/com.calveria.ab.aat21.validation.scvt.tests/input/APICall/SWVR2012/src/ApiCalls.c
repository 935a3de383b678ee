#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Receive_RPortSR_xyz();
	Rte_Receive_RPortSR2_xyz();
	Rte_Receive_RPortSR2_xyz();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Receive_RPortSR_xyz();
}
