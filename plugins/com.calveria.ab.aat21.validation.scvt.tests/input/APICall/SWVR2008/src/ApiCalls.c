#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Send_PPortSR_xyz();
	Rte_Send_PPortSR_235();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Send_PPortSR_xyz();
}
