#include "Rte_Sender.h"

static void write_dep4(void)
{
	Rte_Write_pp_SR1_DEP4(4);
}

void Sender_Run1(void)
{
	write_dep4();
}

void Sender_Run2(void)
{
	Rte_Write_pp_SR1_DEP4(3);
}
