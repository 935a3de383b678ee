#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Switch_PPortMODE_ModeTest();
	Rte_Switch_PPortMODE12_ModeTest();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Switch_PPortMODE_ModeTest();
}
