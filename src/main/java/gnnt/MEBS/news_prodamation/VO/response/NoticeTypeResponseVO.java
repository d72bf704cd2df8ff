/*
 * Holds NoticeTypeInfo, a notice type with only a name.
 */
package gnnt.MEBS.news_prodamation.VO.response;

/**
 * 资讯类型
 */
public class NoticeTypeResponseVO
{
	public static class NoticeTypeInfo
	{
		private String name;

		public String getName()
		{
			return this.name;
		}
	}
}
