#include "Rte_Statics.h"

void Statics_Run1(void)
{
	static int counter = 0;
	counter++;
}

void Statics_Run2(void)
{
	static int state;
	state = 1;
}

void Statics_Run3(void)
{
	static const int limit = 4;
	int value = limit;
	value++;
}
