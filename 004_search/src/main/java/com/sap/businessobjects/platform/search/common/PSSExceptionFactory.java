/*
 * Builds the search module's exceptions from fixed message keys. Each public static field is an
 * anonymous subclass that hard-wires one private key string. Its create methods hand that key, the
 * caller's message arguments and an optional final message to a new PlatformSearchException or
 * PlatformSearchSubException. A caller writes, for example, throw SERVER_BUSY.create(args), so the
 * key is chosen once here rather than typed at each throw site. The factories keep no state of
 * their own beyond the key constants; many fields are not final, so other code can assign a
 * different factory to them.
 */
package com.sap.businessobjects.platform.search.common;

/**
 * Abstract with two bodiless create methods, so a usable factory exists only as a subclass, such
 * as the anonymous ones below.
 */
public abstract class PSSExceptionFactory
{
	/**
	 * Protected, so factories are made by subclassing, as every constant in this class does,
	 * rather than by direct construction.
	 */
	protected PSSExceptionFactory()
	{

	}

	/**
	 * Contract: return a new exception for this factory's key without throwing it. The
	 * implementations here pass messageArgs to the exception constructor as given, so a null or
	 * empty array reaches it unchanged and no argument checking happens in this class.
	 */
	public abstract PlatformSearchException create(Object[] messageArgs);

	/**
	 * Same as the one-argument form, but finalMsg is also forwarded to the exception's
	 * three-argument constructor; the subclasses here neither check nor combine it.
	 */
	public abstract PlatformSearchException create(Object[] messageArgs, String finalMsg);

	/**
	 * Message keys. They are compile-time constants, so the anonymous classes see their values
	 * whatever the declaration order. The stored text is the quoted string, not the field name:
	 * AGN_Err_RawContent_Failed holds "AGN_RAWContent_Failed". Editing a string changes the key on
	 * every exception from the matching factory.
	 */
	private static final String	AGN_Err_RawContent_Failed				= "AGN_RAWContent_Failed";
	private static final String	AGN_Summary_Failed					= "AGN_Summary_Failed";
	private static final String	AGN_Content_Failed					= "AGN_Content_Failed";
	private static final String	AGN_Directory_Access_Failed			= "AGN_DIRECTORY_ACCESS_Failed";

	/**
	 * Of these four keys, the Microsoft Office one is wrapped in a base PlatformSearchException,
	 * while the generic, PDF and unsupported keys go into PlatformSearchSubException.
	 */
	private static final String	AGN_UnsupportedMSOfficeDocument		= "AGN_UnsupportedMSOfficeDocument";
	private static final String	AGN_Generic_Error					= "AGN_Generic_Error";
	private static final String	AGN_PDF_Unsupported					= "AGN_PDF_Unsupported";
	private static final String	AGN_Unsupported						= "AGN_Unsupported";

	/**
	 * The busy key is wrapped in the base exception class and the out-of-memory key in
	 * PlatformSearchSubException.
	 */
	private static final String	Server_Busy_String					= "PSS_Server_Busy";
	private static final String	Out_Of_Memory							= "PSS_ERR_OutOfMemory";

	private static final String	Unsupported_InfoObject				= "CR_UnSupported_InfoObject";
	private static final String	Failed_Obtaining_RAS_Service			= "CR_Failed_Obtaining_RAS_Service";
	private static final String	RAS_Server_Down							= "CR_RAS_Server_Down";
	private static final String	NewVersion_Document_NotSupported			= "PSS_Extractor_ERR_NewVersion_Document_NotSupported";
	private static final String	Unknown_Extraction_Error			= "PSS_Extractor_ERR_Extraction_Failed";
	private static final String	CloseDoc_Failed						= "CR_Close_Document_Failed";
	
	private static final String RAS_OpenDocument_Failed              = "RAS_Failed_To_Open_Document"; 

	/**
	 * WEBI keys; WEBI_SERVICE_not_available holds "WEBI_Failed_Obtaining_Service" and backs the
	 * WEBI_NULL_WID_SERVICE factory, so field, key and factory names all differ.
	 */
	private static final String	WEBI_PROPERTY_EXTARCTION_FAILED		= "WEBI_FAILED_TO_EXTRACT_DOC_PROPERTIES";
	private static final String	WEBI_FAILED_TO_CLOSE					= "WEBI_Close_Document_Failed";
	private static final String	WEBI_FAILED_TO_OPEN					= "WEBI_Open_Document_Failed";
	private static final String	WEBI_SERVICE_not_available				= "WEBI_Failed_Obtaining_Service";
	private static final String	WEBI_Server_IS_Down					= "WEBI_Server_Down";
	private static final String	Webi_Unsupported_InfoObject			= "UnSupported_InfoObject";
	private static final String	WEBI_Unv_IS_Missing					= "WEBI_Universe_Missing";

	/**
	 * Keys for the three DSL factories, which sit first among the factories and, unlike most, are
	 * declared final.
	 */
	private static final String	DSL_Context_Creation_Failed			= "DSL_Context_Creation_Failed";
	private static final String	DSL_Failed_Retriving_DSE_Value			= "DSL_Failed_Retriving_DataSourceElement_Value";
	private static final String	DSL_Failed_BusinessLayer_Formation 		= "DSL_Failed_BusinessLayer_Formation";

	private static final String BIW_OR_MODULE_Unsupported_InfoObject    = "BIW_OR_MODULE_UnSupported_InfoObject";
	private static final String BIW_OR_MODULE_Generic_Error             = "BIW_OR_MODULE_Generic_Error";

	/**
	 * Search keys; the generic one holds "Generic_String" with no Search prefix, and the
	 * empty-string one holds "SearchStringEmpty" with no underscores, so text searches for these
	 * keys need those exact spellings.
	 */
	private static final String	Search_Generic_String					= "Generic_String";
	private static final String	Search_invalid_locale_set				= "Search_Invalid_Locale_Val";
	private static final String	Search_Empty_String					= "SearchStringEmpty";
	private static final String	Search_Query_Invalid					= "Search_Query_Invalid";

	private static final String DS_UnSupported_Query                    = "DS_UnSupported_Query";
    private static final String DS_UnSupported_Universe_Query               = "DS_UnSupported_Universe_Query";
    
    /**
     * Backs Index_Is_Not_Ready, the last factory in the class.
     */
    private static final String Index_Not_Ready                                    = "Index_Not_Ready";


	// Constant for dsl errors
	public static final PSSExceptionFactory	DSL_CONTEXT_CREATION_FAILED	= new PSSExceptionFactory()
																				{
		// Factory for "DSL_Context_Creation_Failed". This override builds a base
		// PlatformSearchException from the key and arguments, and the next adds the final message.
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(DSL_Context_Creation_Failed,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(DSL_Context_Creation_Failed,
					messageArgs, finalMsg);
		}
	};
	
	/**
	 * Final, so the reference cannot be reassigned; the key it carries is
	 * "DSL_Failed_Retriving_DataSourceElement_Value", longer than the field name.
	 */
	public static final PSSExceptionFactory	DSL_FAILED_RETRIVING_DSE_VALUE	= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(DSL_Failed_Retriving_DSE_Value,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(DSL_Failed_Retriving_DSE_Value,
					messageArgs, finalMsg);
		}
	};	

	
	/**
	 * Carries "DSL_Failed_BusinessLayer_Formation", the same text as its private constant's name.
	 */
	public static final PSSExceptionFactory	DSL_FAILED_BUSINESSLAYER_FORMATION	= new PSSExceptionFactory()
	{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(DSL_Failed_BusinessLayer_Formation,
				messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(DSL_Failed_BusinessLayer_Formation,
				messageArgs, finalMsg);
		}
	};

	
	/**
	 * Carries "CR_UnSupported_InfoObject"; the BIW_OR_MODULE factory further down carries a
	 * separate unsupported-object key, so the two cases stay distinguishable by key.
	 */
	public static final PSSExceptionFactory	UNSUPPORTED_INFOOBJECT	= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(Unsupported_InfoObject,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(Unsupported_InfoObject,
					messageArgs, finalMsg);
		}

	};
	
	// Constant for server busy exceptions
	public static PSSExceptionFactory	SERVER_BUSY				= new PSSExceptionFactory()
																				{
		// Not final. Example: SERVER_BUSY.create(new Object[] {"x"}) returns new
		// PlatformSearchException("PSS_Server_Busy", {"x"}); two calls return two distinct
		// objects, since each call runs new.
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(Server_Busy_String,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(Server_Busy_String,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Declared to return PlatformSearchException but builds PlatformSearchSubException, which
	 * compiles only because the latter extends the former. A catch for the subclass therefore sees
	 * this error, while a catch for the base class sees every factory's output.
	 */
	public static final PSSExceptionFactory	OUT_OF_MEMORY_ERR			= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchSubException(Out_Of_Memory,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchSubException(Out_Of_Memory,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "PSS_Extractor_ERR_NewVersion_Document_NotSupported", an extractor-prefixed key
	 * grouped with the CR keys.
	 */
	public static PSSExceptionFactory	UNSUPPORTED_NEWVERSION_INFOOBJECT				= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(NewVersion_Document_NotSupported,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(NewVersion_Document_NotSupported,
					messageArgs, finalMsg);
		}
	};
	/**
	 * Carries "PSS_Extractor_ERR_Extraction_Failed"; field and key names differ, so trace by the
	 * key text.
	 */
	public static PSSExceptionFactory	UNKNOWN_EXTRACTION_ERROR				= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(Unknown_Extraction_Error,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(Unknown_Extraction_Error,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "CR_Close_Document_Failed", built as the base exception class.
	 */
	public static PSSExceptionFactory	CLOSE_INFOOBJECT_FAILED	= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(CloseDoc_Failed,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(CloseDoc_Failed,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "CR_Failed_Obtaining_RAS_Service", although the field name speaks of a null service.
	 */
	public static PSSExceptionFactory	CR_NULL_RAS_SERVICE		= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(Failed_Obtaining_RAS_Service,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(Failed_Obtaining_RAS_Service,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "CR_RAS_Server_Down".
	 */
	public static PSSExceptionFactory	CR_RAS_SERVER_DOWN		= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(RAS_Server_Down,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(RAS_Server_Down,
					messageArgs, finalMsg);
		}
	};
	
	/**
	 * The field name equals its key text "RAS_Failed_To_Open_Document", while the private constant
	 * holding that text is named RAS_OpenDocument_Failed.
	 */
	public static PSSExceptionFactory	RAS_Failed_To_Open_Document		= new PSSExceptionFactory()
                                                                               {
        @Override
        public PlatformSearchException create(
                Object[] messageArgs)
        {
            return new PlatformSearchException(RAS_OpenDocument_Failed,
                    messageArgs);
        }
        @Override
        public PlatformSearchException create(
                Object[] messageArgs, String finalMsg)
        {
            return new PlatformSearchException(RAS_OpenDocument_Failed,
                    messageArgs, finalMsg);
        }
    };


	/** WEBI Document related exception Factories */

	public static PSSExceptionFactory	WEBI_Failed_To_Extract_Doc_Properies	= new PSSExceptionFactory()
																				{
		// Every WEBI factory builds the base exception class; this one carries
		// "WEBI_FAILED_TO_EXTRACT_DOC_PROPERTIES".
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(WEBI_PROPERTY_EXTARCTION_FAILED,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(WEBI_PROPERTY_EXTARCTION_FAILED,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "WEBI_Close_Document_Failed".
	 */
	public static PSSExceptionFactory	WEBI_Failed_To_Close_Document			= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(WEBI_FAILED_TO_CLOSE,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(WEBI_FAILED_TO_CLOSE,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "WEBI_Open_Document_Failed".
	 */
	public static PSSExceptionFactory	WEBI_Failed_To_Open_Document			= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(WEBI_FAILED_TO_OPEN,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(WEBI_FAILED_TO_OPEN,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "WEBI_Failed_Obtaining_Service".
	 */
	public static PSSExceptionFactory	WEBI_NULL_WID_SERVICE					= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(WEBI_SERVICE_not_available,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(WEBI_SERVICE_not_available,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "WEBI_Server_Down".
	 */
	public static PSSExceptionFactory	WEBI_Server_Down						= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(WEBI_Server_IS_Down,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(WEBI_Server_IS_Down,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Carries "WEBI_Universe_Missing".
	 */
	public static PSSExceptionFactory	WEBI_Universe_Missing					= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(WEBI_Unv_IS_Missing,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(WEBI_Unv_IS_Missing,
					messageArgs, finalMsg);
		}
	};

	/** AGN extraction errors */

	public static PSSExceptionFactory	AGN_FAILED_RAWCONTENT_EXT				= new PSSExceptionFactory()
																				{
		// Raw-content failures become a base PlatformSearchException, unlike the content and
		// summary factories that follow, which build the subclass.
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(AGN_Err_RawContent_Failed,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs, String finalMsg)
		{
			return new PlatformSearchException(AGN_Err_RawContent_Failed,
					messageArgs, finalMsg);
		}
	};

	/**
	 * Builds PlatformSearchSubException with "AGN_Content_Failed", so callers catching the
	 * subclass can tell it apart from raw-content failures.
	 */
	public static PSSExceptionFactory	AGN_FAILED_CONTENT_EXT					= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchSubException(AGN_Content_Failed,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs,String finalMsg)
		{
			return new PlatformSearchSubException(AGN_Content_Failed,
					messageArgs,finalMsg);
		}
	};

	/**
	 * Builds PlatformSearchSubException with "AGN_Summary_Failed".
	 */
	public static PSSExceptionFactory	AGN_FAILED_SUMMARY_EXT					= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchSubException(AGN_Summary_Failed,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs,String finalMsg)
		{
			return new PlatformSearchSubException(AGN_Summary_Failed,
					messageArgs,finalMsg);
		}
	};

	/**
	 * Builds the base class with "AGN_UnsupportedMSOfficeDocument", unlike the PDF and generic
	 * unsupported factories below.
	 */
	public static PSSExceptionFactory	AGN_MSOfficeDocument_NotSupported		= new PSSExceptionFactory()
																				{
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(AGN_UnsupportedMSOfficeDocument,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs,String finalMsg)
		{
			return new PlatformSearchException(AGN_UnsupportedMSOfficeDocument,
					messageArgs,finalMsg);
		}
	};
	
	/**
	 * Builds PlatformSearchSubException with "AGN_Generic_Error".
	 */
	public static PSSExceptionFactory	AGN_GenericError		= new PSSExceptionFactory()
                                                                                {
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchSubException(AGN_Generic_Error,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs,String finalMsg)
		{
			return new PlatformSearchSubException(AGN_Generic_Error,
					messageArgs,finalMsg);
		}
	};
	
	/**
	 * Builds PlatformSearchSubException with "AGN_PDF_Unsupported".
	 */
	public static PSSExceptionFactory	AGN_PDF_Unsupported_Error		= new PSSExceptionFactory()
                                                                                {
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchSubException(AGN_PDF_Unsupported,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs,String finalMsg)
		{
			return new PlatformSearchSubException(AGN_PDF_Unsupported,
					messageArgs,finalMsg);
		}
	};
	
	/**
	 * Builds PlatformSearchSubException with "AGN_Unsupported".
	 */
	public static PSSExceptionFactory	AGN_Unsupported_Error		= new PSSExceptionFactory()
                                                                                {
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchSubException(AGN_Unsupported,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs,String finalMsg)
		{
			return new PlatformSearchSubException(AGN_Unsupported,
					messageArgs,finalMsg);
		}
	};

	/**
	 * Builds the base class with "AGN_DIRECTORY_ACCESS_Failed", whose casing differs from the
	 * constant name.
	 */
	public static PSSExceptionFactory	AGN_FAILED_DIRECTORY_ACCESS		= new PSSExceptionFactory()
       {
		@Override
		public PlatformSearchException create(
				Object[] messageArgs)
		{
			return new PlatformSearchException(AGN_Directory_Access_Failed,
					messageArgs);
		}
		@Override
		public PlatformSearchException create(
				Object[] messageArgs,String finalMsg)
		{
			return new PlatformSearchException(AGN_Directory_Access_Failed,
					messageArgs,finalMsg);
		}
       };


    /**
     * Final; carries "BIW_OR_MODULE_UnSupported_InfoObject".
     */
    public static final PSSExceptionFactory BIW_OR_MODULE_UNSUPPORTED_INFOOBJECT = new PSSExceptionFactory() {
        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(BIW_OR_MODULE_Unsupported_InfoObject, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(BIW_OR_MODULE_Unsupported_InfoObject, messageArgs, finalMsg);
        }

    };

    /**
     * Final; carries "BIW_OR_MODULE_Generic_Error".
     */
    public static final PSSExceptionFactory BIW_OR_MODULE_GENERIC_ERROR = new PSSExceptionFactory() {
        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(BIW_OR_MODULE_Generic_Error, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(BIW_OR_MODULE_Generic_Error, messageArgs, finalMsg);
        }

    };

    // Constant for Search error Cases

    public static PSSExceptionFactory Search_Related_Generic_String= new PSSExceptionFactory() {

        // Carries "Generic_String".
        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(Search_Generic_String, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(Search_Generic_String, messageArgs, finalMsg);
        }

    };
    
    /**
     * Carries "Search_Invalid_Locale_Val".
     */
    public static PSSExceptionFactory Search_invalid_locale= new PSSExceptionFactory() {

        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(Search_invalid_locale_set, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(Search_invalid_locale_set, messageArgs, finalMsg);
        }

    };

    /**
     * Carries "SearchStringEmpty".
     */
    public static PSSExceptionFactory Search_Related_Empty_String= new PSSExceptionFactory() {

        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(Search_Empty_String, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(Search_Empty_String, messageArgs,finalMsg);
        }

    };

    /**
     * Carries "Search_Query_Invalid".
     */
    public static PSSExceptionFactory Search_Related_Invalid_Query= new PSSExceptionFactory() {

        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(Search_Query_Invalid, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(Search_Query_Invalid, messageArgs,finalMsg);
        }
    };

    
    /**
     * Carries "DS_UnSupported_Query".
     */
    public static PSSExceptionFactory DS_UnSupported_Query_Exception= new PSSExceptionFactory() {

        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(DS_UnSupported_Query, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(DS_UnSupported_Query, messageArgs,finalMsg);
        }
    };
    
    /**
     * Carries "DS_UnSupported_Universe_Query", a separate key from the plain query factory above.
     */
    public static PSSExceptionFactory DS_UnSupported_Universe_Query_Exception= new PSSExceptionFactory() {

        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(DS_UnSupported_Universe_Query, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(DS_UnSupported_Universe_Query, messageArgs,finalMsg);
        }
    };
    
    /**
     * Carries "Index_Not_Ready".
     */
    public static PSSExceptionFactory Index_Is_Not_Ready= new PSSExceptionFactory() {

        @Override
        public PlatformSearchException create(Object[] messageArgs) {
            return new PlatformSearchException(Index_Not_Ready, messageArgs);
        }

        @Override
        public PlatformSearchException create(Object[] messageArgs, String finalMsg) {
            return new PlatformSearchException(Index_Not_Ready, messageArgs,finalMsg);
        }
    };
}
