#include "Rte_Server.h"

typedef unsigned char UInt8;
typedef unsigned char boolean;

void Server_Op(UInt8 arg31, UInt8 arg2, UInt8 arg3, boolean Argument5, UInt8 *Argument6)
{
}
