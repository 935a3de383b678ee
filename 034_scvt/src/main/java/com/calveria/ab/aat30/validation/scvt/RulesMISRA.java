/*
 * Checks C source, parsed into Eclipse CDT syntax trees, against MISRA 2004 rules: each public
 * method is annotated with @Rule (label, level, category) and returns a message string when the
 * node it is given breaks that rule, or null when it passes. Rules that cover several node kinds
 * build an anonymous IASTNodeDispatcher whose code overloads route each kind to private
 * sub-checks. When one node can break several sub-checks, all but the last pass their message to
 * Util.declareError at level 2, and the last one's message becomes the return value. The static
 * keyword, symbol, type and standard-library sets are shared by the macro and name checks. Helpers
 * at the end classify expressions as boolean, signed, floating, pointer or side-effecting by
 * walking the tree and its resolved types.
 */
package com.calveria.ab.aat30.validation.scvt;

import com.geensoft.cdt.util.IASTNodeDispatcher;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.ASTSignatureUtil;
import org.eclipse.cdt.core.dom.ast.DOMException;
import org.eclipse.cdt.core.dom.ast.IASTArrayDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTBreakStatement;
import org.eclipse.cdt.core.dom.ast.IASTCaseStatement;
import org.eclipse.cdt.core.dom.ast.IASTCastExpression;
import org.eclipse.cdt.core.dom.ast.IASTComment;
import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTConditionalExpression;
import org.eclipse.cdt.core.dom.ast.IASTContinueStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTDefaultStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTElaboratedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTEnumerationSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTEqualsInitializer;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTExpressionList;
import org.eclipse.cdt.core.dom.ast.IASTExpressionStatement;
import org.eclipse.cdt.core.dom.ast.IASTFieldDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTFunctionStyleMacroParameter;
import org.eclipse.cdt.core.dom.ast.IASTGotoStatement;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTInitializer;
import org.eclipse.cdt.core.dom.ast.IASTInitializerClause;
import org.eclipse.cdt.core.dom.ast.IASTInitializerList;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTPointerOperator;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorFunctionStyleMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorIncludeStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorUndefStatement;
import org.eclipse.cdt.core.dom.ast.IASTReturnStatement;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTSwitchStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.cdt.core.dom.ast.IArrayType;
import org.eclipse.cdt.core.dom.ast.IBasicType;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.cdt.core.dom.ast.ICompositeType;
import org.eclipse.cdt.core.dom.ast.IEnumeration;
import org.eclipse.cdt.core.dom.ast.IFunction;
import org.eclipse.cdt.core.dom.ast.IFunctionType;
import org.eclipse.cdt.core.dom.ast.IParameter;
import org.eclipse.cdt.core.dom.ast.IPointerType;
import org.eclipse.cdt.core.dom.ast.IType;
import org.eclipse.cdt.core.dom.ast.ITypedef;
import org.eclipse.cdt.core.dom.ast.IVariable;
import org.eclipse.cdt.core.dom.ast.c.ICASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.c.ICASTTypedefNameSpecifier;
import org.eclipse.cdt.core.dom.ast.gnu.c.ICASTKnRFunctionDeclarator;

/**
 * Public rule methods are annotated and take the node, sometimes with a RuleScriptContext. Private
 * cpAst methods each hold one sub-check and return either a finished message or null, so null
 * alone tells a pass from a failure.
 */
public class RulesMISRA extends Rules {
	/**
	 * Overall category name; each chapter category constant below starts with this same prefix.
	 */
	public static final String CATEGORY = "MISRA 2004";
	
	// Set of reserved C language keywords
	protected static Set<String> reserved_C_kw = new HashSet<String>(Arrays.asList(
			"auto", "break", "case", "char", "const", "continue", "default", "do",
			"double", "else", "enum", "extern", "float", "for", "goto", "if", "int",
			"long", "register", "return", "short", "signed", "sizeof", "static",
			"struct", "switch", "typedef", "union", "unsigned", "void", "volatile", "while"));

	// Set of reserved C operator and punctuator tokens
	protected static Set<String> reserved_C_symbols = new HashSet<String>(Arrays.asList(
			"!", "\\", "%", "&", "(", ")", "*", "+", "-", ".", "'", "/", ",", ":", ";", "<", "=",
			">", "?", "[", "]", "^", "_", "{", "|", "}", "~", ")"));

	// Set of reserved C type keywords
	protected static Set<String> reserved_C_types = new HashSet<String>(Arrays.asList(
			"char", "double", "enum", "float", "int", "long", "short", "signed", "struct", "union", "unsigned", "void"));

	// Set of reserved C standard library functions
	protected static Set<String> reserved_C_standard_library = new HashSet<String>(Arrays.asList(
			"assert",
			"cis", "cabs", "cacos", "cacosh", "carg", "casin", "casinh", "catan", "catanh", "ccos", "ccosh", "cexp",
			"cimag", "clog", "conj", "cpow", "cproj", "creal", "csin", "csinh", "csqrt", "ctan", "ctanh",
			"digittoint", "isalnum", "isalpha", "isascii", "isblank", "iscntrl", "isdigit", "isgraph", "islower", "isprint", "ispunct", "isspace", "isupper", "isxdigit", "toascii", "tolower", "toupper",
			"feclearexcept", "fegetenv", "fegetexceptflag", "fegetround", "feholdexcept", "feraiseexcept", "fesetenv", "fesetexceptflag", "fesetround", "fetestexcept", "feupdateenv",
			"imaxabs", "imaxdiv", "strtoimax", "strtoumax", "wcstoimax", "wcstoumax", 
			"localeconv", "setlocale",
			"exp", "log", "log10", "pow", "sqrt", "ceil", "floor", "fabs", "ldexp", "frexp", "ldexp", "modf", "fmod", "sin", "cos", "tan", "asin", "acos", "atan", "atan2", "sinh", "cosh", "tanh",
			"setjmp", "longjmp",
			"raise",
			"va_start", "va_arg", "va_copy", "va_end",
			"offsetof",
			"fopen", "freopen", "fdopen", "fflush", "fclose", "remove", "rename", "tmpfile", "tmpnam", "setvbuf", "setbuf", "fprintf", "printf", "sprintf", "snprintf", "vfprintf", "vprintf", "vsprintf", "fscanf", "scanf", "sscanf", "vfscanf", "vscanf", "vsscanf", "fgetc", "fgets", "fputc", "fputs", "getc", "getchar", "gets", "putc", "putchar", "fputchar", "puts", "ungetc", "fread", "fwrite", "fseek", "ftell", "rewind", "fgetpos", "fsetpos", "clearerr", "feof", "ferror", "perror",
			"abs", "labs", "div", "ldiv", "ltoa", "atof", "atoi", "atol", "strtod", "strtol", "strtoul", "calloc", "malloc", "realloc", "free", "itoa", "abort", "exit", "atexit", "system", "getenv", "bsearch", "qsort", "rand", "srand",
			"strcpy", "strncpy", "strcat", "strncat", "strcmp", "strncmp", "strcoll", "strchr", "strrchr", "strspn", "strcspn", "strpbrk", "strstr", "strlen", "strerror", "strtok", "strxfrm", "memcpy", "memmove", "memcmp", "memchr", "memset",
			"clock", "time", "difftime", "mktime", "asctime", "ctime", "gmtime", "localtime", "strftime",
			"btowc", "fgetwc", "fgetws", "fputwc", "fputws", "fwide", "fwprintf", "fwscanf", "getwc", "getwchar", "mbrlen", "mbrtowc", "mbsinit", "mbsrtowcs",
			"putwc", "putwchar", "swprintf", "swscanf", "ungetwc", "vfwprintf", "vswprintf", "vwprintf", "wcrtomb", "wcscat", "wcschr", "wcscmp", "wcscoll", "wcscpy",
			"wcscspn", "wcsftime", "wcslen", "wcsncat", "wcsncmp", "wcsncpy", "wcspbrk", "wcsrchr", "wcsrtombs", "wcsspn", "wcsstr", "wcstod", "wcstok", "wcstol", "wcstoul", "wcsxfrm", "wctob", 
			"wmemchr", "wmemcmp", "wmemcpy", "wmemmove", "wmemset", "wprintf", "wscanf",
			"iswalnum", "iswalpha", "iswblank", "iswcntrl", "iswctype", "iswdigit", "iswgraph",
			"iswlower", "iswprint", "iswpunct", "iswspace", "iswupper", "iswxdigit",
			"towctrans", "towlower", "towupper",
			"wctrans", "wctype"));

	public static final String ENVIRONMENT_CATEGORY = "MISRA 2004/01 Environment";
	public static final String LANGUAGE_EXT_CATEGORY = "MISRA 2004/02 Language extensions";
	public static final String DOC_CATEGORY = "MISRA 2004/03 Documentation";
	public static final String CHAR_SET_CATEGORY = "MISRA 2004/04 Character sets";
	public static final String IDENTIFIER_CATEGORY = "MISRA 2004/05 Identifiers";
	public static final String TYPE_CATEGORY = "MISRA 2004/06 Types";
	public static final String CONSTANT_CATEGORY = "MISRA 2004/07 Constants";
	public static final String DECLARATION_CATEGORY = "MISRA 2004/08 Declarations and definitions";
	public static final String INIT_CATEGORY = "MISRA 2004/09 Initialisation";
	public static final String ARITH_TYPE_CONVERSION_CATEGORY = "MISRA 2004/10 Arithmetic type conversions";
	public static final String POINTER_CONVERSION_CATEGORY = "MISRA 2004/11 Pointer type conversions";
	public static final String EXPRESSION_CATEGORY = "MISRA 2004/12 Expressions";
	public static final String CONTROL_STATEMENT_EXP_CATEGORY = "MISRA 2004/13 Control statement expressions";
	public static final String CONTROL_FLOW_CATEGORY = "MISRA 2004/14 Control flow";
	public static final String SWITCH_CATEGORY = "MISRA 2004/15 Switch";
	public static final String FUNCTION_CATEGORY = "MISRA 2004/16 Functions";
	public static final String POINTER_ARRAY_CATEGORY = "MISRA 2004/17 Pointers and arrays";
	public static final String STRUCTURE_UNION_CATEGORY = "MISRA 2004/18 Structures and unions";
	public static final String PREPROCESSING_CATEGORY = "MISRA 2004/19 Preprocessing directives";
	public static final String STANDARD_LIB_CATEGORY = "MISRA 2004/20 Standard libraries";
	public static final String RUNTIME_FAILURE_CATEGORY = "MISRA 2004/21 Run-time failures";

	/**
	 * Rule 1.1 groups limit and extension checks for many node kinds under one label; each code
	 * overload below calls the sub-checks that apply to its kind.
	 */
	@Rule(label = "MISRA 1.01", LEVEL = 2, category = ENVIRONMENT_CATEGORY,
			description = "All code shall conform to ISO 9899:1990 C programming language, ISO 9899, amended and corrected by ISO/IEC 9899/COR1:1995, ISO/IEC 9899/AMD1:1995, and ISO/IEC 9899/COR2: 1996.")
	public String misra1_1(final IASTNode node, final RuleScriptContext rsc) {
		// The dispatcher is a fresh anonymous object on every call and captures node and rsc, so
		// overloads can report extra messages against the dispatched node.
		final String s = new IASTNodeDispatcher<String>(){
			@Override
			protected String code(IASTLiteralExpression expr) {
				// Literals run three sub-checks. The binary-prefix and string-length messages are
				// passed to Util.declareError at level 2 because the method can return only one
				// string.
				final String result = cpAstMISRA01010004(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				final String result2 = cpAstMISRA01010026(expr);
				if (result2 != null) {
					Util.declareError(node, result2, 2, rsc);
				}
				// For a literal, the LL-suffix check supplies this rule's return value.
				return cpAstMISRA01010036(expr);
			}
			@Override
			protected String code(IASTUnaryExpression expr) {
				return cpAstMISRA01010006(expr);
			}
			@Override
			protected String code(IASTBinaryExpression expr) {
				return cpAstMISRA01010007(expr);
			}
			@Override
			protected String code(IASTFunctionDefinition node) {
				return cpAstMISRA01010008(node);
			}
			@Override
			protected String code(IASTCompositeTypeSpecifier node) {
				return cpAstMISRA01010015(node);
			}
			@Override
			protected String code(IASTEnumerationSpecifier node) {
				return cpAstMISRA01010016(node);
			}
			@Override
			protected String code(IASTSwitchStatement stm) {
				return cpAstMISRA01010019(stm);
			}
			@Override
			protected String code(IASTTranslationUnit node) {
				// The macro-count limit is applied once per translation unit rather than once per
				// definition.
				return cpAstMISRA01010023(node);
			}
			@Override
			protected String code(IASTPreprocessorFunctionStyleMacroDefinition node) {
				return cpAstMISRA01010024(node);
			}
			@Override
			protected String code(ICASTTypedefNameSpecifier node) {
				return cpAstMISRA01010034(node);
			}
			@Override
			protected String code(ICASTSimpleDeclSpecifier node) {
				return cpAstMISRA01010042(node);
			}
			@Override
			protected String code(IASTPreprocessorStatement node) {
				return cpAstMISRA01010043(node);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * Flags integer literals whose raw spelling starts with '0b', such as '0b1010'. The raw text
	 * is used because the literal's kind alone does not show the prefix.
	 */
	private String cpAstMISRA01010004(IASTLiteralExpression current) {
		int kind = current.getKind();
		if (kind == IASTLiteralExpression.lk_integer_constant) {
			if ((current.getRawSignature().startsWith("0b"))) {
				final String result = "MISRA Rule 1.1: Binary integer constants are language extension.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Measures parenthesis nesting inside the outermost bracketed expression by walking its raw
	 * text, adding one for each '(' and subtracting one for each ')'.
	 */
	private String cpAstMISRA01010006(IASTUnaryExpression current) {
		IASTUnaryExpression unExpr = current;
		if (unExpr.getOperator() == IASTUnaryExpression.op_bracketedPrimary) {
			// Returning early for nested bracketed expressions means one deep nest yields a single
			// message rather than one per level.
			if ((unExpr.getParent() instanceof IASTUnaryExpression) && (((IASTUnaryExpression) unExpr.getParent()).getOperator() == IASTUnaryExpression.op_bracketedPrimary)) {
				// Only the outermost parentheses are checked
				return null;
			}
			final String expr = current.getRawSignature();
			int length = expr.length();
			int nbParentheses = 0;
			// Depth is tested after every character, so the method returns at the first point it
			// exceeds 32. '((x))' peaks at 2 and passes; 33 opening parentheses in a row report
			// before any closing one is read.
			for (int i = 0; i < length; i++) {
				if (expr.charAt(i) == '(')
					nbParentheses++;
				else if (expr.charAt(i) == ')')
					nbParentheses--;
				if (nbParentheses > 32) {
					final String result = "MISRA Rule 1.1: Nesting of parentheses exceeds 32 - program does not conform strictly to ISO:C90.";
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Reports an assignment whose left operand is a cast, as in '(int)x = 3;'. Compound
	 * assignments such as '+=' are not examined.
	 */
	private String cpAstMISRA01010007(IASTBinaryExpression current) {
		if (current.getOperator() == IASTBinaryExpression.op_assign) {
			if (current.getOperand1() instanceof IASTCastExpression) {
				final String result = "MISRA Rule 1.1: Cast may not operate on the left operand of the assignment operator.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Checks the signature of a function named 'main' by testing its return specifier and then its
	 * parameters.
	 */
	private String cpAstMISRA01010008(IASTFunctionDefinition current) {
		IASTDeclarator fctDeclarator = current.getDeclarator();
		// The declarator's name text decides; every other function returns null at once.
		if ("main".equals(fctDeclarator.getName().toString())) {
			// the signature must be 'int(void)' or 'int(int, char*[])'
			final String result = "MISRA Rule 1.1: Function 'main()' is not of type 'int(void)' or 'int(int, char*[])'.";
			// The message is built first because every failing branch below returns the same text.
			IASTDeclSpecifier declspec = current.getDeclSpecifier();
			// A return type written through a typedef name is not a simple specifier and is
			// reported, as is any return type other than int.
			if (!(declspec instanceof IASTSimpleDeclSpecifier))
				return result;
			IASTSimpleDeclSpecifier simpledecl = (IASTSimpleDeclSpecifier) declspec;
			if (simpledecl.getType() != IASTSimpleDeclSpecifier.t_int)
				return result;
			// Only standard-style declarators have their parameters inspected. A K&R declarator
			// such as 'int main(argc, argv)' skips these checks and passes.
			if (fctDeclarator instanceof IASTStandardFunctionDeclarator) {
				IASTStandardFunctionDeclarator fctDecl = (IASTStandardFunctionDeclarator) fctDeclarator;
				IASTParameterDeclaration[] param = fctDecl.getParameters();
				// The parameter count selects the case: one must be void, two must be an int and a
				// char array, zero passes, and three or more are reported.
				int length = param.length;
				// 'int main(void)' has one parameter whose specifier is t_void and returns null;
				// 'int main(int x)' has one int parameter and is reported.
				if (length == 1) {
					// Only a 'void' definition is allowed
					IASTDeclSpecifier declSpec = param[0].getDeclSpecifier();
					if (declSpec instanceof IASTSimpleDeclSpecifier) {
						IASTSimpleDeclSpecifier spec = (IASTSimpleDeclSpecifier) declSpec;
						if (spec.getType() == IASTSimpleDeclSpecifier.t_void) {
							return null;
						}
					}
					return result;
				} else if (length == 2) {
					IASTDeclSpecifier declSpec0 = param[0].getDeclSpecifier();
					if (declSpec0 instanceof IASTSimpleDeclSpecifier) {
						IASTSimpleDeclSpecifier spec = (IASTSimpleDeclSpecifier) declSpec0;
						if (spec.getType() != IASTSimpleDeclSpecifier.t_int) {
							return result;
						}
						IASTDeclSpecifier declSpec1 = param[1].getDeclSpecifier();
						if (declSpec1 instanceof IASTSimpleDeclSpecifier) {
							IASTSimpleDeclSpecifier spec1 = (IASTSimpleDeclSpecifier) declSpec1;
							final IASTDeclarator dec = param[1].getDeclarator();
							final IASTPointerOperator[] pointOp = dec.getPointerOperators();
							if (!(spec1.getType() == IASTSimpleDeclSpecifier.t_char
							        && (dec instanceof IASTArrayDeclarator)
							        && pointOp != null && pointOp.length == 1)) {
								return result;
							}
						} else
							return result;
					} else
						return result;
				} else if (length != 0)
					return result;
			}
		}
		// Functions not named main, and main with an accepted signature, end here.
		return null;
	}

	/**
	 * Counts the member declarations of a struct or union against 127. Each declaration is one
	 * entry in the members array, so 'int a, b;' counts once.
	 */
	private String cpAstMISRA01010015(IASTCompositeTypeSpecifier current) {
		IASTDeclaration[] decl = current.getMembers();
		if ((decl != null) && (decl.length > 127)) {
			final String result = "MISRA Rule 1.1: Number of members in 'struct' or 'union' exceeds 127 - program does not conform strictly to ISO:C90.";
			return result;
		}
		return null;
	}

	/**
	 * Counts the enumerators of one enum against the same limit: 128 constants report, 127 pass.
	 */
	private String cpAstMISRA01010016(IASTEnumerationSpecifier current) {
		IASTEnumerationSpecifier.IASTEnumerator[] decl = current.getEnumerators();
		if ((decl != null) && (decl.length > 127)) {
			final String result = "MISRA Rule 1.1: Number of enumeration constants exceeds 127 - program does not conform strictly to ISO:C90.";
			return result;
		}
		return null;
	}

	/**
	 * Counts case labels among the top-level statements of a braced switch body. Labels inside
	 * inner blocks are not counted, and a body that is not a compound statement is skipped.
	 */
	private String cpAstMISRA01010019(IASTSwitchStatement current) {
		final IASTStatement body = current.getBody();
		if (body instanceof IASTCompoundStatement) {
			IASTStatement[] statements = ((IASTCompoundStatement) body).getStatements();
			int nbCase = 0;
			for (IASTStatement statement : statements) {
				if (statement instanceof IASTCaseStatement)
					nbCase++;
				// Counting stops once 258 labels are seen, since any count beyond 257 gives the
				// same result.
				if (nbCase > 257)
					break;
			}
			if (nbCase > 257) {
				final String result = "MISRA Rule 1.1: Number of 'case' labels exceeds 257 - program does not conform strictly to ISO:C90.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Compares the number of macro definitions the translation unit reports with 1024, so 1025
	 * definitions report.
	 */
	private String cpAstMISRA01010023(IASTTranslationUnit current) {
		IASTPreprocessorMacroDefinition[] defs = current.getMacroDefinitions();
		if ((defs != null) && (defs.length > 1024)) {
			final String result = "MISRA Rule 1.1: Number of macro definitions exceeds 1024 - program does not conform strictly to ISO:C90.";
			return result;
		}
		return null;
	}

	/**
	 * A function-like macro with 32 parameters reports; 31 passes.
	 */
	private String cpAstMISRA01010024(IASTPreprocessorFunctionStyleMacroDefinition current) {
		IASTFunctionStyleMacroParameter[] params = current.getParameters();
		if ((params != null) && (params.length > 31)) {
			final String result = "MISRA Rule 1.1: Number of macro parameters exceeds 31 - program does not conform strictly to ISO:C90.";
			return result;
		}
		return null;
	}

	/**
	 * Measures the raw spelling, so the surrounding quotes and each escape's backslash are
	 * counted. A two-letter string such as "ab" has length 4, and a raw length of 510 reports.
	 */
	private String cpAstMISRA01010026(IASTLiteralExpression current) {
		int type = current.getKind();
		if (type == IASTLiteralExpression.lk_string_literal) {
			final String expr = current.getRawSignature();
			if (expr.length() > 509) {
				final String result = "MISRA Rule 1.1: String literal exceeds 509 characters - program does not conform strictly to ISO:C90.";
				return result;
			}
		}
		return null;
	}

	/**
	 * A typedef name whose binding is a typedef but has no declaration anywhere in the AST is
	 * reported as an unusual type specification.
	 */
	private String cpAstMISRA01010034(ICASTTypedefNameSpecifier current) {
		IBinding bind = current.getName().resolveBinding();
		if ((bind instanceof ITypedef) && (current.getTranslationUnit().getDeclarationsInAST(bind)).length == 0) {
			final String result = "MISRA Rule 1.1: Unusual type specification is a language extension.";
			return result;
		}
		return null;
	}

	/**
	 * Looks for an LL suffix at the very end of a numeric literal, preceded by a digit. In '10LL',
	 * 'LL' sits at index 2 of 4 characters with '0' before it, so it reports. In '10ULL' a 'U'
	 * precedes the suffix, so it passes.
	 */
	private String cpAstMISRA01010036(IASTLiteralExpression current) {
		int type = current.getKind();
		if ((type == IASTLiteralExpression.lk_float_constant) || (type == IASTLiteralExpression.lk_integer_constant)) {
			final String value = current.getRawSignature();
			final int index = value.lastIndexOf("LL");
			if ((index != -1) && (index == value.length() - 2) && (index > 0) && Character.isDigit(value.charAt(index - 1))) {
				final String result = "MISRA Rule 1.1: Using LL suffix.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Any simple specifier marked long long reports, including 'unsigned long long'.
	 */
	private String cpAstMISRA01010042(ICASTSimpleDeclSpecifier current) {
		if ((current).isLongLong()) {
			final String result = "MISRA Rule 1.1: Using type 'long long'.";
			return result;
		}
		return null;
	}

	/**
	 * Searches the whole directive text for the exact sequence 'sizeof('. 'sizeof (' with a space,
	 * or sizeof without parentheses, does not match.
	 */
	private String cpAstMISRA01010043(IASTPreprocessorStatement current) {
		final String exp = current.getRawSignature();
		if (exp.contains("sizeof(")) {
			final String result = "MISRA Rule 1.1: Use of the sizeof operator in a preprocessing directive is a language extension.";
			return result;
		}
		return null;
	}

	/**
	 * Rule 1.2 checks only calls to void functions placed inside a larger expression.
	 */
	@Rule(label = "MISRA 1.02", LEVEL = 2, category = ENVIRONMENT_CATEGORY,
			description = "No reliance shall be placed on undefined or unspecified behaviour.")
	public String misra1_2(final IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			@Override
			protected String code(IASTFunctionCallExpression expr) {
				return cpAstMISRA01020110(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * Reports a call whose parent is a binary or unary expression or an '=' initializer, when the
	 * callee is a plain identifier bound to a function returning basic void. For 'void f(void);',
	 * both 'x = f();' and 'int y = f();' report.
	 */
	private String cpAstMISRA01020110(IASTFunctionCallExpression current) {
		IASTNode noeud = current.getParent();
		if ((noeud instanceof IASTBinaryExpression) || (noeud instanceof IASTUnaryExpression) || (noeud instanceof IASTEqualsInitializer)) {
			try {
				// A step that cannot be followed, such as a call through a pointer expression or a
				// binding that is not a function, returns null instead of reporting.
				if (!(current.getFunctionNameExpression() instanceof IASTIdExpression)) return null;
				final IASTIdExpression exp = (IASTIdExpression) current.getFunctionNameExpression();
				if (!(exp.getName().getBinding() instanceof IFunction)) return null;
				final IType type = ((IFunction) exp.getName().getBinding()).getType().getReturnType();
				if (!(type instanceof IBasicType)) return null;
				if (((IBasicType) type).getKind() != IBasicType.Kind.eVoid) return null;
			} catch (DOMException e) {
				return null;
			}
			final String result = "MISRA Rule 1.2: 'void' expressions have no value and may not be used in expressions.";
			return result;
		}
		return null;
	}

	/**
	 * Every line comment is reported; only block comments pass.
	 */
	@Rule(label = "MISRA 2.02", LEVEL = 2, category = LANGUAGE_EXT_CATEGORY,
			description = "Source code shall only use C-style comments.")
	public String misra2_2(IASTComment current) {
		if (!current.isBlockComment()) {
			final String result = "MISRA Rule 2.2: Use of C++ comment '//'.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 2.03", LEVEL = 2, category = LANGUAGE_EXT_CATEGORY,
			description = "The character sequence /* shall not be used within a comment.")
	public String misra2_3(IASTComment current) {
		final String comment = new String(current.getComment());
		if (current.isBlockComment()) {
			final int index = comment.indexOf("/*", 1);
			if (index != -1) {
				final String result = "MISRA Rule 2.3: Nested comments are not recognised in the ISO standard.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Rule 3.1 checks that literals, header names, comments and other directives use only the
	 * basic source character set.
	 */
	@Rule(label = "MISRA 3.01", LEVEL = 2, category = DOC_CATEGORY,
			description = "All usage of implementation-defined behaviour shall be documented.")
	public String misra3_1(final IASTNode node, final RuleScriptContext rsc) {
		// Preprocessor statements run two sub-checks: the header-name result goes to
		// Util.declareError and the directive-text result is returned. One handles only #include
		// and the other skips it, so at most one fires.
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTPreprocessorStatement expr) {
				final String result = cpAstMISRA03010308(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				return cpAstMISRA03010310(expr);
			}
			protected String code(IASTComment expr) {
				return cpAstMISRA03010309(expr);
			}
			protected String code(IASTLiteralExpression expr) {
				return cpAstMISRA03010307(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * The whole raw text of a character or string literal, quotes included, must consist of
	 * letters, digits, space and the listed punctuation. One character outside that class, such as
	 * '$' or an accented letter, reports.
	 */
	private String cpAstMISRA03010307(IASTLiteralExpression current) {
		final int kind = current.getKind();
		if ((kind == IASTLiteralExpression.lk_char_constant) || (kind == IASTLiteralExpression.lk_string_literal)) {
			final String expr = current.getRawSignature();
			if (!expr.matches("[a-zA-Z0-9\\ \\!\\\"\\#\\%\\&\\'\\(\\)\\*\\+\\,\\-\\.\\/\\:\\;\\<\\=\\>\\?\\[\\]\\^\\_\\{|\\}\\~\\\\]*")) {
				final String result = "MISRA Rule 3.1: String literal contains character which is not a member of the basic source character set.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Applies the same character class to the name of an #include, so 'my$file.h' reports.
	 */
	private String cpAstMISRA03010308(IASTPreprocessorStatement current) {
		if (current instanceof IASTPreprocessorIncludeStatement) {
			final String str = ((IASTPreprocessorIncludeStatement) current).getName().toString();
			if (!str.matches("[\\ a-zA-Z0-9\\!\"\\#\\%\\&\\'\\(\\)\\*\\+\\,\\-\\.\\/\\:\\;\\<\\=\\>\\?\\[\\]\\^\\_\\{|\\}\\~\\\\]*")) {
				final String result = "MISRA Rule 3.1: Header name contains character which is not a member of the basic source character set.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Comments are matched against the same class plus newline, carriage return and tab, since a
	 * block comment can span lines.
	 */
	private String cpAstMISRA03010309(IASTComment current) {
		final String str = new String(current.getComment());
		if (!str.matches("[\\ a-zA-Z0-9\\!\"\\#\\%\\&\\'\\(\\)\\*\\+\\,\\-\\.\\/\\:\\;\\<\\=\\>\\?\\[\\]\\^\\_\\{|\\}\\~\\\\\n\r\t]*")) {
			final String result = "MISRA Rule 3.1: Source file '" + current.getContainingFilename() + "' has comments containing characters which are not members of the basic source character set.";
			return result;
		}
		return null;
	}

	/**
	 * Directives other than #include match their raw text against the class without line-break or
	 * tab characters, so a directive containing a tab reports.
	 */
	private String cpAstMISRA03010310(IASTPreprocessorStatement current) {
		if (!(current instanceof IASTPreprocessorIncludeStatement)) {
			final String str = current.getRawSignature();
			if (!str.matches("[\\ a-zA-Z0-9\\!\"\\#\\%\\&\\'\\(\\)\\*\\+\\,\\-\\.\\/\\:\\;\\<\\=\\>\\?\\[\\]\\^\\_\\{|\\}\\~\\\\]*")) {
				final String result = "MISRA Rule 3.1: Source file '" + current.getContainingFilename() + "' has preprocessing tokens containing characters which are not members of the basic source character set.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 4.01", LEVEL = 2, category = CHAR_SET_CATEGORY,
			description = "Only those escape sequences that are defined in the ISO C standard shall be used.")
	public String misra4_1(IASTLiteralExpression current) {
		final int kind = current.getKind();
		if ((kind == IASTLiteralExpression.lk_char_constant) || (kind == IASTLiteralExpression.lk_string_literal)) {
			final String expr = current.getRawSignature();
			if (expr.contains("\\")) {
				if ((!(expr.matches(".*\\\\['\"\\?\\\\abfnrtv].*")))		// escape letters and symbols
						&& (!(expr.matches(".*\\\\[0-7]{1,3}.*")))			// escape octal
						&& (!(expr.matches(".*\\\\[xX][0-9a-fA-F].*")))) {	// escape hexadecimal
					final String result = "MISRA Rule 4.1: Unknown escape sequence.";
					return result;
				}
			}
		}
		return null;
	}

	@Rule(label = "MISRA 4.02", LEVEL = 2, category = CHAR_SET_CATEGORY,
			description = "Trigraphs shall not be used.")
	public String misra4_2(IASTLiteralExpression current) {
		if ((current.getKind() == IASTLiteralExpression.lk_char_constant) || (current.getKind() == IASTLiteralExpression.lk_string_literal)) {
			final String str = current.getRawSignature().toString();
			
			if (str.contains("??=") || str.contains("??/") || str.contains("??'") || str.contains("??(") || str.contains("??)") || str.contains("??!") || str.contains("??<") || str.contains("??>") || str.contains("??-")) {
				final String result = "MISRA Rule 4.2: Trigraphs (??x) shall not be used.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 5.04", LEVEL = 2, category = DOC_CATEGORY,
			description = "All usage of implementation-defined behaviour shall be documented.")
	public String misra5_4(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTElaboratedTypeSpecifier expr) {
				return cpAstMISRA05040509(expr);
			}
			protected String code(IASTCompositeTypeSpecifier expr) {
				return cpAstMISRA05040509(expr);
			}
			protected String code(IASTEnumerationSpecifier expr) {
				return cpAstMISRA05040509(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * Checks an elaborated reference such as 'union s x;' against the binding of its tag. A
	 * composite bound with a different key reports. When the reference starts a simple
	 * declaration, an initializer list with more clauses than the type has fields also reports.
	 */
	private String cpAstMISRA05040509(IASTElaboratedTypeSpecifier current) {
		final IBinding bind = current.getName().resolveBinding();
		if (bind instanceof ICompositeType) {
			final String result = "MISRA Rule 5.4: Declaration of tag '" + current.getName().toString() + "' conflicts with a previous declaration.";
			// is the key of the type of the same tag : struct struct, union struct, union union...
			try {
				// Compares the bound type's key with the keyword written here, so 'struct s'
				// resolving to a union is reported.
				if (((ICompositeType) bind).getKey() != current.getKind()) {
					return result;
				}
			} catch (DOMException e) {
				// if key can't be found, no error displayed
			}
			// is this tag being used with an initialiser
			if (current.getParent() instanceof IASTSimpleDeclaration) {
				try {
					final int nbFields = ((ICompositeType) bind).getFields().length;
					final IASTSimpleDeclaration decl = (IASTSimpleDeclaration) current.getParent();
					if (decl.getDeclarators().length > 0) {
						final IASTInitializer init = decl.getDeclarators()[0].getInitializer();
						// With 'struct s { int a; int b; };', the declaration 'struct s y = { 1,
						// 2, 3 };' has three clauses against two fields and reports. Only the
						// first declarator's initializer is examined.
						if ((init instanceof IASTInitializerList) && ((IASTInitializerList) init).getClauses().length > nbFields) {
							return result;
						}
					}
				} catch (DOMException e) {
					// can't resolve number of fields: no error detected
				}
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * A struct or union definition passes when its tag binds to a composite with the same key. A
	 * binding that is not a composite also passes.
	 */
	private String cpAstMISRA05040509(IASTCompositeTypeSpecifier current) {
		final IBinding bind = current.getName().resolveBinding();
		if (bind instanceof ICompositeType) {
			try {
				if (((ICompositeType) bind).getKey() == current.getKey())
					return null;
				else {
					final String result = "MISRA Rule 5.4: Declaration of tag '" + current.getName().toString() + "' conflicts with a previous declaration.";
					return result;
				}
			} catch (DOMException e1) {
				// key can't be found: no conflict reported
				return null;
			}
		}
		return null;
	}

	/**
	 * An enum specifier reports whenever its name binds to something other than an enumeration,
	 * including a null binding.
	 */
	private String cpAstMISRA05040509(IASTEnumerationSpecifier current) {
		final IBinding bind = current.getName().resolveBinding();
		if (!(bind instanceof IEnumeration)) {
			final String result = "MISRA Rule 5.4: Declaration of tag '" + current.getName().toString() + "' conflicts with a previous declaration.";
			return result;
		}
		return null;
	}

	/**
	 * Reports basic types written directly in declarations. Exempt are main's definition and
	 * parameters, struct and union members, typedef definitions and void.
	 */
	@Rule(label = "MISRA 6.03", LEVEL = 3, category = TYPE_CATEGORY,
			description = "Typedefs that indicate size and signedness should be used in place of the basic types.")
	public String misra6_3(IASTSimpleDeclSpecifier current) {
		// The parent is the function definition or parameter declaration that owns this specifier,
		// which is what isFunctionMain examines.
		if (isFunctionMain(current.getParent())) return null;
		// A member's specifier has the member declaration as parent and the struct or union as
		// grandparent, so members are exempt.
		if ((current.getParent() != null) && (current.getParent().getParent() instanceof IASTCompositeTypeSpecifier)) return null;
		final String type = current.getRawSignature();
		// The raw specifier text of 'typedef unsigned int u32;' includes 'typedef', so the
		// defining typedef passes. 'unsigned int n;' reports "Use of basic type 'unsigned int'".
		if (!type.contains("typedef") && !(current.getType() == IASTSimpleDeclSpecifier.t_void)) {
			final String result = "MISRA Rule 6.3: Use of basic type '" + type + "'.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 6.04", LEVEL = 2, category = TYPE_CATEGORY,
			description = "Bit fields shall only be defined to be of type unsigned int or signed int.")
	public String misra6_4(final IASTNode node, final RuleScriptContext rsc) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTFieldDeclarator expr) {
				final String result = cpAstMISRA06040626(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				return cpAstMISRA06040627(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * The declarator's parent is cast to a simple declaration with a simple specifier. 'int f :
	 * 3;' states neither signed nor unsigned and reports; 'unsigned int f : 3;' passes.
	 */
	private String cpAstMISRA06040626(IASTFieldDeclarator current) {
		if ((!((IASTSimpleDeclSpecifier) (((IASTSimpleDeclaration) current.getParent()).getDeclSpecifier())).isSigned())
				&& (!((IASTSimpleDeclSpecifier) (((IASTSimpleDeclaration) current.getParent()).getDeclSpecifier())).isUnsigned())) {
			final String result = "MISRA Rule 6.4: Bit-field is not declared explicitly as unsigned or signed.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA06040627(IASTFieldDeclarator current) {
		// The test is a substring search for 'int' in the signature text that ASTSignatureUtil
		// builds for the field declarator.
		if (!(ASTSignatureUtil.getNodeSignature(current).contains("int"))) {
			final String result = "MISRA Rule 6.4: Bit-fields not of type int, signed int or unsigned int are not supported in ISO-C.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 6.05", LEVEL = 2, category = TYPE_CATEGORY,
			description = "Bit fields of type signed int shall be at least 2 bits long.")
	public String misra6_5(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTFieldDeclarator expr) {
				return cpAstMISRA06050628(expr);
			}
		}.dispatch(node);
		return s;
	}

	private String cpAstMISRA06050628(IASTFieldDeclarator current) {
		// The width is compared as raw text with "1", and the specifier's signature must lack
		// 'unsigned' for the rule to report.
		if ("1".equals(current.getBitFieldSize().getRawSignature()) && !(ASTSignatureUtil.getNodeSignature((((IASTSimpleDeclaration) current.getParent()).getDeclSpecifier())).contains("unsigned"))) {
			String named = "Named";
			// An unnamed bit-field's declarator text starts with the colon, as in 'int : 1', which
			// selects the 'Unnamed' wording.
			if (current.getRawSignature().startsWith(":")) {
				named = "Unnamed";
			}
			final String result = "MISRA Rule 6.5: " + named + " bit-field consisting of a single bit declared with a signed type.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 7.01", LEVEL = 2, category = CONSTANT_CATEGORY,
			description = "Octal constants (other than zero) and octal escape sequences shall not be used.")
	public String misra7_1(final IASTNode node, final RuleScriptContext rsc) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTPreprocessorMacroDefinition expr) {
				return cpAstMISRA07010701(expr);
			}
			protected String code(IASTLiteralExpression expr) {
				final String result = cpAstMISRA07010702(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				return cpAstMISRA07010703(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * The entire expansion must be '0' followed by at least one octal digit. '#define M 017'
	 * reports, while '0', '017U' or '(017)' do not match.
	 */
	private String cpAstMISRA07010701(IASTPreprocessorMacroDefinition current) {
		final String expansion = current.getExpansion();
		if (expansion.matches("0[0-7]{1,}")) {
			final String result = "MISRA Rule 7.1: Macro defined as an octal constant.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA07010702(IASTLiteralExpression current) {
		final int kind = current.getKind();
		final String expr = current.getRawSignature();
		// The same whole-text pattern applies to integer literals: '010' reports, while '0' and
		// '0x10' pass.
		if ((kind == IASTLiteralExpression.lk_integer_constant) && (expr.matches("0[0-7]{1,}"))) {
			final String result = "MISRA Rule 7.1: Octal constant used.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA07010703(IASTLiteralExpression current) {
		final int kind = current.getKind();
		final String expr = current.getRawSignature();
		// Reports a character or string literal holding a backslash with one to three octal
		// digits, unless it also has a backslash-zero followed by a character other than '0', ','
		// or '7'. A null character written as backslash-zero before the closing quote passes; a
		// string holding backslash-101 reports.
		if (((kind == IASTLiteralExpression.lk_char_constant) || (kind == IASTLiteralExpression.lk_string_literal)) && (expr.matches(".*\\\\[0-7]{1,3}.*")) && (!(expr.matches(".*\\\\[0][^0,7].*")))) {
			final String result = "MISRA Rule 7.1: Octal escape sequences used in a character constant or string literal.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 8.01", LEVEL = 2, category = DECLARATION_CATEGORY,
			description = "Functions shall have prototype declarations and the prototype shall be visible at both the function definition and call.")
	public String misra8_1(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(ICASTKnRFunctionDeclarator expr) {
				return cpAstMISRA08010801(expr);
			}
			protected String code(IASTFunctionCallExpression expr) {
				return cpAstMISRA08010802(expr);
			}
		}.dispatch(node);
		return s;
	}

	private String cpAstMISRA08010801(ICASTKnRFunctionDeclarator current) {
		// Every K&R declarator is reported, with the function name's raw text in the message.
		final String result = "MISRA Rule 8.1: Defining '" + current.getName().getRawSignature() + "()' with an identifier list and separate parameter declarations is an obsolescent feature.";
		return result;
	}

	private String cpAstMISRA08010802(IASTFunctionCallExpression current) {
		// Only calls through a plain identifier are checked. If the translation unit lists no
		// declaration for the binding, the call is reported as relying on an implicit 'extern int'
		// declaration.
		if (current.getFunctionNameExpression() instanceof IASTIdExpression) {
			IBinding bind = ((IASTIdExpression) current.getFunctionNameExpression()).getName().resolveBinding();
			IASTName[] declarations = current.getTranslationUnit().getDeclarationsInAST(bind);
			if (declarations.length == 0) {
				final String result = "MISRA Rule 8.1: No function declaration. Implicit declaration inserted: 'extern int '" + bind.getName().toString() + "();'. ";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 8.02", LEVEL = 2, category = DECLARATION_CATEGORY,
			description = "Whenever an object or function is declared or defined, its type shall be explicitly stated.")
	public String misra8_2(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTStandardFunctionDeclarator expr) {
				return cpAstMISRA08020804(expr);
			}
			protected String code(IASTSimpleDeclaration expr) {
				return cpAstMISRA08020805(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * The specifier is taken from the owning definition or simple declaration. 'static f(void) {
	 * }' has a storage class but no type and reports. A declarator under any other parent leaves
	 * the specifier null and passes.
	 */
	private String cpAstMISRA08020804(IASTStandardFunctionDeclarator current) {
		IASTDeclSpecifier declSpecifier = null;
		if (current.getParent() instanceof IASTFunctionDefinition) {
			declSpecifier = ((IASTFunctionDefinition) current.getParent()).getDeclSpecifier();
		} else if (current.getParent() instanceof IASTSimpleDeclaration) {
			declSpecifier = ((IASTSimpleDeclaration) current.getParent()).getDeclSpecifier();
		}

		if ((declSpecifier instanceof IASTSimpleDeclSpecifier) && ((IASTSimpleDeclSpecifier) declSpecifier).getType() == IASTSimpleDeclSpecifier.t_unspecified) {
			final String result = "MISRA Rule 8.2: The 'int' type specifier has been omitted from a function declaration.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA08020805(IASTSimpleDeclaration current) {
		IASTDeclSpecifier declSpecifier = current.getDeclSpecifier();
		// 'static x;' or 'const y;' leave the type unspecified and report. A named type such as a
		// typedef is not a simple specifier and passes.
		if ((declSpecifier instanceof IASTSimpleDeclSpecifier) && ((IASTSimpleDeclSpecifier) declSpecifier).getType() == IASTSimpleDeclSpecifier.t_unspecified) {
			final String result = "MISRA Rule 8.2: The 'int' type specifier has been omitted from an object declaration.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 8.06", LEVEL = 2, category = DECLARATION_CATEGORY,
			description = "Functions shall be declared at file scope.")
	public String misra8_6(IASTStandardFunctionDeclarator current) {
		// A declarator with a nested declarator, as in the function pointer 'int (*fp)(void)',
		// returns before any scope test when the nested pointer-operator array is non-null.
		if ((current.getNestedDeclarator() != null) && (current.getNestedDeclarator().getPointerOperators() != null)) return null;
		IASTNode node = current.getParent();
		if (node == null) return null;
		// Walks up to the first function definition or simple declaration, the construct that owns
		// the declarator.
		while (!(node instanceof IASTFunctionDefinition) && !(node instanceof IASTSimpleDeclaration))
			node = node.getParent();
		// For 'void g(void) { int h(void); }' the owning declaration sits in a compound statement
		// rather than the translation unit, so it reports.
		if (!(node.getParent() instanceof IASTTranslationUnit)) {
			final String result = "MISRA Rule 8.6: Function declared at block scope.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 8.07", LEVEL = 2, category = DECLARATION_CATEGORY,
			description = "Objects shall be defined at block scope if they are only accessed from within a single function.")
	public String misra8_7(final IASTNode node, final RuleScriptContext rsc) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTSimpleDeclaration expr) {
				final String result = cpAstMISRA08070819(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				return cpAstMISRA08070820(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * For a non-static object at file scope, gathers the names of the function definitions in this
	 * translation unit that reference it. Exactly one distinct name reports, so a global 'g' used
	 * only inside 'f' yields a message naming 'f'.
	 */
	private String cpAstMISRA08070819(IASTSimpleDeclaration current) {
		if ((current.getParent() instanceof IASTTranslationUnit) && (current.getDeclSpecifier().getStorageClass() != IASTDeclSpecifier.sc_static)) {
			IASTDeclarator[] decl = current.getDeclarators();
			// Function declarators are skipped. The first object declarator that qualifies
			// returns, so later declarators in the same declaration are not examined.
			for (IASTDeclarator declarator : decl) {
				if (!(declarator instanceof IASTFunctionDeclarator)) {
					IBinding bind = declarator.getName().resolveBinding();
					IASTName[] names = current.getTranslationUnit().getReferences(bind);
					Set<String> fcts = new HashSet<String>();
					for (IASTName name : names) {
						// find the function of origin
						IASTNode parent = name.getParent();
						// Climbing to the enclosing function definition turns each reference into
						// the function that contains it; a reference outside any function ends at
						// null.
						while ((parent != null) && !(parent instanceof IASTFunctionDefinition))
							parent = parent.getParent();
						// References with no enclosing function, or whose function belongs to a
						// different translation unit than this declaration, are not counted.
						if ((parent == null) || !parent.getTranslationUnit().equals(current.getParent()) || !(parent instanceof IASTFunctionDefinition))
							continue;
						final IASTFunctionDefinition fctDef = (IASTFunctionDefinition) parent;
						// Names go into a set, so several references from the same function count
						// once.
						fcts.add(fctDef.getDeclarator().getName().toString());
					}
					if (fcts.size() == 1) {
						final String result = "MISRA Rule 8.7: The object '" + declarator.getName().toString() + "' is only referenced by function '"
						        + fcts.iterator().next() + "', in the translation unit where it is defined";
						return result;
					}
				}
			}
		}
		return null;
	}

	/**
	 * For a static object at file scope the same reference walk applies, but fewer than two
	 * distinct functions reports, so a static used in one function or in none is reported.
	 */
	private String cpAstMISRA08070820(IASTSimpleDeclaration current) {
		if ((current.getParent() instanceof IASTTranslationUnit) && (current.getDeclSpecifier().getStorageClass() == IASTDeclSpecifier.sc_static)) {
			IASTDeclarator[] decl = current.getDeclarators();
			for (IASTDeclarator declarator : decl) {
				if (!(declarator instanceof IASTFunctionDeclarator)) {
					IBinding bind = declarator.getName().resolveBinding();
					IASTName[] names = current.getTranslationUnit().getReferences(bind);
					Set<String> fcts = new HashSet<String>();
					for (IASTName name : names) {
						// find the function of origin
						IASTNode parent = name.getParent();
						while ((parent != null) && !(parent instanceof IASTFunctionDefinition))
							parent = parent.getParent();
						if (!(parent instanceof IASTFunctionDefinition))
							continue;
						final IASTFunctionDefinition fctDef = (IASTFunctionDefinition) parent;
						fcts.add(fctDef.getDeclarator().getName().toString());
					}
					// A static referenced from 'f' and 'g' gives a set of size 2 and passes; size
					// 0 or 1 reports.
					if (fcts.size() < 2) {
						final String result = "MISRA Rule 8.7: File scope static, '" + bind.getName() + "', is only accessed in one function.";
						return result;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Rule 8.10 reports a non-static, non-typedef object at file scope when every reference to it
	 * lies in the file where it is declared.
	 */
	@Rule(label = "MISRA 8.10", LEVEL = 2, category = DECLARATION_CATEGORY,
			description = "All declarations and definitions of objects or functions at file scope shall have internal linkage unless external linkage is required.")
	public String misra8_10(IASTSimpleDeclaration current) {
		// Static declarations, and declarations not directly under the translation unit, return at
		// once.
		if ((current.getDeclSpecifier().getStorageClass() == IASTDeclSpecifier.sc_static) || !(current.getParent() instanceof IASTTranslationUnit)) {
			return null;
		}
		// A declaration whose raw text starts with 'typedef' declares a type rather than an object
		// and is skipped.
		if (current.getRawSignature().startsWith("typedef")) return null;
		for (IASTDeclarator declarator : current.getDeclarators()) {
			// The first function declarator ends the whole check with null, so a declaration that
			// lists a function is never reported.
			if (declarator instanceof IASTFunctionDeclarator) {
				return null;
			}
			IBinding bind = declarator.getName().resolveBinding();
			// References come from this translation unit, so a reference counts as external only
			// when its containing file differs from the declaration's, for instance a use inside
			// an included header.
			IASTName[] names = current.getTranslationUnit().getReferences(bind);
			boolean externRef = false;
			String filename = current.getContainingFilename();
			for (IASTName name : names) {
				if (!(filename.equals(name.getContainingFilename()))) {
					externRef = true;
					break;
				}
			}
			// An object referenced only in its own file, or not at all, reports; 'int g;' used
			// only in its own source file is reported.
			if (!externRef) {
				String obj = "object";
				if (declarator instanceof IASTFunctionDeclarator) {
					obj = "function";
				}
				final String result = "MISRA Rule 8.10: The " + obj + " '" + declarator.getName().toString() + "' is only referenced in this translation unit.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Rule 9.3 classifies the enumerator list by which of its first two entries have an explicit
	 * value, then scans the rest for a mismatch.
	 */
	@Rule(label = "MISRA 9.03", LEVEL = 2, category = INIT_CATEGORY,
			description = "In an enumerator list, the '=' construct shall not be used to explicitly initialise members other than the first, unless all items are explicitly initialised.")
	public String misra9_3(IASTEnumerationSpecifier current) {
		final IASTEnumerationSpecifier.IASTEnumerator[] enums = current.getEnumerators();
		final String result = "MISRA Rule 9.3: Initialise none, first only, or all entries in this enumerator list.";
		// A single enumerator always passes; for longer lists the first two entries decide which
		// pattern is expected.
		if (enums != null && enums.length != 1) {
			// First entry uninitialised: any later value reports, so 'enum { A, B = 2 }' reports
			// and 'enum { A, B }' passes.
			if (enums[0].getValue() == null) {
				for (int i = 1, max = enums.length; i < max; i++)
					if (enums[i].getValue() != null) {
						return result;
					}
			} else if (enums[1].getValue() == null) {
				for (int i = 1, max = enums.length; i < max; i++)
					if (enums[i].getValue() != null) {
						return result;
					}
			} else {
				// First two both initialised: every later entry must be too, so 'enum { A = 1, B =
				// 2, C }' reports.
				for (int i = 1, max = enums.length; i < max; i++)
					if (enums[i].getValue() == null) {
						return result;
					}
			}
		}
		return null;
	}

	/**
	 * Rule 11.3 compares the cast's target with the operand's type and reports when exactly one of
	 * them is a pointer.
	 */
	@Rule(label = "MISRA 11.03", LEVEL = 3, category = POINTER_CONVERSION_CATEGORY,
			description = "A cast should not be performed between a pointer type and an integral type.")
	public String misra11_3(IASTCastExpression current) {
		boolean toPointer = false;
		// The target counts as a pointer when its abstract declarator carries any pointer
		// operator, as in '(char *)'.
		if (current.getTypeId().getAbstractDeclarator().getPointerOperators().length != 0) {
			toPointer = true;
		}
		IASTExpression expr = current.getOperand();
		// Only a plain identifier operand is examined; a literal or compound operand, as in '(char
		// *)0x100', returns null.
		if (expr instanceof IASTIdExpression) {
			IASTIdExpression id = (IASTIdExpression) expr;
			IType type = id.getExpressionType();

			// Typedef layers are peeled, so a variable of type 'typedef int *ip;' is seen as a
			// pointer.
			while (type instanceof ITypedef) {
				type = ((ITypedef) type).getType();
			}

			final String result = "MISRA Rule 11.3: Cast between a pointer and an integral type should not be performed.";
			// '(int)p' with p a pointer and '(char *)n' with n an int both report; '(char *)p' and
			// '(long)n' pass.
			if (type instanceof IPointerType) {
				if (toPointer)
					return null;
				else
					return result;
			} else {
				if (toPointer) {
					return result;
				} else {
					return null;
				}
			}
		}
		return null;
	}

	@Rule(label = "MISRA 12.03", LEVEL = 2, category = EXPRESSION_CATEGORY,
			description = "The sizeof operator shall not be used on expressions that contain side effects.")
	public String misra12_3(IASTUnaryExpression current) {
		int op = current.getOperator();
		if (op == IASTUnaryExpression.op_sizeof) {
			IASTExpression expr = current.getOperand();
			if (hasSideEffect(expr)) {
				final String result = "MISRA Rule 12.3: The operand of 'sizeof' is an expression with implied side-effects, but they will not be evaluated.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 12.04", LEVEL = 2, category = EXPRESSION_CATEGORY,
			description = "The right hand operand of a logical && or || operator shall not contain side effects.")
	public String misra12_4(IASTBinaryExpression current) {
		int op = current.getOperator();
		if ((op == IASTBinaryExpression.op_logicalAnd) || (op == IASTBinaryExpression.op_logicalOr)) {
			IASTExpression operand2 = current.getOperand2();
			if (hasSideEffect(operand2)) {
				return "MISRA Rule 12.4: The right hand operand of '&&' or '||' has side effects.";
			}
		}
		return null;
	}

	@Rule(label = "MISRA 12.05", LEVEL = 2, category = EXPRESSION_CATEGORY,
			description = "The operands of a logical && or || shall be primary-expressions.")
	public String misra12_5(IASTBinaryExpression current) {
		final int op = current.getOperator();
		if ((op == IASTBinaryExpression.op_logicalAnd) || (op == IASTBinaryExpression.op_logicalOr)) {
			final IASTExpression op1 = current.getOperand1();
			final IASTExpression op2 = current.getOperand2();
			// 'a && b && c' passes because the left operand is itself '&&'. 'a && b == c' reports
			// because the right operand is an unparenthesised '=='. 'a && (b == c)' passes.
			if (((op1 instanceof IASTUnaryExpression) && (((IASTUnaryExpression) op1).getOperator() == IASTUnaryExpression.op_bracketedPrimary)) || (op1 instanceof IASTIdExpression) || (op1 instanceof IASTLiteralExpression) ||
			        ((op1 instanceof IASTBinaryExpression) && (((IASTBinaryExpression) op1).getOperator() == op)) ||
			        (op1 instanceof IASTFunctionCallExpression)) {
				if (((op2 instanceof IASTUnaryExpression) && (((IASTUnaryExpression) op2).getOperator() == IASTUnaryExpression.op_bracketedPrimary)) || (op2 instanceof IASTIdExpression) || (op2 instanceof IASTLiteralExpression) ||
				        ((op2 instanceof IASTBinaryExpression) && (((IASTBinaryExpression) op2).getOperator() == op)) ||
				        (op2 instanceof IASTFunctionCallExpression)) {
					return null;
				}
			}
			final String result = "MISRA Rule 12.5: Binary or ternary operator used with && or ||. Extra parentheses recommended.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 12.06", LEVEL = 3, category = EXPRESSION_CATEGORY,
			description = "The operands of logical operators (&&, || and !) should be effectively Boolean. Expressions that are effectively Boolean should not be used as operands to operators other than (&&, || and !).")
	public String misra12_6(final IASTNode node, final RuleScriptContext rsc) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTBinaryExpression expr) {
				final String result = cpAstMISRA12062518(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				final String result2 = cpAstMISRA12062523(expr);
				if (result2 != null) {
					Util.declareError(node, result2, 2, rsc);
				}
				return cpAstMISRA12062525(expr);
			}
			protected String code(IASTUnaryExpression expr) {
				return cpAstMISRA12062527(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * Bitwise '|', '&' and their assignment forms report when both operands are boolean, as in '(a
	 * > b) & (c < d)', where the parentheses are looked through.
	 */
	private String cpAstMISRA12062518(IASTBinaryExpression current) {
		final int op = (current).getOperator();
		if ((op == IASTBinaryExpression.op_binaryOr) || (op == IASTBinaryExpression.op_binaryOrAssign)
		        || (op == IASTBinaryExpression.op_binaryAnd) || (op == IASTBinaryExpression.op_binaryAndAssign)) {
			if (isBooleanExpression(current.getOperand1()) && isBooleanExpression(current.getOperand2())) {
				final String result;
				if ((op == IASTBinaryExpression.op_binaryOr) || (op == IASTBinaryExpression.op_binaryOrAssign)) {
					result = "MISRA Rule 12.6: Both operands of | operator are \"boolean\" expressions.";
				} else {
					result = "MISRA Rule 12.6: Both operands of & operator are \"boolean\" expressions.";
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * Reports '&&' or '||' when neither operand is boolean, as in 'x && y'.
	 */
	private String cpAstMISRA12062523(IASTBinaryExpression current) {
		final int op = (current).getOperator();
		if ((op == IASTBinaryExpression.op_logicalAnd) || (op == IASTBinaryExpression.op_logicalOr)) {
			final boolean op1 = isBooleanExpression(current.getOperand1());
			final boolean op2 = isBooleanExpression(current.getOperand2());
			// Both operands boolean is the accepted form and returns before either message.
			if (op1 && op2) return null;
			if (!op1 && !op2) {
				final String result;
				if (op == IASTBinaryExpression.op_logicalAnd) {
					result = "MISRA Rule 12.6: Both operands of && operator are \"arithmetic\" expressions.";
				} else {
					result = "MISRA Rule 12.6: Both operands of || operator are \"arithmetic\" expressions.";
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * When exactly one side of '&&' or '||' is not boolean, names that side: 'x && (y > 0)'
	 * reports the left operand. The case where both are arithmetic is left to the previous
	 * sub-check.
	 */
	private String cpAstMISRA12062525(IASTBinaryExpression current) {
		final int op = (current).getOperator();
		if ((op == IASTBinaryExpression.op_logicalAnd) || (op == IASTBinaryExpression.op_logicalOr)) {
			final boolean op1 = isBooleanExpression(current.getOperand1());
			final boolean op2 = isBooleanExpression(current.getOperand2());
			if (op1 && op2) return null;
			if (!op1 && op2) {
				final String result = "MISRA Rule 12.6: Left hand operand of logical operator is an \"arithmetic\" expression.";
				return result;
			}
			if (!op2 && op1) {
				final String result = "MISRA Rule 12.6: Right hand operand of logical operator is an \"arithmetic\" expression.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA12062527(IASTUnaryExpression current) {
		// '!x' reports. '!(a == b)' and '!!x' pass because isBooleanExpression accepts their
		// operands.
		if ((current).getOperator() == IASTUnaryExpression.op_not) {
			if (!isBooleanExpression((current).getOperand())) {
				final String result = "MISRA Rule 12.6: Operand of ! operator is an \"arithmetic\" expression.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 12.07", LEVEL = 2, category = EXPRESSION_CATEGORY,
			description = "Bitwise operators shall not be applied to operands whose underlying type is signed.")
	public String misra12_7(final IASTNode node, final RuleScriptContext rsc) {
		final String s = new IASTNodeDispatcher<String>(){
			@Override
			protected String code(IASTBinaryExpression expr) {
				final String result = cpAstMISRA12072532(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				final String result2 = cpAstMISRA12072533(expr);
				if (result2 != null) {
					Util.declareError(node, result2, 2, rsc);
				}
				return cpAstMISRA12072534(expr);
			}
			@Override
			protected String code(IASTUnaryExpression expr) {
				return cpAstMISRA12074130(expr);
			}
				
		}.dispatch(node);
		return s;
	}

	/**
	 * A right shift or '>>=' whose left operand is a signed identifier reports; the shift count is
	 * not examined.
	 */
	private String cpAstMISRA12072532(IASTBinaryExpression current) {
		int operator = current.getOperator();
		if ((operator == IASTBinaryExpression.op_shiftRight) || (operator == IASTBinaryExpression.op_shiftRightAssign)) {
			IASTExpression operand1 = current.getOperand1();
			if (isSigned(operand1)) {
				final String result = "MISRA Rule 12.7: A right shift on signed data may be an arithmetic or a logical shift.";
				return result;
			}
		}
		return null;
	}

	/**
	 * The six bitwise and, or and xor forms report when either operand is a signed identifier, so
	 * 'u & n' with unsigned u and int n reports.
	 */
	private String cpAstMISRA12072533(IASTBinaryExpression current) {
		int operator = current.getOperator();
		if ((operator == IASTBinaryExpression.op_binaryOr) || (operator == IASTBinaryExpression.op_binaryOrAssign) ||
				(operator == IASTBinaryExpression.op_binaryAnd) || (operator == IASTBinaryExpression.op_binaryAndAssign) ||
				(operator == IASTBinaryExpression.op_binaryXor) || (operator == IASTBinaryExpression.op_binaryXorAssign)) {
			IASTExpression operand1 = current.getOperand1();
			IASTExpression operand2 = current.getOperand2();
			if (isSigned(operand1) || isSigned(operand2)) {
				final String result = "MISRA Rule 12.7: Bitwise operations on signed data will give implementation defined results.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Applies to '~' and also to the logical '!', reporting either one when its operand is a
	 * signed identifier.
	 */
	private String cpAstMISRA12074130(IASTUnaryExpression current) {
		int op = current.getOperator();
		if ((op == IASTUnaryExpression.op_tilde) || (op == IASTUnaryExpression.op_not)) {
			if (isSigned(current.getOperand())) {
				final String result = "MISRA Rule 12.7: Bitwise operations on signed data will give implementation defined results.";
				return result;
			}
		}
		return null;
	}

	/**
	 * Left shifts look only at the left operand, as the right-shift check does.
	 */
	private String cpAstMISRA12072534(IASTBinaryExpression current) {
		int operator = current.getOperator();
		if ((operator == IASTBinaryExpression.op_shiftLeft) || (operator == IASTBinaryExpression.op_shiftLeftAssign)) {
			IASTExpression operand1 = current.getOperand1();
			if (isSigned(operand1)) {
				final String result = "MISRA Rule 12.7: Left shift operation on signed operand.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 12.09", LEVEL = 2, category = EXPRESSION_CATEGORY,
			description = "The unary minus operator shall not be applied to an expression whose underlying type is unsigned.")
	public String misra12_9(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			@Override
			protected String code(IASTEqualsInitializer expr) {
				return cpAstMISRA12092538(expr);
			}
			@Override
			protected String code(IASTUnaryExpression expr) {
				return cpAstMISRA12092538(expr);
			}
				
		}.dispatch(node);
		return s;
	}

	private String cpAstMISRA12092538(IASTUnaryExpression current) {
		if (isMinusOnUnsigned(current)) {
			final String result = "MISRA Rule 12.9: Unary '-' applied to an operand of type unsigned int or unsigned long gives an unsigned result.";
			return result;
		}
		return null;
	}

	/**
	 * For 'unsigned int u; int x = -u;' the initializer clause is '-u', u binds to a variable of
	 * unsigned basic type, and it reports.
	 */
	private String cpAstMISRA12092538(IASTEqualsInitializer current) {
		if ((current).getInitializerClause() instanceof IASTUnaryExpression) {
			IASTUnaryExpression expression = (IASTUnaryExpression) (current).getInitializerClause();
			int op = (expression).getOperator();
			if (op == IASTUnaryExpression.op_minus) {
				IASTExpression expr = (expression).getOperand();
				if (expr instanceof IASTIdExpression) {
					// A binding that is a type is used directly as the type, a variable supplies
					// its declared type, and any other binding returns null.
					IBinding bind = ((IASTIdExpression) expr).getName().resolveBinding();
					IType type = null;
					if (bind instanceof IType) {
						type = (IType) bind;
					} else if (bind instanceof IVariable) {
						try {
							type = ((IVariable) bind).getType();
						} catch (DOMException e) {
							// type stays unknown
						}
					} else {
						return null;
					}
					// getBasicType peels typedefs and pointers, so an unsigned type reached that
					// way also reports; an unresolved type stays null and passes.
					IBasicType basicType = getBasicType(type);
					if (basicType != null && basicType.isUnsigned()) {
						final String result = "MISRA Rule 12.9: Unary '-' applied to an operand of type unsigned int or unsigned long gives an unsigned result.";
						return result;
					}
				}
			}
		}
		return null;
	}

	/**
	 * An expression list is allowed as a call's argument list, or when its parent or grandparent
	 * is a for statement, as in the iteration clause or the initializer 'for (i = 0, j = 0; ...)'.
	 */
	@Rule(label = "MISRA 12.10", LEVEL = 2, category = EXPRESSION_CATEGORY,
			description = "The comma operator shall not be used.")
	public String misra12_10(IASTExpressionList current) {
		// For 'x = (a, b);' the list's parent is the parenthesised expression and its grandparent
		// the assignment, so it reports.
		if (!(current.getParent() instanceof IASTFunctionCallExpression) && !(current.getParent() instanceof IASTForStatement) && !(current.getParent().getParent() instanceof IASTForStatement)) {
			final String result = "MISRA Rule 12.10: The comma operator has been used outside a for-loop header.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 12.11", LEVEL = 3, category = EXPRESSION_CATEGORY,
			description = "Evaluation of constant unsigned integer expressions should not lead to wrap-around.")
	public String misra12_11(IASTBinaryExpression current) {
		final IASTExpression operand1 = current.getOperand1();
		final IASTExpression operand2 = current.getOperand2();
		final int operator = current.getOperator();
		if ((operand1 instanceof IASTLiteralExpression) && (operand2 instanceof IASTLiteralExpression)) {
			// The left literal counts as unsigned when its raw text contains an upper-case 'U'.
			if ((((IASTLiteralExpression) operand1).getKind() == IASTLiteralExpression.lk_integer_constant) && (operand1.getRawSignature().contains("U"))) {
				// Both values are decoded before the right operand's kind is tested; decode
				// returns 0 for text it cannot parse.
				final long a = decode(operand1.getRawSignature());
				final long b = decode(operand2.getRawSignature());
				if ((((IASTLiteralExpression) operand2).getKind() == IASTLiteralExpression.lk_integer_constant) && (operand2.getRawSignature().contains("U"))) {
					if (((operator == IASTBinaryExpression.op_minus) || (operator == IASTBinaryExpression.op_minusAssign)) && (a < b)) {
						final String result = "MISRA Rule 12.11: Unsigned subtraction in constant expression wraps around past zero.";
						return result;
					}
				}
			}
		}
		return null;
	}

	@Rule(label = "MISRA 12.12", LEVEL = 2, category = EXPRESSION_CATEGORY,
			description = "The underlying bit representations of floating-point values shall not be used.")
	public String misra12_12(IASTCompositeTypeSpecifier current, final RuleScriptContext sc) {
		if ((current).getKey() == IASTCompositeTypeSpecifier.k_union) {
			IASTDeclaration[] decl = current.getMembers();
			for (IASTDeclaration declar : decl) {
				if (declar instanceof IASTSimpleDeclaration) {
					IASTDeclSpecifier dec = ((IASTSimpleDeclaration) declar).getDeclSpecifier();
					// A member written with a typedef name is resolved through getType to the
					// basic kind behind the typedef.
					if (dec instanceof IASTNamedTypeSpecifier) {
						final IASTNamedTypeSpecifier typedef = (IASTNamedTypeSpecifier) dec;
						final IBinding bind = typedef.getName().resolveBinding();
						IBasicType.Kind type = getType(bind);
						if (type == IBasicType.Kind.eDouble || type == IBasicType.Kind.eFloat) {
							final String result = "MISRA Rule 12.12: Union contains member of floating type.";
							Util.declareError(declar, result, 2, sc);
						}
					} else if (dec instanceof IASTSimpleDeclSpecifier) {
						// A member written directly as 'float' or 'double' is judged from the
						// specifier's type code; 'union u { float f; int i; };' gives one message,
						// on 'float f;'.
						IASTSimpleDeclSpecifier simple = (IASTSimpleDeclSpecifier) dec;
						if ((simple.getType() == IASTSimpleDeclSpecifier.t_double) || (simple.getType() == IASTSimpleDeclSpecifier.t_float)) {
							final String result = "MISRA Rule 12.12: Union contains member of floating type.";
							Util.declareError(declar, result, 2, sc);
						}
					}

				}
			}
		}
		return null;
	}

	@Rule(label = "MISRA 13.01", LEVEL = 2, category = CONTROL_STATEMENT_EXP_CATEGORY,
			description = "Assignment operators shall not be used in expressions that yield a Boolean value.")
	public String misra13_1(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTIfStatement expr) {
				return cpAstMISRA13013001(expr);
			}
			@Override
			protected String code(IASTWhileStatement expr) {
				return cpAstMISRA13013001(expr);
			}
			@Override
			protected String code(IASTDoStatement expr) {
				return cpAstMISRA13013001(expr);
			}
			@Override
			protected String code(IASTForStatement expr) {
				return cpAstMISRA13013001(expr);
			}
		}.dispatch(node);
		return s;
	}

	private String cpAstMISRA13013001(IASTIfStatement current) {
		// 'if (x = y)' is a binary assignment and reports. 'if ((x = f()) != 0)' reaches the
		// assignment through the bracketed left operand of '!=' and also reports.
		if ((current.getConditionExpression() instanceof IASTBinaryExpression) && containsAssign((IASTBinaryExpression) (current).getConditionExpression())) {
			final String result = "MISRA Rule 13.1: An assignment operator is being used in a boolean expression.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA13013001(IASTWhileStatement current) {
		if ((current.getCondition() instanceof IASTBinaryExpression) && containsAssign((IASTBinaryExpression) (current).getCondition())) {
			final String result = "MISRA Rule 13.1: An assignment operator is being used in a boolean expression.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA13013001(IASTDoStatement current) {
		if ((current.getCondition() instanceof IASTBinaryExpression) && containsAssign((IASTBinaryExpression) (current).getCondition())) {
			final String result = "MISRA Rule 13.1: An assignment operator is being used in a boolean expression.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA13013001(IASTForStatement current) {
		// A for statement with no condition has a null condition expression, which fails the
		// instanceof test and passes.
		if ((current.getConditionExpression() instanceof IASTBinaryExpression) && containsAssign((IASTBinaryExpression) (current).getConditionExpression())) {
			final String result = "MISRA Rule 13.1: An assignment operator is being used in a boolean expression.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 13.02", LEVEL = 3, category = CONTROL_STATEMENT_EXP_CATEGORY,
			description = "Tests of a value against zero should be made explicit, unless the operand is effectively Boolean.")
	public String misra13_2(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTWhileStatement expr) {
				return cpAstMISRA13023002(expr);
			}
			protected String code(IASTDoStatement expr) {
				return cpAstMISRA13023002(expr);
			}
			protected String code(IASTForStatement expr) {
				return cpAstMISRA13023002(expr);
			}
			protected String code(IASTIfStatement expr) {
				return cpAstMISRA13023002(expr);
			}

		}.dispatch(node);
		return s;
	}

	/**
	 * 'while (n)' reports; 'while (n != 0)' passes.
	 */
	private String cpAstMISRA13023002(IASTWhileStatement current) {
		final IASTExpression expr = current.getCondition();
		if (!isBooleanExpression(expr)) {
			final String result = "MISRA Rule 13.2: Value of control expression is not derived from an explicit logical operation.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA13023002(IASTDoStatement current) {
		final IASTExpression expr = current.getCondition();
		if (!isBooleanExpression(expr)) {
			final String result = "MISRA Rule 13.2: Value of control expression is not derived from an explicit logical operation.";
			return result;
		}
		return null;
	}

	/**
	 * An empty condition, as in 'for (;;)', is null, which isBooleanExpression treats as not
	 * boolean, so it reports.
	 */
	private String cpAstMISRA13023002(IASTForStatement current) {
		final IASTExpression expr = current.getConditionExpression();
		if (!isBooleanExpression(expr)) {
			final String result = "MISRA Rule 13.2: Value of control expression is not derived from an explicit logical operation.";
			return result;
		}
		return null;
	}

	/**
	 * Parenthesised conditions are looked through, so 'if ((a < b))' passes.
	 */
	private String cpAstMISRA13023002(IASTIfStatement current) {
		final IASTExpression expr = current.getConditionExpression();
		if (!isBooleanExpression(expr)) {
			final String result = "MISRA Rule 13.2: Value of control expression is not derived from an explicit logical operation.";
			return result;
		}
		return null;
	}

	/**
	 * Reported when either side is a floating literal, or an identifier operand has kind eFloat or eDouble.
	 * Identifiers are tested left first. Once the left operand is an identifier of basic type, the
	 * right one is not looked at.
	 */
	@Rule(label = "MISRA 13.03", LEVEL = 2, category = CONTROL_STATEMENT_EXP_CATEGORY,
			description = "Floating-point expressions shall not be tested for equality or inequality.")
	public String misra13_3(IASTBinaryExpression current) {
		// 'x == 0.0f' reports from the literal alone; 'f != g' with f a float reports from the
		// left identifier.
		final int op = (current).getOperator();
		if ((op == IASTBinaryExpression.op_equals) || (op == IASTBinaryExpression.op_notequals)) {
			final String result = "MISRA Rule 13.3: Comparing floating point expressions for equality (with '==' or '!=').";
			IASTExpression op1 = current.getOperand1();
			IASTExpression op2 = current.getOperand2();
			if (((op1 instanceof IASTLiteralExpression) && (((IASTLiteralExpression) op1).getKind() == IASTLiteralExpression.lk_float_constant)) ||
			        ((op2 instanceof IASTLiteralExpression) && (((IASTLiteralExpression) op2).getKind() == IASTLiteralExpression.lk_float_constant))) {
				return result;
			} else if ((op1 instanceof IASTIdExpression) && (((IASTIdExpression) op1).getExpressionType() instanceof IBasicType)) {
				if (isFloat(op1)) {
					return result;
				}
			} else if ((op2 instanceof IASTIdExpression) && (((IASTIdExpression) op2).getExpressionType() instanceof IBasicType)) {
				if (isFloat(op2)) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Only the for initializer is examined, and only when it is an expression
	 * statement. Each expression of a comma list is tested, and a float or double operand is
	 * reported, as in 'for (f = 0.0f; ...)' with a float f.
	 */
	@Rule(label = "MISRA 13.04", LEVEL = 2, category = CONTROL_STATEMENT_EXP_CATEGORY,
			description = "Floating point variables shall not be used as loop counters. ")
	public String misra13_4(IASTForStatement current) {
		// A loop that declares its counter, as in 'for (float f = 0.0f; ...)', has a declaration
		// statement here and returns null.
		if (!(current.getInitializerStatement() instanceof IASTExpressionStatement)) return null;
		IASTExpression expr = ((IASTExpressionStatement) (current.getInitializerStatement())).getExpression();
		final String result = "MISRA Rule 13.4: Floating point variable used as 'for' loop index.";
		if (expr instanceof IASTExpressionList) {
			IASTExpression[] exprs = ((IASTExpressionList) expr).getExpressions();
			// For 'for (i = 0, f = 0.0f; ...)' each assignment is tested, and the second reports
			// because its type is the float type of f.
			for (IASTExpression expression : exprs)
				if (isFloat(expression)) {
					return result;
				}
		} else if (isFloat(expr)) {
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 14.02", LEVEL = 2, category = CONTROL_FLOW_CATEGORY,
			description = "All non-null statements shall either (i) have at least one side-effect however executed, or (ii) cause control flow to change.")
	public String misra14_2(final IASTNode node, final RuleScriptContext rsc) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTExpressionList expr) {
				final String result = cpAstMISRA14023509(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				return cpAstMISRA14023512(expr);
			}
			protected String code(IASTExpressionStatement expr) {
				final String result = cpAstMISRA14023510(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				return cpAstMISRA14023513(expr);
			}
			protected String code(IASTConditionalExpression expr) {
				return cpAstMISRA14023511(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * Examines only the first expression of the list: in 'x, y = 1' the leading 'x' has no side
	 * effect and reports. Middle elements of a longer list are not examined.
	 */
	private String cpAstMISRA14023509(IASTExpressionList current) {
		IASTExpression[] expressions = current.getExpressions();
		if (!(hasSideEffect(expressions[0]))) {
			final String result = "MISRA Rule 14.2: The left-hand operand of this ',' has no side-effects.";
			return result;
		}
		return null;
	}

	/**
	 * 'x + 1;' and 'x;' report; 'f();', 'i++;' and 'a = b;' pass.
	 */
	private String cpAstMISRA14023510(IASTExpressionStatement current) {
		final IASTExpression expr = current.getExpression();
		if (!hasSideEffect(expr)) {
			final String result = "MISRA Rule 14.2: This statement has no side-effect - it can be removed.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA14023511(IASTConditionalExpression current) {
		// Reports when exactly one branch has a side effect: 'c ? f() : 0' reports, while 'c ? f()
		// : g()' and 'c ? 1 : 0' pass.
		if (hasSideEffect(current.getPositiveResultExpression()) != hasSideEffect(current.getNegativeResultExpression())) {
			final String result = "MISRA Rule 14.2: One side of ':' expression has no side effect.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA14023512(IASTExpressionList current) {
		final IASTExpression[] expressions = current.getExpressions();
		// The last element reports only when the list is the whole statement, as in 'i++, j;',
		// where its value is discarded. Inside 'x = (i++, j)' the value is used, so it passes.
		if (!hasSideEffect(expressions[expressions.length - 1]) && (current.getParent() instanceof IASTExpressionStatement)) {
			final String result = "MISRA Rule 14.2: Right hand side of comma expression has no side effect and its value is not used.";
			return result;
		}
		return null;
	}

	/**
	 * Reports an expression statement 'a && b;' when b has no side effect; '||' is not examined
	 * here.
	 */
	private String cpAstMISRA14023513(IASTExpressionStatement current) {
		final IASTExpression expr = current.getExpression();
		if (expr instanceof IASTBinaryExpression) {
			IASTBinaryExpression binExpr = ((IASTBinaryExpression) expr);
			final int op = (binExpr).getOperator();
			if (op == IASTBinaryExpression.op_logicalAnd) {
				if (!hasSideEffect(binExpr.getOperand2())) {
					final String result = "MISRA Rule 14.2: Right hand side of logical operator has no side effect.";
					return result;
				}
			}
		}
		return null;
	}

	@Rule(label = "MISRA 14.04", LEVEL = 2, category = CONTROL_FLOW_CATEGORY,
			description = "The goto statement shall not be used.")
	public String misra14_4(IASTGotoStatement current) {
		final String result = "MISRA Rule 14.4: A 'goto' statements has been used.";
		return result;
	}

	@Rule(label = "MISRA 14.05", LEVEL = 2, category = CONTROL_FLOW_CATEGORY,
			description = "The continue statement shall not be used.")
	public String misra14_5(IASTContinueStatement current) {
		final String result = "MISRA Rule 14.5: A continue statement has been used.";
		return result;
	}

	@Rule(label = "MISRA 14.07", LEVEL = 2, category = CONTROL_FLOW_CATEGORY,
			description = "A function shall have a single point of exit at the end of the function.")
	public String misra14_7(IASTFunctionDefinition current) {
		// The body is cast to a compound statement, which is the form a C function definition's
		// body takes.
		IASTStatement[] statements = ((IASTCompoundStatement) current.getBody()).getStatements();
		final String result = "MISRA Rule 14.7: '" + current.getDeclarator().getName().getRawSignature() + "' has more than one 'return' path.";
		// A return written directly at top level is not inspected, so a single final return
		// passes. 'if (x) { return 1; } return 0;' reports because of the if.
		for (IASTStatement statement : statements) {
			if (statement instanceof IASTForStatement) {
				if (hasReturn(((IASTForStatement) statement).getBody()))
					return result;
			} else if (statement instanceof IASTWhileStatement) {
				if (hasReturn(((IASTWhileStatement) statement).getBody()))
					return result;
			} else if (statement instanceof IASTDoStatement) {
				if (hasReturn(((IASTDoStatement) statement).getBody()))
					return result;
			} else if (statement instanceof IASTSwitchStatement) {
				if (hasReturn(((IASTSwitchStatement) statement).getBody()))
					return result;
			} else if (statement instanceof IASTIfStatement) {
				if (hasReturn(((IASTIfStatement) statement).getThenClause()) || (hasReturn(((IASTIfStatement) statement).getElseClause())))
					return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 14.08", LEVEL = 2, category = CONTROL_FLOW_CATEGORY,
			description = "The statement forming the body of a switch, while, do ... while or for statement shall be a compound statement.")
	public String misra14_8(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTForStatement expr) {
				return cpAstMISRA14083519(expr);
			}
			protected String code(IASTWhileStatement expr) {
				return cpAstMISRA14083519(expr);
			}
			protected String code(IASTDoStatement expr) {
				return cpAstMISRA14083519(expr);
			}

		}.dispatch(node);
		return s;
	}

	/**
	 * 'for (;;) x++;' has an expression statement as body and reports; a braced body passes.
	 */
	private String cpAstMISRA14083519(IASTForStatement current) {
		if (!(current.getBody() instanceof IASTCompoundStatement)) {
			final String result = "MISRA Rule 14.8: Body of control statement is not enclosed within braces.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA14083519(IASTWhileStatement current) {
		if (!(current.getBody() instanceof IASTCompoundStatement)) {
			final String result = "MISRA Rule 14.8: Body of control statement is not enclosed within braces.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA14083519(IASTDoStatement current) {
		if (!(current.getBody() instanceof IASTCompoundStatement)) {
			final String result = "MISRA Rule 14.8: Body of control statement is not enclosed within braces.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 14.09", LEVEL = 2, category = CONTROL_FLOW_CATEGORY,
			description = "An if (expression) construct shall be followed by a compound statement. " +
					"The else keyword shall be followed by either a compound statement, or another if statement.")
	public String misra14_9(IASTIfStatement node) {
		final String result = cpAstMISRA14093519(node);
		if (result != null)
			return result;
		return cpAstMISRA14093523(node);
	}

	/**
	 * Passes only when the then clause is braced and the else clause is absent, braced, or another
	 * if. 'if (a) x = 1;' reports, as does 'if (a) { } else x = 2;', while 'else if' chains pass.
	 */
	private String cpAstMISRA14093519(IASTIfStatement current) {
		if ((current.getThenClause() instanceof IASTCompoundStatement)) {
			if (current.getElseClause() == null
			        || current.getElseClause() instanceof IASTCompoundStatement
			        || current.getElseClause() instanceof IASTIfStatement) {
				return null;
			}
		}

		final String result = "MISRA Rule 14.9: Body of control statement is not enclosed within braces.";
		return result;
	}

	/**
	 * Reports an if whose then clause is itself an if statement.
	 */
	private String cpAstMISRA14093523(IASTIfStatement current) {
		final IASTStatement then = (current).getThenClause();
		if (then instanceof IASTIfStatement) {
			final String result = "MISRA Rule 14.9: Braces are needed to clarify the structure of this 'if'-'if'-'else' statement.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 14.10", LEVEL = 2, category = CONTROL_FLOW_CATEGORY,
			description = "All if ... else if constructs shall be terminated with an else clause.")
	public String misra14_10(IASTIfStatement current) {
		// An if whose parent is an if is skipped, so each chain is examined once, from its head.
		if (current.getParent() instanceof IASTIfStatement) {
			return null;
		}

		// A lone if, or an if with a plain else, is not an else-if chain and passes.
		if (current.getElseClause() instanceof IASTIfStatement) {
			IASTIfStatement if2nd = (IASTIfStatement) (current).getElseClause();
			// For 'if (a) { } else if (b) { } else if (c) { }' the loop stops at the if on c,
			// whose else is null, so it reports; adding a final 'else { }' passes.
			while (if2nd.getElseClause() instanceof IASTIfStatement) {
				if2nd = (IASTIfStatement) (if2nd).getElseClause();
			}
			if (if2nd.getElseClause() == null) {
				final String result = "MISRA Rule 14.10: No concluding 'else' exists in this 'if'-'else'-'if' statement.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 15.02", LEVEL = 2, category = SWITCH_CATEGORY,
			description = "An unconditional break statement shall terminate every non-empty switch clause.")
	public String misra15_2(IASTSwitchStatement current) {
		IASTStatement[] statements = ((IASTCompoundStatement) current.getBody()).getStatements();
		// emptyCase is true right after a label and turns false once an expression statement or
		// block follows.
		boolean emptyCase = true;
		// For 'case 1: x = 1; break; case 2: y = 2; break;' the count goes 1, 0, 1, 0 and nothing
		// reports.
		int count = 0;
		final String result = "MISRA Rule 15.2: The preceding non-empty 'case' or 'default' clause does not end with an explicit 'break' or 'return' statement";
		for (IASTStatement statement : statements) {
			if ((statement instanceof IASTCaseStatement) || (statement instanceof IASTDefaultStatement)) {
				count++;
				// A second open label after a clause with content means that clause fell through.
				// In 'case 1: x = 1; case 2: break;' the count reaches 2 while emptyCase is false,
				// and it reports.
				if (count >= 2) {
					if (!emptyCase)
						return result;
				}
				emptyCase = true;
			}
			else if ((statement instanceof IASTReturnStatement) || (statement instanceof IASTBreakStatement)) {
				// A break or return closes one label; the count is floored at zero so stray breaks
				// cannot make it negative.
				count--;
				if (count < 0) {
					count = 0;
				}
			}
			else if (statement instanceof IASTCompoundStatement) {
				// A braced clause counts as content and closes a label when its last statement is
				// a break or return.
				emptyCase = false;
				IASTStatement[] cstatements = ((IASTCompoundStatement) statement).getStatements();
				if ((cstatements[cstatements.length - 1] instanceof IASTBreakStatement)
				        || (cstatements[cstatements.length - 1]) instanceof IASTReturnStatement) {
					count--;
				}
			}
			else if (statement instanceof IASTExpressionStatement) {
				emptyCase = false;
			}
		}
		// After the loop, an open label on a non-empty final clause reports. 'case 1: x = 1;
		// break; default: y = 2;' ends with count 1 and content, so it reports.
		if (count >= 1) {
			if (!emptyCase)
				return result;
		}
		return null;
	}

	@Rule(label = "MISRA 15.03", LEVEL = 2, category = SWITCH_CATEGORY,
			description = "The final clause of a switch statement shall be the default clause.")
	public String misra15_3(IASTSwitchStatement node) {
		final String result = cpAstMISRA15034005(node);
		if (result != null)
			return result;
		return cpAstMISRA15034006(node);
	}

	/**
	 * Counts default labels among the top-level statements; zero reports.
	 */
	private String cpAstMISRA15034005(IASTSwitchStatement current) {
		IASTStatement[] statements = ((IASTCompoundStatement) current.getBody()).getStatements();
		int count = 0;
		for (IASTStatement statement : statements) {
			if ((statement instanceof IASTDefaultStatement))
				count++;
		}
		if (count == 0) {
			final String result = "MISRA Rule 15.3: No 'default' case found in this 'switch' statement.";
			return result;
		}
		return null;
	}

	/**
	 * Once a default has been seen, any later case label reports, as in 'default: break; case 3:
	 * break;'.
	 */
	private String cpAstMISRA15034006(IASTSwitchStatement current) {
		IASTStatement[] statements = ((IASTCompoundStatement) current.getBody()).getStatements();
		boolean defaultStatement = false;
		for (IASTStatement statement : statements) {
			if (statement instanceof IASTCaseStatement) {
				if (defaultStatement) {
					final String result = "MISRA Rule 15.3: This default label is not the final case label within the switch block.";
					return result;
				}
			} else if (statement instanceof IASTDefaultStatement) {
				defaultStatement = true;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 15.04", LEVEL = 2, category = SWITCH_CATEGORY,
			description = "A switch expression shall not represent a value that is effectively Boolean.")
	public String misra15_4(IASTSwitchStatement current) {
		final IASTExpression expr = current.getControllerExpression();
		if (isBooleanExpression(expr)) {
			final String result = "MISRA Rule 15.4: Using relational or logical operators in a switch expression is usually a programming error.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 15.05", LEVEL = 2, category = SWITCH_CATEGORY,
			description = "Every switch statement shall have at least one case clause.")
	public String misra15_5(IASTSwitchStatement current) {
		IASTStatement[] statements = ((IASTCompoundStatement) current.getBody()).getStatements();
		int count = 0;
		for (IASTStatement statement : statements) {
			if ((statement instanceof IASTCaseStatement) || (statement instanceof IASTDefaultStatement))
				count++;
		}
		if (count <= 1) {
			final String result = "MISRA Rule 15.5: This 'switch' statement contains only a single path - it is redundant.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 16.01", LEVEL = 2, category = FUNCTION_CATEGORY,
			description = "Functions shall not be defined with a variable number of arguments.")
	public String misra16_1(IASTStandardFunctionDeclarator current) {
		if ((current.takesVarArgs())) {
			final String result = "MISRA Rule 16.1: Functions shall not be defined with a variable number of arguments.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 16.03", LEVEL = 2, category = FUNCTION_CATEGORY,
			description = "Identifiers shall be given for all of the parameters in a function prototype declaration.")
	public String misra16_3(IASTStandardFunctionDeclarator current) {
		IASTParameterDeclaration[] param = (current).getParameters();
		int i = 0;
		int size = param.length;
		// identified turns true after a named first parameter, and never turns true when the first
		// parameter is unnamed.
		boolean identified = false;
		final String result = "MISRA Rule 16.3: Identifiers have been provided for some but not all of the parameters in a function prototype.";
		for (i = 0; i < size; i++) {
			// Once identified is true, an unnamed parameter reports: 'void f(int a, int);' reports
			// at the second parameter.
			if (identified || (param[i].getDeclarator().getName().toString().isEmpty())) {
				if (!identified && (param[i].getDeclarator().getName().toString().isEmpty())) {
					continue;
				}
				if (identified && (!param[i].getDeclarator().getName().toString().isEmpty())) {
					continue;
				}
				return result;
			} else if (i > 0) {
				return result;
			}
			identified = true;
		}
		return null;
	}

	@Rule(label = "MISRA 16.05", LEVEL = 2, category = FUNCTION_CATEGORY,
			description = "Functions with no parameters shall be declared with parameter type void.")
	public String misra16_5(IASTStandardFunctionDeclarator current) {
		// A function declarator nested inside a parameter declaration is skipped.
		if ((current).getParent() instanceof IASTParameterDeclaration) return null;
		if ((current).getParameters().length == 0) {
			final String result = "MISRA Rule 16.5: Functions with no parameters shall be declared with parameter type void.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 16.06", LEVEL = 2, category = FUNCTION_CATEGORY,
			description = "The number of arguments passed to a function shall match the number of parameters.")
	public String misra16_6(IASTFunctionCallExpression current) {
		IASTName name = null;

		if (current.getFunctionNameExpression() instanceof IASTIdExpression) {
			IBinding bind = ((IASTIdExpression) current.getFunctionNameExpression()).getName().resolveBinding();
			IASTName[] declarations = (current.getTranslationUnit()).getDeclarationsInAST(bind);
			// The first declaration name found is used later to learn whether the function takes
			// variable arguments.
			if (declarations.length != 0) {
				name = declarations[0];
			}
		}

		// Calls through pointers, and calls to functions with no declaration in the AST, return
		// here.
		if (name == null) return null;
		IASTInitializerClause[] param = current.getArguments();
		final int nbParam;
		// A null argument array counts as zero arguments.
		if (param == null) nbParam = 0;
		else nbParam = param.length;
		if (current.getFunctionNameExpression().getExpressionType() instanceof IFunctionType) {
			IType[] types = ((IFunctionType) current.getFunctionNameExpression().getExpressionType()).getParameterTypes();
			IBinding binding = name.resolveBinding();
			boolean varArgs = false;
			if (binding instanceof IFunction) {
				IFunction f = (IFunction) binding;
				try {
					varArgs = f.takesVarArgs();
				} catch (DOMException e) {
					// varArgs stays false
				}
			}
			int fctParam = types.length;
			// A lone void parameter type means no parameters, so 'int f(void);' called as 'f()'
			// compares 0 with 0.
			if (fctParam == 1) {
				try {
					// a single 'void' parameter means no parameter
					if ((types[0] instanceof IBasicType) && (((IBasicType) types[0]).getKind() == IBasicType.Kind.eVoid)) fctParam = 0;
				} catch (ClassCastException e) {
					// nothing
				}
			}
			final String result = "MISRA Rule 16.6: Function called with number of arguments which differs from number of arguments of definition.";
			// Variadic functions report only when fewer arguments than fixed parameters are
			// passed; others must match exactly, so 'int g(int a, int b);' called as 'g(1)'
			// reports.
			if (varArgs) {
				if (fctParam > nbParam) {
					return result;
				}
			} else {
				if (fctParam != nbParam) {
					return result;
				}
			}
		}
		return null;
	}

	@Rule(label = "MISRA 16.09", LEVEL = 2, category = FUNCTION_CATEGORY,
			description = "A function identifier shall only be used with either a preceding &, or with a parenthesised parameter list, which may be empty.")
	public String misra16_9(IASTIdExpression current) {
		// Any identifier naming a function that is neither the direct callee of a call nor the
		// operand of '&' is reported, as in 'fp = f;'.
		if (!(current.getParent() instanceof IASTFunctionCallExpression) && !((current.getParent() instanceof IASTUnaryExpression) && (((IASTUnaryExpression) current.getParent()).getOperator() == IASTUnaryExpression.op_amper))) {
			// Only a binding that resolves to a function reports; a function-pointer variable used
			// on its own binds to a variable and passes.
			IBinding type = current.getName().resolveBinding();
			if (type instanceof IFunction) {
				final String result = "MISRA Rule 16.9: Function identifier used as a pointer without a preceding & operator.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 16.10", LEVEL = 2, category = FUNCTION_CATEGORY,
			description = "If a function returns error information, then that error information shall be tested.")
	public String misra16_10(IASTFunctionCallExpression current) {
		if (current.getParent() instanceof IASTExpressionStatement) {
			try {
				// The casts expect an identifier callee bound to a function. A callee of another
				// form, or a binding of another class, raises ClassCastException, which is caught
				// and passes.
				IBinding type = ((IASTIdExpression) current.getFunctionNameExpression()).getName().resolveBinding();
				// Only basic return types count. A function returning a pointer or struct passes,
				// and '(void)f();' passes because the call's parent is a cast.
				if ((((IFunction) type).getType().getReturnType() instanceof IBasicType)
				        && !(((IBasicType) ((IFunction) type).getType().getReturnType()).getKind() == IBasicType.Kind.eVoid)) {
					final String result = "MISRA Rule 16.10: '" + current.getFunctionNameExpression().getRawSignature() + "' returns a value which is not being used.";
					return result;
				}
			} catch (ClassCastException e) {
				return null;
			} catch (DOMException e) {
				return null;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 17.04", LEVEL = 2, category = POINTER_ARRAY_CATEGORY,
			description = "Array indexing shall be the only allowed form of pointer arithmetic.")
	public String misra17_4(IASTBinaryExpression current) {
		IASTExpression op1 = current.getOperand1();
		IASTExpression op2 = current.getOperand2();
		final int op = current.getOperator();
		final String result = "MISRA Rule 17.4: Performing pointer arithmetic.";
		// Two pointer operands may only be assigned or compared; 'p - q' reports.
		if (isPointer(op1) && isPointer(op2)) {
			if ((op != IASTBinaryExpression.op_assign)
			        && (op != IASTBinaryExpression.op_notequals)
			        && (op != IASTBinaryExpression.op_equals)
			        && (op != IASTBinaryExpression.op_greaterEqual)
			        && (op != IASTBinaryExpression.op_greaterThan)
			        && (op != IASTBinaryExpression.op_lessEqual)
			        && (op != IASTBinaryExpression.op_lessThan)) {
				return result;
			}
		} else if (isPointer(op1) || isPointer(op2)) {
			// With one pointer operand, addition and subtraction report unless the other operand
			// is the literal '1'. 'p + 1' and '1 + p' pass; 'p + 2' and 'p += i' report.
			if ((op == IASTBinaryExpression.op_plus)
			        || (op == IASTBinaryExpression.op_minus)
			        || (op == IASTBinaryExpression.op_plusAssign)
			        || (op == IASTBinaryExpression.op_minusAssign)) {
				if ((isPointer(op1) && (op2 instanceof IASTLiteralExpression) && "1".equals(ASTSignatureUtil.getExpressionString(op2))) || (isPointer(op2) && (op1 instanceof IASTLiteralExpression) && "1".equals(ASTSignatureUtil.getExpressionString(op1)))) {
					return null;
				}
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 17.05", LEVEL = 3, category = POINTER_ARRAY_CATEGORY,
			description = "The declaration of objects should contain no more than 2 levels of pointer indirection.")
	public String misra17_5(IASTNode node) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTUnaryExpression expr) {
				return cpAstMISRA17055003(expr);
			}
			protected String code(IASTDeclarator expr) {
				return cpAstMISRA17055003(expr);
			}
		}.dispatch(node);
		return s;
	}

	/**
	 * Counts consecutive '*' operators from the outermost inward: '***p' reaches 3 and reports.
	 * The walk stops at the first operand that is not a unary expression.
	 */
	private String cpAstMISRA17055003(IASTUnaryExpression current) {
		int i = 0;
		IASTUnaryExpression operand = current;
		while ((operand).getOperator() == IASTUnaryExpression.op_star) {
			++i;
			if (i >= 3) {
				final String result = "MISRA Rule 17.5: The declaration of objects should contain no more than 2 levels of pointer indirection.";
				return result;
			}
			if (operand.getOperand() instanceof IASTUnaryExpression) {
				operand = (IASTUnaryExpression) operand.getOperand();
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Counts indirection in three stages: the declarator's '*' operators, then those plus array
	 * dimensions, then the pointer layers of the resolved type. Each stage returns as soon as its
	 * count exceeds 2.
	 */
	private String cpAstMISRA17055003(IASTDeclarator current) {
		final String result = "MISRA Rule 17.5: The declaration of objects should contain no more than 2 levels of pointer indirection.";
		int indirections = 0;	// number of "*"
		// Count number of "*" in the declarator
		if (current.getPointerOperators() != null) {
			// 'int ***p;' has three pointer operators and reports here.
			indirections += current.getPointerOperators().length;
			if (indirections > 2) {
				return result;
			}
		}
		// Count the number of "[...]" in the declarator (NB: pointer(s) "*" operator handled above)
		indirections = current.getPointerOperators().length;
		// Array dimensions add to the pointer count: 'int *a[2][3];' has one '*' and two
		// dimensions, giving 3, which reports.
		if (current instanceof IASTArrayDeclarator) {
			IASTArrayDeclarator array = (IASTArrayDeclarator) current;
			if (array.getArrayModifiers() != null) {
				indirections += array.getArrayModifiers().length;
			}
			if (indirections > 2) {
				return result;
			}
		}
		// Count number of "*" in the defined type (redefined type)
		IBinding bind = current.getName().resolveBinding();
		// The type comes from the bound typedef, variable or parameter. Other bindings, or a
		// DOMException, leave it null, and the earlier count stands.
		IType type = null;
		try {
			if (bind instanceof ITypedef) {
				ITypedef typedef = (ITypedef) bind;
				type = typedef.getType();
			} else if (bind instanceof IVariable) {
				IVariable var = (IVariable) bind;
				type = var.getType();
			} else if (bind instanceof IParameter) {
				IParameter param = (IParameter) bind;
				type = param.getType();
			}
		} catch (DOMException e) {
			// type stays unknown
		}
		// countIndirections replaces the count rather than adding to it, and follows typedefs.
		// With 'typedef int **pp;', 'pp *x;' has one '*' in the declarator, but its type yields 3
		// and reports.
		if (type != null && !(type instanceof IBasicType)) {
			indirections = countIndirections(type);
		}
		// Check overall against the allowed 2 levels of "*" limit
		if (indirections > 2) {
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 18.04", LEVEL = 2, category = STRUCTURE_UNION_CATEGORY,
			description = "Unions shall not be used.")
	public String misra18_4(IASTCompositeTypeSpecifier current) {
		if ((current).getKey() == IASTCompositeTypeSpecifier.k_union) {
			final String result = "MISRA Rule 18.4: A union type specifier has been defined.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 19.02", LEVEL = 3, category = PREPROCESSING_CATEGORY,
			description = "Non-standard characters should not occur in header file names in #include directives.")
	public String misra19_2(IASTPreprocessorIncludeStatement current) {
		final String result = cpAstMISRA19026002(current);
		if (result != null)
			return result;
		return cpAstMISRA19026004(current);
	}

	private String cpAstMISRA19026002(IASTPreprocessorIncludeStatement current) {
		String include = current.getName().toString();
		if (current.toString().endsWith("\"")) {
			if (include.matches(".*['\\\\]+.*") || include.matches(".*(/\\*)+.*")) {
				final String result = "MISRA Rule 19.2: Using any of the characters ' \\ or /* in '" + current.toString() + "' gives undefined behaviour.";
				return result;
			}
		} else if (current.toString().endsWith(">")) {
			if (include.matches(".*['\"\\\\]+.*") || include.matches(".*(/\\*)+.*")) {
				final String result = "MISRA Rule 19.2: Using any of the characters ' \" \\ or /* in '" + current.toString() + "' gives undefined behaviour.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA19026004(IASTPreprocessorIncludeStatement current) {
		String include = current.getName().toString();
		// Two backslashes in a row anywhere in the header name report, as in a path whose parts
		// are separated by a doubled backslash.
		if (include.matches(".*[\\\\]{2}.*")) {
			final String result = "MISRA Rule 19.2: Use of '\\\\' in '" + current.toString() + "' line is a PC extension. This usage is non-portable.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 19.03", LEVEL = 2, category = PREPROCESSING_CATEGORY,
			description = "The #include directive shall be followed by either a <filename> or \"filename\" sequence.")
	public String misra19_3(IASTPreprocessorIncludeStatement current) {
		// Rule 19.3 strips the first 'include' word, together with '#' when the text starts with
		// one, and requires the trimmed rest to be wholly quoted or wholly angled. '#include
		// HEADER' leaves 'HEADER' and reports.
		String temp = current.toString();

		if (temp.charAt(0) == '#') {
			temp = temp.replaceFirst("#include", " ");
		} else {
			temp = temp.replaceFirst("include", " ");
		}
		temp = temp.trim();
		if (!temp.matches("^\".*\"$") && !temp.matches("^<.*>$")) {
			final String result = "MISRA Rule 19.3: The '#include' preprocessing directive has not been followed by <filename> or \"filename\".";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 19.04", LEVEL = 2, category = PREPROCESSING_CATEGORY,
			description = "C macros shall only expand to a braced initialiser, a constant, a parenthesised expression, a type qualifier, a storage class specifier, or a do-while-zero construct.")
	public String misra19_4(IASTPreprocessorMacroDefinition current) {
		String result;

		result = cpAstMISRA19046006(current);
		if (result != null)
			return result;
		result = cpAstMISRA19046007(current);
		if (result != null)
			return result;
		result = cpAstMISRA19046008(current);
		if (result != null)
			return result;
		result = cpAstMISRA19046009(current);
		if (result != null)
			return result;
		result = cpAstMISRA19046010(current);
		if (result != null)
			return result;
		result = cpAstMISRA19046011(current);
		if (result != null)
			return result;
		return cpAstMISRA19046012(current);
	}

	/**
	 * Counts each kind of bracket independently over the whole expansion, including characters
	 * inside string literals. Any nonzero net depth reports, so '(a + b' leaves a parenthesis
	 * depth of 1.
	 */
	private String cpAstMISRA19046006(IASTPreprocessorMacroDefinition current) {
		final String def = current.getExpansion();
		int depth_bracket = 0;
		int depth_brace = 0;
		int depth_parenthesis = 0;
		int strlen = def.length();
		// Brackets, braces and parentheses
		for (int i = 0; i < strlen; i++) {
			if (def.charAt(i) == '[') {
				++depth_bracket;
			} else if (def.charAt(i) == ']') {
				--depth_bracket;
			} else if (def.charAt(i) == '{') {
				++depth_brace;
			} else if (def.charAt(i) == '}') {
				--depth_brace;
			} else if (def.charAt(i) == '(') {
				++depth_parenthesis;
			} else if (def.charAt(i) == ')') {
				--depth_parenthesis;
			}
		}
		if (depth_bracket != 0 || depth_brace != 0 || depth_parenthesis != 0) {
			final String result = "MISRA Rule 19.4: Macro defined with unbalanced brackets, parentheses or braces.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA19046007(IASTPreprocessorMacroDefinition current) {
		final String def = current.getExpansion();
		// Reports an expansion that ends in braces or semicolons, as in 'x = 1;'. A do-while-zero
		// construct ends with ')' and passes here.
		if (def.matches(".*[{};]+")) {
			final String result = "MISRA Rule 19.4: Macro defines an unrecognized code-fragment.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA19046008(IASTPreprocessorMacroDefinition current) {
		final String def = current.getExpansion();
		// Reports an expansion that is exactly one type keyword, as in '#define INT int', where a
		// typedef could be used.
		for (String type : reserved_C_types) {
			if (def.equals(type)) {
				final String result = "MISRA Rule 19.4: Macro definition could be replaced by a typedef.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA19046009(IASTPreprocessorMacroDefinition current) {
		final String def = current.getExpansion();
		// Reports an expansion that is exactly one entry of the symbol set, as in '#define PLUS
		// +'.
		for (String ponct : reserved_C_symbols) {
			if (ponct.equals(def)) {
				final String result = "MISRA Rule 19.4: Macro defines a control statement keyword, operator or punctuator.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA19046010(IASTPreprocessorMacroDefinition current) {
		String expansion = current.getExpansion();
		// Any semicolon requires the do-while-zero shape. Spaces just inside parentheses are
		// removed first, so 'do { f(); } while ( 0 )' is normalised to end with 'while (0)' and
		// passes.
		expansion = expansion.replaceAll("\\(\\s", "(");
		expansion = expansion.replaceAll("\\s\\)", ")");
		final int index = expansion.indexOf(";");
		if (index != -1) {
			if (!expansion.startsWith("do") || !expansion.endsWith("while (0)")) {
				final String result = "MISRA Rule 19.4: Macro defines a braced code statement block.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA19046011(IASTPreprocessorMacroDefinition current) {
		final String def = current.getExpansion();
		// Reports an expansion that is exactly one keyword. Type keywords were already caught by
		// the typedef check, so this fires for words such as 'while' or 'static'.
		for (String type : reserved_C_kw) {
			if ((type.equals(def))) {
				final String result = "MISRA Rule 19.4: Macro defines a type specifier keyword.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA19046012(IASTPreprocessorMacroDefinition current) {
		List<String> specifier = Arrays.asList("auto", "register", "static", "extern", "const", "volatile");
		final String def = current.getExpansion();
		// Splits the expansion on single whitespace characters and reports two storage-class or
		// qualifier words in a row, as in 'static const'; 'const int' passes.
		String[] tokens = def.split("\\s");
		for (int i = 0; i < (tokens.length - 1); ++i) {
			if (specifier.contains(tokens[i]) && specifier.contains(tokens[i + 1])) {
				final String result = "MISRA Rule 19.4: Macro defines a storage-class specifier|type qualifier sequence.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 19.05", LEVEL = 2, category = PREPROCESSING_CATEGORY,
			description = "Macros shall not be #define'd and #undef'd within a block.")
	public String misra19_5(IASTPreprocessorStatement current) {
		// Rule 19.5 reports a #define or #undef for which isPartOfTranslationUnitFile returns
		// false; no other position test is made.
		if ((current instanceof IASTPreprocessorMacroDefinition) || (current instanceof IASTPreprocessorUndefStatement)) {
			if (!current.isPartOfTranslationUnitFile()) {
				final String result = "MISRA Rule 19.5: Macro #define'd or #undef'd within a block.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 19.06", LEVEL = 2, category = PREPROCESSING_CATEGORY,
			description = "#undef shall not be used.")
	public String misra19_6(IASTPreprocessorUndefStatement current) {
		// Each #undef passed in is reported.
		final String result = "MISRA Rule 19.6: #undef shall not be used.";
		return result;
	}

	@Rule(label = "MISRA 19.07", LEVEL = 3, category = PREPROCESSING_CATEGORY,
			description = "A function should be used in preference to a function-like macro.")
	public String misra19_7(IASTPreprocessorFunctionStyleMacroDefinition current) {
		// Rule 19.7 reports a function-like macro whenever its parameter array is non-null.
		if ((current.getParameters() != null)) {
			final String result = "MISRA Rule 19.7: A function could probably be used instead of this function-like macro.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 19.10", LEVEL = 2, category = PREPROCESSING_CATEGORY,
			description = "In the definition of a function-like macro each instance of a parameter shall be enclosed in parentheses unless it is used as the operand of # or ##.")
	public String misra19_10(IASTPreprocessorFunctionStyleMacroDefinition current) {
		final String expansion = current.getExpansion();
		final String rawMacro = current.getRawSignature();
		// Takes the raw text between the first '(' and the first ')' as the parameter text, and
		// requires every occurrence of it in the expansion to sit directly between '(' and ')'.
		final int first = rawMacro.indexOf("(");
		final int last = rawMacro.indexOf(")");
		if ((first != -1) && (last != -1) && (first < last)) {
			// With several parameters the text is the whole list, so 'F(a, b)' searches for 'a,
			// b'.
			String para = rawMacro.substring(first + 1, last);
			para = para.trim();

			// An empty list, as in 'F()', has nothing to check.
			if (para.equals("")) return null;
			String exp = expansion;
			exp = exp.replaceAll("\\(\\s", "(");
			exp = exp.replaceAll("\\s\\)", ")");

			// '#define F(x) ((x) + 1)' finds 'x' at index 2 with '(' before it and ')' after it,
			// finds no further 'x', and passes. '#define F(x) x + 1' finds 'x' at index 0 and
			// reports.
			int index = exp.indexOf(para);
			while (index != -1) {
				// An occurrence at index 0, or one touching the end, has no room for both
				// parentheses and reports.
				if ((index != 0) && (index < exp.length() - para.length())) {
					if ((exp.charAt(index - 1) == '(') && (exp.charAt(index + para.length()) == ')')) {
						index = exp.indexOf(para, index + 1);
					} else {
						final String result = "MISRA Rule 19.10: Macro parameter not enclosed in ().";
						return result;
					}
				} else {
					final String result = "MISRA Rule 19.10: Macro parameter not enclosed in ().";
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * When '##' is present, a lone '#' elsewhere gives the mixed-operator message, and otherwise
	 * a second '##' gives the multiple-'##' message. Without '##', a second '#' gives the
	 * multiple-'#' message. A lone '#' needs a non-'#' character on both sides.
	 */
	@Rule(label = "MISRA 19.12", LEVEL = 2, category = PREPROCESSING_CATEGORY,
			description = "There shall be at most one occurrence of the # or ## preprocessor operators in a single macro definition.")
	public String misra19_12(IASTPreprocessorFunctionStyleMacroDefinition current) {
		String expression = current.getExpansion();
		// 'a ## b ## c' gives the multiple-'##' message and '#a #b' the multiple-'#' message; a
		// single '#' or '##' passes.
		if (expression.indexOf("##") != -1) {
			if (expression.matches(".*[^#]#[^#].*")) {
				final String result = "MISRA Rule 19.12: Order of evaluation of # and ## operators is unspecified.";
				return result;
			} else if (expression.indexOf("##") != expression.lastIndexOf("##")) {
				final String result = "MISRA Rule 19.12: Order of evaluation of multiple ## operators is unspecified.";
				return result;
			}
		} else if (expression.indexOf("#") != expression.lastIndexOf("#")) {
			final String result = "MISRA Rule 19.12: Order of evaluation of multiple # operators is unspecified.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 20.01", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "Reserved identifiers, macros and functions in the standard library, shall not be defined, redefined or undefined.")
	public String misra20_1(final IASTNode node, final RuleScriptContext rsc) {
		final String s = new IASTNodeDispatcher<String>(){
			protected String code(IASTPreprocessorMacroDefinition expr) {
				final String result = cpAstMISRA20016501(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				final String result2 = cpAstMISRA20016503(expr);
				if (result2 != null) {
					Util.declareError(node, result2, 2, rsc);
				}
				final String result3 = cpAstMISRA20016504(expr);
				if (result3 != null) {
					Util.declareError(node, result3, 2, rsc);
				}
				return cpAstMISRA20016505(expr);
			}
			protected String code(IASTPreprocessorUndefStatement expr) {
				final String result = cpAstMISRA20016502(expr);
				if (result != null) {
					Util.declareError(node, result, 2, rsc);
				}
				return cpAstMISRA20016506(expr);
			}
		}.dispatch(node);
		return s;
	}

	private String cpAstMISRA20016501(IASTPreprocessorMacroDefinition current) {
		final String name = current.getName().toString();
		// A macro named exactly 'defined' reports.
		if (("defined".equals(name))) {
			final String result = "MISRA Rule 20.1: Definition of macro named 'defined'.";
			return result;
		}
		return null;
	}

	private String cpAstMISRA20016502(IASTPreprocessorUndefStatement current) {
		final String name = current.getMacroName().toString();
		// Scans the translation unit's built-in macro definitions in order for the name being
		// undefined.
		for (IASTPreprocessorMacroDefinition def : current.getTranslationUnit().getBuiltinMacroDefinitions()) {
			if (name.equals(def.getName().toString())) {
				final String result = "MISRA Rule 20.1: Use of '#undef' to remove '" + name + "' which is predefined by the compiler.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA20016503(IASTPreprocessorMacroDefinition current) {
		final String name = current.getName().toString();
		// Applies the same built-in scan to a #define that reuses a built-in macro name.
		for (IASTPreprocessorMacroDefinition def : current.getTranslationUnit().getBuiltinMacroDefinitions()) {
			if (name.equals(def.getName().toString())) {
				final String result = "MISRA Rule 20.1: Redefinition of '" + name + "', which is a predefined macro name.";
				return result;
			}
		}
		return null;
	}

	private String cpAstMISRA20016504(IASTPreprocessorMacroDefinition current) {
		final String name = current.getName().toString();
		// '#define int long' reports, since the name is a keyword.
		if (reserved_C_kw.contains(name)) {
			final String result = "MISRA Rule 20.1: Macro redefines a keyword '" + name + "'";
			return result;
		}
		return null;
	}

	private String cpAstMISRA20016505(IASTPreprocessorMacroDefinition current) {
		final String name = current.getName().toString();
		// '#define malloc my_alloc' reports, since the name is in the library set.
		if (reserved_C_standard_library.contains(name)) {
			final String result = "MISRA Rule 20.1: Definition or redefinition of standard library function, errno or assert (" + name + ").";
			return result;
		}
		return null;
	}

	private String cpAstMISRA20016506(IASTPreprocessorUndefStatement current) {
		final String name = current.getMacroName().toString();
		// '#undef assert' reports.
		if (reserved_C_standard_library.contains(name)) {
			final String result = "MISRA Rule 20.1: Undefine of standard library function, errno or assert (" + name + ").";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 20.02", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The names of standard library macros, objects and functions shall not be reused.")
	public String misra20_2(IASTFunctionDeclarator current) {
		final String result = cpAstMISRA20026507(current);
		if (result != null)
			return result;
		return cpAstMISRA20026508(current);
	}

	private String cpAstMISRA20026507(IASTFunctionDeclarator current) {
		final String name = current.getName().toString();
		// The pattern matches only two-character names made of an underscore followed by an
		// underscore or a capital letter, such as '_X'; these report at any scope.
		if (name.matches("_[_A-Z]{1}")) {
			final String result = "MISRA Rule 20.2: The identifier '" + name + "' is reserved for use by the library.";
			return result;
		} else {
			// Longer names starting with an underscore, such as '_helper', report when the
			// declarator's grandparent is the translation unit, meaning its declaration or
			// definition is at file scope.
			if (name.startsWith("_")) {
				if (current.getParent().getParent() instanceof IASTTranslationUnit) {
					final String result = "MISRA Rule 20.2: The identifier '" + name + "' is reserved for use by the library.";
					return result;
				}
			}
		}
		return null;
	}

	private String cpAstMISRA20026508(IASTFunctionDeclarator current) {
		final String name = current.getName().toString();
		// Declaring or defining a function whose name is in the library set, as in 'size_t
		// strlen(const char *s)', reports.
		for (String stdFct : reserved_C_standard_library) {
			if (stdFct.equals(name)) {
				final String result = "MISRA Rule 20.2: The names of standard library macros shall not be reused.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 20.04", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "Dynamic heap memory allocation shall not be used.")
	public String misra20_4(IASTFunctionCallExpression current) {
		final String expressionString = ASTSignatureUtil.getExpressionString(current.getFunctionNameExpression());
		if ("malloc".equals(expressionString)
		        || "calloc".equals(expressionString)
		        || "realloc".equals(expressionString)) {
			final String result = "MISRA Rule 20.4: Dynamic heap memory allocation shall not be used.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 20.05", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The error indicator errno shall not be used.")
	public String misra20_5(IASTIdExpression current) {
		if ("errno".equals(ASTSignatureUtil.getExpressionString(current))) {
			boolean found = false;
			for (IASTPreprocessorIncludeStatement dir : current.getTranslationUnit().getIncludeDirectives()) {
				if ("errno.h".equals(dir.getName().toString()) && dir.isSystemInclude()) {
					found = true;
					break;
				}
			}
			if (found) {
				final String result = "MISRA Rule 20.5: The error indicator errno shall not be used.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 20.06", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The macro offsetof, in library <stddef.h>, shall not be used.")
	public String misra20_6(IASTFunctionCallExpression current) {
		boolean found = false;
		if ("offsetof".equals(ASTSignatureUtil.getExpressionString(current.getFunctionNameExpression()))) {
			IASTTranslationUnit unit = current.getTranslationUnit();
			for (IASTPreprocessorIncludeStatement dir : unit.getIncludeDirectives()) {
				if ("stddef.h".equals(dir.getName().toString()) && dir.isSystemInclude()) {
					found = true;
					break;
				}
			}
			if (found) {
				final String result = "MISRA Rule 20.6: The macro offsetof, in library <stddef.h>, shall not be used.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 20.07", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The setjmp macro and the longjmp function shall not be used.")
	public String misra20_7(IASTFunctionCallExpression current) {
		final String expressionString = ASTSignatureUtil.getExpressionString(current.getFunctionNameExpression());
		if ("setjmp".equals(expressionString) || "longjmp".equals(expressionString)) {
			final String result = "MISRA Rule 20.7: The setjmp macro and the longjmp function shall not be used.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 20.08", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The signal handling facilities of <signal.h> shall not be used.")
	public String misra20_8(IASTPreprocessorIncludeStatement current) {
		if ("signal.h".equals(current.getName().toString()) && current.isSystemInclude()) {
			final String result = "MISRA Rule 20.8: The signal handling facilities of <signal.h> shall not be used.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 20.09", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The input/output library <stdio.h> shall not be used in production code.")
	public String misra20_9(IASTPreprocessorIncludeStatement current) {
		if ("stdio.h".equals(current.getName().toString()) && current.isSystemInclude()) {
			final String result = "MISRA Rule 20.9: The input/output library <stdio.h> shall not be used in production code.";
			return result;
		}
		return null;
	}

	@Rule(label = "MISRA 20.10", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The library functions atof, atoi and atol from library <stdlib.h> shall not be used.")
	public String misra20_10(IASTFunctionCallExpression current) {
		final String expressionString = ASTSignatureUtil.getExpressionString(current.getFunctionNameExpression());
		if ("atof".equals(expressionString) || "atoi".equals(expressionString) || "atol".equals(expressionString)) {
			boolean found = false;
			for (IASTPreprocessorIncludeStatement dir : current.getTranslationUnit().getIncludeDirectives()) {
				if ("stdlib.h".equals(dir.getName().toString()) && dir.isSystemInclude()) {
					found = true;
					break;
				}
			}
			if (found) {
				final String result = "MISRA Rule 20.10: The library functions atof, atoi and atol from library <stdlib.h> shall not be used.";
				return result;
			}
		}

		return null;
	}

	@Rule(label = "MISRA 20.11", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The library functions abort, exit, getenv and system from library <stdlib.h> shall not be used.")
	public String misra20_11(IASTFunctionCallExpression current) {
		final String expressionString = ASTSignatureUtil.getExpressionString(current.getFunctionNameExpression());
		if ("abort".equals(expressionString)
		        || "exit".equals(expressionString)
		        || "getenv".equals(expressionString)
		        || "system".equals(expressionString)) {
			boolean found = false;
			for (IASTPreprocessorIncludeStatement dir : current.getTranslationUnit().getIncludeDirectives()) {
				if ("stdlib.h".equals(dir.getName().toString()) && dir.isSystemInclude()) {
					found = true;
					break;
				}
			}
			if (found) {
				final String result = "MISRA Rule 20.11: The library functions abort, exit, getenv and system from library <stdlib.h> shall not be used.";
				return result;
			}
		}
		return null;
	}

	@Rule(label = "MISRA 20.12", LEVEL = 2, category = STANDARD_LIB_CATEGORY,
			description = "The time handling functions of library <time.h> shall not be used.")
	public String misra20_12(IASTPreprocessorIncludeStatement current) {
		if ("time.h".equals(current.getName().toString()) && current.isSystemInclude()) {
			final String result = "MISRA Rule 20.12: The time handling functions of library <time.h> shall not be used.";
			return result;
		}
		return null;
	}

	// Ad hoc "private" methods

	private boolean isFunctionMain(IASTNode node) {
		// the function is the "main"
		if (node instanceof IASTFunctionDefinition) {
			// Rule 6.3 passes in the parent of a specifier; a definition counts as main when its
			// declarator is named 'main'.
			IASTFunctionDeclarator decl = ((IASTFunctionDefinition) node).getDeclarator();
			if ("main".equals(decl.getName().toString())) {
					return true;
			}
		// the parameter belongs to "main"
		} else if (node instanceof IASTParameterDeclaration) {
			// A parameter declaration's parent is its function declarator, whose name decides.
			node = node.getParent();
			if ((node instanceof IASTFunctionDeclarator) && ("main".equals(((IASTFunctionDeclarator) node).getName().toString()))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Recursive test used by rules 12.3, 12.4 and 14.2. Assignment operators, '++', '--' and
	 * function calls count as side effects. Other binary and unary expressions have one only if an
	 * operand does. Identifiers, literals, casts, comma lists, conditional expressions and null
	 * have none.
	 */
	private boolean hasSideEffect(IASTExpression expr) {
		if (expr instanceof IASTBinaryExpression) {
			final IASTBinaryExpression binExpr = (IASTBinaryExpression) expr;
			final int op = binExpr.getOperator();
			if (!((op == IASTBinaryExpression.op_assign)
			        || (op == IASTBinaryExpression.op_multiplyAssign)
			        || (op == IASTBinaryExpression.op_shiftRightAssign)
			        || (op == IASTBinaryExpression.op_binaryAndAssign)
			        || (op == IASTBinaryExpression.op_divideAssign)
			        || (op == IASTBinaryExpression.op_moduloAssign)
			        || (op == IASTBinaryExpression.op_binaryOrAssign)
			        || (op == IASTBinaryExpression.op_plusAssign)
			        || (op == IASTBinaryExpression.op_binaryXorAssign)
			        || (op == IASTBinaryExpression.op_shiftLeftAssign)
			        || (op == IASTBinaryExpression.op_minusAssign))) {
				// For 'a + b++' the plus is not an assignment, so both operands are examined, and
				// the postfix increment makes the result true.
				if (!(hasSideEffect(binExpr.getOperand1())) && !(hasSideEffect(binExpr.getOperand2()))) {
					return false;
				}
			}
		} else if (expr instanceof IASTUnaryExpression) {
			final IASTUnaryExpression unExpr = (IASTUnaryExpression) expr;
			final int op = (unExpr).getOperator();
			if ((op != IASTUnaryExpression.op_prefixIncr) && (op != IASTUnaryExpression.op_postFixIncr)) {
				if ((op != IASTUnaryExpression.op_prefixDecr) && (op != IASTUnaryExpression.op_postFixDecr)) {
					// Other unary operators, including parentheses and sizeof, pass the question
					// to their operand, so '(x = 1)' is true.
					if (!hasSideEffect(unExpr.getOperand()))
						return false;
				}
			}
		} else if (expr instanceof IASTFunctionCallExpression) {
			// a function call is assumed to have side effects
		} else
			return false;
		// Reached by assignments, increments, calls, and binary or unary expressions whose operand
		// has a side effect.
		return true;
	}

	/**
	 * Only identifiers are judged; any other expression counts as not signed. A basic type without
	 * the unsigned modifier counts as signed, and pointers are unwrapped to their pointee by
	 * getBasicType.
	 */
	private boolean isSigned(IASTExpression expr) {
		if (expr instanceof IASTIdExpression) {
			IType type = ((IASTIdExpression) expr).getExpressionType();
			IBasicType basic = getBasicType(type);
			if (basic != null)
				return !basic.isUnsigned();
		}
		return false;
	}

	/**
	 * True when this binary expression is an assignment or compound assignment. Otherwise one
	 * operand is searched: the left if it is binary, else the right if binary, else a
	 * parenthesised binary on the left, else one on the right.
	 */
	private boolean containsAssign(IASTBinaryExpression expr) {
		final int op = expr.getOperator();
		if ((op == IASTBinaryExpression.op_assign)
		        || (op == IASTBinaryExpression.op_multiplyAssign)
		        || (op == IASTBinaryExpression.op_shiftRightAssign)
		        || (op == IASTBinaryExpression.op_binaryAndAssign)
		        || (op == IASTBinaryExpression.op_divideAssign)
		        || (op == IASTBinaryExpression.op_moduloAssign)
		        || (op == IASTBinaryExpression.op_binaryOrAssign)
		        || (op == IASTBinaryExpression.op_plusAssign)
		        || (op == IASTBinaryExpression.op_binaryXorAssign)
		        || (op == IASTBinaryExpression.op_shiftLeftAssign)
		        || (op == IASTBinaryExpression.op_minusAssign))
			return true;

		// When the left operand is binary, only that side is searched.
		if (expr.getOperand1() instanceof IASTBinaryExpression) {
			return (containsAssign((IASTBinaryExpression) expr.getOperand1()));
		} else if (expr.getOperand2() instanceof IASTBinaryExpression) {
			return (containsAssign((IASTBinaryExpression) expr.getOperand2()));
		} else {
			// required because of parenthesis
			if (expr.getOperand1() instanceof IASTUnaryExpression) {
				// '(x = y) != 0' has a bracketed left operand, so the assignment inside it is
				// found here.
				final IASTUnaryExpression unExpr = (IASTUnaryExpression) expr.getOperand1();
				if (unExpr.getOperator() == IASTUnaryExpression.op_bracketedPrimary && unExpr.getOperand() instanceof IASTBinaryExpression) {
					return (containsAssign((IASTBinaryExpression) unExpr.getOperand()));
				}
			} else if (expr.getOperand2() instanceof IASTUnaryExpression) {
				final IASTUnaryExpression unExpr = (IASTUnaryExpression) expr.getOperand2();
				if (unExpr.getOperator() == IASTUnaryExpression.op_bracketedPrimary && unExpr.getOperand() instanceof IASTBinaryExpression) {
					return (containsAssign((IASTBinaryExpression) unExpr.getOperand()));
				}
			}
		}
		return false;
	}

	/**
	 * Boolean means a relational, equality, '&&' or '||' operator, a '!', or parentheses around
	 * one of these. Identifiers, calls and null are not boolean.
	 */
	private boolean isBooleanExpression(IASTExpression expr) {
		if (expr instanceof IASTBinaryExpression) {
			final IASTBinaryExpression binExpr = (IASTBinaryExpression) expr;
			final int operator = binExpr.getOperator();
			if ((operator == IASTBinaryExpression.op_logicalAnd)
			        || (operator == IASTBinaryExpression.op_logicalOr)
			        || (operator == IASTBinaryExpression.op_notequals)
			        || (operator == IASTBinaryExpression.op_greaterEqual)
			        || (operator == IASTBinaryExpression.op_greaterThan)
			        || (operator == IASTBinaryExpression.op_lessEqual)
			        || (operator == IASTBinaryExpression.op_lessThan)
			        || (operator == IASTBinaryExpression.op_equals)) {
				return true;
			}
		} else if (expr instanceof IASTUnaryExpression) {
			final IASTUnaryExpression unExpr = (IASTUnaryExpression) expr;
			final int op = unExpr.getOperator();
			if (op == IASTUnaryExpression.op_not)
				return true;
			// '((a < b))' unwraps both sets of parentheses and is boolean.
			if (op == IASTUnaryExpression.op_bracketedPrimary)
				return (isBooleanExpression(unExpr.getOperand()));
		}
		return false;
	}

	/**
	 * True for a unary minus on an identifier whose binding is a type or a variable of unsigned
	 * basic type, after typedef and pointer unwrapping.
	 */
	private boolean isMinusOnUnsigned(IASTUnaryExpression current) {
		int op = current.getOperator();
		if (op == IASTUnaryExpression.op_minus) {
			IASTExpression expr = current.getOperand();
			if (expr instanceof IASTIdExpression) {
				IBinding bind = ((IASTIdExpression) expr).getName().resolveBinding();
				IType type = null;
				if (bind instanceof IType) {
					type = (IType) bind;
				} else if (bind instanceof IVariable) {
					try {
						type = ((IVariable) bind).getType();
					} catch (DOMException e) {
						// type stays unknown
					}
				} else {
					// Bindings that are neither types nor variables, such as functions, are not
					// examined.
					return false;
				}

				// An unresolved type stays null, getBasicType then returns null, and the result is
				// false.
				IBasicType basicType = getBasicType(type);
				if (basicType != null && basicType.isUnsigned()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Parses an integer literal's text by cutting it at the later of the first 'U' and the first
	 * 'L', then passing the prefix to Long.decode, which reads decimal, '0x' hex and leading-zero
	 * octal. '10U' gives 10 and '017U' gives 15; text it cannot parse gives 0.
	 */
	private long decode(String str) {
		int i = str.indexOf("U");
		final int j = str.indexOf("L");
		if (j > i)
			i = j;
		// no suffix: the whole literal is the value
		if (i == -1)
			i = str.length();
		try {
			return Long.decode(str.substring(0, i));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Finds the basic kind behind a binding for rule 12.12: typedefs and variables supply a type,
	 * other bindings return null, and getBasicTypeKind completes the lookup.
	 */
	private IBasicType.Kind getType(IBinding bind) {
		IType type = null;
		if (bind instanceof ITypedef) {
			type = ((ITypedef) bind).getType();
		} else if (bind instanceof IVariable) {
			try {
				type = ((IVariable) bind).getType();
			} catch (DOMException e) {
				return null;
			}
		} else if (bind instanceof IFunction) {
			try {
				type = ((IFunction) type).getType();
			} catch (DOMException e) {
				return null;
			}
		} else
			return null;

		// A binding whose type could not be read returns null.
		if (type == null) return null;
		return getBasicTypeKind(type);
	}

	/**
	 * Peels typedef and pointer layers until a basic type appears; arrays, structs, functions and
	 * null give null. For 'typedef unsigned int u32; u32 *p;' the type of p goes pointer, then
	 * typedef, then unsigned int.
	 */
	private IBasicType getBasicType(IType type) {
		while (true) {
			if (type instanceof IBasicType) {
				return (IBasicType) type;
			} else if (type instanceof ITypedef) {
				type = ((ITypedef) type).getType();
			} else if (type instanceof IPointerType) {
				type = ((IPointerType) type).getType();
			} else {
				return null;
			}
		}
	}

	/**
	 * Kind of the basic type behind any typedefs and pointers, or null when there is none.
	 */
	private IBasicType.Kind getBasicTypeKind(IType type) {
		IBasicType basic = getBasicType(type);
		if (basic != null)
			return basic.getKind();
		else
			return null;
	}

	/**
	 * True for float or double once typedefs and pointers are peeled, so a 'float *' expression
	 * also counts.
	 */
	private boolean isFloat(IASTExpression expr) {
		IBasicType.Kind type = getBasicTypeKind(expr.getExpressionType());
		if (type == IBasicType.Kind.eDouble || type == IBasicType.Kind.eFloat) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Recursively reports whether a statement is a return, or a compound statement whose entries
	 * contain one directly or inside a loop, switch or if body. Null and other statements give
	 * false.
	 */
	private boolean hasReturn(IASTStatement current) {
		if (current instanceof IASTCompoundStatement) {
			IASTStatement[] statements = ((IASTCompoundStatement) current).getStatements();
			for (IASTStatement statement : statements) {
				if (statement instanceof IASTForStatement) {
					if (hasReturn(((IASTForStatement) statement).getBody()))
						return true;
				} else if (statement instanceof IASTWhileStatement) {
					if (hasReturn(((IASTWhileStatement) statement).getBody()))
						return true;
				} else if (statement instanceof IASTDoStatement) {
					if (hasReturn(((IASTDoStatement) statement).getBody()))
						return true;
				} else if (statement instanceof IASTSwitchStatement) {
					if (hasReturn(((IASTSwitchStatement) statement).getBody()))
						return true;
				} else if (statement instanceof IASTIfStatement) {
					if ((hasReturn(((IASTIfStatement) statement).getThenClause())) || (hasReturn(((IASTIfStatement) statement).getElseClause())))
						return true;
				} else if (statement instanceof IASTReturnStatement) {
					// A return directly in the list ends the scan at once.
					return true;
				}
			}
		} else if (current instanceof IASTReturnStatement) {
			return true;
		}
		return false;
	}

	/**
	 * Only identifiers whose expression type is a pointer or an array count as pointers; other
	 * expressions do not.
	 */
	private boolean isPointer(IASTExpression expr) {
		if ((expr instanceof IASTIdExpression) &&
				((((IASTIdExpression) expr).getExpressionType() instanceof IPointerType) ||
						(((IASTIdExpression) expr).getExpressionType() instanceof IArrayType))) {
			return true;
		}
		return false;
	}

	/**
	 * Counts pointer layers while following typedefs and stops at the first type that is neither,
	 * so arrays end the walk without being counted.
	 */
	private int countIndirections(IType type) {
		int i = 0;
		while ((type instanceof IPointerType) || (type instanceof ITypedef)) {
			if (type instanceof IPointerType) {
				type = ((IPointerType) type).getType();
				++i;
			} else if (type instanceof ITypedef) {
				type = ((ITypedef) type).getType();
			}
		}
		return i;
	}
}
