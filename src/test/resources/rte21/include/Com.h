/* Test stand-in for the COM header. */
#include "Std_Types.h"
