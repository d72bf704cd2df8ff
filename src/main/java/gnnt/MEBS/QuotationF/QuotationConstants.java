/*
 * Holds fixed strings for quotation work: two service action names, two comma-separated lists of
 * quote fields, and three command names.
 */
package gnnt.MEBS.QuotationF;

public class QuotationConstants {
	public static final String MAIN_SERVICE_NAME = "gnnt.MEBS.QuotationF.services.MainService1";
	public static final String PLUGIN_SERVICE_NAME = "gnnt.MEBS.QuotationF.service.PluginService1";

	public static final String ALL_QUOTATION_FIELDS = "No,Name,Code,CurPrice,CurAmount,SellPrice,SellAmount,BuyPrice,BuyAmount,TotalAmount,UpValue,UpRate,ReverseCount,Balance,OpenPrice,HighPrice,LowPrice,YesterBalance,TotalMoney,AmountRate,ConsignRate,MarketName";

	/**
	 * Subset of the full list, reordered to start with Code. It leaves out No, UpRate, TotalMoney,
	 * AmountRate, ConsignRate and MarketName.
	 */
	public static final String BRIEF_QUOTATION_FIELDS = "Code,Name,CurPrice,CurAmount,SellPrice,SellAmount,BuyPrice,BuyAmount,TotalAmount,UpValue,ReverseCount,Balance,OpenPrice,HighPrice,LowPrice,YesterBalance";

	public static final String GET_CUSTOM_INFO_CMD = "getcustominfo";
	public static final String SET_CUSTOM_INFO_CMD = "setcustominfo";
	public static final String GET_TRADE_QUOTATION_CMD = "gettradequotation";
}
