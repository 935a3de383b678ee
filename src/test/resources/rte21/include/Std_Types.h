/* Test stand-in for the BSW standard types, platform types and compiler abstraction that the generated RTE includes. */
#ifndef STD_TYPES_H
#define STD_TYPES_H
typedef unsigned char uint8;
typedef unsigned short uint16;
typedef unsigned long uint32;
typedef signed char sint8;
typedef signed short sint16;
typedef signed long sint32;
typedef float float32;
typedef double float64;
typedef unsigned char boolean;
typedef uint8 Std_ReturnType;
#define E_OK 0u
#define E_NOT_OK 1u
#define TRUE 1u
#define FALSE 0u
#define STD_ON 1u
#define STD_OFF 0u
#define NULL_PTR ((void *)0)
#define _STATIC_ static
#define AUTOMATIC
#define TYPEDEF
#define FUNC(rettype, memclass) rettype
#define VAR(type, memclass) type
#define CONST(type, memclass) const type
#define P2VAR(ptrtype, memclass, ptrclass) ptrtype *
#define P2CONST(ptrtype, memclass, ptrclass) const ptrtype *
#define CONSTP2VAR(ptrtype, memclass, ptrclass) ptrtype * const
#define CONSTP2CONST(ptrtype, memclass, ptrclass) const ptrtype * const
#define P2FUNC(rettype, ptrclass, fctname) rettype (*fctname)
#endif
