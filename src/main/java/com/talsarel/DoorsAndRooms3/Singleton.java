/*
 * Holds app-wide constants and shared runtime state. This includes store identifiers, the GCM
 * sender id, provider URLs, in-app product codes and Google Play billing response keys, plus
 * mutable fields for expansion-file progress, network state, connectivity and the item being
 * bought. Constants are read statically. Per-run state lives on the instance returned by shared(),
 * which is created on the first call. The constructor sets the store to PLAYSTORE, and
 * SetingInappCode must run before getInappCode because it fills the static code arrays for that
 * store.
 */
package com.talsarel.DoorsAndRooms3;

public class Singleton {

	/**
	 * Created on the first call to shared(); later calls return the same object. The public
	 * constructor can still create separate instances whose instance fields are not shared.
	 */
	private static Singleton _pSingleton = null;
	public static Singleton shared()
	{
		if( _pSingleton == null )
		{
			_pSingleton = new Singleton();
		}
		return _pSingleton;
	}
	
	// Google 마켓
	public static final int PLAYSTORE = 1;
	// SKT 마켓
	public static final int SKTSTORE = 2;
	// 올레 마켓
	public static final int OLLEHSTORE = 3;
	// LGU+ 마켓
	public static final int LGSTORE = 4;
	// Nstore
	public static final int NSTORE = 5;
	// 아마존 마켓
	public static final int AMAZONSTORE = 6;
	
	/**************************************** Google Sender Id *************************************/
	public static final String GAME_NAME = ".DoorsAndRooms3";
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/************************************* Game Provider Url Setting **************************************/
	public static final String DEF_NETURL = System.getProperty("provider.url", "http://provider.example/Gameday/Provider");
	public static final String DEF_NETTESTURL = "http://provider.example/SMServer";
	/**
	 * Built by appending the SNS service path to DEF_NETURL. DEF_NETURL comes from the
	 * provider.url system property when that property is set, and from the built-in default
	 * otherwise. DaveNetwork posts its registration data here.
	 */
	public static final String PROVIDER_URL = DEF_NETURL + "/Client/SNSService";
   
    // 구글의 INTENT_NAME
    public static final String INTENT_NAME = "com.google.gcm.DoorsAndRooms3.app.DISPLAY_MESSAGE";

    /************************************ INAPP ******************************************/
    // 애플리케이션 아이디
    public static final String GAME_ID = "YOUR_GAME_ID";
    // nstore 용도
    public static final int LANGUAGE_KOREAN = 0;
    public static final int LANGUAGE_JAPANESE = 1;
    public static final int LANGUAGE_ENGLISH = 2;
    
    /************************************** 인앱 코드 *******************************************/
    // 최대 구매 수
    public static final int MAXINAPPCOUNT = 6;
    // 인앱 구매 아이템 코드
    public static final String INAPPCODE1[] = new String[MAXINAPPCOUNT];
    public static final String INAPPPRICE1[] = new String[MAXINAPPCOUNT];			// n스토어용
    public static final String INAPPCURRENCY1[] = new String[MAXINAPPCOUNT];		// n스토어용
    // 설정값
    private int Now_Store;
    
    /***************************************** X-Google Result Setting *************************************/
	public static final String RESPONSE_BUY_INTENT 		= "BUY_INTENT";
	/**
	 * These are keys under which Google Play in-app billing returns results in its response
	 * bundles, so the strings must match the service's key names exactly.
	 */
	public static final String RESPONSE_CODE 			= "RESPONSE_CODE";
	public static final String RESPONSE_GET_SKU_DETAILS_LIST 		= "DETAILS_LIST";
	public static final String RESPONSE_INAPP_ITEM_LIST 			= "INAPP_PURCHASE_ITEM_LIST";
	public static final String RESPONSE_INAPP_PURCHASE_DATA 		= "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST 	= "INAPP_PURCHASE_DATA_LIST";
	public static final String RESPONSE_INAPP_SIGNATURE 			= "INAPP_DATA_SIGNATURE";
	public static final String RESPONSE_INAPP_SIGNATURE_LIST 		= "INAPP_DATA_SIGNATURE_LIST";
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    
    /**************************** 확장 파일 설정 관련 ****************************************/
    public boolean GameFristStart;
    /**
     * Public fields for expansion-file handling, written and read directly by other classes.
     */
    public int ExpansionState;
    public int ExpansionPercent;						// 다운로드 퍼센트
    public boolean bObbUnzip;

    /**************** 네트워크 설정 관련 *********************************/
    private int iNetState;
    /**
     * NETSTATE_* values are stored through setNowNetState. NETSTATE_END sits one past the last
     * described state.
     */
    public static final int NETSTATE_CONNECT = 0;		// 접속중.. 또는 처리중...
    public static final int NETSTATE_SUCCESS = 1;		// 처리 성공.
    public static final int NETSTATE_RECEIPT = 2;		// 서버로 영수증 전송했지만 성공여부 알수 없음.
    public static final int NETSTATE_FAILED = 3;		// 서버와 마켓에서 실패함.
    public static final int NETSTATE_ERROR = 4;			// 기타 에러.
    public static final int NETSTATE_TIMEOUT = 5;		// 서버와 연결시에 타임아웃 함.
    public static final int NETSTATE_END = 6;
    
    /********************** 와이파이 및 네트워크 설정 관련 *********************************/
    public boolean isWifiConn;
    public boolean is3GConn;
    public boolean isAirPlane;

    /**************** 인앱 구매 저장 관련 ***********************************/
    public static int[] iaSaveInAppItem = new int[10];
    /**
     * Index of the item being bought, set by setNowBuyItem and read by getNowButItem.
     */
    private int NowBuyItemNumber;
    
    
    public Singleton()
    {
        // Every new instance starts on the Play Store, and SetingInappCode chooses its codes from
        // this value.
        Now_Store = PLAYSTORE;
    };
    
    public int getStore()
    {
        return Now_Store;
    };
    
    /**
     * f_iItem must be between 0 and 5, because the array has MAXINAPPCOUNT entries; any other
     * index throws. Each slot stays null until SetingInappCode fills it. For example, on PLAYSTORE
     * after setup, getInappCode(2) returns "150806_cp3".
     */
    public String getInappCode(int f_iItem)
    {
        return INAPPCODE1[f_iItem];
    };
    
    /**
     * Overwrites the shared static arrays according to the current store. Price and currency
     * arrays are filled only for NSTORE. OLLEHSTORE and LGSTORE match no branch, so their arrays
     * keep whatever they held before.
     */
    public void SetingInappCode()
    {
        if(Now_Store==PLAYSTORE)
        {
        	INAPPCODE1[0] = "150806_cp1";
			INAPPCODE1[1] = "150806_cp2";
			INAPPCODE1[2] = "150806_cp3";
			INAPPCODE1[3] = "150806_cp4";
			INAPPCODE1[4] = "150806_cp5";
			INAPPCODE1[5] = "150806_cp6";
        }
        else if(Now_Store==SKTSTORE)
        {
        	INAPPCODE1[0] = "0910014297";
			INAPPCODE1[1] = "0910014300";
			INAPPCODE1[2] = "0910014301";
			INAPPCODE1[3] = "0910014302";
			INAPPCODE1[4] = "0910014303";
			INAPPCODE1[5] = "0910014304";
        }
        else if(Now_Store==NSTORE)
        {
        	
        	INAPPCODE1[0] = "1000006562";
			INAPPCODE1[1] = "1000006563";
			INAPPCODE1[2] = "1000006564";
			INAPPCODE1[3] = "1000006565";
			INAPPCODE1[4] = "1000006566";
			INAPPCODE1[5] = "1000006567";
			
			// Prices and currencies share their indexes with the codes. For example, slot 0 pairs
			// code 1000006562 with price 1000 in KRW.
			INAPPPRICE1[0] = "1000";
			INAPPPRICE1[1] = "3000";
			INAPPPRICE1[2] = "4000";
			INAPPPRICE1[3] = "6000";
			INAPPPRICE1[4] = "10000";
			INAPPPRICE1[5] = "20000";
			
			INAPPCURRENCY1[0] = "KRW";
			INAPPCURRENCY1[1] = "KRW";
			INAPPCURRENCY1[2] = "KRW";
			INAPPCURRENCY1[3] = "KRW";
			INAPPCURRENCY1[4] = "KRW";
			INAPPCURRENCY1[5] = "KRW";
			
        }
        else if(Now_Store==AMAZONSTORE)
        {
        	// For AMAZONSTORE every slot gets an empty string, so getInappCode returns "" rather
        	// than null.
        	INAPPCODE1[0] = "";
        	INAPPCODE1[1] = ""; 
        	INAPPCODE1[2] = "";
        	INAPPCODE1[3] = "";
        	INAPPCODE1[4] = "";
        	INAPPCODE1[5] = "";
        }
    };
    
    /**
     * Stores one of the NETSTATE_* values; the argument is not range-checked.
     */
    public void setNowNetState(int f_iNetState)
    {
    	iNetState = f_iNetState;
    }
    public int getNowNetState()
    {
    	return iNetState;
    }
    
    public void setNowBuyItem(int f_iItem)
    {
    	NowBuyItemNumber = f_iItem;
    }
    
    public int getNowButItem()
    {
    	return NowBuyItemNumber;
    }
}
