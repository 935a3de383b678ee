#include "Rte_LightMaster.h"

void LightMaster_run2(void)
{
}
