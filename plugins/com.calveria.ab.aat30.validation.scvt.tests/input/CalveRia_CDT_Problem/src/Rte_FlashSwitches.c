/* RTE of the FlashSwitches component: Rte_Type.h, Rte.h and the memory mapping are missing */
#include "Rte_Type.h"
#include "Rte.h"
#include "Rte_FlashSwitches.h"
#include "Rte_LightMaster.h"
#include "RteCbk.h"

#define RTE_START_SEC_VAR_8BIT
#include "MemMap.h"
static unsigned char Rte_FlashState;
#define RTE_STOP_SEC_VAR_8BIT
#include "MemMap.h"

#define RTE_START_SEC_VAR_16BIT
#include "MemMap.h"
static unsigned short Rte_FlashCounter;
#define RTE_STOP_SEC_VAR_16BIT
#include "MemMap.h"

#define RTE_START_SEC_CONST_8BIT
#include "MemMap.h"
static const unsigned char Rte_FlashPeriod = 5;
#define RTE_STOP_SEC_CONST_8BIT
#include "MemMap.h"

#define RTE_START_SEC_CODE
#include "MemMap.h"
void Rte_FlashSwitches_Main(void)
{
	Rte_FlashCounter++;
	if (Rte_FlashCounter >= Rte_FlashPeriod) {
		Rte_FlashCounter = 0;
		Rte_FlashState = !Rte_FlashState;
	}
}
#define RTE_STOP_SEC_CODE
#include "MemMap.h"

#define RTE_START_SEC_CODE
#include "MemMap.h"
unsigned char Rte_FlashSwitches_State(void)
{
	return Rte_FlashState;
}
#define RTE_STOP_SEC_CODE
#include "MemMap.h"
