#include "Rte_Writer.h"

void Writer_Run1(void)
{
	Rte_IWrite_Run1_PPortSR_abc(1);
}
