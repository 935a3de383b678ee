/* Test stand-in for the memory mapping header: hands each section switch to the generated RTE memory mapping. */
#include "Rte_MemMap.h"
