/* Test stand-in for the OS header. */
#include "Std_Types.h"
typedef uint8 TaskType;
typedef uint8 EventMaskType;
typedef uint8 ResourceType;
typedef uint8 AlarmType;
typedef uint8 StatusType;
