#include "Rte_FlashSwitches.h"

int Rte_counter;
int counter;

static void Rte_helper(void)
{
	counter++;
}

void FlashSwitches_Run(void)
{
	counter = 0;
}
