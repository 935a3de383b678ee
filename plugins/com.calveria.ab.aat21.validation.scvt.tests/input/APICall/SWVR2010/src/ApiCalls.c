#include "Rte_ApiCalls.h"

void ApiCalls_Run1(void)
{
	Rte_Feedback_PPortSR_abc();
	Rte_Feedback_PPortSR_abc();
}

/* no runnable's function: its calls are not checked */
void ApiCalls_Helper(void)
{
	Rte_Feedback_PPortSR_abc();
}
