#include "Rte_Comm.h"

extern int global_var;
int static_var;
static int file_var;
const int limit = 3;

void Comm_Helper(void)
{
	static_var = 0;
}

void Comm_Run1(void)
{
	global_var = static_var + file_var + limit;
}
